/*
 * Drives the account screens end to end under Robolectric against the seeded test server from
 * AppTestBase: guide, login, password reset and change, phone change, and registration. Each test
 * fills fields, clicks, then checks the latest toast, the next started intent and values saved
 * through SpUtils. A check made right after a click covers validation on the screen, while
 * waitForToast and waitForStarted cover steps that wait for a server reply.
 */
package com.jaldaria.pahx.messenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldaria.pahx.messenger.activity.ChangeUserActivity;
import com.jaldaria.pahx.messenger.activity.ConfirmFindPwdActivity;
import com.jaldaria.pahx.messenger.activity.FindPwdActivity;
import com.jaldaria.pahx.messenger.activity.GuideActivity;
import com.jaldaria.pahx.messenger.activity.IdentityActivity;
import com.jaldaria.pahx.messenger.activity.LoginActivity;
import com.jaldaria.pahx.messenger.activity.MainActivity;
import com.jaldaria.pahx.messenger.activity.ModifyPwdActivity;
import com.jaldaria.pahx.messenger.activity.RegisterActivity;
import com.jaldaria.pahx.messenger.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    @Test
    public void guideStartGoesToLogin() {
        GuideActivity guide = start(GuideActivity.class);
        click(guide.findViewById(R.id.tv_guide_start));
        assertTrue(SpUtils.getBoolean(guide, "user_guide", false));
        assertStarted(LoginActivity.class, nextStarted());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loginStoresUserAndOpensMain() {
        // The login reply is asynchronous, so the test waits for MainActivity; the stored id and
        // type codes come from this phone's seed user, and the typed password is saved with
        // auto_login on.
        LoginActivity login = login("13800000003", "123456");
        assertStarted(MainActivity.class, waitForStarted());
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("u3", SpUtils.getUserId(c));
        assertEquals("05", SpUtils.getString(c, "user_type", ""));
        assertEquals("000004", SpUtils.getString(c, "user_assinttype", ""));
        assertEquals("13800000003", SpUtils.getString(c, "user_account", ""));
        assertEquals("123456", SpUtils.getString(c, "password", ""));
        assertTrue(SpUtils.getBoolean(c, "auto_login", false));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        // With both fields empty, the phone prompt shows first and is checked at once, so the
        // refusal comes before any request.
        LoginActivity login = login("", "");
        assertEquals(login.getString(R.string.login_phone), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_phone, "13800000001");
        click(login.findViewById(R.id.tv_submit));
        assertEquals(login.getString(R.string.login_password), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_pwd, "999999");
        click(login.findViewById(R.id.tv_submit));
        // A wrong password is refused only after a reply, so the test waits for the failure toast;
        // no screen opens and auto_login stays unset.
        waitForToast(login.getString(R.string.login_fail_msg));
        assertNull(nextStarted());
        assertFalse(SpUtils.getBoolean(login, "auto_login", false));
    }

    @Test
    public void passwordResetThenLoginWithNewPassword() {
        FindPwdActivity find = start(FindPwdActivity.class);
        type(find, R.id.et_phone, "13800000002");
        String code = getCode(find);
        // Appending a digit makes the code wrong; the error toast is checked without waiting, so
        // the comparison happens on the screen.
        type(find, R.id.et_code, code + "1");
        click(find.findViewById(R.id.tv_submit));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(find, R.id.et_code, code);
        click(find.findViewById(R.id.tv_submit));
        Intent next = nextStarted();
        assertStarted(ConfirmFindPwdActivity.class, next);
        assertEquals("13800000002", next.getStringExtra("TEL"));

        ConfirmFindPwdActivity confirm = start(ConfirmFindPwdActivity.class, next);
        type(confirm, R.id.et_pwd, "654321");
        // Differing entries are refused on the screen itself, before any request.
        type(confirm, R.id.et_repwd, "654322");
        click(confirm.findViewById(R.id.tv_submit));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(confirm, R.id.et_repwd, "654321");
        click(confirm.findViewById(R.id.tv_submit));
        assertStarted(LoginActivity.class, waitForStarted());
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());

        login("13800000002", "654321");
        assertStarted(MainActivity.class, waitForStarted());
    }

    @Test
    public void passwordChangeRefusesWrongOldPassword() {
        // Seeds preferences as a prior login would, with saved password 123456; the wrong old
        // password is refused after a wait, and the screen stays open.
        loggedIn("u4", "13800000004", "01", "");
        ModifyPwdActivity modify = start(ModifyPwdActivity.class);
        type(modify, R.id.et_oldpwd, "111111");
        type(modify, R.id.et_newpwd, "222222");
        click(modify.findViewById(R.id.tv_submit));
        waitForToast("旧密码错误");
        assertFalse(modify.isFinishing());
        type(modify, R.id.et_oldpwd, "123456");
        click(modify.findViewById(R.id.tv_submit));
        waitForToast("修改密码成功");
        assertTrue(modify.isFinishing());

        login("13800000004", "222222");
        assertStarted(MainActivity.class, waitForStarted());
    }

    @Test
    public void phoneChangeMovesTheAccount() {
        loggedIn("u5", "13800000005", "01", "");
        ChangeUserActivity change = start(ChangeUserActivity.class);
        type(change, R.id.et_phone, "13900000005");
        type(change, R.id.et_code, getCode(change));
        click(change.findViewById(R.id.tv_submit));
        waitForToast("修改手机号成功");
        // On success the screen rewrites user_account in preferences to the new phone.
        assertEquals("13900000005", SpUtils.getString(change, "user_account", ""));
        assertTrue(change.isFinishing());

        login("13900000005", "123456");
        assertStarted(MainActivity.class, waitForStarted());
        // The same user id under the new phone shows that the account moved, rather than a new one
        // being made.
        assertEquals("u5", SpUtils.getUserId(change));
    }

    @Test
    public void registrationStopsAtOcrLicenceThenConfirmRegisters() {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_phone, "13900000001");
        type(register, R.id.et_code, getCode(register));
        click(register.findViewById(R.id.tv_submit));
        // Submitting stops with the "引擎过期" toast: no screen starts and registration stays open.
        assertEquals("引擎过期", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertFalse(register.isFinishing());

        // behind the gate: the fields a scan would give
        IdentityActivity.runActivity(register, "李雷", "男", "汉", "1990-01-01", "城东路1号", "110101199001011234",
                "13900000001");
        // runActivity only records the request, since Robolectric does not launch it, so the test
        // builds the identity screen from the queued intent.
        IdentityActivity identity = start(IdentityActivity.class, nextStarted());
        assertEquals("李雷", ((TextView) identity.findViewById(R.id.et_cardname)).getText().toString());
        // No log message may contain the card number, checked across everything logged so far in
        // the test.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("110101199001011234"));
        }
        click(identity.findViewById(R.id.tv_submit));
        // Submitting registers over the network, so the test waits for the confirmation dialog
        // before pressing its positive button.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog done = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(done.getActionButton(DialogAction.POSITIVE));
        assertStarted(LoginActivity.class, nextStarted());
        // a new scan left with back brings no card
        click(identity.findViewById(R.id.ll_rescan));
        // Rescan starts an activity for a result; answering it with RESULT_CANCELED and no data
        // must leave the identity screen open.
        shadowOf(identity).receiveResult(shadowOf(identity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(identity.isFinishing());

        // the stand-in's password for a new user: the ID card's last six characters
        login("13900000001", "011234");
        assertStarted(MainActivity.class, waitForStarted());
    }

    /**
     * Drains every queued started intent first, so that a later nextStarted or waitForStarted sees
     * only what this login opens; then it fills a fresh login screen and submits without waiting.
     */
    private static LoginActivity login(String phone, String pwd) {
        while (nextStarted() != null) {
            // drop the screens asked for so far
        }
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, pwd);
        click(login.findViewById(R.id.tv_submit));
        return login;
    }

    /** Asks the stand-in for a code and reads the one the screen received. */
    private static String getCode(Activity a) {
        click(a.findViewById(R.id.tv_getcode));
        // The code arrives asynchronously, so the helper polls the activity's private verifyCode
        // field by reflection until it is set, then checks the sent toast.
        waitFor(() -> ReflectionHelpers.getField(a, "verifyCode") != null);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        return ReflectionHelpers.getField(a, "verifyCode");
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier matching toast also satisfies the wait
        // if no later one has replaced it.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void assertStarted(Class<?> type, Intent intent) {
        // Compares the class name of the intent's explicit component; a null intent, or one
        // without a component, fails with NullPointerException rather than an assertion.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }
}
