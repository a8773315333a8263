/*
 * Shows a full-screen publish menu that lists entry points and today's date, and routes each tap
 * to an activity, a dialog or a share sheet. The constructor sets the animation, builds the view
 * through initView and initializes ShareSDK, so every entry is wired before the window is shown.
 * onClick reads the user type and info type from shared preferences on each tap. Car address and
 * rent house open only for one user type with two allowed info types, and otherwise show a denial
 * dialog. Entries that start an activity also dismiss the window, while dialog and share entries
 * leave it open.
 */
package com.jaldaria.pahx.messenger.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.activity.CarAddressActivity;
import com.jaldaria.pahx.messenger.activity.GoldPointActivity;
import com.jaldaria.pahx.messenger.activity.MinePartolActivity;
import com.jaldaria.pahx.messenger.activity.RentHouseActivity;
import com.jaldaria.pahx.messenger.activity.SharedBikeActivity;
import com.jaldaria.pahx.messenger.activity.UploadCommonActivity;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.TimeUtils;
import com.jaldaria.pahx.messenger.utils.Urls;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 发布入口弹出窗
 */
public class PublishPopupWindow extends PopupWindow implements View.OnClickListener {
    private LayoutInflater inflater;
    private View mview;
    private Context context;
    /**
     * Each layout is a tappable entry, and onClick tells them apart by view id rather than by
     * field, since all share this window as their listener.
     */
    private LinearLayout llMessageTrans, llIllegalReport, llTogetherHelp, llCarAddress, llRentHouse, llSharedBike, llGoldPoint, llMyGround, llRegister, llClose;
    private TextView tvDay, tvWeek, tvYearMonth;

    /**
     * initView must run before anything reads the entry fields, and ShareSDK is initialized here
     * so the share sheet opened later from toShowShredDialog has a ready SDK.
     */
    public PublishPopupWindow(Context context) {
        this.context = context;
        this.setAnimationStyle(R.style.popup_anim);
        initView();
        ShareSDK.initSDK(context);
    }

