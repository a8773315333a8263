/*
 * Signs a user in: the submit view checks that phone and password are filled in, then posts them
 * with a fixed app type to the login endpoint. On a 200 result it saves the returned user details
 * and an auto-login flag to preferences, then moves on to the main screen. The forgot-password and
 * register views just open their screens. onCreate sets the layout, then runs initView, initData
 * and initEvent in that order.
 */
package com.jaldaria.pahx.messenger.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.bean.LoginUserBean;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.et_login_phone)
    EditText etLoginPhone;
    @Bind(R.id.et_login_pwd)
    EditText etLoginPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        // INVISIBLE hides the inherited back button but keeps its space in the layout, unlike
        // GONE.
        btnBack.setVisibility(View.INVISIBLE);
        tvTitle.setText(getString(R.string.login_loginText));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        super.initEvent();

    }

    @OnClick({R.id.tv_submit, R.id.tv_forgetpwd, R.id.tv_register})
    public void onClick(View view) {
        // Dispatches on id because the binder sends all three views to this one method; an id
        // outside the three does nothing.
        switch (view.getId()) {
            //登录
            case R.id.tv_submit:
                //收起键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Any view attached to the window gives the token needed to hide the keyboard;
                // here the password field's token is used.
                imm.hideSoftInputFromWindow(etLoginPwd.getWindowToken(), 0);
                toLogin();
                break;
            //忘记密码
            case R.id.tv_forgetpwd:
                ActivityUtil.StartActivity(mContext, new Intent(mContext, FindPwdActivity.class));
                break;
            //注册
            case R.id.tv_register:
                ActivityUtil.StartActivity(mContext, new Intent(mContext, RegisterActivity.class));
                break;
        }
    }

    private void toLogin() {
        // Phone is checked before password, so with both empty only the phone prompt shows; the
        // request is sent only when both are non-empty.
        if (TextUtils.isEmpty(etLoginPhone.getText().toString())) {
            showToast(getString(R.string.login_phone));
        } else if (TextUtils.isEmpty(etLoginPwd.getText().toString())) {
            showToast(getString(R.string.login_password));
        } else {
            HttpParams params = new HttpParams();
            params.put("loginname", etLoginPhone.getText().toString().trim());
            params.put("userPwd", etLoginPwd.getText().toString().trim());
            // appType is fixed to messenger for every login from this screen.
            params.put("appType", "messenger");
            OkGo.post(Urls.USER_LOGIN)
                    .params(params)
                    .execute(new StringDialogCallback(mContext) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            LoginUserBean loginUserBean = JSON.parseObject(s, LoginUserBean.class);
                            // A null parse result or any code other than the string 200 shows the
                            // failure toast and leaves the stored preferences untouched.
                            if (loginUserBean != null && loginUserBean.getResultCode().equals("200")) {
                                //存入登录账号的用户id
                                SpUtils.setString(mContext, Constant.USER_ID, loginUserBean.getResultData().getUserid());
                                //存入登录账号类型
                                SpUtils.setString(mContext, Constant.USER_TYPE, loginUserBean.getResultData().getUsertype());
                                //存入登录账号的信息助理类型
                                SpUtils.setString(mContext, Constant.USER_ADDINTTYPE, loginUserBean.getResultData().getInfoassistantType());
                                //存入登录账号姓名
                                SpUtils.setString(mContext, Constant.USER_NAME, loginUserBean.getResultData().getUsername());
                                //存入登录账号
                                SpUtils.setString(mContext, Constant.USER_ACCOUNT, loginUserBean.getResultData().getLoginname());
                                //存入登录密码
                                SpUtils.setString(mContext, Constant.PASSWORD, loginUserBean.getResultData().getLoginpwd());
                                //存入编号
                                SpUtils.setString(mContext, Constant.MESSENGER_NUM, loginUserBean.getResultData().getUserno());
                                showToast(getString(R.string.login_succ_msg));
                                // The auto-login flag is set only on this successful path, after
                                // the seven user values are stored.
                                SpUtils.setBoolean(mContext, Constant.AUTO_LOGIN, true);
                                ActivityUtil.StartActivity(mContext, new Intent(mContext, MainActivity.class));
                                // finish removes the login screen, so pressing back on the main
                                // screen does not return here.
                                finish();
                            } else {
                                showToast(getString(R.string.login_fail_msg));
                            }
                        }
                    });
        }
    }
}
