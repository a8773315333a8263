package com.jaldaria.pahx.messenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.jaldaria.pahx.messenger.activity.AwardingActivity;
import com.jaldaria.pahx.messenger.activity.CarAddressDetailActivity;
import com.jaldaria.pahx.messenger.activity.CustomerDetailActivity;
import com.jaldaria.pahx.messenger.activity.GoldPointDetailActivity;
import com.jaldaria.pahx.messenger.activity.MainActivity;
import com.jaldaria.pahx.messenger.activity.MessageLogActivity;
import com.jaldaria.pahx.messenger.activity.MineInfoActivity;
import com.jaldaria.pahx.messenger.activity.MinePointsActivity;
import com.jaldaria.pahx.messenger.activity.PersonInfoActivity;
import com.jaldaria.pahx.messenger.activity.RentHouseDetailActivity;
import com.jaldaria.pahx.messenger.activity.SharedBikeDetailActivity;
import com.jaldaria.pahx.messenger.activity.ShoppingActivity;
import com.jaldaria.pahx.messenger.activity.UploadCommonActivity;
import com.jaldaria.pahx.messenger.app.App;
import com.jaldaria.pahx.messenger.bean.MessageLogGreen;
import com.jaldaria.pahx.messenger.greendao.MessageLogGreenDao;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestBase {

    @Test
    public void phoneBookSortedByPinyinWithIndexLetters() {
        loggedIn("u1", "13800000001", "01", "");
        // Child 3 of the tab bar opens the contacts list. The test waits until five row views
        // exist.
        MainActivity main = start(MainActivity.class);
        click(((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(3));
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.recycler_contact);
        waitFor(() -> rv.getChildCount() == 5);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            names.append(((TextView) row(rv, i).findViewById(R.id.tv_contacts)).getText()).append(',');
        }
        // The five names fall under the initials C, C, L, S and W, which is why the side bar holds
        // four letters.
        assertEquals("城东派出所值班室,陈警官,李警官,社区居委会,物业服务中心,", names.toString());
        // the side bar holds the real letters only: C L S W
        View bar = main.findViewById(R.id.indexBar);
        TextView hint = (TextView) main.findViewById(R.id.tvSideBarHint);
        // A touch's y position picks a letter. At y=1 it picks the first letter, C. With four
        // evenly spaced letters, 5/8 of the height (0.625) falls in the third quarter and picks S.
        // Lifting the finger hides the hint.
        touch(bar, MotionEvent.ACTION_DOWN, 1);
        assertEquals("C", hint.getText().toString());
        touch(bar, MotionEvent.ACTION_MOVE, bar.getHeight() * 5 / 8);
        assertEquals("S", hint.getText().toString());
        touch(bar, MotionEvent.ACTION_UP, bar.getHeight() - 1);
        assertEquals(View.GONE, hint.getVisibility());
        // Row 2 is 李警官. Tapping it and confirming the dialog must start a dial intent with that
        // contact's number.
        tap(rv, 2);
        positive();
        Intent dial = nextStarted();
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void personInfo() {
        loggedIn("u3", "13800000003", "05", "000004");
        PersonInfoActivity a = start(PersonInfoActivity.class);
        // Waits for the name, then checks every field with a trailing "|", so each value must be a
        // whole TextView's text and not part of a longer one.
        waitFor(() -> shown(a).contains("赵强"));
        for (String want : "男|回|1979-11-20|110101197911203456|城西区和平街5号|13800000003|陈警官".split("\\|")) {
            assertTrue(want, shown(a).contains(want + "|"));
        }
    }

    @Test
    public void infoCentreTabsOpenDetailInMineMode() throws Exception {
        loggedIn("u1", "13800000001", "01", "");
        MineInfoActivity a = start(MineInfoActivity.class);
        // Page 0 of the pager is expected to hold one audit item at first.
        RecyclerView audit = pagerList(a, R.id.mineinfo_vp, 0);
        waitFor(() -> audit.getChildCount() == 1);
        assertTrue(shown(audit).contains("【信息传递】 路灯损坏"));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.mineinfo_singletab)).getChildAt(0);
        // The tab strip's first child holds the tab views. Clicking child 1 switches the pager to
        // page 1.
        click(tabs.getChildAt(1));
        RecyclerView notPassed = pagerList(a, R.id.mineinfo_vp, 1);
        waitFor(() -> notPassed.getChildCount() == 1);
        assertTrue(shown(notPassed).contains("【其他违法】 占道经营"));
        tap(notPassed, 0);
        // The detail intent carries the item id and no HOME_TYPE extra. With that intent the
        // detail screen shows the not-passed notice and hides the comment area.
        Intent i = waitForStarted();
        assertEquals("i3", i.getStringExtra("DETAIL_ID"));
        assertNull(i.getStringExtra("HOME_TYPE"));
        CustomerDetailActivity d = start(CustomerDetailActivity.class, i);
        waitFor(() -> shown(d).contains("该条信息未通过|您可以重新编辑该条信息，重新提交|"));
        assertTrue(shown(d).contains("夜市摊位占用消防通道。|") && shown(d).contains("地址：解放路夜市|"));
        assertEquals(View.GONE, d.findViewById(R.id.ll_comment).getVisibility());
        click(d.findViewById(R.id.iv_right_menu));
        Intent edit = nextStarted();
        assertEquals("违法举报", edit.getStringExtra("upload_trans"));
        // Location providers are switched off before the edit form opens. The submit below must
        // still finish the form while they are off.
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        UploadCommonActivity u = start(UploadCommonActivity.class, edit);
        assertEquals("占道经营", ((TextView) u.findViewById(R.id.et_submit_title)).getText().toString());
        ((TextView) u.findViewById(R.id.et_submit_content)).setText("夜市摊位仍占用消防通道。");
        click(u.findViewById(R.id.tv_submit));
        // Finishing the form also finishes the detail screen behind it. The newest infos row must
        // be record i3 rewritten, with status "5", child "12" and the new content.
        waitFor(u::isFinishing);
        assertTrue(d.isFinishing());
        JsonObject rec = UploadTest.last("infos");
        assertEquals("i3", rec.get("id").getAsString());
        assertEquals("5", rec.get("status").getAsString());
        assertEquals("12", rec.get("child").getAsString());
        assertEquals("夜市摊位仍占用消防通道。", rec.get("content").getAsString());
        // A fresh MineInfoActivity now lists two items on page 0, including the resubmitted i3,
        // where before it listed one.
        RecyclerView again = pagerList(start(MineInfoActivity.class), R.id.mineinfo_vp, 0);
        waitFor(() -> again.getChildCount() == 2);
        assertTrue(shown(again).contains("【其他违法】 占道经营"));
    }

    @Test
    public void awardingAuditItemsOpenTheirDetails() throws Exception {
        loggedIn("u1", "13800000001", "01", "");
        // Three records (car, rent house, gold point) are posted over HTTP before the activity
        // starts, so page 0 must show exactly three items.
        post(Urls.UPLOAD_CAR, "userId", "u1", "carIocation", "建设路停车场", "carNo", "");
        post(Urls.UPLOAD_RENTHOUSE, "userId", "u1", "housesAddress", "和平街9号", "housesOwner", "钱房东",
                "housesOwnerIdcard", "110101196001010011", "housesOwnerTel", "13700000001",
                "lesseeList", "[{\"housesLessee\":\"周租客\",\"housesLesseeIdcard\":\"110101199901010022\",\"housesLesseeTel\":\"13700000002\"},"
                        + "{\"housesLessee\":\"吴租客\",\"housesLesseeIdcard\":\"110101199902020033\",\"housesLesseeTel\":\"13700000003\"}]");
        post(Urls.GOLD_POINT, "userId", "u1", "title", "增设路灯", "content", "建议在建设路口增设路灯。");
        AwardingActivity a = start(AwardingActivity.class);
        RecyclerView rv = pagerList(a, R.id.awarding_vp, 0);
        waitFor(() -> rv.getChildCount() == 3);
        Map<Class<?>, String> expect = new HashMap<>();
        expect.put(CarAddressDetailActivity.class, "发现地址：建设路停车场");
        expect.put(RentHouseDetailActivity.class, "钱房东|110101196001010011|13700000001|租户姓名：周租客|租户姓名：吴租客");
        expect.put(GoldPointDetailActivity.class, "建议在建设路口增设路灯。");
        // Each row opens a different detail activity, keyed by the class its intent names.
        // Removing the entry each time means a class reached twice finds no expectation, and the
        // final isEmpty check proves all three were opened.
        for (int p = 0; p < 3; p++) {
            tap(rv, p);
            Intent i = waitForStarted();
            Class<? extends Activity> type = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
            Activity d = start(type, i);
            String want = expect.remove(type);
            // The parts are split on "|" and each is waited for separately, since detail text can
            // appear after start. The review-pending text is expected on every detail.
            for (String part : (want + "|请耐心等待审核结束").split("\\|")) {
                waitFor(() -> shown(d).contains(part));
            }
        }
        assertTrue(expect.isEmpty());
        click(a.findViewById(R.id.iv_right_menu));
        assertEquals(ShoppingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void awardingPassedTabShowsScore() throws Exception {
        loggedIn("u1", "13800000001", "01", "");
        copies("gathers", 0, 9);
        AwardingActivity a = start(AwardingActivity.class);
        // Clicks tab 1 of the awarding strip, whose list is page 1 of awarding_vp.
        click(((ViewGroup) ((ViewGroup) a.findViewById(R.id.award_singletab)).getChildAt(0)).getChildAt(1));
        RecyclerView rv = pagerList(a, R.id.awarding_vp, 1);
        nextPageFailsThenRetries(rv, (SwipeRefreshLayout.OnRefreshListener) a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.awarding_vp + ":1"));
        assertTrue(shown(rv).contains("【共享单车报损】"));
        tap(rv, 0);
        SharedBikeDetailActivity d = start(SharedBikeDetailActivity.class, waitForStarted());
        waitFor(() -> shown(d).contains("获得积分+5"));
        assertTrue(shown(d).contains("共享单车编号：A12345"));
    }

    @Test
    public void shoppingLoadsTheShopLink() {
        loggedIn("u1", "13800000001", "01", "");
        ShoppingActivity a = start(ShoppingActivity.class);
        WebView web = (WebView) a.findViewById(R.id.wv_shopping);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1:" + standin.StandInServer.httpPort() + "/pahx/phoneShop/index.html?userId=u1",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pointsListAndSum() {
        loggedIn("u1", "13800000001", "01", "");
        MinePointsActivity a = start(MinePointsActivity.class);
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.recycler_minepoints)).getChildCount() == 3);
        // The three point rows listed must add up to the shown total of 9.
        assertEquals("9", ((TextView) a.findViewById(R.id.tv_minepoints)).getText().toString());
        String s = shown(a);
        assertTrue(s, s.contains("共享单车报损获得积分|") && s.contains("我的巡逻获得积分|") && s.contains("日常登录获得积分|"));
    }

    @Test
    public void messageLogFromDatabaseOpensAndDeletes() {
        loggedIn("u1", "13800000001", "01", "");
        MessageLogGreenDao dao = App.getApplication().getDaoSession().getMessageLogGreenDao();
        // Three rows are seeded, one of them for u2, and only u1's two may be listed. Because
        // "g12," starts with "g1", the visible red dot on row 0 (g1) shows that read ids are
        // matched whole, not as a prefix. Opening g1 then appends "g1," to give "g12,g1,".
        String now = "" + System.currentTimeMillis();
        dao.insert(new MessageLogGreen(null, "u1", "24", "审核已通过", now, "g1"));
        dao.insert(new MessageLogGreen(null, "u1", "10", "审核未通过", now, "i3"));
        dao.insert(new MessageLogGreen(null, "u2", "10", "别人的消息", now, "i9"));
        SpUtils.setString(App.getContext(), "cache_position", "g12,");
        MessageLogActivity a = start(MessageLogActivity.class);
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_message);
        waitFor(() -> rv.getChildCount() == 2);
        assertFalse(shown(rv).contains("别人的消息"));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_reddot).getVisibility());
        tap(rv, 0);
        Intent i = waitForStarted();
        // Message type "24" opens SharedBikeDetailActivity.
        assertEquals(SharedBikeDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("g12,g1,", SpUtils.getString(a, "cache_position", ""));
        SharedBikeDetailActivity d = start(SharedBikeDetailActivity.class, i);
        waitFor(() -> shown(d).contains("共享单车公司：小黄车"));
        assertTrue(shown(d).contains("审核已通过"));
        // a long press offers the delete
        View r = row(rv, 1);
        // A down event, one second of main-looper time, then an up event at the centre of row 1
        // outlasts the platform long-press timeout. After the delete is confirmed, only g1 remains
        // for u1.
        float x = r.getLeft() + r.getWidth() / 2f, y = r.getTop() + r.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        positive();
        waitFor(() -> rv.getChildCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, dao.queryBuilder().where(MessageLogGreenDao.Properties.UserId.eq("u1")).list().size());
        assertEquals("g1", dao.queryBuilder().where(MessageLogGreenDao.Properties.UserId.eq("u1")).list().get(0).getMessageId());
    }

    // ---- helpers

    static String shown(View v) {
        // Views that are not VISIBLE add nothing, together with their children. A TextView,
        // including buttons and edit fields, adds its text plus "|", and other groups join their
        // children in order. For example, a row with a visible "陈警官" and a gone "x" gives "陈警官|".
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(shown(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /**
     * Starts from the activity's decor view, so dialogs, which have their own windows, are not
     * included.
     */
    static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    /**
     * Maps an adapter position, not a child index, to its laid-out view. Returns null when that
     * position is not laid out.
     */
    static View row(RecyclerView rv, int position) {
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Clicks the positive button of the most recently created dialog, which must be a
     * MaterialDialog.
     */
    static void positive() {
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    /**
     * Sends one event at the view's horizontal centre and the given height, with the down time
     * equal to the event time.
     */
    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.getWidth() / 2f, y, 0));
    }

    /**
     * Fragments added by a FragmentPagerAdapter are tagged android:switcher:<pager id>:<position>.
     * The wait covers pages that are not created yet, such as one just switched to.
     */
    private static RecyclerView pagerList(FragmentActivity a, int pager, int position) {
        String tag = "android:switcher:" + pager + ":" + position;
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (RecyclerView) a.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recycler_info);
    }

    /**
     * Posts key/value pairs as a form with a separate OkHttp client and requires the reply to
     * contain resultCode 200. Arguments alternate key and value, and an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private static void post(String url, String... kv) throws Exception {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            b.add(kv[i], kv[i + 1]);
        }
        String s = new OkHttpClient().newCall(new Request.Builder().url(url).post(b.build()).build()).execute().body().string();
        assertTrue(s, s.contains("\"resultCode\":200"));
    }
}
