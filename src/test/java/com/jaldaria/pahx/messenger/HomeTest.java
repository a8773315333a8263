/*
 * Robolectric tests of the home screen: the daily sign-in, paged and filtered information lists,
 * the web and native detail screens with commenting and feedback, and paged comment lists. The
 * helpers find the HomeFragment and its pager's tab fragments inside MainActivity, submit an
 * EditText through its IME send action, and skip started intents until one for a given activity.
 * ask posts a query straight to a server URL so a test can check what the app sent or stored. Each
 * test starts MainActivity as u1, or starts a detail screen with an intent, and waits for replies
 * before asserting on adapter data, view text, toasts and preferences.
 */
package com.jaldaria.pahx.messenger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldaria.pahx.messenger.activity.CommentListActivity;
import com.jaldaria.pahx.messenger.activity.CustomerDetailActivity;
import com.jaldaria.pahx.messenger.activity.FeedBackActivity;
import com.jaldaria.pahx.messenger.activity.MainActivity;
import com.jaldaria.pahx.messenger.activity.WebViewActivity;
import com.jaldaria.pahx.messenger.adapter.CommentAdapter;
import com.jaldaria.pahx.messenger.adapter.MainAdapter;
import com.jaldaria.pahx.messenger.fragment.HomeFragment;
import com.jaldaria.pahx.messenger.fragment.HomeTabListFragment;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    /** Asks the stand-in directly (name=value pairs), as a check of what the app stored or sent. */
    private static String ask(String url, String... kv) throws Exception {
        // The query is built as url?k1=v1&k2=v2& with a trailing '&'. Only the values are
        // URL-encoded, in UTF-8; for example ("userID", "u1") gives url?userID=u1&. An odd number
        // of kv entries makes kv[i + 1] throw.
        StringBuilder q = new StringBuilder(url).append('?');
        for (int i = 0; i < kv.length; i += 2) {
            q.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection c = (HttpURLConnection) new URL(q.toString()).openConnection();
        // The request is a POST whose parameters travel only in the query string, with no body.
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The loop stops when read returns -1 at end of stream, or if it returns 0.
            for (int n; (n = in.read(buf)) > 0; ) {
                b.write(buf, 0, n);
            }
            // The text is decoded only after every byte has been collected, so a multi-byte UTF-8
            // character split across two reads still decodes correctly.
            return b.toString("UTF-8");
        }
    }

    private static int count(String s, String part) {
        // The limit -1 keeps trailing empty pieces, so the number of matches is the piece count
        // minus one. For example, "x dailylogin y dailylogin" splits into 3 pieces, giving 2. part
        // is treated as a regular expression.
        return s.split(part, -1).length - 1;
    }

    private static HomeFragment home(MainActivity a) {
        // Pending fragment transactions must run before the fragment list is read. The method
        // returns null when no HomeFragment is attached, and callers dereference that result
        // without checking.
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        return null;
    }

    private static HomeTabListFragment tab(MainActivity a, int i) {
        ViewPager vp = (ViewPager) home(a).getView().findViewById(R.id.vp);
        // This returns whatever the pager adapter's getItem builds or keeps for position i, and
        // callers then wait for its view to exist.
        return (HomeTabListFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
    }

    private static RecyclerView list(Fragment f, int id) {
        // A fragment's view stays null until the fragment has been created, so the lookup waits
        // for it.
        waitFor(() -> f.getView() != null);
        return (RecyclerView) f.getView().findViewById(id);
    }

    private static void send(EditText et, String text) {
        et.setText(text);
        et.requestFocus();
        // The activity's shadow is also given the current focus, so that code reading the
        // activity's focused view finds this field.
        shadowOf((Activity) et.getContext()).setCurrentFocus(et);
        // This fires the field's editor-action listener as the keyboard's send key would, and idle
        // then runs whatever that listener posted.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
    }

    private static Intent started(Class<?> type) {
        Intent i;
        // Started intents are drained one at a time until one names the wanted activity class. An
        // intent without a component is compared as "" and never matches. The method returns null
        // once the queue runs out, and skipped intents are lost.
        while ((i = nextStarted()) != null && !type.getName().equals(i.getComponent() == null ? "" : i.getComponent().getClassName())) {
            // skips other requests
        }
        return i;
    }

    private static MainActivity mainAsU1() {
        loggedIn("u1", "13800000001", "01", "");
        return start(MainActivity.class);
    }

    @Test
    public void dailySignIn() throws Exception {
        MainActivity a = mainAsU1();
        View v = home(a).getView();
        TextView state = (TextView) v.findViewById(R.id.tv_singup);
        assertEquals("未签到", state.getText().toString());
        // the start's own state query lands first, so that its reply cannot follow the sign-in's
        endRequests();
        click(v.findViewById(R.id.ll_signup));
        waitFor(() -> "已签到".equals(state.getText().toString()));
        // The sign-in result must also be stored locally under is_signup.
        assertTrue(SpUtils.getBoolean(a, "is_signup", false));
        // The shown dialog must be exactly android.app.Dialog, not a subclass such as an
        // AlertDialog.
        assertTrue(ShadowDialog.getLatestDialog().getClass() == android.app.Dialog.class && ShadowDialog.getLatestDialog().isShowing());
        String points = ask(Urls.SERVER + "queryScoreById.do", "userID", "u1");
        // After the sign-in, u1's score record must hold two dailylogin entries.
        assertEquals(2, count(points, "dailylogin"));
        // a later start reads the day's state from the server, whatever the device kept
        SpUtils.setBoolean(a, "is_signup", false);
        MainActivity b = start(MainActivity.class);
        TextView again = (TextView) home(b).getView().findViewById(R.id.tv_singup);
        waitFor(() -> "已签到".equals(again.getText().toString()));
        // Both activities share the app's preferences, so reading through a sees the value b
        // restored from the server.
        assertTrue(SpUtils.getBoolean(a, "is_signup", false));
    }

    @Test
    public void infoListsPageAndFilter() {
        MainActivity a = mainAsU1();
        HomeTabListFragment all = tab(a, 0);
        RecyclerView rv = list(all, R.id.recycler_newtab);
        MainAdapter adapter = (MainAdapter) rv.getAdapter();
        // The first page must hold all 9 items, and the item with id h1 comes first.
        waitFor(() -> adapter.getData().size() == 9);
        assertEquals("h1", adapter.getData().get(0).getId());
        // The second row is only read once the layout manager has laid it out.
        waitFor(() -> rv.getLayoutManager().findViewByPosition(1) != null);
        TextView row = (TextView) rv.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_home_title);
        assertEquals("【看图抓小偷】看图抓小偷：商场盗窃嫌疑人", row.getText().toString());
        // Scrolling to the last item triggers the adapter's load of the next page.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        // the next page (empty: 9 of 9 shown) ends the list without repeating rows
        waitFor(() -> adapter.getItemCount() == 9);
        assertEquals(9, adapter.getData().size());

        ((ViewPager) home(a).getView().findViewById(R.id.vp)).setCurrentItem(1);
        MainAdapter thief = (MainAdapter) list(tab(a, 1), R.id.recycler_newtab).getAdapter();
        waitFor(() -> thief.getData().size() == 2);
        assertEquals("h4", thief.getData().get(0).getId());
        assertEquals("h6", thief.getData().get(1).getId());
    }

    @Test
    public void webDetailCommentRefreshesList() throws Exception {
        MainActivity a = mainAsU1();
        HomeTabListFragment all = tab(a, 0);
        RecyclerView rv = list(all, R.id.recycler_newtab);
        MainAdapter adapter = (MainAdapter) rv.getAdapter();
        waitFor(() -> adapter.getData().size() == 9);
        tap(rv, 1);
        // started must skip over any other intents the tap or the list queued.
        Intent open = started(WebViewActivity.class);
        assertEquals("h4", open.getStringExtra("detail_id"));
        WebViewActivity w = start(WebViewActivity.class, open);
        android.webkit.WebView web = (android.webkit.WebView) w.findViewById(R.id.wv_advertisment);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page URL is built from SERVER_BASE and the detail id h4.
        assertEquals(Urls.SERVER_BASE + "view/html/info_h4.html", url);
        assertTrue(ask(url).contains("看图抓小偷：商场盗窃嫌疑人"));
        assertEquals("3", ((TextView) w.findViewById(R.id.tv_commentCount)).getText().toString());
        // Reporting 100% progress tells the activity that the page has finished loading, which
        // must reveal the comment bar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, w.findViewById(R.id.ll_comment).getVisibility());

        send((EditText) w.findViewById(R.id.et_commecnt), "我也见过");
        waitFor(w::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        // The original intent is fed back with RESULT_OK so that MainActivity reloads the list.
        // h4's comment count then goes from the 3 shown above to 4.
        shadowOf(a).receiveResult(open, Activity.RESULT_OK, null);
        waitFor(() -> adapter.getData().size() == 9 && adapter.getData().get(1).getCommentCount() == 4);
    }

    @Test
    public void homeDetailCommentAndFeedback() throws Exception {
        MainActivity a = mainAsU1();
        RecyclerView rv = list(tab(a, 0), R.id.recycler_newtab);
        MainAdapter adapter = (MainAdapter) rv.getAdapter();
        waitFor(() -> adapter.getData().size() == 9);
        tap(rv, 0);
        Intent open = started(CustomerDetailActivity.class);
        CustomerDetailActivity d = start(CustomerDetailActivity.class, open);
        TextView title = (TextView) d.findViewById(R.id.tv_deatiltitle);
        waitFor(() -> "协查：寻找走失老人".equals(title.getText().toString()));
        assertEquals("0", ((TextView) d.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.card_view).getVisibility());
        // A comment of only spaces must be rejected with a toast, and the screen must stay open.
        send((EditText) d.findViewById(R.id.et_commecnt), "  ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!d.isFinishing());
        send((EditText) d.findViewById(R.id.et_commecnt), "已转发");
        waitFor(d::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // Starting again with the same intent reloads the detail, so the count now includes the
        // comment just sent.
        CustomerDetailActivity d2 = start(CustomerDetailActivity.class, open);
        TextView count = (TextView) d2.findViewById(R.id.tv_comment);
        waitFor(() -> "1".equals(count.getText().toString()));
        click(count);
        CommentListActivity c = start(CommentListActivity.class, started(CommentListActivity.class));
        CommentAdapter ca = (CommentAdapter) ((RecyclerView) c.findViewById(R.id.recycler_comment)).getAdapter();
        waitFor(() -> ca.getData().size() == 1);
        assertEquals("已转发", ca.getData().get(0).getComment_Content());
        assertEquals("张明", ca.getData().get(0).getUsername());

        TextView fb = (TextView) d2.findViewById(R.id.tv_right_menu);
        assertEquals(View.VISIBLE, fb.getVisibility());
        click(fb);
        FeedBackActivity f = start(FeedBackActivity.class, started(FeedBackActivity.class));
        click(f.findViewById(R.id.tv_submit));
        assertEquals("请输入问题标题", ShadowToast.getTextOfLatestToast());
        ((EditText) f.findViewById(R.id.et_submit_title)).setText("老人线索");
        ((EditText) f.findViewById(R.id.et_submit_content)).setText("在东门公交站见到");
        click(f.findViewById(R.id.rl_chooseTime));
        // The time picker is confirmed with its default choice, because the form needs a time
        // before it will submit.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ((EditText) f.findViewById(R.id.et_findadd)).setText("东门公交站");
        click(f.findViewById(R.id.tv_submit));
        waitFor(f::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // This looks up u1's information records with infoStatus 0 to check that the feedback was
        // stored with its title and child type.
        String mine = ask(Urls.SERVER + "queryMyInformation.do", "createUserid", "u1", "infoStatus", "0");
        assertTrue(mine.contains("\"Info_Title\":\"老人线索\""));
        assertTrue(mine.contains("\"Info_Type_Child\":\"23\""));
    }

    @Test
    public void commentListPages() throws Exception {
        loggedIn("u1", "13800000001", "01", "");
        // Eleven comments on h7 are posted straight to the server as u5, one more than the first
        // page shows.
        for (int n = 1; n <= 11; n++) {
            ask(Urls.SEND_COMMENT, "userId", "u5", "infomationId", "h7", "content", "第" + n + "条");
        }
        CommentListActivity c = start(CommentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra("comment_id", "h7"));
        RecyclerView rv = (RecyclerView) c.findViewById(R.id.recycler_comment);
        CommentAdapter adapter = (CommentAdapter) rv.getAdapter();
        // The first page must hold 10 comments, and scrolling to the end must load the eleventh.
        waitFor(() -> adapter.getData().size() == 10);
        rv.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 11);
        java.util.Set<String> seen = new java.util.HashSet<>();
        adapter.getData().forEach(x -> seen.add(x.getComment_Content()));
        // Eleven distinct texts prove that no comment was repeated across the two pages.
        assertEquals(11, seen.size());
        rv.scrollToPosition(adapter.getItemCount() - 1);
        // A further scroll loads an empty page, and the count must stay at 11.
        waitFor(() -> adapter.getItemCount() == 11);
    }
}
