/*
 * Lets the user change their password. The submit click checks the two trimmed inputs in turn and
 * posts the old password, the user id and the new password only when all checks pass. The string
 * response's resultCode decides between an error toast and a success toast followed by closing the
 * screen.
 */
package com.jaldaria.pahx.messenger.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.jaldaria.pahx.messenger.view.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class ModifyPwdActivity extends BaseActivity {


    @Bind(R.id.et_oldpwd)
    ClearEditText etOldpwd;
    @Bind(R.id.et_newpwd)
    ClearEditText etNewpwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypwd);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.modify_pwd);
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
        // Checks run in order: old password empty, then new password empty, then both the same.
        // The first failure shows its toast and stops. Comparison uses trimmed text, so " abc" and
        // "abc" count as the same.
        if (TextUtils.isEmpty(etOldpwd.getText().toString().trim())) {
            showToast("请输入旧密码");
        } else if (TextUtils.isEmpty(etNewpwd.getText().toString().trim())) {
            showToast("请输入新密码");
        } else if (etOldpwd.getText().toString().trim().equals(etNewpwd.getText().toString().trim())) {
            showToast("新密码与旧密码不能一致");
        } else {
            modifyPwd();
        }


    }

    private void modifyPwd() {
        HttpParams params = new HttpParams();
        // The trimmed values are sent, matching the values that were validated.
        params.put("pwd", etOldpwd.getText().toString().trim());
        params.put("userId", SpUtils.getUserId(mContext));
        params.put("newPwd", etNewpwd.getText().toString().trim());
        OkGo.post(Urls.MODIFY_PWD)
                .params(params)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // the server answers 704 for a wrong old password, 200 on success
                        int code = JSON.parseObject(s).getIntValue("resultCode");
                        // Any resultCode other than 704 or 200 shows no message and leaves the
                        // screen open.
                        if (code == 704) {
                            showToast("旧密码错误");
                        } else if (code == 200) {
                            showToast("修改密码成功");
                            // On success, the activity closes only after the toast has been
                            // queued.
                            ActivityUtil.finishActivity(mContext);
                        }
                    }
                });

    }
}
