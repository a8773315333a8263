/*
 * Runs the first step of sign-up: the user enters a phone number, requests a code from the server
 * and types it back. When the code matches, the activity starts an ID-card scan and passes the
 * card data on together with the phone number. getCode stores the server's code in verifyCode, and
 * the submit branch of onClick compares the typed code with it. scanCard starts the recognition
 * engine and opens the capture screen, and onActivityResult reads the card fields, opens
 * IdentityActivity and ends this screen. Submit can only pass after a successful code request in
 * the same activity instance.
 */
package com.jaldaria.pahx.messenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.idcard.CardInfo;
import com.idcard.TFieldID;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.turui.bank.ocr.CaptureActivity;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用户注册：手机号、验证码，然后扫描身份证
 */
public class RegisterActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;

    /**
     * Stays null until a code request succeeds. The submit check treats null as a mismatch, so a
     * code must be fetched before scanning can start.
     */
    private String verifyCode;
    /**
     * One engine instance per activity. scanCard starts it and then puts it in the intent for the
     * capture screen.
     */
    private TRECAPIImpl engineDemo = new TRECAPIImpl();

    /**
     * initView, initData and initEvent run only after setContentView, so the views they touch
     * already exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.register_title);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @OnClick({R.id.tv_getcode, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                getCode();
                break;
            case R.id.tv_submit:
                // Both inputs are trimmed, so a phone number of only spaces counts as empty and a
                // code typed with spaces around it still matches.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showToast(getString(R.string.register_phone_hint));
                } else if (verifyCode == null || !verifyCode.equals(etCode.getText().toString().trim())) {
                    showToast("验证码错误");
                } else {
                    scanCard();
                }
                break;
        }
    }

    //获取验证码
    private void getCode() {
        // This is the same phone check that submit uses; returning early keeps an empty number
        // from being posted.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            showToast(getString(R.string.register_phone_hint));
            return;
        }
        HttpParams params = new HttpParams();
        params.put("phoneNum", etPhone.getText().toString().trim());
        // The request is asynchronous and verifyCode is set only later in onSuccess, so a submit
        // tapped before the reply arrives still fails the code check.
        OkGo.post(Urls.REGISTER_NEXT)
                .params(params)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is parsed once for the status and once more for the data. Only
                        // a resultCode of 200 stores resultData as the expected code; any other
                        // value leaves the previous code in place.
                        if (JSON.parseObject(s).getIntValue("resultCode") == 200) {
                            verifyCode = JSON.parseObject(s).getString("resultData");
                            showToast("验证码已发送");
                        } else {
                            showToast("获取验证码失败");
                        }
                    }
                });
    }

    //扫描身份证
    private void scanCard() {
        // TR_StartUP is given the key from TR_GetEngineTimeKey. A timed-out or failed status only
        // shows a toast, and any other status is treated as ready and opens the capture screen.
        TStatus tStatus = engineDemo.TR_StartUP(this, engineDemo.TR_GetEngineTimeKey());
        if (tStatus == TStatus.TR_TIME_OUT) {
            Toast.makeText(getBaseContext(), "引擎过期", Toast.LENGTH_SHORT).show();
        } else if (tStatus == TStatus.TR_FAIL) {
            Toast.makeText(getBaseContext(), "引擎初始化失败", Toast.LENGTH_SHORT).show();
        } else {
            CaptureActivity.ShowCopyRightTxt = "";
            Intent intent = new Intent(mContext, CaptureActivity.class);
            intent.putExtra("engine", engineDemo);
            // Request code 0 is the one onActivityResult checks for the scan result.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the capture screen's own success code must match. Cancelling,
        // or any other result, leaves this screen open so the user can tap submit and scan again.
        if (requestCode == 0 && resultCode == CaptureActivity.RESULT_SCAN_IDCAD_OK) {
            CardInfo cardInfo = (CardInfo) data.getSerializableExtra("cardinfo");
            // Hands the six card fields plus the trimmed phone number to the next screen, then
            // passes this activity's context to ActivityUtil.finishActivity.
            IdentityActivity.runActivity(mContext, cardInfo.getFieldString(TFieldID.NAME),
                    cardInfo.getFieldString(TFieldID.SEX), cardInfo.getFieldString(TFieldID.FOLK),
                    cardInfo.getFieldString(TFieldID.BIRTHDAY), cardInfo.getFieldString(TFieldID.ADDRESS),
                    cardInfo.getFieldString(TFieldID.NUM), etPhone.getText().toString().trim());
            ActivityUtil.finishActivity(mContext);
        }
    }
}