    private void initView() {
        inflater = LayoutInflater.from(context);
        // Inflated with a null parent, then sized to match the parent in both directions so the
        // popup covers the whole anchor area.
        mview = inflater.inflate(R.layout.popup_upload, null);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(mview);

        tvDay = (TextView) mview.findViewById(R.id.tv_day);
        tvWeek = (TextView) mview.findViewById(R.id.tv_week);
        tvYearMonth = (TextView) mview.findViewById(R.id.tv_year_month);

        llMessageTrans = (LinearLayout) mview.findViewById(R.id.ll_message_trans);
        llIllegalReport = (LinearLayout) mview.findViewById(R.id.ll_illegal_report);
        llTogetherHelp = (LinearLayout) mview.findViewById(R.id.ll_help_window);
        llCarAddress = (LinearLayout) mview.findViewById(R.id.ll_car_address);
        llRentHouse = (LinearLayout) mview.findViewById(R.id.ll_rent_house);
        llSharedBike = (LinearLayout) mview.findViewById(R.id.ll_shared_bike);
        llGoldPoint = (LinearLayout) mview.findViewById(R.id.ll_gold_point);
        llMyGround = (LinearLayout) mview.findViewById(R.id.ll_my_ground);
        llRegister = (LinearLayout) mview.findViewById(R.id.ll_shared);
        llClose = (LinearLayout) mview.findViewById(R.id.ll_close);

        llMessageTrans.setOnClickListener(this);
        llIllegalReport.setOnClickListener(this);
        llTogetherHelp.setOnClickListener(this);
        llCarAddress.setOnClickListener(this);
        llRentHouse.setOnClickListener(this);
        llSharedBike.setOnClickListener(this);
        llGoldPoint.setOnClickListener(this);
        llMyGround.setOnClickListener(this);
        llRegister.setOnClickListener(this);
        llClose.setOnClickListener(this);
        try {
            // The fixed yyyy/MM/dd pattern makes the substring offsets below valid: characters 0-3
            // are the year, 5-6 the month, and the last two the day.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            String date = sDateFormat.format(new Date());
            tvDay.setText(date.substring(date.length() - 2, date.length()));
            // For a string shaped yyyy/MM/dd this shows MM/yyyy, while tvDay above shows only dd.
            tvYearMonth.setText(date.substring(5, 7) + "/" + date.substring(0, 4));
            tvWeek.setText(TimeUtils.getWeek(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        // Both values are read fresh on every tap, so a change in preferences takes effect on the
        // next click. They are compared only with equals on literal codes, so any value other than
        // the listed codes leads to the denial dialog.
        String userType = SpUtils.getString(context, Constant.USER_TYPE, "");
        String infoType = SpUtils.getString(context, Constant.USER_ADDINTTYPE, "");
        switch (view.getId()) {
            // Both upload entries open the same activity and differ only in the title extra and
            // the TYPE_PARENT code, "1" here and "2" for illegal report.
            case R.id.ll_message_trans:
                Intent intentOne = new Intent(context, UploadCommonActivity.class);
                intentOne.putExtra(Constant.UPLOAD_TITLE, "信息传递");
                intentOne.putExtra(UploadCommonActivity.TYPE_PARENT, "1");
                ActivityUtil.StartActivity(context, intentOne);
                // Dismissing after the activity starts keeps the menu from still being open when
                // the user comes back.
                dismiss();
                break;
            case R.id.ll_illegal_report:
                Intent intentTwo = new Intent(context, UploadCommonActivity.class);
                intentTwo.putExtra(Constant.UPLOAD_TITLE, "违法举报");
                intentTwo.putExtra(UploadCommonActivity.TYPE_PARENT, "2");
                ActivityUtil.StartActivity(context, intentTwo);
                dismiss();
                break;
            // This entry only shows a notice, and the popup stays open behind it.
            case R.id.ll_help_window:
                unDo();
                break;
            case R.id.ll_car_address:
                // Access needs userType "05" together with infoType "000004" or "000006". For
                // example, "05" with "000001" reaches the inner else and "06" with "000004"
                // reaches the outer else, and both show the same denial dialog without dismissing
                // the popup.
                if (userType.equals("05")) {
                    if (infoType.equals("000004") || infoType.equals("000006")) {
                        ActivityUtil.StartActivity(context, new Intent(context, CarAddressActivity.class));
                        dismiss();
                    } else {
                        MaterialDialog materialDialog1 = new MaterialDialog.Builder(context)
                                .title(R.string.dialog_tips)
                                .content("您当前的用户组无法使用该功能")
                                .positiveText(R.string.dialog_confirm)
                                .positiveColor(context.getResources().getColor(R.color.color_main))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }

                } else {
                    MaterialDialog materialDialog1 = new MaterialDialog.Builder(context)
                            .title(R.string.dialog_tips)
                            .content("您当前的用户组无法使用该功能")
                            .positiveText(R.string.dialog_confirm)
                            .positiveColor(context.getResources().getColor(R.color.color_main))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }

                break;
            case R.id.ll_rent_house:
                // This uses the same two-level gate and the same denial dialog as the car address
                // entry.
                if (userType.equals("05")) {
                    if (infoType.equals("000004") || infoType.equals("000006")) {
                        ActivityUtil.StartActivity(context, new Intent(context, RentHouseActivity.class));
                        dismiss();
                    } else {
                        MaterialDialog materialDialog1 = new MaterialDialog.Builder(context)
                                .title(R.string.dialog_tips)
                                .content("您当前的用户组无法使用该功能")
                                .positiveText(R.string.dialog_confirm)
                                .positiveColor(context.getResources().getColor(R.color.color_main))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }

                } else {
                    MaterialDialog materialDialog1 = new MaterialDialog.Builder(context)
                            .title(R.string.dialog_tips)
                            .content("您当前的用户组无法使用该功能")
                            .positiveText(R.string.dialog_confirm)
                            .positiveColor(context.getResources().getColor(R.color.color_main))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }

                break;
            // Shared bike, gold point and my ground entries open their activities with no user
            // type check.
            case R.id.ll_shared_bike: //共享车辆
                Intent bikeIntent = new Intent(context, SharedBikeActivity.class);
                ActivityUtil.StartActivity(context, bikeIntent);
                dismiss();
                break;
            case R.id.ll_gold_point:
                Intent goldPointIntent = new Intent(context, GoldPointActivity.class);
                ActivityUtil.StartActivity(context, goldPointIntent);
                dismiss();
                break;
            case R.id.ll_my_ground:
                ActivityUtil.StartActivity(context, new Intent(context, MinePartolActivity.class));
                dismiss();
                break;
            // The share sheet opens over the popup, which is not dismissed.
            case R.id.ll_shared:
                toShowShredDialog();
                break;
            case R.id.ll_close:
                // Dismiss is called only when the window is actually showing.
                if (isShowing()) {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a notice dialog whose single confirm button just closes it. The popup underneath is
     * left as it is.
     */
    private void unDo() {
        MaterialDialog materialDialog1 = new MaterialDialog.Builder(context)
                .title(R.string.dialog_tips)
                .content("该模块正在建设")
                .positiveText(R.string.dialog_confirm)
                .positiveColor(context.getResources().getColor(R.color.color_main))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void toShowShredDialog() {
        // The current user's id is put into the invitation link's query string, so each share
        // carries the sharer's id. This one URL is reused as the title link, the content link and
        // the site link below.
        final String sharedUrl = Urls.SERVER_BASE + "view/html/app_index.html?userId=" + SpUtils.getUserId(context);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("邀请注册");
        oks.setTitleUrl(sharedUrl);
        oks.setText("请点击此链接下载或绑定");
        oks.setImageUrl(Urls.SERVER_BASE + "resources/image/appicon.png");
        oks.setUrl(sharedUrl);
        oks.setComment("请点击此链接下载或绑定");
        oks.setSite(context.getString(R.string.app_name));
        oks.setSiteUrl(sharedUrl);
        // Depends on the ShareSDK.initSDK call made in the constructor.
        oks.show(context);
    }
}
