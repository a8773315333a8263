/*
 * Changes the signed-in user's phone number in two requests. Get-code sends the typed phone to
 * REGISTER_NEXT and keeps the code returned in resultData. Submit compares the typed code with
 * that kept code on the device. Only when they match does it post the user id and phone to
 * CHANGE_USER_NEXT, and a resultCode of 200 stores the new account and closes the screen. So a
 * code must be fetched before submit can succeed.
 */
package com.jaldaria.pahx.messenger.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改手机号
 */
public class ChangeUserActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;

    /**
     * Null until a code request succeeds. Each later successful request replaces it.
     */
    private String verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeuser);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.changeuser_title);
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
                // The phone is checked before the code. A null verifyCode, meaning no code has
                // been fetched yet, counts as a wrong code.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showToast(getString(R.string.register_phone_hint));
                } else if (verifyCode == null || !verifyCode.equals(etCode.getText().toString().trim())) {
                    showToast("验证码错误");
                } else {
                    changePhone();
                }
                break;
        }
    }

    //获取验证码
    private void getCode() {
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            showToast(getString(R.string.register_phone_hint));
            return;
        }
        HttpParams params = new HttpParams();
        params.put("phoneNum", etPhone.getText().toString().trim());
        OkGo.post(Urls.REGISTER_NEXT)
                .params(params)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // fastjson's getIntValue yields 0 when resultCode is missing, so such a
                        // reply takes the failure branch.
                        if (JSON.parseObject(s).getIntValue("resultCode") == 200) {
                            verifyCode = JSON.parseObject(s).getString("resultData");
                            showToast("验证码已发送");
                        } else {
                            showToast("获取验证码失败");
                        }
                    }
                });
    }

    //修改手机号，登录账号随之改变
    private void changePhone() {
        // The phone is captured once and kept final, so the account saved on success is the number
        // that was sent, even if the field is edited while the request runs.
        final String phone = etPhone.getText().toString().trim();
        HttpParams params = new HttpParams();
        params.put("userId", SpUtils.getUserId(mContext));
        params.put("phoneNum", phone);
        OkGo.post(Urls.CHANGE_USER_NEXT)
                .params(params)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (JSON.parseObject(s).getIntValue("resultCode") == 200) {
                            // The account is saved before the screen finishes, so later reads of
                            // USER_ACCOUNT get the new number.
                            SpUtils.setString(mContext, Constant.USER_ACCOUNT, phone);
                            showToast("修改手机号成功");
                            ActivityUtil.finishActivity(mContext);
                        } else {
                            showToast("修改手机号失败");
                        }
                    }
                });
    }
}
