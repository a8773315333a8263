/*
 * Shows one submitted idea. It posts the id and score type taken from the launching intent, then
 * fills a banner with the returned images and sets the title, publish time, content and a status
 * block. The status block depends on intent extras. A message state comes first and picks a
 * follow-up line by comparing it with three string resources; otherwise an info state text is
 * shown on its own. initView configures the banner before initData starts the request, so the
 * banner already has its loader and style when the images arrive.
 */
package com.jaldaria.pahx.messenger.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.bean.BannerBean;
import com.jaldaria.pahx.messenger.bean.GoldPointDetailBean;
import com.jaldaria.pahx.messenger.callback.DialogCallback;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.GlideImageLoader;
import com.jaldaria.pahx.messenger.utils.TimeUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 金点子详情页
 */
public class GoldPointDetailActivity extends BaseActivity {

    @Bind(R.id.tv_deatiltitle)
    TextView tvDeatiltitle;
    @Bind(R.id.tv_deatiltime)
    TextView tvDeatiltime;
    @Bind(R.id.tv_statetitle)
    TextView tvStatetitle;
    @Bind(R.id.tv_statecontent)
    TextView tvStatecontent;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.tv_detailcontent)
    TextView tvDetailcontent;

    /**
     * Reused across responses; it is cleared before refilling so repeated loads do not stack
     * images.
     */
    private ArrayList<BannerBean> bannerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldpointdetail);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("金点子详情");
        // Style, loader and indicator are set here, before start is called in the response
        // handler.
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setIndicatorGravity(BannerConfig.RIGHT);
    }

    @Override
    protected void initData() {
        getDataDetail();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    private void getDataDetail() {
        HttpParams params = new HttpParams();
        // Both values come from extras set by the screen that opened this one.
        params.put("infoID", getIntent().getStringExtra(Constant.DETAIL_ID));
        params.put("scoreType", getIntent().getStringExtra(Constant.DETAIL_TYPE));
        OkGo.post(Urls.GATHER_DETAIL).params(params).execute(new DialogCallback<GoldPointDetailBean>(mContext, GoldPointDetailBean.class) {
            @Override
            public void onSuccess(GoldPointDetailBean detailBean, Call call, Response response) {
                bannerList.clear();
                for (int i = 0; i < detailBean.getResultData().getImage().size(); i++) {
                    // Each image entry is turned into a string and wrapped with two "false" flags
                    // as one banner item.
                    BannerBean bannerBean = new BannerBean("" + detailBean.getResultData().getImage().get(i), "false", "false");
                    bannerList.add(bannerBean);
                }
                banner.setImages(bannerList);
                banner.start();
                // With no images the banner is still started on an empty list and then hidden.
                if (detailBean.getResultData().getImage().size() == 0) {
                    banner.setVisibility(View.GONE);
                }
                tvDeatiltitle.setText(detailBean.getResultData().getTitle());
                tvDeatiltime.setText(TimeUtils.formatTime(detailBean.getResultData().getCreate_Time()) + "发布");

                // MSG_STATE takes priority over INFO_STATE. If both are empty, the status views
                // keep the text from the layout.
                if (!TextUtils.isEmpty(getIntent().getStringExtra(Constant.MSG_STATE))) {
                    tvStatetitle.setText("该条信息" + getIntent().getStringExtra(Constant.MSG_STATE));
                    // The state must match one of the resource strings exactly; a state that
                    // matches none sets only the title line.
                    if (getIntent().getStringExtra(Constant.MSG_STATE).equals(getString(R.string.mine_gather_audit))) {
                        tvStatecontent.setText("请耐心等待审核结束");
                    } else if (getIntent().getStringExtra(Constant.MSG_STATE).equals(getString(R.string.mine_gather_notpass))) {
                        tvStatecontent.setText(getString(R.string.not_pass));
                    } else if (getIntent().getStringExtra(Constant.MSG_STATE).equals(getString(R.string.mine_gather_alpass))) {
                        // An empty score is shown as +0 rather than a bare plus sign.
                        if (TextUtils.isEmpty(detailBean.getResultData().getInfo_Score())) {
                            tvStatecontent.setText("获得积分+0");
                        } else {
                            tvStatecontent.setText("获得积分+" + detailBean.getResultData().getInfo_Score());
                        }
                    }
                } else if (!TextUtils.isEmpty(getIntent().getStringExtra(Constant.INFO_STATE))) {
                    // Clears the status title so that only the info state text shows.
                    tvStatetitle.setText("");
                    tvStatecontent.setText(getIntent().getStringExtra(Constant.INFO_STATE));
                }
                tvDetailcontent.setText(detailBean.getResultData().getContent());
            }
        });
    }
}
