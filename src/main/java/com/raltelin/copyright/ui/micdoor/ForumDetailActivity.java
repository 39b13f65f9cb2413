/*
 * Shows one forum article and its comments. onCreate registers with EventBus and builds a WebView
 * that loads the article page for the article id and current user id. The first time a page
 * finishes loading, the WebView and a RecyclerView of comments are added to the container and the
 * comment list is fetched. Comment text arrives as an EventBus UserComments event, and the post
 * button sends it, then refetches the list and scrolls once. The comment list, adapter and layout
 * manager are created in initWebview and shared with the network callbacks.
 */
package com.raltelin.copyright.ui.micdoor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.raltelin.copyright.R;
import com.raltelin.copyright.app.App;
import com.raltelin.copyright.base.BaseActivity;
import com.raltelin.copyright.beans.Articles;
import com.raltelin.copyright.beans.Comment;
import com.raltelin.copyright.beans.UserComments;
import com.raltelin.copyright.dao.MicDao;
import com.raltelin.copyright.utils.Adapter.BaseAdapter;
import com.raltelin.copyright.utils.Adapter.BaseHolder;
import com.raltelin.copyright.utils.GsonBeanFactory;
import com.raltelin.copyright.utils.MyTextUtil;
import com.raltelin.copyright.utils.SPUtils;
import com.raltelin.copyright.utils.ToastUtils;
import com.raltelin.copyright.utils.UserAccount;
import com.raltelin.copyright.utils.xutils3.MyCallBack;
import com.raltelin.copyright.utils.xutils3.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumDetailActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_show_push)
    TextView tvShowPush;
    @Bind(R.id.bt_push_content)
    Button btPushContent;
    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.my_scroll)
    ScrollView myScroll;
    Articles articles;//文章信息
    @Bind(R.id.v_xline)
    View vXline;
    @Bind(R.id.tv_show_add)
    TextView tvShowAdd;
    WebView wbForum;
    RecyclerView rcForumA;
    @Bind(R.id.li_web)
    LinearLayout liWeb;

    LinearLayoutManager linearLayoutManager;
    /**
     * Single list instance shared with the adapter. getComment refills it in place, so the adapter
     * sees new data after notifyDataSetChanged.
     */
    List<Comment> comments = new ArrayList<>();
    MyHomeAdapter adapter;
    /**
     * Set when a post succeeds and cleared by the getComment that then scrolls. It tells that
     * fetch to scroll toward the comments.
     */
    boolean isAddSucess;
    /**
     * Last event delivered to onMoonEvent; addComment reads its hide flag to choose the comment
     * state.
     */
    UserComments userComments;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forum_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMoonEvent receives events only in
        // between.
        EventBus.getDefault().register(this);
        initWebview();
        getDate();

    }

    private void initWebview() {
        // All article setup runs only when the intent passes MyTextUtil's emptiness check;
        // otherwise no WebView, adapter or layout manager is created.
        if (!MyTextUtil.isNullOrEmpty(getIntent())) {
            articles = (Articles) getIntent().getSerializableExtra("Articles");
            tvTitle.setText("文章详情");
            int id = getIntent().getIntExtra("id",0);
            wbForum = new WebView(this);
            WebSettings webSettings = wbForum.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
           String useID=""+ UserAccount.getInstance().getUserId();
            final String net = "http://forum.example/notices/getMobileArticle?id=";
          // The id comes from the Articles extra when present, else from the int extra id, which
          // defaults to 0; getArticleId uses the same rule. For example, article 42 and user 7
          // give the base address followed by 42&userId=7.
          final String expectedUrl= MyTextUtil.isNullOrEmpty(articles)?net +id+ "&userId="+useID:net + articles.getId()+"&userId="+useID;
            wbForum.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // only the article page itself is allowed to load
                    if (!url.equals(expectedUrl)) {
                        view.stopLoading();
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (!url.equals(expectedUrl)) {
                        view.stopLoading();
                    }
                    // A WebView with no parent means this is the first finished load. Later loads
                    // return here, so the views and the fetch are added only once.
                    if (view.getParent() != null) {
                        return;
                    }
                    LinearLayout.LayoutParams layoutWebview = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    view.setLayoutParams(layoutWebview);
                    liWeb.addView(view);
                    // The fetch fills the shared list through the adapter, which already exists,
                    // so it can start before the RecyclerView is attached.
                    getComment();
                    rcForumA = new RecyclerView(ForumDetailActivity.this);
                    LinearLayout.LayoutParams layoutRecyclerView = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    rcForumA.setLayoutParams(layoutRecyclerView);
                    liWeb.addView(rcForumA);
                    // linearLayoutManager and adapter are assigned after loadUrl in initWebview.
                    // This callback runs only once a page has loaded, so both are set by then.
                    rcForumA.setLayoutManager(linearLayoutManager);
                    rcForumA.setAdapter(adapter);
                    tvShowAdd.setVisibility(View.GONE);

                }
            });
            wbForum.loadUrl(expectedUrl);
            // With vertical scrolling off and auto-measure on, the WRAP_CONTENT RecyclerView grows
            // to its content height, and the outer ScrollView does all the scrolling.
            linearLayoutManager=new LinearLayoutManager(this){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            linearLayoutManager.setAutoMeasureEnabled(true);
            adapter = new MyHomeAdapter(comments);
            SPUtils.setCountNum(App.getContext(),false);
        }
    }

    @OnClick({R.id.tv_show_push, R.id.bt_push_content, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_show_push:
                Intent intent = new Intent(this, InputContentActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_push_content:
                // The text sent is whatever tvShowPush shows, which onMoonEvent fills from the
                // event. If it is blank after trimming, a toast is shown and nothing is sent.
                String conment = tvShowPush.getText().toString().trim();
                if (MyTextUtil.isNullOrEmpty(conment)) {
                    ToastUtils.showShort("请输入您要评论的内容");
                    return;
                }
                addComment(conment);
                break;
        }
    }

    protected void getDate() {
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(final UserComments userComments) {
        this.userComments = userComments;
        tvShowPush.setText(userComments.getComment());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取评论列表
     */
    private void getComment() {
        Map<String, String> map = new HashMap<>();
        // Always requests page 1 and replaces the whole list, so a refresh after posting shows the
        // first page again.
        map.put("articleId", getArticleId());
        map.put("page", "1");
        Xutils.Post(MicDao.GET_COMMENT, map, new MyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                if (MyTextUtil.isNullOrEmpty(result)) {
                    ToastUtils.showShort("数据异常，请稍后再试");
                } else {
                    try {
                        if (result.getInt("code") == 0) {
                            // Comments are read from object.comments in the response; a code other
                            // than 0 shows the server's msg instead.
                            List<Comment> commentList = GsonBeanFactory.getBeanList(result.getJSONObject("object").getJSONArray("comments").toString(), Comment.class);
                            // Clearing and refilling the shared list, rather than assigning a new
                            // one, keeps the adapter bound to the same data.
                            comments.clear();
                            comments.addAll(commentList);
                            adapter.notifyDataSetChanged();
                            // Scrolls only after a post, and only when the scroll view is taller
                            // than the WebView.
                            if (isAddSucess && myScroll.getHeight() > wbForum.getHeight()) {
                                // The target y is the scroll view height plus the list height
                                // divided by the comment count. For example, height 1200 and a
                                // 600-high list of 4 comments give 1200 + 150 = 1350. The flag is
                                // then cleared, so later refreshes do not scroll.
                                myScroll.scrollTo(0, myScroll.getHeight() + rcForumA.getHeight() / comments.size());
                                isAddSucess = false;
                            }
                        } else {
                            ToastUtils.showShort(result.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }
        });
    }

    private String getArticleId() {
        // Returns the article's id when an Articles extra is present, else the int extra id (0 if
        // absent), as a string.
        return MyTextUtil.isNullOrEmpty(articles) ? getIntent().getIntExtra("id", 0) + "" : articles.getId() + "";
    }

    /**
     * 添加评论
     */
    private void addComment(String content) {
        String state = "1";
        // State 1 is a named comment and state 2 a hidden one. userComments is set only by
        // onMoonEvent, which also fills the text being posted.
        if (userComments.isIshide()) {
            state = "2";
        }
        Map<String, String> map = new HashMap<>();
        map.put("articleId", getArticleId());
        map.put("userId", "" + UserAccount.getInstance().getUserId());
        map.put("content", content);
        map.put("state", state);
        map.put("headPic", "");
        Xutils.Post(MicDao.ADD_COMMENT, map, new MyCallBack<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    if (!MyTextUtil.isNullOrEmpty(result)) {
                        if (result.getInt("code") == 0) {
                            tvShowPush.setText("");
                            // The flag is set before refetching so that this getComment result
                            // triggers the scroll.
                            isAddSucess = true;
                            getComment();
                        } else {
                            ToastUtils.showShort(result.getString("msg"));
                        }
                    } else {
                        ToastUtils.showShort("数据异常,请稍后再试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }
        });
    }

    /**
     * 评论适配器
     */
    public class MyHomeAdapter extends BaseAdapter<Comment> {
        /**
         * Updated only while binding adapter position 0 and returned by getMoveToHeightY; it stays
         * 0 until that row is bound.
         */
        int moveToHeight = 0;

        public MyHomeAdapter(List<Comment> list) {
            super(R.layout.item_rc_forum, list);
        }

        @Override
        protected void convert(BaseHolder baseHolder, Comment item) {
            if (item != null) {
                // State 2 replaces the user name with a fixed anonymous label, matching the state
                // addComment sends for hidden comments.
                if (item.getState() == 2) {
                    baseHolder.setText(R.id.tv_name, "匿名");
                } else {
                    baseHolder.setText(R.id.tv_name, item.getUserName());
                }
                baseHolder.setText(R.id.tv_content, item.getContent());
                ImageView imageView = (ImageView) baseHolder.getView(R.id.iv_head);
                if (!MyTextUtil.isNullOrEmpty(item.getHeadPic())) {
                    Glide.with(ForumDetailActivity.this).load(item.getHeadPic()).into(imageView);
                }
                if (baseHolder.getAdapterPosition() == 0) {
                    RelativeLayout relativeLayout = (RelativeLayout) baseHolder.getView(R.id.rl_forum);
                    // The first row's image x offset plus its container height; for example, x 16
                    // and height 120 give 136.
                    moveToHeight = (int) imageView.getX() + relativeLayout.getHeight();
                }

            }
        }

        public int getMoveToHeightY() {
            return moveToHeight;
        }
    }



}
