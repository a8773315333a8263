/*
 * Hosts the main five-slot tab bar and runs the start-up work around it. onCreate first posts an
 * update check. It then reads the tab labels into static fields, starts LocationService and opens
 * the message-log DAO. Finally it builds the tabs and handles any bind link in the launching
 * intent. Selecting the first tab downloads the user's message log and stores each entry through
 * the DAO opened in initData. The back key closes the publish popup first and otherwise needs two
 * presses within two seconds to finish; a scan result returned with request code 1 is shown in a
 * dialog.
 */
package com.jaldaria.pahx.messenger.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.qqtheme.framework.util.LogUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.app.App;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.bean.MessageLogBean;
import com.jaldaria.pahx.messenger.bean.MessageLogGreen;
import com.jaldaria.pahx.messenger.bean.UpdateBean;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.fragment.AddressListFragment;
import com.jaldaria.pahx.messenger.fragment.HomeFragment;
import com.jaldaria.pahx.messenger.fragment.MineFragment;
import com.jaldaria.pahx.messenger.fragment.PoliceFragment;
import com.jaldaria.pahx.messenger.greendao.MessageLogGreenDao;
import com.jaldaria.pahx.messenger.service.LocationService;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.SystemStatusManager;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.jaldaria.pahx.messenger.view.PublishPopupWindow;
import com.jaldaria.pahx.messenger.view.UpdateMustDialog;
import com.jaldaria.update.utils.VersionUtils;
import com.jaldaria.update.utils.dialog.UpdateDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.startsmake.mainnavigatetabbar.widget.MainNavigateTabBar;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends BaseActivity {

    /**
     * 扫描二维码REQUEST_CODE
     */
    public static final int SCANER_CODE = 1;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It is 0 until the
     * first press, so that press always shows the toast.
     */
    private long time = 0;
    private MainNavigateTabBar mNavigateTabBar;
    /**
     * Tab labels, filled from string resources in initView. initEvent reads them when it adds the
     * tabs, so initView must run before initEvent.
     */
    private static String TAG_PAGE_HOME;
    private static String TAB_PAGE_POLICE;
    private static String TAG_PAGE_PUBLISH;
    private static String TAG_PAGE_MESSAGE;
    private static String TAB_PAGE_MINE;

    /**
     * Popup most recently created by onClickPublish. onKeyDown dismisses it on back while it is
     * showing.
     */
    private PublishPopupWindow popWindow;

    /**
     * Opened in initData and used by the first-tab message download to store entries.
     */
    private MessageLogGreenDao messageLogGreenDao;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The update check is posted before any view set-up, and its reply arrives later through
        // the callback.
        GetData();
        initView();
        // initData runs before initEvent, so the DAO already exists when the tab listener that
        // writes through it is registered.
        initData();
        initEvent(savedInstanceState);
    }

    @Override
    protected void initView() {
        TAG_PAGE_HOME = getString(R.string.main_navigate_home);
        TAB_PAGE_POLICE = getString(R.string.main_navigate_police);
        TAG_PAGE_PUBLISH = getString(R.string.main_navigate_upload);
        TAG_PAGE_MESSAGE = getString(R.string.main_navigate_addresslist);
        TAB_PAGE_MINE = getString(R.string.main_navigate_mine);
        // Tints the status bar with the main color.
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setTranslucentStatus(R.color.color_main);
    }

    @Override
    protected void initData() {
        // Starts LocationService each time this screen is created.
        Intent intent = new Intent(mContext, LocationService.class);
        startService(intent);
        messageLogGreenDao = App.getApplication().getDaoSession().getMessageLogGreenDao();
        //敬告非实名认证用户
        String userTYPE = SpUtils.getString(this, Constant.USER_TYPE, "");
        // Only the stored type "06" shows the warning; an empty or any other stored value shows
        // nothing. The dialog tells the user they are unverified and cannot receive rewards.
        if (userTYPE.equals("06")) {
            new MaterialDialog.Builder(this)
                    .title(R.string.dialog_tips)
                    .content("您目前属于未验证用户，无法获取奖励，请联系住地社区民警（河西）")
                    .positiveText(R.string.dialog_confirm)
                    .positiveColor(getResources().getColor(R.color.color_main))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Adds the tabs in the order home, police, publish, address list, mine. The index seen by the
     * selection listener follows this order, so index 0 is home.
     */
    protected void initEvent(Bundle savedInstanceState) {
        mNavigateTabBar = (MainNavigateTabBar) findViewById(R.id.mainTabBar);
        // Any saved tab state is passed to the bar before the tabs are added.
        mNavigateTabBar.onRestoreInstanceState(savedInstanceState);
        mNavigateTabBar.addTab(HomeFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.shouye, R.mipmap.shouye_pre, TAG_PAGE_HOME));
        mNavigateTabBar.addTab(PoliceFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.minjing, R.mipmap.minjing_pre, TAB_PAGE_POLICE));
        // The middle slot has no fragment class and no icons and only carries the publish label.
        mNavigateTabBar.addTab(null, new MainNavigateTabBar.TabParam(0, 0, TAG_PAGE_PUBLISH));
        mNavigateTabBar.addTab(AddressListFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.tongxunlu, R.mipmap.tongxunlu_pre, TAG_PAGE_MESSAGE));
        mNavigateTabBar.addTab(MineFragment.class, new MainNavigateTabBar.TabParam(R.mipmap.wode, R.mipmap.wode_pre, TAB_PAGE_MINE));
        // A bind link in the launching intent is handled only after the tabs exist.
        getBindUserInfo();

        mNavigateTabBar.setTabSelectListener(new MainNavigateTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(MainNavigateTabBar.ViewHolder holder) {
                // Each selection of the home tab starts a new download; selecting other tabs does
                // nothing here.
                if (holder.tabIndex == 0) {
                    getMessageLogDataFromNet();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is handled; every other key or action returns
        // false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键的code
                // An open publish popup takes the back press and is closed; the exit timer is not
                // touched.
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                    return false;
                }
                // Exit needs two presses within 2000 ms. A press at 10000 ms shows the toast and
                // records 10000. A second press at 11500 ms is 1500 ms later and finishes the
                // activity, while one at 12500 ms only shows the toast again.
                if (System.currentTimeMillis() - time > 2000) {
                    Toast.makeText(getApplicationContext(), getString(R.string.main_alert_back), Toast.LENGTH_SHORT).show();
                    time = System.currentTimeMillis();
                } else {
                    finish();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Posts the current user id to the message-log URL and inserts each returned entry as a new
     * row. A row holds a null first argument, the user id, type, text, creation time as text and
     * info id. A null reply, a missing result list or an empty list stores nothing. Nothing here
     * checks for entries that are already stored.
     */
    private void getMessageLogDataFromNet() {
        HttpParams ph = new HttpParams();
        ph.put("userId", SpUtils.getUserId(mContext));
        OkGo.post(Urls.MESSAGE_LOG)
                .params(ph)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MessageLogBean messageLogBean = JSON.parseObject(s, MessageLogBean.class);
                        if (messageLogBean != null && messageLogBean.getResultData() != null && messageLogBean.getResultData().size()!=0){
                            for (int i = 0; i < messageLogBean.getResultData().size(); i++) {
                                MessageLogGreen messageLogGreen = new MessageLogGreen(null,SpUtils.getUserId(mContext),
                                        messageLogBean.getResultData().get(i).getMessageType(),
                                        messageLogBean.getResultData().get(i).getMessageText(),
                                        messageLogBean.getResultData().get(i).getCreate_Time()+"",
                                        messageLogBean.getResultData().get(i).getInfo_ID());
                                messageLogGreenDao.insert(messageLogGreen);
                            }
                        }
                    }
                });
    }

    /**
     * Creates a new popup on every call and shows it at the bottom of the window, anchored to the
     * clicked view.
     */
    public void onClickPublish(View v) {
        popWindow = new PublishPopupWindow(this);
        if (!popWindow.isShowing()) {
            popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Acts only when the activity was opened with ACTION_VIEW and a data URI. The link's userId
     * query value is sent as the account to bind, and the logged-in id is sent as the registering
     * account.
     */
    private void getBindUserInfo() {
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String oldUserId = uri.getQueryParameter("userId");
                String userId = SpUtils.getUserId(mContext);
                // Without a stored user id, a dialog that cannot be cancelled sends the user to
                // LoginActivity and closes this screen, so no bind request is made.
                if (TextUtils.isEmpty(userId)) {
                    new MaterialDialog.Builder(mContext)
                            .title(R.string.dialog_tips)
                            .content("您还没有登录，请登录后再进行绑定")
                            .cancelable(false)
                            .positiveText(R.string.dialog_confirm)
                            .positiveColor(mContext.getResources().getColor(R.color.color_main))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    ActivityUtil.StartActivity(mContext, new Intent(mContext, LoginActivity.class));
                                    finish();
                                }
                            })
                            .show();
                } else {
                    HttpParams ph = new HttpParams();
                    ph.put("userId", oldUserId);
                    ph.put("registerUserId", userId);
                    OkGo.post(Urls.BIND_USER)
                            .params(ph)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // Result code 200 reports success with points earned, 710
                                    // reports that the binding already exists and 711 asks for it
                                    // to be done under another account. Any other code reports
                                    // failure.
                                    int code = JSON.parseObject(s).getIntValue("resultCode");
                                    if (code == 200) {
                                        showToast("绑定成功，成功获取积分");
                                    } else if (code == 710) {
                                        showToast("您已经绑定过了，无需再次绑定");
                                    } else if (code == 711) {
                                        showToast("请在其他账号下进行绑定");
                                    } else {
                                        showToast("绑定失败");
                                    }
                                }
                            });
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Masking keeps the low 16 bits, because the support library puts a fragment index in the
        // upper bits of request codes started from fragments. For example 0x10001 & 0xffff is 1,
        // which matches SCANER_CODE.
        if (resultCode == RESULT_OK && (requestCode & 0xffff) == SCANER_CODE) {//扫描二维码回传
            Log.e("aaaa", "cccccc");
            // The scanner's text is read from the "result" extra and shown in a dialog with only a
            // cancel button.
            String scanResult = data.getExtras().getString("result");
            AlertDialog resutlDialog = new AlertDialog.Builder(this)
                    .create();
            resutlDialog.setTitle("扫描结果");
            resutlDialog.setMessage(scanResult);
            resutlDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            resutlDialog.show();
        }
    }

    /**
     * Asks the update URL for the latest version of the "androidmessager" terminal and compares it
     * with the installed version name.
     */
    private void GetData() {
        HttpParams params = new HttpParams();
        params.put("versionTerminal", "androidmessager");
        OkGo.post(Urls.UPDATE_APP)
                .params(params)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            final UpdateBean updateBean = JSON.parseObject(s, UpdateBean.class);
                            final PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                            String versionname = pi.versionName;
                            // Any textual difference from the server version triggers a dialog,
                            // whether the server number is higher or lower; equal strings show
                            // nothing.
                            if (!versionname.equals(updateBean.getVersionNo())) {
                                // Flag "1" shows the dialog for a required update and "0" shows
                                // the ordinary update dialog; any other value shows nothing.
                                if (updateBean.getForcelUpdate().equals("1")) {
                                    UpdateMustDialog updateDialogs = new UpdateMustDialog(mContext);
                                    updateDialogs.setLog(updateBean.getVersionTitle());
                                    updateDialogs.setVersion(VersionUtils.getInstance().getVersion(mContext).getVersionName(), updateBean.getVersionNo());
                                    updateDialogs.setUpdateDialogListener(new UpdateMustDialog.UpdateDialogListener() {
                                        @Override
                                        public void updateNow(Dialog dialog) {
                                            // Update now opens the download URL from the reply
                                            // with a view intent and then closes the dialog.
                                            Uri uri = Uri.parse(updateBean.getVersionUrl());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                                    updateDialogs.show();
                                } else if (updateBean.getForcelUpdate().equals("0")) {
                                    UpdateDialog updateDialog = new UpdateDialog(mContext);
                                    updateDialog.setLog(updateBean.getVersionTitle());
                                    updateDialog.setVersion(VersionUtils.getInstance().getVersion(mContext).getVersionName(), updateBean.getVersionNo());
                                    updateDialog.setUpdateDialogListener(new UpdateDialog.UpdateDialogListener() {
                                        @Override
                                        public void updateNow(Dialog dialog) {
                                            Uri uri = Uri.parse(updateBean.getVersionUrl());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                                    updateDialog.show();
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // Reached only if looking up this app's own package fails; no dialog
                            // is shown then.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Logs the failed call, then leaves the rest of the error handling to the
                        // parent callback.
                        LogUtils.error(call.toString());
                        super.onError(call, response, e);
                    }
                });
    }

}
