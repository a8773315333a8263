/*
 * Shows identity-card details, lets the user rescan the card through an OCR camera screen, and
 * submits the details to the server to complete registration. Another screen opens it through
 * runActivity with seven strings, and initView copies them into the text fields. initEvent starts
 * the recognition engine that reScanCard later hands to the capture screen. onActivityResult
 * overwrites the fields with the scanned values, and the submit button posts them together with
 * the phone number kept from the launch extras.
 */
package com.jaldaria.pahx.messenger.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.idcard.CardInfo;
import com.idcard.TFieldID;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.idcard.TengineID;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.turui.bank.ocr.CaptureActivity;
import com.yixia.camera.util.Log;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description:OCR识别并提交的界面
 */
public class IdentityActivity extends BaseActivity {
    /**
     * Intent extra key shared by runActivity, which writes the string array, and initView, which
     * reads it back.
     */
    private static final String CARD_INFO = "card_info";
    @Bind(R.id.et_cardname)
    TextView etCardname;
    @Bind(R.id.et_cardsex)
    TextView etCardsex;
    @Bind(R.id.et_cardfolk)
    TextView etCardfolk;
    @Bind(R.id.et_cardbirthday)
    TextView etCardbirthday;
    @Bind(R.id.et_cardid)
    TextView etCardid;
    @Bind(R.id.et_cardaddress)
    TextView etCardaddress;
    @Bind(R.id.tv_submit)
    TextView tvsubmit;
    /**
     * Phone number taken from the seventh launch string; it is shown in no field and is only sent
     * as the telphone parameter, so rescanning never changes it.
     */
    private String phoneNum;

    private TengineID tengineID = TengineID.TIDCARD2;
    /**
     * Started in initEvent and passed as the engine extra to the capture screen on each rescan.
     */
    private TRECAPIImpl engineDemo = new TRECAPIImpl();

    /**
     * 静态启动此Activity
     */
    public static void runActivity(Context context, String... Info) {
        // The varargs arrive as a String array, so callers must pass name, sex, nation, birthday,
        // address, ID number and phone in that order; initView reads them by position.
        Intent intent = new Intent(context, IdentityActivity.class);
        intent.putExtra(CARD_INFO, Info);
        ActivityUtil.StartActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView because initView writes into its views.
        setContentView(R.layout.activity_identity);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.identity_title);
        String[] cardInfo = getIntent().getStringArrayExtra(CARD_INFO);
        Log.e("身份证信息是", cardInfo.length + " fields");
        // Reads positions 0 to 6, so the launch array needs at least seven entries; a shorter one
        // throws at the first missing index.
        etCardname.setText(cardInfo[0]);
        etCardsex.setText(cardInfo[1]);
        etCardfolk.setText(cardInfo[2]);
        etCardbirthday.setText(cardInfo[3]);
        etCardaddress.setText(cardInfo[4]);
        etCardid.setText(cardInfo[5]);
        phoneNum = cardInfo[6];
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // TR_StartUP is given the engine's own time key; only the timeout and failure statuses
        // produce a toast (engine expired, engine initialization failed), and any other status
        // passes silently.
        TStatus tStatus = engineDemo.TR_StartUP(this, engineDemo.TR_GetEngineTimeKey());
        Log.e("时间戳是", engineDemo.TR_GetEngineTimeKey());
        if (tStatus == TStatus.TR_TIME_OUT) {
            Toast.makeText(getBaseContext(), "引擎过期", Toast.LENGTH_SHORT).show();
        } else if (tStatus == TStatus.TR_FAIL) {
            Toast.makeText(getBaseContext(), "引擎初始化失败", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        confirmIdentity();
    }

    //确认身份信息，请求后台注册
    private void confirmIdentity() {
        // The submit view stays disabled until onSuccess or onError re-enables it, so repeated
        // taps cannot send the registration twice while a request is in flight.
        tvsubmit.setEnabled(false);
        HttpParams params = new HttpParams();
        params.put("username", etCardname.getText().toString().trim());
        //身份证解析出是汉字，而后台接口要数字
        if (etCardsex.getText().toString().trim().equals("男")) {
            params.put("sex", "1");
        } else {
            params.put("sex", "2");
        }
        params.put("userBirth", etCardbirthday.getText().toString().trim());
        params.put("nation", etCardfolk.getText().toString().trim());
        params.put("address", etCardaddress.getText().toString().trim());
        params.put("idCard", etCardid.getText().toString().trim());
        params.put("telphone", phoneNum);
        OkGo.post(Urls.CONFIRM_IDENTITY)
                .params(params)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        tvsubmit.setEnabled(true);
                        // getIntValue yields 0 when resultCode is absent, which leads to the
                        // failure toast; only 200 opens the success dialog.
                        if (JSON.parseObject(result).getIntValue("resultCode") == 200) {
                            // The dialog cannot be dismissed by back or outside taps, so the only
                            // way out is the confirm button, which opens the login screen.
                            new MaterialDialog.Builder(mContext)
                                    .title(R.string.dialog_tips)
                                    .content(R.string.dialog_register_succ)
                                    .positiveText(R.string.dialog_confirm)
                                    .positiveColor(mContext.getResources().getColor(R.color.color_main))
                                    .cancelable(false)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            //注册成功之后跳转到登录界面
                                            ActivityUtil.StartActivity(mContext, new Intent(mContext, LoginActivity.class));
                                        }
                                    }).show();
                        } else {
                            showToast(getString(R.string.register_fail_register));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        tvsubmit.setEnabled(true);
                        super.onError(call, response, e);
                    }
                });
    }

    @OnClick(R.id.ll_rescan)
    public void reScanCard() {
        // All six fields are cleared before the capture screen opens, so a cancelled scan leaves
        // them empty.
        if (tengineID == TengineID.TIDCARD2) {
            etCardname.setText("");
            etCardsex.setText("");
            etCardfolk.setText("");
            etCardbirthday.setText("");
            etCardaddress.setText("");
            etCardid.setText("");
            this.tengineID = tengineID;
            CaptureActivity.ShowCopyRightTxt = "";
            Intent intent = new Intent(mContext, CaptureActivity.class);
            intent.putExtra("engine", engineDemo);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == CaptureActivity.RESULT_SCAN_IDCAD_OK) {
            // The scanned CardInfo arrives under the cardinfo extra; its NAME, SEX, FOLK,
            // BIRTHDAY, ADDRESS and NUM fields fill the same six views that initView filled from
            // the launch array.
            CardInfo cardInfo = (CardInfo) data.getSerializableExtra("cardinfo");
            etCardname.setText((cardInfo.getFieldString(TFieldID.NAME)));
            etCardsex.setText((cardInfo.getFieldString(TFieldID.SEX)));
            etCardfolk.setText((cardInfo.getFieldString(TFieldID.FOLK)));
            etCardbirthday.setText((cardInfo.getFieldString(TFieldID.BIRTHDAY)));
            etCardaddress.setText((cardInfo.getFieldString(TFieldID.ADDRESS)));
            etCardid.setText((cardInfo.getFieldString(TFieldID.NUM)));
        } else if (resultCode == CaptureActivity.RESULT_SCAN_CANCLE) {
        }
    }
}
