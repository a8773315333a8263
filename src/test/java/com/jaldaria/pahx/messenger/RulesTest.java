package com.jaldaria.pahx.messenger;


import com.jaldaria.pahx.messenger.activity.LoginActivity;
import com.jaldaria.pahx.messenger.bean.LoginUserBean;
import com.jaldaria.pahx.messenger.callback.DialogCallback;
import com.jaldaria.pahx.messenger.utils.TimeUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import okhttp3.Call;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class RulesTest extends AppTestBase {

    @Test
    public void jsonCallbackPassesOnly200AndReadsEmptyBodyAsNull() throws Exception {
        LoginActivity host = start(LoginActivity.class);
        // Password "123456" logs u1 in, so the bean arrives and there is no exception.
        Object[] got = post(host, "123456");
        assertEquals("u1", ((LoginUserBean) got[0]).getResultData().getUserid());
        assertNull(got[1]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // another code: no bean, onError, the code's toast and then the failure toast
        got = post(host, "000000");
        assertNull(got[0]);
        assertEquals("错误代码：701，错误信息：账号或密码错误", ((Exception) got[1]).getMessage());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.showedToast("错误代码：701，错误信息：账号或密码错误"));
        // showedToast searches every toast, while getTextOfLatestToast sees only the last one,
        // which together check the order of the two toasts.
        assertEquals("网络连接超时,请稍后再试・・・", ShadowToast.getTextOfLatestToast());

        // an empty body gives null, a body without resultCode fails
        DialogCallback<LoginUserBean> callback = callback(host, new Object[2]);
        assertNull(callback.convertSuccess(response("")));
        try {
            callback.convertSuccess(response("{}"));
            fail();
        } catch (Exception expected) {
            // ends in onError
        }
    }

    @Test
    public void timeUtilsFormats() throws Exception {
        // GregorianCalendar months start at 0, so this is 5 January 2024, 21:07:30, a Friday.
        // formatTime drops the seconds.
        long t = new GregorianCalendar(2024, 0, 5, 21, 7, 30).getTimeInMillis();
        assertEquals("2024-01-05 21:07", TimeUtils.formatTime(t));
        assertEquals("星期五", TimeUtils.getWeek(new java.util.Date(t)));
        String now = TimeUtils.getCurrentTime();
        assertTrue(now.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        long parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(now).getTime();
        // The current time is parsed back with the same pattern and must be within 120000 ms of
        // now. Minute precision costs up to 60 s, leaving room for a minute rollover or a slow
        // run.
        assertTrue(Math.abs(System.currentTimeMillis() - parsed) < 120000);
    }

    /** Logs in u1 through a DialogCallback; returns {bean from onSuccess, exception from onError}. */
    private static Object[] post(LoginActivity host, String pwd) {
        // Slot 2 serves only as the done flag for the wait below.
        Object[] got = new Object[3];
        HttpParams params = new HttpParams();
        params.put("loginname", "13800000001");
        params.put("userPwd", pwd);
        OkGo.<LoginUserBean>post(Urls.USER_LOGIN).params(params).execute(callback(host, got));
        // The progress dialog must be up right after execute, before the reply arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> got[2] != null);
        return got;
    }

    private static DialogCallback<LoginUserBean> callback(LoginActivity host, Object[] got) {
        // onError and onAfter call super, so DialogCallback's own handling still runs alongside
        // the recording.
        return new DialogCallback<LoginUserBean>(host, LoginUserBean.class) {
            @Override
            public void onSuccess(LoginUserBean bean, Call call, Response response) {
                got[0] = bean;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                got[1] = e;
            }

            @Override
            public void onAfter(LoginUserBean bean, Exception e) {
                super.onAfter(bean, e);
                got[2] = true;
            }
        };
    }

    private static Response response(String body) {
        // Builds a bare 200 response around the given body. The builder requires a request URL,
        // but nothing connects to it.
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(null, body)).build();
    }
}
