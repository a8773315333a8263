/*
 * Shows the details of one information item in one of two modes, chosen by the HOME_TYPE intent
 * extra. With HOME_TYPE set, it loads a home item, shows the comment bar and the comment count,
 * and can show a feedback button. Without it, it loads the user's own submitted item and shows a
 * status card with the review state, plus a re-edit button when the item was not passed. Both
 * loads rebuild bannerList and restart the banner. The own-item bean is kept so that banner clicks
 * and re-editing can read its media paths. Intent extras stored under the key constants supply the
 * item id and states, and the comment list, upload and feedback screens receive them in turn.
 */
package com.jaldaria.pahx.messenger.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.audio.AudioPlayer;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.bean.BannerBean;
import com.jaldaria.pahx.messenger.bean.HomeInfoDetailBean;
import com.jaldaria.pahx.messenger.bean.MineInfoDetailBean;
import com.jaldaria.pahx.messenger.callback.DialogCallback;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.GlideImageLoader;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.TimeUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 名称：详情页
 */

public class CustomerDetailActivity extends BaseActivity {
    /**
     * These are intent extra keys. A non-empty HOME_TYPE selects home mode and is also sent as
     * infoType and MESSAGE_TYPE.
     */
    public static final String HOME_TYPE = "HOME_TYPE";
    public static final String MSG_STATE = "MSG_STATE";
    public static final String IS_FEEDBACK = "IS_FEEDBACK";
    /**
     * DETAIL_ID is the item id. It is posted as infoId by both loads and as infomationId with a
     * comment, and it is passed on to every screen this one opens.
     */
    public static final String DETAIL_ID = "DETAIL_ID";
    public static final String PARENT_STATE = "PARENT_STATE";
    public static final String CHILDREN_STATE = "CHILDREN_STATE";

    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    @Bind(R.id.card_view)
    CardView cardView;
    @Bind(R.id.tv_deatiltitle)
    TextView tvDeatiltitle;
    @Bind(R.id.tv_deatiltime)
    TextView tvDeatiltime;
    @Bind(R.id.tv_statetitle)
    TextView tvStatetitle;
    @Bind(R.id.tv_statecontent)
    TextView tvStatecontent;
    @Bind(R.id.tv_detailconten)
    TextView tvDetailcontent;
    @Bind(R.id.tv_detailaddress)
    TextView tvDetailaddress;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.et_commecnt)
    EditText etComment;
    /**
     * Entries are ordered like the banner pages, so a click position indexes straight into this
     * list. Each entry carries "true" or "false" strings that mark it as a video or voice cover.
     */
    private ArrayList<BannerBean> bannerList = new ArrayList<>();
    /**
     * Only getMineInfoDataFromNet assigns this field. Banner clicks and toReModify read it.
     */
    private MineInfoDetailBean tempDetailBean;
    /**
     * Holds the most recently created instance. onCreate sets it, a later instance replaces it,
     * and onDestroy clears it while it still holds the destroyed instance.
     */
    public static Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The three init steps run in this order after the layout is set. initView configures the
        // banner's loader and indicator before any load in initData can call banner.start.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customerdetail);
        mActivity = this;
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("新闻详情");
        // The banner uses a circle indicator aligned right and loads its images through
        // GlideImageLoader.
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setIndicatorGravity(BannerConfig.RIGHT);
    }

    @Override
    protected void initData() {
        // Example: HOME_TYPE "2" selects home mode and posts infoType "2". A null or empty value
        // selects own-item mode.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(HOME_TYPE))) {//来自首页
            llComment.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
            getHomeInfoDataFromNet();
            // In home mode the IS_FEEDBACK extra must be present. Only the value "1" shows tvRight
            // with the feedback label.
            if (getIntent().getStringExtra(IS_FEEDBACK).equals("1")) {
                tvRight.setText("反馈");
                tvRight.setVisibility(View.VISIBLE);
            }
        } else {
            // Own-item mode starts its load first and then hides the comment bar and shows the
            // status card. The callback fills the card afterwards.
            getMineInfoDataFromNet();
            llComment.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AudioPlayer is used statically, so a voice clip started from the banner is paused and
        // released when the screen is destroyed.
        AudioPlayer.pause();
        AudioPlayer.release();
        if (mActivity == this) {
            mActivity = null;
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Clicks are handled in this order. A video cover opens the player, a voice cover plays
        // the clip and stops autoplay, and any other page restarts autoplay.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //判断是否是视频
                if (bannerList.get(position).getVedioUrl().equals("true")) {
                    Intent intent = new Intent(mContext, PlayVedioActivity.class);
                    // Only the first video path is used, whichever video cover was clicked. The
                    // leading "" turns the element into a string.
                    intent.putExtra(Constant.VIDEO_PATH, "" + tempDetailBean.getResultData().getVedioPath().get(0));
                    ActivityUtil.StartActivity(mContext, intent);
                } else if (bannerList.get(position).getVoiceUrl().equals("true")) {
                    //判断是否是录音
                    AudioPlayer.playSound("" + tempDetailBean.getResultData().getVoicePath().get(0), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                        }
                    });
                    banner.stopAutoPlay();
                } else {
                    banner.startAutoPlay();
                }
            }
        });
        //将评论发表到服务器
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled. Every branch returns false, which leaves the
                // key event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //关闭软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before the emptiness check, so it closes even when
                    // nothing gets sent.
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String searchContext = etComment.getText().toString().trim();
                    // The check uses trimmed text, so whitespace-only input shows the tip and is
                    // not sent. sendComment posts the untrimmed text, so "  hi " is sent as "  hi
                    // ".
                    if (TextUtils.isEmpty(searchContext)) {
                        showToast(getString(R.string.search_empty_tips));
                        return false;
                    }
                    sendComment();
                }
                return false;
            }
        });
    }

    /**
     * 发送评论
     */
    private void sendComment() {
        // The post carries the stored user id, the raw comment text and the item id. The text is
        // read again here, not taken from the listener.
        HttpParams params = new HttpParams();
        params.put("userId", SpUtils.getUserId(mContext));
        params.put("content", etComment.getText().toString());
        params.put("infomationId", getIntent().getStringExtra(DETAIL_ID));
        OkGo.post(Urls.SEND_COMMENT)
                .params(params)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A resultCode of 200 counts as success. On success the input is
                        // cleared and the screen closes. Any other reply only shows a failure
                        // toast.
                        if (JSON.parseObject(s).getIntValue("resultCode") == 200) {
                            showToast(getString(R.string.comment_succ));
                            etComment.getText().clear();
                            ActivityUtil.finishActivity(mContext);
                        } else {
                            showToast(getString(R.string.comment_fail));
                        }
                    }
                });
    }

    /**
     * 获取我的模块数据
     */
    private void getMineInfoDataFromNet() {
        // The own-item load posts only infoId. Its callback receives the response already
        // converted to MineInfoDetailBean.
        HttpParams params = new HttpParams();
        params.put("infoId", getIntent().getStringExtra(DETAIL_ID));
        OkGo.post(Urls.MINE_INFO_DETAIL)
                .params(params)
                .execute(new DialogCallback<MineInfoDetailBean>(mContext, MineInfoDetailBean.class) {
                    @Override
                    public void onSuccess(MineInfoDetailBean mineInfoDetailBean, Call call, Response response) {
                        tempDetailBean = mineInfoDetailBean;
                        // Clearing the list first keeps a repeated load from adding the same pages
                        // twice.
                        bannerList.clear();
                        // Pages go in this order: images first, then the video cover, then the
                        // voice cover. With two images, a video and a voice clip, positions 0 and
                        // 1 are images, 2 is the video and 3 is the voice clip.
                        for (int i = 0; i < mineInfoDetailBean.getResultData().getImageList().size(); i++) {
                            BannerBean bannerBean = new BannerBean("" + mineInfoDetailBean.getResultData().getImageList().get(i), "false", "false");
                            bannerList.add(bannerBean);
                        }
                        //判断是否有视频
                        if (!TextUtils.isEmpty(mineInfoDetailBean.getResultData().getVedio_Image())) {
                            BannerBean vedioBean = new BannerBean("" + mineInfoDetailBean.getResultData().getVedio_Image(), "true", "false");
                            bannerList.add(vedioBean);
                        }
                        //判断是否有录音
                        if (!TextUtils.isEmpty(mineInfoDetailBean.getResultData().getVoice_Image())) {
                            BannerBean voiceBbean = new BannerBean("" + mineInfoDetailBean.getResultData().getVoice_Image(), "false", "true");
                            bannerList.add(voiceBbean);
                        }
                        banner.setImages(bannerList);
                        banner.start();
                        // The banner is hidden only when there are no images and both path lists
                        // are null. It has already been started by then.
                        if (mineInfoDetailBean.getResultData().getImageList().size() == 0 && mineInfoDetailBean.getResultData().getVedioPath() == null && mineInfoDetailBean.getResultData().getVoicePath() == null) {
                            banner.setVisibility(View.GONE);
                        }
                        tvDeatiltitle.setText(mineInfoDetailBean.getResultData().getInfo_Title());
                        // TimeUtils formats the timestamp, and the "发布" suffix is appended to it.
                        tvDeatiltime.setText(TimeUtils.formatTime(mineInfoDetailBean.getResultData().getInfo_Discovery_Time()) + "发布");
                        // A non-empty INFO_STATE extra replaces the state text and blanks the
                        // state title. Otherwise MSG_STATE must be present and is compared with
                        // the string resources.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra(Constant.INFO_STATE))) {
                            tvStatetitle.setText("");
                            tvStatecontent.setText(getIntent().getStringExtra(Constant.INFO_STATE));
                        } else {
                            tvStatetitle.setText("该条信息" + getIntent().getStringExtra(MSG_STATE));
                            // MSG_STATE is compared with the string resources. Only the not-passed
                            // state also shows ivRightMenu with the modify icon, which leads to
                            // toReModify. Any unmatched value leaves the state content unchanged.
                            if (getIntent().getStringExtra(MSG_STATE).equals(getString(R.string.mine_gather_audit))) {
                                tvStatecontent.setText("请耐心等待审核结束");
                            } else if (getIntent().getStringExtra(MSG_STATE).equals(getString(R.string.mine_gather_notpass))) {
                                tvStatecontent.setText("您可以重新编辑该条信息，重新提交");
                                ivRightMenu.setVisibility(View.VISIBLE);
                                ivRightMenu.setBackgroundResource(R.mipmap.modify);
                            } else if (getIntent().getStringExtra(MSG_STATE).equals(getString(R.string.mine_gather_notadopted))) {
                                tvStatecontent.setText("感谢您热心参与，期待着您的下一次消息哦！");
                            } else if (getIntent().getStringExtra(MSG_STATE).equals(getString(R.string.mine_gather_adopted))) {
                                tvStatecontent.setText("恭喜您，您的信息已被采纳");
                            } else if (getIntent().getStringExtra(MSG_STATE).equals(getString(R.string.mine_gather_rewarded))) {
                                tvStatecontent.setText("恭喜您，您可以获得积分奖励");
                            }
                        }
                        tvDetailcontent.setText(mineInfoDetailBean.getResultData().getInfo_Content());
                        // The discovery place is shown after the "地址：" prefix.
                        tvDetailaddress.setText("地址：" + mineInfoDetailBean.getResultData().getInfo_Discovery_Place());
                    }
                });
    }

    /**
     * 获取首页数据
     */
    private void getHomeInfoDataFromNet() {
        HttpParams params = new HttpParams();
        params.put("infoId", getIntent().getStringExtra(DETAIL_ID));
        // The home load also posts HOME_TYPE as infoType. This load does not store the bean, so
        // tempDetailBean stays unset in home mode.
        params.put("infoType", getIntent().getStringExtra(HOME_TYPE));
        OkGo.post(Urls.HOME_INFO_DETAIL)
                .params(params)
                .execute(new DialogCallback<HomeInfoDetailBean>(mContext, HomeInfoDetailBean.class) {
                    @Override
                    public void onSuccess(HomeInfoDetailBean homeInfoDetailBean, Call call, Response response) {
                        bannerList.clear();
                        // Home items add only image pages with both flags "false". Every click
                        // therefore takes the last branch and restarts autoplay.
                        for (int i = 0; i < homeInfoDetailBean.getResultdata().getImageList().size(); i++) {
                            BannerBean bannerBean = new BannerBean("" + homeInfoDetailBean.getResultdata().getImageList().get(i), "false", "false");
                            bannerList.add(bannerBean);
                        }
                        banner.setImages(bannerList);
                        banner.start();
                        // In home mode the banner is hidden whenever the image list is empty.
                        if (homeInfoDetailBean.getResultdata().getImageList().size() == 0) {
                            banner.setVisibility(View.GONE);
                        }
                        tvDeatiltitle.setText(homeInfoDetailBean.getResultdata().getTask_Title());
                        tvDeatiltime.setText(TimeUtils.formatTime(homeInfoDetailBean.getResultdata().getCreate_Time())+"发布");
                        tvDetailcontent.setText(homeInfoDetailBean.getResultdata().getTask_Content());
                        // The comment count goes into tvComment, the same view that opens the
                        // comment list.
                        tvComment.setText("" + homeInfoDetailBean.getResultdata().getCommentCount());
                    }
                });
    }

    @OnClick(R.id.tv_comment)
    public void toCommentList() {
        // The comment list receives DETAIL_ID under COMMENT_INFOID.
        Intent intent = new Intent(mContext, CommentListActivity.class);
        intent.putExtra(CommentListActivity.COMMENT_INFOID, getIntent().getStringExtra(DETAIL_ID));
        ActivityUtil.StartActivity(mContext, intent);
    }

    /**
     * 重新上报
     */
    @OnClick(R.id.iv_right_menu)
    public void toReModify() {
        Intent intent = new Intent(mContext, UploadCommonActivity.class);
        // tempDetailBean is passed so the upload screen can prefill the form. PARENT_STATE must be
        // present: "1" sets the title "信息传递", "2" sets "违法举报", and any other value sets no title.
        intent.putExtra(UploadCommonActivity.MODIFY_OBJECT, tempDetailBean);
        if (getIntent().getStringExtra(PARENT_STATE).equals("1")) {
            intent.putExtra(Constant.UPLOAD_TITLE, "信息传递");
        } else if (getIntent().getStringExtra(PARENT_STATE).equals("2")) {
            intent.putExtra(Constant.UPLOAD_TITLE, "违法举报");
        }
        // CHILDREN_STATE is forwarded under the same key name, PARENT_STATE as typeParent.
        intent.putExtra(CHILDREN_STATE, getIntent().getStringExtra(CHILDREN_STATE));
        intent.putExtra(UploadCommonActivity.TYPE_PARENT, getIntent().getStringExtra(PARENT_STATE));
        ActivityUtil.StartActivity(mContext, intent);
    }

    /**
     * 反馈
     */
    @OnClick(R.id.tv_right_menu)
    public void toFeedBack() {
        Intent intent = new Intent(mContext, FeedBackActivity.class);
        // The feedback screen receives the item id and HOME_TYPE. HOME_TYPE is null when this
        // screen is in own-item mode.
        intent.putExtra(FeedBackActivity.MESSAGE_ID, getIntent().getStringExtra(DETAIL_ID));
        intent.putExtra(FeedBackActivity.MESSAGE_TYPE, getIntent().getStringExtra(HOME_TYPE));
        ActivityUtil.StartActivity(mContext, intent);
    }
}
