package com.jaldaria.pahx.messenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in, started afresh (seed data) for each test class on the
 * port that the build's settings (pahx.server, pahx.shop, jaldaria.update.url) point at.
 */
@RunWith(StandInRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(Integer.getInteger("standin.port", 18081), Integer.getInteger("standin.ftp", 21));
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Before
    public void pauseFrames() {
        // frames follow the clock, so that endless view animations let the looper idle
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void endRequests() {
        // a reply that came late would run in the next test's setup, on a looper that no longer holds its screen
        waitFor(() -> requestsInFlight() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static int requestsInFlight() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount();
    }

    /** Waits, with the main looper standing, until the replies to the requests asked for so far are queued on it. */
    protected static void awaitReplies() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (requestsInFlight() > 0) {
            assertTrue("requests not answered in time", System.currentTimeMillis() < end);
            Thread.sleep(30);
        }
    }

    /** The server's own rows of a table (Gson objects of the server's class loader, so reached by reflection). */
    @SuppressWarnings("unchecked")
    protected static List<Object> rows(String table) throws Exception {
        return (List<Object>) db().get(table);
    }

    /** Adds copies of a row of the server's table, so that its list runs to a second page. */
    protected static void copies(String table, int row, int count) throws Exception {
        List<Object> rows = rows(table);
        for (int i = 0; i < count; i++) {
            rows.add(rows.get(row).getClass().getMethod("deepCopy").invoke(rows.get(row)));
        }
    }

    /**
     * Once a list of more than one page has loaded, a pull to refresh whose next page fails on a lost network (the
     * refresh's own reply comes in first): the footer offers a retry, which, with the network back, loads that page,
     * so that the list holds all its rows again.
     */
    protected static void nextPageFailsThenRetries(RecyclerView rv, SwipeRefreshLayout.OnRefreshListener list)
            throws Exception {
        BooleanSupplier ended = () -> footer(rv) == null && rv.getAdapter().getItemCount() == rows(rv);
        waitFor(() -> ended.getAsBoolean() && rows(rv) > 10);
        int rows = rows(rv);
        list.onRefresh();
        awaitReplies();
        Map<Object, Object> held = new HashMap<>(db());
        stopServer();
        try {
            waitFor(() -> footer(rv) != null && ((TextView) footer(rv)).getText().toString().equals("加载失败，点击重试"));
        } finally {
            startServer();
            db().putAll(held);
        }
        click(footer(rv));
        waitFor(() -> ended.getAsBoolean() && rows(rv) == rows);
    }

    private static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** Scrolls to the list's last row, as a user would, and gives the footer there, if it is in view. */
    private static View footer(RecyclerView rv) {
        int last = rv.getAdapter().getItemCount() - 1;
        if (last >= 0) {
            rv.scrollToPosition(last);
        }
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(last);
        return holder == null || holder.getItemViewType() != BaseQuickAdapter.LOADING_VIEW ? null : holder.itemView;
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> db() throws Exception {
        return (Map<Object, Object>) serverField("db");
    }

    /** A static field of the server stand-in, which lives outside the sandbox. */
    protected static Object serverField(String name) throws Exception {
        Field f = StandInServer.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /** Lets the main looper and the network run until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the next screen the app asks for. */
    protected static Intent waitForStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks as a user would and lets the click's work run (ButterKnife enables clicks again on the looper). */
    protected static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** A finger's tap on a row of the list (the item click listeners read touches). */
    protected static void tap(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitFor(() -> rv.getLayoutManager().findViewByPosition(position) != null);
        tap(rv, rv.getLayoutManager().findViewByPosition(position));
    }

    protected static void tap(RecyclerView rv, View row) {
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next screen the app asked for, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What a login of this seed user leaves on the device (as LoginActivity stores it). */
    protected static void loggedIn(String userId, String account, String type, String assistType) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        SpUtils.setString(c, "user_id", userId);
        SpUtils.setString(c, "user_account", account);
        SpUtils.setString(c, "password", "123456");
        SpUtils.setString(c, "user_type", type);
        SpUtils.setString(c, "user_assinttype", assistType);
        SpUtils.setBoolean(c, "auto_login", true);
        SpUtils.setBoolean(c, "user_guide", true);
    }
}
