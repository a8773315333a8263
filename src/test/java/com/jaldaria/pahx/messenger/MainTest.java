package com.jaldaria.pahx.messenger;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldaria.pahx.messenger.activity.CarAddressActivity;
import com.jaldaria.pahx.messenger.activity.LoginActivity;
import com.jaldaria.pahx.messenger.activity.MainActivity;
import com.jaldaria.pahx.messenger.activity.RentHouseActivity;
import com.jaldaria.pahx.messenger.activity.UploadCommonActivity;
import com.jaldaria.pahx.messenger.app.App;
import com.jaldaria.pahx.messenger.bean.MessageLogGreen;
import com.jaldaria.pahx.messenger.greendao.MessageLogGreenDao;
import com.jaldaria.pahx.messenger.view.UpdateMustDialog;
import com.jaldaria.update.utils.dialog.UpdateDialog;

import org.junit.Test;

import cn.pedant.SweetAlert.SweetAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends AppTestBase {

    /**
     * Returns the first recorded dialog of the given type that is still showing, or null. The
     * isShowing check skips dialogs that were already dismissed.
     */
    private static Dialog shown(Class<?> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /**
     * Casts to MaterialDialog, so passing any other dialog type throws ClassCastException.
     */
    private static String content(Dialog d) {
        return ((MaterialDialog) d).getContentView().getText().toString();
    }

    /**
     * A null intent starts MainActivity with a plain explicit intent, so tests that need no deep
     * link can pass null.
     */
    private static MainActivity main(Intent intent) {
        return start(MainActivity.class, intent == null ? new Intent(RuntimeEnvironment.getApplication(), MainActivity.class) : intent);
    }

    @Test
    public void newerVersionShowsUpdateDialog() {
        // Version "2.0" with flag "0" brings up UpdateDialog. In forcedOrSameVersion the same
        // version with flag "1" brings up UpdateMustDialog instead.
        StandInServer.setVersion("2.0", "0");
        loggedIn("u1", "13800000001", "01", "");
        main(null);
        waitFor(() -> shown(UpdateDialog.class) != null);
        Dialog d = shown(UpdateDialog.class);
        click(d.findViewById(R.id.bt_esintupdate_updateDialog_update));
        // The update click may start other activities first, so this drains started intents until
        // it reaches the ACTION_VIEW one carrying the download link. If none comes, view is null
        // and the assertion throws.
        Intent view = nextStarted();
        while (view != null && !Intent.ACTION_VIEW.equals(view.getAction())) {
            view = nextStarted();
        }
        assertTrue(view.getDataString().endsWith("/apk/messenger.apk"));
    }

    @Test
    public void forcedOrSameVersion() {
        StandInServer.setVersion("2.0", "1");
        loggedIn("u1", "13800000001", "01", "");
        main(null);
        waitFor(() -> shown(UpdateMustDialog.class) != null);
        // Forgets the forced dialog from the first start, so that dialog cannot satisfy the checks
        // made for the second start.
        ShadowDialog.reset();
        StandInServer.setVersion("1.0", "1");
        main(null);
        // Waits until no SweetAlertDialog is still showing. It then requires that serving "1.0"
        // raised neither update dialog, even though the flag is "1".
        waitFor(() -> shown(SweetAlertDialog.class) == null);
        assertNull(shown(UpdateMustDialog.class));
        assertNull(shown(UpdateDialog.class));
    }

    @Test
    public void unverifiedUserIsWarned() {
        StandInServer.setVersion("1.0", "0");
        // With group "06" the warning is expected straight after start, without any wait.
        loggedIn("u2", "13800000002", "06", "");
        main(null);
        Dialog d = shown(MaterialDialog.class);
        assertTrue(content(d).contains("未验证用户"));
    }

    @Test
    public void bindLinkBindsOnce() {
        StandInServer.setVersion("1.0", "0");
        loggedIn("u1", "13800000001", "01", "");
        // The same link is started twice. The first start must give the success toast and the
        // second must give the already-bound toast, so the second attempt has to see the first
        // one's binding.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pahx://bind?userId=u2"));
        main(link);
        waitFor(() -> "绑定成功，成功获取积分".equals(ShadowToast.getTextOfLatestToast()));
        main(link);
        waitFor(() -> "您已经绑定过了，无需再次绑定".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindLinkWhenLoggedOutAsksForLogin() {
        StandInServer.setVersion("1.0", "0");
        // No loggedIn call is made here, so the link must raise the log-in-first dialog.
        MainActivity a = main(new Intent(Intent.ACTION_VIEW, Uri.parse("pahx://bind?userId=u2")));
        MaterialDialog d = (MaterialDialog) shown(MaterialDialog.class);
        assertTrue(content(d).contains("请登录后再进行绑定"));
        click(d.getActionButton(DialogAction.POSITIVE));
        Intent next = nextStarted();
        // Skips started intents until the one for LoginActivity. After the positive click,
        // MainActivity must also be finishing.
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = nextStarted();
        }
        assertTrue(next != null && a.isFinishing());
    }

    @Test
    public void homeTabSyncsMessagesIntoDatabase() {
        StandInServer.setVersion("1.0", "0");
        loggedIn("u1", "13800000001", "01", "");
        MainActivity a = main(null);
        ViewGroup bar = (ViewGroup) a.findViewById(R.id.mainTabBar);
        // Child 0 of the tab bar is the home tab. The test polls greenDAO until exactly two rows
        // for u1 exist.
        click(bar.getChildAt(0));
        MessageLogGreenDao dao = App.getApplication().getDaoSession().getMessageLogGreenDao();
        waitFor(() -> dao.queryBuilder().where(MessageLogGreenDao.Properties.UserId.eq("u1")).list().size() == 2);
        // Sorting by message id keeps the checks independent of insertion order, putting "g1"
        // before "i2".
        List<MessageLogGreen> l = dao.queryBuilder().orderAsc(MessageLogGreenDao.Properties.MessageId).list();
        assertEquals("g1", l.get(0).getMessageId());
        assertEquals("24", l.get(0).getMessageType());
        assertEquals("审核已通过", l.get(0).getMessageTitle());
        assertEquals("i2", l.get(1).getMessageId());
    }

    @Test
    public void policeTabListsPolice() {
        StandInServer.setVersion("1.0", "0");
        loggedIn("u1", "13800000001", "01", "");
        MainActivity a = main(null);
        click(((ViewGroup) a.findViewById(R.id.mainTabBar)).getChildAt(1));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_police);
        // The adapter count reaching 3 does not mean rows are laid out yet. The second wait makes
        // sure row 0 exists before getChildAt(0) is read.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        waitFor(() -> rv.getLayoutManager().findViewByPosition(0) != null);
        TextView name = (TextView) rv.getChildAt(0).findViewById(R.id.tv_police_name);
        TextView tel = (TextView) rv.getChildAt(0).findViewById(R.id.tv_police_tel);
        assertEquals("李警官", name.getText().toString());
        assertEquals("13900000001", tel.getText().toString());
    }

    @Test
    public void publishEntriesFollowUserGroup() {
        StandInServer.setVersion("1.0", "0");
        loggedIn("u1", "13800000001", "01", "");
        MainActivity a = main(null);
        click(a.findViewById(R.id.v_publish));
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        // Drains intents started so far, so the later assertNull and nextStarted checks see only
        // what the entries start.
        while (nextStarted() != null) {
            // drops what the start asked for
        }
        click(p.getContentView().findViewById(R.id.ll_car_address));
        // With group "01" the car entry and the rent entry both give the same refusal text and
        // start nothing.
        assertEquals("您当前的用户组无法使用该功能", content(shown(MaterialDialog.class)));
        // The first refusal dialog may still be showing, so the record is cleared to make shown
        // return the dialog raised by the rent entry.
        ShadowDialog.reset();
        click(p.getContentView().findViewById(R.id.ll_rent_house));
        assertEquals("您当前的用户组无法使用该功能", content(shown(MaterialDialog.class)));
        assertNull(nextStarted());
        click(p.getContentView().findViewById(R.id.ll_illegal_report));
        Intent up = nextStarted();
        assertEquals(UploadCommonActivity.class.getName(), up.getComponent().getClassName());
        // The illegal-report entry is open to group "01". It starts UploadCommonActivity with
        // typeParent "2" and closes the popup.
        assertEquals("2", up.getStringExtra("typeParent"));
        assertTrue(!p.isShowing());

        // Switches to u3 in group "05" with "000004" on the same activity, so the group is read at
        // click time. A fresh popup is taken after each publish click, and now both entries open
        // their activities.
        loggedIn("u3", "13800000003", "05", "000004");
        click(a.findViewById(R.id.v_publish));
        p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(p.getContentView().findViewById(R.id.ll_car_address));
        assertEquals(CarAddressActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(a.findViewById(R.id.v_publish));
        p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(p.getContentView().findViewById(R.id.ll_rent_house));
        assertEquals(RentHouseActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
