/*
 * Shows the signed-in user's profile: name, sex, nation, birthday, ID card number, address, phone,
 * police name and creation time. onCreate sets the layout, then runs initView, initData and
 * initEvent in that order. initData sends one POST to Urls.USER_INFO with the stored userId.
 * Because the cache mode is FIRST_CACHE_THEN_REQUEST, a cached reply can fill the screen through
 * onCacheSuccess before the network reply overwrites it through onSuccess. Both callbacks parse
 * the same JSON into PersonInfoBean and fill the same views only when the result code is "200".
 * tvTitle and mContext are inherited from BaseActivity.
 */
package com.jaldaria.pahx.messenger.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.bean.PersonInfoBean;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.TimeUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人信息界面
 */

public class PersonInfoActivity extends BaseActivity {

    @Bind(R.id.tv_cardname)
    TextView tvName;

    @Bind(R.id.tv_cardsex)
    TextView tvSex;

    @Bind(R.id.tv_cardfolk)
    TextView tvNation;

    @Bind(R.id.tv_cardbirthday)
    TextView tvBirthday;

    @Bind(R.id.tv_cardid)
    TextView tvCardId;

    @Bind(R.id.tv_cardaddress)
    TextView tvAddress;

    @Bind(R.id.tv_police)
    TextView tvPolice;

    @Bind(R.id.tv_createtime)
    TextView tvCreatetime;

    @Bind(R.id.tv_phone)
    TextView tvPhone;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView, because initView and the later callbacks
        // write into views of this layout.
        setContentView(R.layout.activity_personinfo);

        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("个人信息");

    }

    @Override
    protected void initData() {

        getPersonInfo();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    private void getPersonInfo(){

        HttpParams params = new HttpParams();
        // The user id is read from local storage through SpUtils, so this screen only shows the
        // profile of whoever is stored as the current user.
        params.put("userId", SpUtils.getUserId(mContext));


        // FIRST_CACHE_THEN_REQUEST makes OkGo deliver a cached response, if one exists, to
        // onCacheSuccess, then still send the request and deliver the fresh reply to onSuccess.
        // The last successful reply decides what stays on screen.
        OkGo.post(Urls.USER_INFO).
                params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                // Any result code other than "200" leaves every view with its previous text, which
                // may be the cached values or the layout's defaults.
                PersonInfoBean personInfoBean = JSON.parseObject(s,PersonInfoBean.class);
                if(personInfoBean != null && personInfoBean.getResultCode().equals("200")){

                    tvName.setText(personInfoBean.getResultdata().getUsername());
                    // Only the string "1" shows 男 (male). Any other value, for example "0" or "2",
                    // shows 女 (female).
                    if (personInfoBean.getResultdata().getSex().equals("1")){

                        tvSex.setText("男");
                    }else {
                        tvSex.setText("女");
                    }
                    tvNation.setText(personInfoBean.getResultdata().getNation());
                    tvBirthday.setText(personInfoBean.getResultdata().getUser_Birth());
                    tvCardId.setText(personInfoBean.getResultdata().getID_Card());
                    tvAddress.setText(personInfoBean.getResultdata().getAddress());
                    tvPhone.setText(personInfoBean.getResultdata().getTelphone());
                    tvPolice.setText(personInfoBean.getResultdata().getPoliceName());
                    // The raw Create_Time value goes through TimeUtils.formatTime before display.
                    // The other fields are shown exactly as the server sends them.
                    tvCreatetime.setText(TimeUtils.formatTime(personInfoBean.getResultdata().getCreate_Time()));
                }
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);

                PersonInfoBean personInfoBean = JSON.parseObject(s,PersonInfoBean.class);
                if(personInfoBean != null && personInfoBean.getResultCode().equals("200")){

                    tvName.setText(personInfoBean.getResultdata().getUsername());
                    if (personInfoBean.getResultdata().getSex().equals("1")){

                        tvSex.setText("男");
                    }else {
                        tvSex.setText("女");
                    }
                    tvNation.setText(personInfoBean.getResultdata().getNation());
                    tvBirthday.setText(personInfoBean.getResultdata().getUser_Birth());
                    tvCardId.setText(personInfoBean.getResultdata().getID_Card());
                    tvAddress.setText(personInfoBean.getResultdata().getAddress());
                    tvPhone.setText(personInfoBean.getResultdata().getTelphone());
                    tvPolice.setText(personInfoBean.getResultdata().getPoliceName());
                    tvCreatetime.setText(TimeUtils.formatTime(personInfoBean.getResultdata().getCreate_Time()));
                }
            }
        });

    }
}
