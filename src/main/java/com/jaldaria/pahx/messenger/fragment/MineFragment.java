/*
 * Shows the signed-in user's name and number from shared preferences and turns each row of the
 * screen into an action. Most rows open another activity. The security row offers a two-item
 * sheet, and sign-out clears the stored session after confirmation. The community row first asks
 * the server for the user's street before opening a circle screen. The root view is inflated once
 * and reused when the view is recreated; ButterKnife rebinds the annotated fields on each
 * onCreateView and clears them in onDestroyView.
 */
package com.jaldaria.pahx.messenger.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.activity.AwardingActivity;
import com.jaldaria.pahx.messenger.activity.ChangeUserActivity;
import com.jaldaria.pahx.messenger.activity.CircleFriendActivity;
import com.jaldaria.pahx.messenger.activity.LoginActivity;
import com.jaldaria.pahx.messenger.activity.MessageLogActivity;
import com.jaldaria.pahx.messenger.activity.MineInfoActivity;
import com.jaldaria.pahx.messenger.activity.MinePointsActivity;
import com.jaldaria.pahx.messenger.activity.ModifyPwdActivity;
import com.jaldaria.pahx.messenger.activity.PersonInfoActivity;
import com.jaldaria.pahx.messenger.base.BaseFragment;
import com.jaldaria.pahx.messenger.bean.StreetBean;
import com.jaldaria.pahx.messenger.service.LocationService;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.jaldaria.pahx.messenger.view.ActionSheetDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class MineFragment extends BaseFragment {

    @Bind(R.id.tv_username)
    TextView tvUserName;

    @Bind(R.id.tv_usernum)
    TextView tvUserNum;

    @Bind(R.id.rl_mine_powers)
    RelativeLayout mainpowers;

    private View rootView;
    /**
     * Keys shared with the community screen: SID and SPTYPE travel as intent extras, while SNAME
     * is written to shared preferences instead.
     */
    public static final String MAIN_SID = "SID";
    public static final String MAIN_SNAME = "SNAME";
    public static final String MAIN_SPTYPE = "SPTYPE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and the first fill of the name labels happen only on the first call. Later
        // calls reuse the cached view, so the labels are not reread from preferences when the view
        // is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine, null);
            initView(rootView);
            initData();
        }
        // A reused view can still be attached to the container of the previous view hierarchy.
        // Android rejects adding a view that already has a parent, so it is detached here first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Rebinding is needed on every call because onDestroyView unbinds and nulls the fields
        // even though the view object itself is kept.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, rootView);
        // Absent preference values default to empty strings, so they show as blank labels.
        tvUserName.setText(SpUtils.getString(mContext, Constant.USER_NAME, ""));
        tvUserNum.setText(SpUtils.getString(mContext, Constant.MESSENGER_NUM, ""));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_mine_info, R.id.rl_mine_changepwd, R.id.rl_mine_signout, R.id.rl_mine_message,
            R.id.rl_mine_gather, R.id.rl_mine_powers, R.id.rl_mine_message_log, R.id.rl_mine_points})
    public void onClick(View view) {
        // Dispatches by the clicked view's id; the eight ids listed in the annotation match the
        // eight rows wired in the binder.
        switch (view.getId()) {
            case R.id.rl_mine_info://个人信息
                // For stored user type "06" this row does nothing; any other type, including the
                // empty default, opens the personal info screen.
                if(!SpUtils.getString(mContext, Constant.USER_TYPE, "").equals("06")){
                    ActivityUtil.StartActivity(mContext, new Intent(mContext, PersonInfoActivity.class));
                }
                break;
            case R.id.rl_mine_message://信息中心
                ActivityUtil.StartActivity(mContext, new Intent(mContext, MineInfoActivity.class));
                break;
            case R.id.rl_mine_gather://帮手风采
                ActivityUtil.StartActivity(mContext, new Intent(mContext, AwardingActivity.class));
                break;
            case R.id.rl_mine_points://我的积分
                ActivityUtil.StartActivity(mContext, new Intent(mContext, MinePointsActivity.class));
                break;
            case R.id.rl_mine_message_log://消息日志
                ActivityUtil.StartActivity(mContext, new Intent(mContext, MessageLogActivity.class));
                break;
            case R.id.rl_mine_powers:
                openMyCommunity();
                break;
            case R.id.rl_mine_changepwd://安全设置
                // Each sheet item has its own listener, so the index passed to onClick is not
                // needed to tell them apart.
                new ActionSheetDialog(getActivity()).builder().setTitle("安全设置")
                        .addSheetItem("修改密码", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ActivityUtil.StartActivity(mContext, new Intent(mContext, ModifyPwdActivity.class));
                            }
                        }).addSheetItem("修改手机号", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        ActivityUtil.StartActivity(mContext, new Intent(mContext, ChangeUserActivity.class));
                    }
                }).show();
                break;
            case R.id.rl_mine_signout://退出账号
                new MaterialDialog.Builder(mContext)
                        .title(R.string.dialog_tips)
                        .content(R.string.dialog_sign_out)
                        .positiveText(R.string.dialog_confirm)
                        .positiveColor(mContext.getResources().getColor(R.color.color_main))
                        .negativeText(R.string.dialog_cancel)
                        .negativeColor(mContext.getResources().getColor(R.color.color_main))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Auto-login is switched off and the location service stopped,
                                // then the host activity is finished. After that, the stored user
                                // id, type, name, account, password and number are reset to empty
                                // strings before the login screen is started through the same
                                // context.
                                SpUtils.setBoolean(mContext, Constant.AUTO_LOGIN, false);
                                //停止定位服务
                                Intent intent = new Intent(mContext, LocationService.class);
                                getActivity().stopService(intent);

                                getActivity().finish();
                                SpUtils.setString(mContext, Constant.USER_ID, "");
                                SpUtils.setString(mContext, Constant.USER_TYPE, "");
                                SpUtils.setString(mContext, Constant.USER_ADDINTTYPE, "");
                                SpUtils.setString(mContext, Constant.USER_NAME, "");
                                SpUtils.setString(mContext, Constant.USER_ACCOUNT, "");
                                SpUtils.setString(mContext, Constant.PASSWORD, "");
                                SpUtils.setString(mContext, Constant.MESSENGER_NUM, "");
                                ActivityUtil.StartActivity(mContext, new Intent(mContext, LoginActivity.class));
                            }
                        })
                        .show();
                break;
        }
    }

    private void openMyCommunity() {
        // The row is disabled while the request is in flight so repeated taps cannot start
        // overlapping requests; both the success and error callbacks enable it again.
        mainpowers.setEnabled(false);
        String allStreetUri = Urls.CHECK_STREET;
        HttpParams params = new HttpParams();
        // The only parameter is the stored user id, posted to the street check endpoint.
        params.put("userId", SpUtils.getUserId(mContext));
        OkGo.post(allStreetUri)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        StreetBean streetBean=JSON.parseObject(s,StreetBean.class);
                        // A true resultFlag opens the circle screen with SID and SPTYPE as extras,
                        // and SNAME is saved in preferences under MAIN_SNAME rather than passed as
                        // an extra. A false flag only shows a toast.
                        if(streetBean.isResultFlag()){
                            Intent intent=new Intent(mContext,CircleFriendActivity.class);
                            intent.putExtra(MAIN_SID,streetBean.getSID());
                            SpUtils.setString(mContext,MAIN_SNAME,streetBean.getSNAME());
                            intent.putExtra(MAIN_SPTYPE,streetBean.getSPTYPE());
                            ActivityUtil.StartActivity(mContext,intent);
                        }else{
                            showToast("暂无社区信息");
                        }
                        mainpowers.setEnabled(true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The superclass handles the error first; the row is then re-enabled so
                        // the user can tap it again.
                        super.onError(call, response, e);
                        mainpowers.setEnabled(true);
                    }
                });
    }
}
