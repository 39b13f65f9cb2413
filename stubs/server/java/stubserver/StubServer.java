// Stand-in for the app's backend servers (reached through the JVM HTTP proxy), seeded from stubs/server/data.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public final class StubServer {
    private static final String DEFAULT_DATA = "stubs/server/data.json";
    static final long DAY = 24L * 60 * 60 * 1000;
    private static final int ARTICLE_PAGE = 10;
    private static final int COMMENT_PAGE = 20;
    private static final int HISTORY_PAGE = 10;
    static final String JSON_TYPE = "application/json;charset=UTF-8";
    private static final String HTML_TYPE = "text/html;charset=UTF-8";
    static final Comparator<JSONObject> OLDEST = Comparator.comparingLong(o -> o.getLongValue("created"));
    static final Comparator<JSONObject> NEWEST = OLDEST.reversed();

    private final HttpServer server;
    final JSONObject db;
    private final Set<String> images = new HashSet<>();
    private final Map<Integer, Set<String>> readers = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();

    /** Answers one endpoint from its form or query parameters. */
    interface Route {
        Reply answer(Map<String, String> p) throws IOException;
    }

    private StubServer(HttpServer server, JSONObject db) {
        this.server = server;
        this.db = db;
        collectImages(db);
        for (JSONObject a : rows("articles")) {
            for (Object reader : a.getJSONArray("readBy") == null ? new JSONArray() : a.getJSONArray("readBy")) {
                readers.computeIfAbsent(a.getIntValue("id"), k -> new HashSet<>()).add(reader.toString());
            }
        }
        // Each area of the app that has its own file here registers its endpoints with on().
        new Updates(this);
        new Directory(this);
        new UserCentre(this);
        new Chat(this);
        new Admin(this);
        new CarOrders(this);
        new Visits(this);
        new Groups(this);
        new Notices(this);
        new PhoneOrders(this);
        new Customs(this);
    }

    /** Lets an area of the stand-in answer a path with JSON. */
    void on(String path, java.util.function.Function<Map<String, String>, JSONObject> answer) {
        routes.put(path, p -> json(answer.apply(p)));
    }

    /** A table of the seed data, made empty when the data has none. */
    JSONArray table(String name) {
        if (db.getJSONArray(name) == null) {
            db.put(name, new JSONArray());
        }
        return db.getJSONArray(name);
    }

    /** Lets an area of the stand-in answer a path with any reply. */
    void onReply(String path, Route route) {
        routes.put(path, route);
    }

    public static StubServer start(int port) {
        return start(port, DEFAULT_DATA);
    }

    public static StubServer start(int port, String dataPath) {
        try {
            JSONObject db = load(dataPath);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer stub = new StubServer(http, db);
            http.createContext("/", stub::handle);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer stub = args.length > 1 ? start(port, args[1]) : start(port);
        System.out.println(stub.port());
    }

    private static JSONObject load(String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        JSONObject db = JSON.parseObject(text, Feature.OrderedField);
        long now = System.currentTimeMillis();
        for (String table : new String[]{"users", "customers", "branches", "notices", "articles", "items", "transactions", "comments"}) {
            if (db.getJSONArray(table) == null) {
                db.put(table, new JSONArray());
            }
        }
        for (Object value : db.values()) {
            if (!(value instanceof JSONArray)) {
                continue;
            }
            for (Object row : (JSONArray) value) {
                if (!(row instanceof JSONObject)) {
                    continue;
                }
                JSONObject o = (JSONObject) row;
                if (o.containsKey("daysAgo")) {
                    o.put("created", now - Math.round(o.getDoubleValue("daysAgo") * DAY));
                    o.remove("daysAgo");
                }
            }
        }
        return db;
    }

    private void collectImages(Object node) {
        if (node instanceof Map) {
            for (Object v : ((Map<?, ?>) node).values()) {
                collectImages(v);
            }
        } else if (node instanceof List) {
            for (Object v : (List<?>) node) {
                collectImages(v);
            }
        } else if (node instanceof String && ((String) node).startsWith("http://")) {
            String host = URI.create((String) node).getHost();
            if (host != null && host.contains("images")) {
                images.add((String) node);
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            if ("PUT".equals(ex.getRequestMethod())) {
                reply = upload(ex);
            } else {
                Map<String, String> p = params(ex);
                synchronized (this) {
                    reply = route(ex.getRequestMethod(), ex.getRequestURI(), p);
                }
            }
        } catch (Refused e) {
            reply = json(fail(e.getMessage()));
        } catch (RuntimeException e) {
            reply = new Reply(500, JSON_TYPE, bytes(fail("服务器异常：" + e)));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply route(String method, URI uri, Map<String, String> p) throws IOException {
        String path = uri.getPath() == null ? "" : uri.getPath();
        return switch (path) {
            case "/user/login" -> json(login(p));
            case "/customer/getAllCustomer" -> json(customers(p));
            case "/phone/getAllBranches" -> json(branches());
            case "/notices/getAllTitles" -> json(titles(p));
            case "/notices/getArticles" -> json(articles(p));
            case "/notices/getArticleById" -> json(articleById(p));
            case "/notices/getNoReadArticle" -> json(unreadArticles(p));
            case "/users/getBanners" -> json(banners());
            case "/notices/getComment" -> json(comments(p));
            case "/notices/addComment" -> json(addComment(p));
            case "/notices/getMobileArticle" -> mobileArticle(p);
            case "/phone/sweet" -> json(sweet(p));
            case "/phone/doSweetAndPay" -> json(pay(p));
            case "/phone/walletInfo" -> json(wallet(p));
            case "/phone/transaction" -> json(history(p));
            default -> routes.containsKey(path) ? routes.get(path).answer(p) : other(method, uri, path);
        };
    }

    private Reply other(String method, URI uri, String path) throws IOException {
        String url = uri.getHost() == null ? path : "http://" + uri.getRawAuthority() + uri.getRawPath();
        if ("GET".equals(method) && uploads.containsKey(url)) {
            return new Reply(200, "image/jpeg", uploads.get(url));
        }
        if ("GET".equals(method) && images.contains(url)) {
            return new Reply(200, "image/png", png(url));
        }
        System.err.println("StubServer: no endpoint for " + method + " " + uri);
        return new Reply(404, JSON_TYPE, bytes(fail("接口不存在")));
    }

    /** Keeps a file that the app puts on the image host (its OSS bucket), to serve it back at that URL. */
    private Reply upload(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        byte[] body = ex.getRequestBody().readAllBytes();
        if (uri.getHost() == null || !uri.getHost().contains("images") || body.length == 0) {
            return new Reply(400, JSON_TYPE, bytes(fail("上传失败")));
        }
        synchronized (this) {
            uploads.put("http://" + uri.getRawAuthority() + uri.getRawPath(), body);
        }
        return new Reply(200, JSON_TYPE, new byte[0]);
    }

    /** Whether the app uploaded this URL. */
    synchronized boolean uploaded(String url) {
        return uploads.containsKey(url);
    }

    private JSONObject login(Map<String, String> p) {
        String phone = required(p, "phone", "请输入手机号");
        String password = required(p, "password", "请输入密码");
        JSONObject user = userByPhone(phone);
        if (user == null || !password.equals(user.getString("password"))) {
            return fail("手机号或密码错误");
        }
        JSONObject view = copy(user);
        view.remove("password");
        return ok(view);
    }

    JSONObject customers(Map<String, String> p) {
        String phone = knownPhone(p);
        JSONArray list = new JSONArray();
        for (JSONObject c : rows("customers")) {
            if (phone.equals(c.getString("ownerPhone"))) {
                JSONObject view = copy(c);
                view.remove("ownerPhone");
                list.add(view);
            }
        }
        return ok(list);
    }

    private JSONObject branches() {
        JSONArray list = new JSONArray();
        for (JSONObject b : rows("branches")) {
            list.add(copy(b));
        }
        JSONObject r = result(0, "获取成功");
        r.put("map", obj("list", list));
        return r;
    }

    private JSONObject titles(Map<String, String> p) {
        knownPhone(p);
        long since = System.currentTimeMillis() - 7 * DAY;
        JSONArray titles = new JSONArray();
        for (JSONObject n : select("notices", n -> n.getLongValue("created") >= since, NEWEST)) {
            titles.add(n.getString("title"));
        }
        return ok(titles);
    }

    private JSONObject articles(Map<String, String> p) {
        int type = need(number(p.get("type")), "文章类型错误");
        int page = page(p);
        List<JSONObject> ofType = select("articles", a -> a.getIntValue("type") == type, NEWEST);
        JSONArray list = new JSONArray();
        for (JSONObject a : slice(ofType, page, ARTICLE_PAGE)) {
            list.add(articleView(a));
        }
        return ok(list);
    }

    /** The articles of a type that the user has not opened yet. */
    private JSONObject unreadArticles(Map<String, String> p) {
        int type = need(number(p.get("type")), "文章类型错误");
        String userId = String.valueOf(user(p).getIntValue("id"));
        List<JSONObject> unread = select("articles", a -> a.getIntValue("type") == type
                && !readers.getOrDefault(a.getIntValue("id"), Set.of()).contains(userId), NEWEST);
        JSONArray list = new JSONArray();
        for (JSONObject a : slice(unread, page(p), ARTICLE_PAGE)) {
            list.add(articleView(a));
        }
        return ok(list);
    }

    /** The pictures of the home screen's banner articles. */
    private JSONObject banners() {
        JSONArray list = new JSONArray();
        for (JSONObject a : select("articles", a -> a.getIntValue("type") == 4, NEWEST)) {
            list.add(obj("id", a.getIntValue("id"), "title", a.getString("title"), "imageUrl", a.getString("imageUrl")));
        }
        return ok(list);
    }

    private JSONObject articleById(Map<String, String> p) {
        JSONObject article = byId("articles", p.get("id"));
        return article == null ? fail("文章不存在") : ok(articleView(article));
    }

    private static JSONObject articleView(JSONObject a) {
        JSONObject view = copy(a);
        view.put("readCountStr", "参与" + a.getIntValue("readCount") + "人");
        return view;
    }

    private Reply mobileArticle(Map<String, String> p) {
        JSONObject article = byId("articles", p.get("id"));
        if (article == null) {
            return new Reply(404, HTML_TYPE, html("文章不存在", "<p>文章不存在或已被删除</p>"));
        }
        String userId = p.get("userId");
        if (!empty(userId) && readers.computeIfAbsent(article.getIntValue("id"), k -> new HashSet<>()).add(userId)) {
            article.put("readCount", article.getIntValue("readCount") + 1);
        }
        StringBuilder body = new StringBuilder();
        body.append("<h2>").append(escape(article.getString("title"))).append("</h2>");
        body.append("<p class=\"meta\">").append(escape(article.getString("userName"))).append(" · ")
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(article.getLongValue("created"))))
                .append(" · 阅读 ").append(article.getIntValue("readCount")).append("</p>");
        if (!empty(article.getString("imageUrl"))) {
            body.append("<img src=\"").append(escape(article.getString("imageUrl"))).append("\" style=\"max-width:100%\">");
        }
        for (String para : String.valueOf(article.getString("content")).split("\n")) {
            body.append("<p>").append(escape(para)).append("</p>");
        }
        return new Reply(200, HTML_TYPE, html(article.getString("title"), body.toString()));
    }

    private JSONObject comments(Map<String, String> p) {
        JSONObject article = need(byId("articles", p.get("articleId")), "文章不存在");
        int page = page(p);
        int articleId = article.getIntValue("id");
        List<JSONObject> of = select("comments", c -> c.getIntValue("articleId") == articleId, OLDEST);
        JSONArray list = new JSONArray();
        for (JSONObject c : slice(of, page, COMMENT_PAGE)) {
            list.add(commentView(c));
        }
        return ok(obj("comments", list, "page", page, "total", of.size()));
    }

    private JSONObject commentView(JSONObject c) {
        JSONObject view = copy(c);
        JSONObject user = byId("users", c.getString("userId"));
        if (c.getIntValue("state") == 2) {
            view.remove("userId");
            view.put("userName", "匿名");
            view.put("headPic", "");
        } else {
            view.put("userName", user == null ? "" : user.getString("name"));
            if (empty(view.getString("headPic"))) {
                view.put("headPic", user == null ? "" : user.getString("headPic"));
            }
        }
        return view;
    }

    private JSONObject addComment(Map<String, String> p) {
        JSONObject article = need(byId("articles", p.get("articleId")), "文章不存在");
        JSONObject user = user(p);
        String content = required(p, "content", "请输入您要评论的内容");
        String state = text(p, "state").isEmpty() ? "1" : text(p, "state");
        if (!state.equals("1") && !state.equals("2")) {
            return fail("评论状态错误");
        }
        JSONObject c = obj("id", nextId("comments"), "articleId", article.getIntValue("id"), "userId", user.getIntValue("id"),
                "content", content, "state", Integer.parseInt(state), "headPic", text(p, "headPic"),
                "created", System.currentTimeMillis());
        db.getJSONArray("comments").add(c);
        return ok(commentView(c));
    }

    private JSONObject sweet(Map<String, String> p) {
        JSONObject item = item(p);
        return ok(obj("code", item.getString("code"), "name", item.getString("name"), "price", money(item.getBigDecimal("price"))));
    }

    private JSONObject pay(Map<String, String> p) {
        JSONObject user = user(p);
        JSONObject item = item(p);
        int userId = user.getIntValue("id");
        BigDecimal price = money(item.getBigDecimal("price"));
        BigDecimal balance = totals(userId)[0];
        if (balance.compareTo(price) < 0) {
            return fail("余额不足，当前余额" + balance + "元，请先充值");
        }
        db.getJSONArray("transactions").add(obj("userId", userId, "name", item.getString("name"), "money", price,
                "created", System.currentTimeMillis()));
        return ok(obj("name", item.getString("name"), "money", price, "balance", balance.subtract(price)));
    }

    private JSONObject wallet(Map<String, String> p) {
        BigDecimal[] t = totals(user(p).getIntValue("id"));
        return ok(obj("balance", t[0], "monetary", t[1], "recharge", t[2]));
    }

    private JSONObject history(Map<String, String> p) {
        int userId = user(p).getIntValue("id");
        int page = page(p);
        List<JSONObject> mine = select("transactions", t -> t.getIntValue("userId") == userId, NEWEST);
        JSONArray data = new JSONArray();
        for (JSONObject t : slice(mine, page, HISTORY_PAGE)) {
            data.add(obj("name", t.getString("name") == null ? "" : t.getString("name"),
                    "money", money(t.getBigDecimal("money")), "created", t.getLongValue("created")));
        }
        return ok(obj("data", data, "page", page, "total", mine.size()));
    }

    private BigDecimal[] totals(int userId) {
        BigDecimal spent = money(BigDecimal.ZERO);
        BigDecimal recharged = money(BigDecimal.ZERO);
        for (JSONObject t : rows("transactions")) {
            if (t.getIntValue("userId") == userId) {
                if (empty(t.getString("name"))) {
                    recharged = recharged.add(money(t.getBigDecimal("money")));
                } else {
                    spent = spent.add(money(t.getBigDecimal("money")));
                }
            }
        }
        return new BigDecimal[]{recharged.subtract(spent), spent, recharged};
    }

    List<JSONObject> rows(String table) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : db.getJSONArray(table)) {
            list.add((JSONObject) o);
        }
        return list;
    }

    List<JSONObject> select(String table, Predicate<JSONObject> test, Comparator<JSONObject> order) {
        List<JSONObject> list = rows(table);
        list.removeIf(test.negate());
        list.sort(order);
        return list;
    }

    JSONObject find(String table, Predicate<JSONObject> test) {
        for (JSONObject o : rows(table)) {
            if (test.test(o)) {
                return o;
            }
        }
        return null;
    }

    /** The user with this phone, or null. */
    JSONObject userByPhone(String phone) {
        return find("users", u -> u.getString("phone").equals(phone));
    }

    JSONObject byId(String table, String id) {
        Integer n = number(id);
        return n == null ? null : find(table, o -> o.getIntValue("id") == n);
    }

    int nextId(String table) {
        int max = 0;
        for (JSONObject o : rows(table)) {
            max = Math.max(max, o.getIntValue("id"));
        }
        return max + 1;
    }

    static <T> List<T> slice(List<T> list, int page, int size) {
        int from = Math.min(list.size(), (page - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    String knownPhone(Map<String, String> p) {
        return knownUser(p).getString("phone");
    }

    /** The user whose phone is the "phone" parameter. */
    JSONObject knownUser(Map<String, String> p) {
        return need(userByPhone(required(p, "phone", "手机号不能为空")), "用户不存在");
    }

    JSONObject user(Map<String, String> p) {
        return need(byId("users", p.get("userId")), "用户不存在，请重新登录");
    }

    private JSONObject item(Map<String, String> p) {
        String code = required(p, "code", "二维码内容为空");
        return need(find("items", i -> code.equals(i.getString("code"))), "无效的二维码，请联系工作人员！");
    }

    static int page(Map<String, String> p) {
        Integer n = text(p, "page").isEmpty() ? Integer.valueOf(1) : number(p.get("page"));
        return need(n == null || n < 1 ? null : n, "页码错误");
    }

    static <T> T need(T value, String msg) {
        if (value == null) {
            throw new Refused(msg);
        }
        return value;
    }

    static String required(Map<String, String> p, String key, String msg) {
        return need(text(p, key).isEmpty() ? null : text(p, key), msg);
    }

    static String text(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key).trim();
    }

    static Integer number(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static BigDecimal money(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JSONObject copy(JSONObject o) {
        return new JSONObject(new LinkedHashMap<>(o));
    }

    static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    static JSONObject result(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    static JSONObject ok(Object payload) {
        JSONObject r = result(0, "成功");
        r.put("object", payload);
        return r;
    }

    static JSONObject fail(String msg) {
        return result(1, msg);
    }

    static Reply json(JSONObject o) {
        return new Reply(200, JSON_TYPE, bytes(o));
    }

    static byte[] bytes(JSONObject o) {
        return JSON.toJSONString(o).getBytes(StandardCharsets.UTF_8);
    }

    static byte[] html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + escape(title) + "</title></head><body>" + body + "</body></html>";
        return page.getBytes(StandardCharsets.UTF_8);
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static byte[] png(String url) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int color = url.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? color : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        decodeInto(p, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && (type == null || type.toLowerCase().contains("x-www-form-urlencoded"))) {
            decodeInto(p, new String(body, StandardCharsets.UTF_8));
        }
        return p;
    }

    private static void decodeInto(Map<String, String> p, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    record Reply(int status, String type, byte[] body) {
    }

    static final class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }
}
