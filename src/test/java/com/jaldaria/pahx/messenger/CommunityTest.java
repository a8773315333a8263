/*
 * Robolectric tests that drive the community screens through the real activities. They open a
 * community's post list from the fifth tab of MainActivity, post a message and see the list
 * refresh, list and rename members, load a further page after a lost connection, and search for
 * and add a user. Each test logs a user in, starts activities either with intents it builds or
 * with the intent the previous screen started, and polls with waitFor until asynchronous replies
 * reach the views. Assertions read rendered rows through MineTest's shown helper and stored values
 * through SpUtils.
 */
package com.jaldaria.pahx.messenger;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldaria.pahx.messenger.activity.AddPerosnalActivity;
import com.jaldaria.pahx.messenger.activity.CircleFriendActivity;
import com.jaldaria.pahx.messenger.activity.MainActivity;
import com.jaldaria.pahx.messenger.activity.PersonnelListActivity;
import com.jaldaria.pahx.messenger.activity.ReleaseMessActivity;
import com.jaldaria.pahx.messenger.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

import static com.jaldaria.pahx.messenger.MineTest.positive;
import static com.jaldaria.pahx.messenger.MineTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommunityTest extends AppTestBase {

    @Test
    public void mineEntryOpensMessagesAndReleaseRefreshesThem() {
        loggedIn("u1", "13800000001", "01", "");
        MainActivity main = start(MainActivity.class);
        // The fifth child of the bottom tab bar must be clicked first, so that the row
        // rl_mine_powers is present to click.
        click(((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(4));
        click(main.findViewById(R.id.rl_mine_powers));
        // The row only starts an activity when the logged-in user has a community; the next test
        // covers the case with none.
        Intent i = waitForStarted();
        assertEquals(CircleFriendActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("s1", i.getStringExtra("SID"));
        assertEquals("2", i.getStringExtra("SPTYPE"));
        // The captured intent is reused so that CircleFriendActivity sees the same SID and SPTYPE
        // extras it was launched with.
        CircleFriendActivity circle = start(CircleFriendActivity.class, i);
        RecyclerView rv = (RecyclerView) circle.findViewById(R.id.rv_circlefriend);
        waitFor(() -> rv.getChildCount() == 2);
        // The name is read back from preferences rather than written out, so the check below
        // proves the title is taken from the SNAME entry.
        String name = SpUtils.getString(circle, "SNAME", "");
        assertTrue(name.startsWith("建设路"));
        assertEquals(name, ((TextView) circle.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shown(rv).contains("小区东门路面塌陷，已拍照，请物业尽快处理。"));

        click(circle.findViewById(R.id.btn_releasemess));
        // The post screen is opened for a result, and r keeps its intent so that the result can be
        // handed back to the list below.
        ShadowActivity.IntentForResult r = shadowOf(circle).getNextStartedActivityForResult();
        ReleaseMessActivity release = start(ReleaseMessActivity.class, r.intent);
        ((EditText) release.findViewById(R.id.et_releasemess)).setText("周日清扫楼道，欢迎参加。");
        click(release.findViewById(R.id.tv_submit_release));
        // Submitting only finishes the screen once the server has accepted the post, so waiting on
        // isFinishing waits for that reply.
        waitFor(release::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());
        // Robolectric does not pass results between activities, so RESULT_OK is delivered to the
        // list by hand; that result is what makes the list reload.
        shadowOf(circle).receiveResult(r.intent, Activity.RESULT_OK, null);
        waitFor(() -> shown(rv).contains("周日清扫楼道，欢迎参加。|"));
        // The new post must be the first row, and the row shows the poster's name before the text.
        assertTrue(shown(MineTest.row(rv, 0)).contains("张明|周日清扫楼道，欢迎参加。|"));
    }

    @Test
    public void mineEntryWithoutCommunity() {
        // u3 is a user for whom the server reports no community, so the row must only toast.
        loggedIn("u3", "13800000003", "05", "000004");
        MainActivity main = start(MainActivity.class);
        click(((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(4));
        click(main.findViewById(R.id.rl_mine_powers));
        waitFor(() -> ShadowToast.showedToast("暂无社区信息"));
        // The row stays enabled so that it can be tried again, and a null nextStarted shows that
        // no activity was launched.
        assertTrue(main.findViewById(R.id.rl_mine_powers).isEnabled());
        assertNull(nextStarted());
    }

    @Test
    public void membersListAndRename() {
        loggedIn("u1", "13800000001", "01", "");
        // SNAME is written directly because this test starts CircleFriendActivity without passing
        // through the tab that would store it.
        SpUtils.setString(RuntimeEnvironment.getApplication(), "SNAME", "建设路社区");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CircleFriendActivity.class);
        i.putExtra("SID", "s1");
        i.putExtra("SPTYPE", "2");
        CircleFriendActivity circle = start(CircleFriendActivity.class, i);
        click(circle.findViewById(R.id.iv_right_menu));
        PersonnelListActivity a = start(PersonnelListActivity.class, waitForStarted());
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_personallist);
        // Waiting for the member row shown here ensures the whole member list has loaded before
        // the other rows are checked.
        waitFor(() -> shown(rv).contains("孙丽|13800000005|"));
        String s = shown(a);
        assertTrue(s, s.contains("刘社长(群主)|") && s.contains("张明(管理员)|13800000001|"));
        // The first click must come before the field is filled; the second click, after setText,
        // sends the new name.
        click(a.findViewById(R.id.btn_changestreet));
        ((EditText) a.findViewById(R.id.et_street)).setText("建设路新社区");
        click(a.findViewById(R.id.btn_changestreet));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("建设路新社区", SpUtils.getString(a, "SNAME", ""));
        // A fresh CircleFriendActivity with the same intent must show the new name in its title,
        // which it reads from SNAME.
        CircleFriendActivity again = start(CircleFriendActivity.class, i);
        waitFor(() -> shown(again).contains("建设路新社区|"));
        // a community with no members yet has no group owner to show
        i.putExtra("SID", "s9");
        // The intent now carries SID s9 and is started as PersonnelListActivity, whatever
        // component it names.
        PersonnelListActivity empty = start(PersonnelListActivity.class, i);
        // The empty reply is only checked once the loading dialog has closed, because until then
        // the adapter may simply not be filled yet.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.rv_personallist)).getAdapter().getItemCount());
    }

    @Test
    public void circleTimesAndNextPageAfterLostNetwork() throws Exception {
        loggedIn("u1", "13800000001", "01", "");
        Object post = rows("posts").get(1);
        // The second post's time is set by reflection through the row object's addProperty.
        // GregorianCalendar counts months from zero, so month 11 is formatted as 12 in the time
        // checked at the end.
        post.getClass().getMethod("addProperty", String.class, Number.class)
                .invoke(post, "time", new GregorianCalendar(2026, 11, 1, 15, 30).getTimeInMillis());
        // The copies of that post give the list enough rows for nextPageFailsThenRetries to load a
        // further page.
        copies("posts", 1, 9);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CircleFriendActivity.class);
        i.putExtra("SID", "s1");
        i.putExtra("SPTYPE", "2");
        CircleFriendActivity circle = start(CircleFriendActivity.class, i);
        RecyclerView rv = (RecyclerView) circle.findViewById(R.id.rv_circlefriend);
        nextPageFailsThenRetries(rv, circle);
        // The stored epoch time must be shown in local time in the form year-month-day
        // hours:minutes:seconds.
        assertTrue(shown(rv).contains("2026-12-01 15:30:00|"));
    }

    @Test
    public void searchUserByNameAndAdd() {
        loggedIn("u1", "13800000001", "01", "");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonnelListActivity.class);
        i.putExtra("SID", "s1");
        i.putExtra("SPTYPE", "2");
        PersonnelListActivity list = start(PersonnelListActivity.class, i);
        click(list.findViewById(R.id.iv_right_menu));
        AddPerosnalActivity a = start(AddPerosnalActivity.class, waitForStarted());
        click(a.findViewById(R.id.iv_right_menu));
        // The search dialog is found by its tag. Its root view's child 0 is the keyword field and
        // child 1 is the search button.
        DialogFragment search = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        ViewGroup box = (ViewGroup) search.getView();
        ((EditText) box.getChildAt(0)).setText("王");
        click(box.getChildAt(1));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_addpersonal);
        waitFor(() -> rv.getChildCount() == 1);
        // The keyword must be echoed back in a label as well as used to filter the results.
        assertTrue(shown(a).contains("关键字 : 王|"));
        assertTrue(shown(rv).contains("王芳|13800000002|"));
        tap(rv, 0);
        // Tapping a row asks for confirmation, and positive presses that dialog's positive button.
        positive();
        waitFor(a::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // A new member list is started so that it loads from the server again, which proves the
        // addition was stored.
        PersonnelListActivity after = start(PersonnelListActivity.class, i);
        RecyclerView members = (RecyclerView) after.findViewById(R.id.rv_personallist);
        waitFor(() -> shown(members).contains("王芳|13800000002|"));
    }
}
