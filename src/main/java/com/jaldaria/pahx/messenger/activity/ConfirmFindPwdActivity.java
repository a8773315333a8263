/*
 * Final step of password recovery: the user enters a new password twice. onClick checks that both
 * fields are filled and that the trimmed entries match, then findPwd posts the phone number from
 * the "TEL" extra and the new password. A resultCode of 200 in the JSON reply closes this screen
 * and opens login; any other reply shows a failure toast.
 */
package com.jaldaria.pahx.messenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.jaldaria.pahx.messenger.view.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class ConfirmFindPwdActivity extends BaseActivity {

    @Bind(R.id.et_pwd)
    ClearEditText etPwd;
    @Bind(R.id.et_repwd)
    ClearEditText etRepwd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_find_pwd);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.confirm_title));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        super.initEvent();

    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        // The empty check uses the untrimmed text, so a field holding only spaces passes it. The
        // comparison then uses trimmed values, so "  ab" and "ab" count as equal.
        if (TextUtils.isEmpty(etPwd.getText().toString())||TextUtils.isEmpty(etRepwd.getText().toString())){
            showToast("请填写完整的信息");
        }else if (!etPwd.getText().toString().trim().equals(etRepwd.getText().toString().trim())){
            showToast("两次输入的密码不一致");
        }else {
            findPwd();
        }
    }

    /**
     * 功 能：找回密码
     */
    private void findPwd(){
        HttpParams params=new HttpParams();
        // The phone number must come from the "TEL" extra set by the previous screen.
        params.put("phoneNum",getIntent().getStringExtra("TEL"));
        // The trimmed second entry is sent; onClick has already ensured it equals the trimmed
        // first entry.
        params.put("newPwd",etRepwd.getText().toString().trim());

        PostRequest request=OkGo.post(Urls.FIND_PWD).params(params);

        request.execute(new StringDialogCallback(mContext) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only a resultCode of exactly 200 counts as success. fastjson's getIntValue
                // returns 0 for a missing key, which leads to the failure toast.
                if (JSON.parseObject(s).getIntValue("resultCode") == 200){
                    showToast("找回密码成功");
                    // This screen is finished first, then login is started.
                    ActivityUtil.finishActivity(mContext);
                    ActivityUtil.StartActivity(mContext,new Intent(mContext, LoginActivity.class));
                }else {
                    showToast("找回密码失败");
                }
            }
        });
    }
}
