package com.lorberio.chen.appbaseframework;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorberio.chen.appbaseframework.api.UserInfoConfig;
import com.lorberio.chen.appbaseframework.ui.main.MainActivity;
import com.lorberio.chen.appbaseframework.ui.user.ui.LoginActivity;
import com.wq.photo.MediaChoseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Row;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Base of the screen tests: a fresh stub server per test, reached through the JVM proxy setting as the app's fixed
 * addresses are, and a clean stored login.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // UserInfoConfig keeps its first preferences in a static; point it at this test's application.
        Field instance = UserInfoConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        UserInfoConfig.newInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive there. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                shadowOf(getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        shadowOf(getMainLooper()).idle();
    }

    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <A extends Activity> A start(Class<A> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A next(Activity from, Class<A> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return start(expected, intent);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login screen and waits until the token is stored. */
    public static void logIn(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edtUser, phone);
        type(login, R.id.edtPassWord, password);
        click(login, R.id.btnLogin);
        waitFor("login", () -> !UserInfoConfig.getUSER_TOKEN().isEmpty());
    }

    /** Stores a session for the user as LoginActivity does after a login, for jobs that start logged in. */
    protected void signIn(String uid) {
        synchronized (server.db) {
            Row user = server.db.find("user", uid);
            UserInfoConfig.setUSER_TOKEN(server.db.login(uid));
            UserInfoConfig.setUSER_KEY(uid);
            UserInfoConfig.setShowRole(user.s("show_role"));
            UserInfoConfig.setUserShopId(user.s("shop_id"));
        }
    }

    /** Taps a row of MainActivity's 我的 tab. */
    public static void tapMy(MainActivity main, int row) {
        click(main, R.id.tabMy);
        ListView rows = (ListView) main.findViewById(R.id.lvMy);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
    }

    /** The first view of that type in the tree. */
    public static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Writes an image to storage, taps the view that opens the photo picker, picks it there and hands it back. */
    public static File pickImage(Activity screen, int view, String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(screen, view);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        MediaChoseActivity picker = start(MediaChoseActivity.class, request.intent);
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (((File) list.getItemAtPosition(i)).getName().equals(name)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return file;
    }

    /**
     * A finger drag on a pull-to-refresh list, as the library reads it: down, a move past the touch slop, a long
     * move (release to refresh), up. The list is first scrolled to its last row for a pull-up, to its first for a
     * pull-down.
     */
    public static void pull(PullToRefreshListView ptr, boolean down) {
        drag(ptr, down);
        assertTrue("pulled", ptr.isRefreshing());
        shadowOf(getMainLooper()).idle();
    }

    /** The finger drag of {@link #pull} alone. */
    public static void drag(PullToRefreshListView ptr, boolean down) {
        ListView list = ptr.getRefreshableView();
        if (!down) {
            list.setSelection(list.getAdapter().getCount() - 2);
            shadowOf(getMainLooper()).idle();
        } else if (list.getFirstVisiblePosition() > 0) {
            list.setSelection(0);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f, sign = down ? 1 : -1;
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (float d : new float[] {30, 40, 400}) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + sign * d, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + sign * 400, 0));
    }

    /** A tap on the view, as a finger gives it; whether it took the focus. */
    public static boolean focusByTap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(getMainLooper()).idle();
        return view.hasFocus();
    }

    /** A request to the stub server's own loopback address. */
    protected HttpURLConnection fetch(String path) throws Exception {
        return (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
    }

    /** The page the stub server serves at that path. */
    protected String page(String path) throws Exception {
        HttpURLConnection c = fetch(path);
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The list's own adapter (inside the header wrapper of a pull-to-refresh list), or null. */
    public static Adapter rows(ListView list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The text of the view with that id in each row, as the rows are drawn. */
    public static List<String> shown(ListView list, int id) {
        Adapter a = rows(list);
        List<String> out = new ArrayList<String>();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            out.add(((TextView) a.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Waits until the rows show these titles (tv_title), in this order. */
    public static void expectTitles(ListView list, List<String> want) {
        try {
            waitFor("rows " + want, () -> want.equals(shown(list, R.id.tv_title)));
        } catch (AssertionError e) {
            assertEquals(want, shown(list, R.id.tv_title));
            throw e;
        }
    }

    /** The path the server gave the upload of that file name. */
    protected String upload(String name) {
        synchronized (server.db) {
            return server.db.findBy("images", "name", name).s("path");
        }
    }

    /** Taps a row of the list. */
    public static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the button until its popup list shows the expected rows (its data loads in the background). */
    public static ListView openPopup(Activity activity, int button, int expected) {
        ListView[] list = new ListView[1];
        waitFor("popup", () -> {
            PopupWindow old = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (old != null && old.isShowing()) {
                old.dismiss();
            }
            click(activity, button);
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            list[0] = (ListView) w.getContentView().findViewById(R.id.show_all_classify);
            return list[0].getAdapter().getCount() == expected;
        });
        return list[0];
    }
}
