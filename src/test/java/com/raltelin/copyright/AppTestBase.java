package com.raltelin.copyright;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.deyuan.AppSetting;
import com.raltelin.copyright.ui.login.LoginActivity;
import com.raltelin.copyright.utils.Adapter.BaseHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stand-in server, which the app reaches through the JVM's proxy
 * settings, with its fixed host names unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /**
     * AppSetting fixes the image folder once per JVM, under the external storage of the test that loaded it, and
     * FileProvider caches its roots: put both back where a device keeps them for the app's lifetime.
     */
    @Before
    public void keepExternalStorage() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(AppSetting.CACHE_DIR).getParent());
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * The bus is static, but Robolectric empties the main looper after each test: an event that
     * was still on its way to the main thread would leave the bus's poster waiting for ever.
     */
    @Before
    public void newEventBus() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, while the app's requests go on in the
     * background.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static ActivityController<LoginActivity> startLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup();
    }

    /**
     * Signs in through LoginActivity, runs the given services that it started, and opens the
     * screen that it started next.
     */
    protected static <T extends Activity> ActivityController<T> signInAndOpen(Class<T> next, Class<?>... services) {
        return signInAndOpen(PHONE, PASSWORD, next, services);
    }

    protected static <T extends Activity> ActivityController<T> signInAndOpen(String phone, String password, Class<T> next, Class<?>... services) {
        LoginActivity login = startLogin().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        click(login.findViewById(R.id.la_bt_login));
        waitFor(login::isFinishing);
        for (Class<?> service : services) {
            runStartedService(service.asSubclass(Service.class));
        }
        return Robolectric.buildActivity(next, shadowOf(login).getNextStartedActivity()).setup();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast with this text. */
    protected static void toast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** The list's own adapter, without its header and footer rows; null before it has one. */
    protected static ListAdapter adapter(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    protected static View row(ListView list, int position) {
        return adapter(list).getView(position, null, list);
    }

    /** Binds the row at position as the list would, and returns its view. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<BaseHolder> adapter = list.getAdapter();
        BaseHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Hands the result of a finished screen back to the screen that started it, as the system would. */
    protected static void returnResult(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Runs the last start request for the service, as the system would. */
    protected static <S extends Service> S runStartedService(Class<S> service) {
        Intent started = null;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (service.getName().equals(intent.getComponent().getClassName())) {
                started = intent;
            }
        }
        assertNotNull(service.getSimpleName() + " was not started", started);
        S running = Robolectric.buildService(service, started).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(running).isStoppedBySelf());
        return running;
    }

    /**
     * Takes a photo as a camera app would: writes a JPEG to the file that the capture intent's
     * FileProvider Uri names (its "external" root), and returns that file.
     */
    protected static File takePhoto(Intent capture) throws IOException {
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external".length()));
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Builds the activity that the screen started last, as the system would. */
    protected static Activity startNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
