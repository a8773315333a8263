/*
 * Launch screen that opens the guide, main or login screen after a fixed two-second delay, while
 * re-validating any stored credentials in parallel. login posts the saved account and password. On
 * a "200" result it refreshes the cached user type, number, assistant type and name; otherwise it
 * turns auto-login off. jumpNextPage reads the guide and auto-login flags from preferences. The
 * two paths share only those preferences, and navigation does not wait for the login reply.
 */
package com.jaldaria.pahx.messenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jaldaria.pahx.messenger.bean.LoginUserBean;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 启动页
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * The what value of the single delayed message that triggers navigation.
     */
    public static final int START =1 ;

    /**
     * Created on the main thread, so jumpNextPage runs on the UI thread when the message arrives.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==START){
                jumpNextPage();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        login();
        // The 2000 ms timer races the login request. If the reply comes later, jumpNextPage still
        // sees the old auto-login value.
        handler.sendEmptyMessageDelayed(START,2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending START message, so leaving within the two seconds does not open another
        // screen afterwards.
        handler.removeMessages(START);
    }

    private void jumpNextPage() {
        boolean isAutoLogin = SpUtils.getBoolean(this, Constant.AUTO_LOGIN, false);
        boolean userGuide = SpUtils.getBoolean(this, Constant.USER_GUIDE, false);
        // An unset guide flag defaults to false and means first launch. That case takes priority
        // over auto-login.
        if (!userGuide){
            //判断是否是第一次登录，是的话就跳转到引导页
            ActivityUtil.StartActivity(this,new Intent(this,GuideActivity.class));
            finish();
        }else {
            //不是第一次登录并且是自动登录的话就跳转到主页
            if (isAutoLogin){
                ActivityUtil.StartActivity(this,new Intent(this,MainActivity.class));
                finish();
            }else {
                //不是第一次登录且不是自动登录的话就跳转到登录页
                ActivityUtil.StartActivity(this,new Intent(this,LoginActivity.class));
                finish();
            }
        }
    }

    private void login() {
        // With either value empty, no request is sent and the auto-login flag stays as stored.
        String userAccount=SpUtils.getString(this, Constant.USER_ACCOUNT, "");
        String userPassword=SpUtils.getString(this,Constant.PASSWORD,"");
        //登录验证
        //如果获取到的用户名和密码都不空的话,就验证用户的合法性
        if (!TextUtils.isEmpty(userAccount)&&!TextUtils.isEmpty(userPassword)){
            HttpParams params=new HttpParams();
            params.put("loginname",userAccount);
            params.put("userPwd",userPassword);
            params.put("appType","messenger");
            OkGo.post(Urls.USER_LOGIN).params(params).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    LoginUserBean user= JSON.parseObject(s,LoginUserBean.class);
                    // The result code is compared as the string "200". A null parse result or any
                    // other code counts as failure.
                    if (user!=null&&user.getResultCode().equals("200")){
                        //登录成功就保存用户类型
                        SpUtils.setString(SplashActivity.this, Constant.USER_TYPE, user.getResultData().getUsertype());
                        //保存用户编号
                        SpUtils.setString(SplashActivity.this, Constant.MESSENGER_NUM, user.getResultData().getUserno());
                        //保存信息员类型
                        SpUtils.setString(SplashActivity.this, Constant.USER_ADDINTTYPE, user.getResultData().getInfoassistantType());
                        //保存用户名
                        SpUtils.setString(SplashActivity.this, Constant.USER_NAME, user.getResultData().getUsername());
                        SpUtils.setString(SplashActivity.this,Constant.USER_ADDINTTYPE,user.getResultData().getInfoassistantType());
                    } else {
                        // With auto-login off, a jumpNextPage that runs after this reply sends the
                        // user to the login page instead of the main page.
                        SpUtils.setBoolean(SplashActivity.this, Constant.AUTO_LOGIN, false);
                    }
                }
            });
        }
    }
}
