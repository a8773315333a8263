/*
 * Collects a feedback report and posts it with OkGo to Urls.INFO_FEEDBACK. The report holds a
 * title, content, discovery time and place, picked photos, an optional recorded video and an
 * optional voice clip. onCreate runs initView, initData and initEvent in that order. initData
 * creates selImageList and the adapter that wraps it, and onClick, onActivityResult and
 * uploadAllMessage later read and refill that same list. Photo picking, preview and video
 * recording return through onActivityResult, which updates selImageList and videoPath, while the
 * recorder callback sets tempVoicePath. uploadAllMessage checks the four text fields, then sends
 * this shared state together with the submitType chosen in initEvent.
 */
package com.jaldaria.pahx.messenger.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.alibaba.fastjson.JSON;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.adapter.ImagePickerAdapter;
import com.jaldaria.pahx.messenger.audio.AudioPlayer;
import com.jaldaria.pahx.messenger.audio.RecordUtil;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.MyUtils;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.maiml.wechatrecodervideolibrary.recoder.WechatRecoderActivity;
import com.yixia.camera.util.Log;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @ClassName: FeedBackActivity
 * @Description: 信息反馈
 */
public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.iv_playvoice)
    ImageView ivPlayVoice;
    @Bind(R.id.rl_playvedio)
    RelativeLayout rlPlayVedio;
    @Bind(R.id.rl_playvedioback)
    RelativeLayout rlPlayVedioBack;
    @Bind(R.id.rl_playvoice)
    RelativeLayout rlPlayVoice;
    // 图片选择列表
    @Bind(R.id.photo_recycler)
    RecyclerView photoRecyclerview;
    /**
     * Built in initData around selImageList itself. After each change to the list, setNewData
     * hands the same list back so the row redraws.
     */
    private ImagePickerAdapter imageAdapter;
    @Bind(R.id.tv_addphoto)
    TextView tvAddPhotoSize;
    /**
     * Its size limits how many more photos the picker allows, and each item's path becomes one
     * uploaded file.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片

    /**
     * Request codes let onActivityResult tell the photo picker's return apart from the video
     * recorder's. REQUEST_CODE_VEDIO is passed to WechatRecoderActivity.launchActivity.
     */
    private static final int REQUEST_CODE_SELECT = 1;
    private static final int REQUEST_CODE_VEDIO = 2;

    //最大能选的图片数量
    private int maxImgCount = 7;
    /**
     * Empty means no video. It is set from the recorder's "video_path" extra, cleared after a
     * confirmed delete, and read for playback and upload.
     */
    private String videoPath = "";
    private String netVideoPath = "";
    /**
     * Set in the recorder callback and used only to check that the recorded file exists before the
     * play row is shown.
     */
    private File voiceFile;
    /**
     * Empty means no voice clip. It is set by the recorder callback and cleared after a confirmed
     * delete.
     */
    public String tempVoicePath = "";

    @Bind(R.id.et_findtime)
    TextView etFindtime;        //发现时间
    @Bind(R.id.et_submit_title)
    EditText etSubmitTitle;        //信息标题
    @Bind(R.id.et_submit_content)
    EditText etSubmitContent;        //信息内容
    @Bind(R.id.et_findadd)
    EditText etFindadd;            //发现地点

    private String submitType = ""; // 提交的事件类型：盗案 22，其他 23

    /**
     * Intent extra keys read by this screen. MESSAGE_TYPE decides submitType, and MESSAGE_ID is
     * sent unchanged as feedbackID.
     */
    public static final String MESSAGE_TYPE = "message_type";
    public static final String MESSAGE_ID = "message_id";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the three init steps, because they touch its views.
        setContentView(R.layout.activity_feedback);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("信息反馈");
    }

    @Override
    protected void initData() {
        // 添加图片
        selImageList = new ArrayList<>();
        imageAdapter = new ImagePickerAdapter(selImageList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoRecyclerview.setLayoutManager(linearLayoutManager);
        // The RecyclerView's own size does not depend on how many photos the adapter holds, so
        // content changes do not force a relayout of it.
        photoRecyclerview.setHasFixedSize(true);
        photoRecyclerview.setAdapter(imageAdapter);

        // Tapping a thumbnail opens the preview with the whole list and the tapped index. An
        // edited list may come back under REQUEST_CODE_PREVIEW with RESULT_CODE_BACK, which
        // onActivityResult handles.
        photoRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // 点击图片 预览
                Intent intentPreview = new Intent(mContext, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageAdapter.getData());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // 判断提交类型
        if (!TextUtils.isEmpty(getIntent().getStringExtra(MESSAGE_TYPE)) && getIntent().getStringExtra(MESSAGE_TYPE).equals("thieftype")) {
            submitType = "22";
        } else {
            submitType = "23";
        }
    }


    @OnClick({R.id.iv_addimg, R.id.tv_submit, R.id.iv_addvideo, R.id.iv_playvedio, R.id.iv_deletevedio, R.id.iv_playvoice, R.id.iv_deletevoice, R.id.iv_recordvoice, R.id.rl_chooseTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                uploadAllMessage();
                break;
            case R.id.iv_addimg:
                // The picker may only add the remaining slots. With 3 photos already chosen, the
                // limit is 7 - 3 = 4.
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            case R.id.iv_addvideo:
                //录制视频
                WechatRecoderActivity.launchActivity(mContext, REQUEST_CODE_VEDIO);
                break;
            case R.id.iv_recordvoice:
                showRecoder();
                break;
            case R.id.iv_playvedio:
                // Each non-empty path opens its own player screen, the local recording first.
                if (!TextUtils.isEmpty(videoPath)) {
                    startActivity(new Intent(this, PlayVedioActivity.class)
                            .putExtra(Constant.VIDEO_PATH, videoPath));
                }
                if (!TextUtils.isEmpty(netVideoPath)) {
                    startActivity(new Intent(this, PlayVedioActivity.class)
                            .putExtra(Constant.VIDEO_PATH, netVideoPath));
                }
                break;
            case R.id.iv_deletevedio:
                new MaterialDialog.Builder(mContext)
                        .title(getResources().getString(R.string.dialog_tips))
                        .content(R.string.dialog_delete_video)
                        .positiveText(R.string.dialog_confirm)
                        .negativeText(R.string.dialog_cancel)
                        .positiveColor(mContext.getResources().getColor(R.color.color_main))
                        .negativeColor(mContext.getResources().getColor(R.color.color_main))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // The row is hidden and the path cleared only when deleteMyFile
                                // reports an existing file. Otherwise confirming changes nothing
                                // and shows no toast.
                                if (deleteMyFile(videoPath)) {
                                    rlPlayVedio.setVisibility(View.GONE);
                                    videoPath = "";
                                    showToast(getString(R.string.delete_success));
                                }
                            }
                        })
                        .show();
                break;
            case R.id.iv_playvoice:
                // The animated image plays while the clip runs, and the completion listener below
                // swaps the still image back in.
                Glide.with(mContext).load(R.mipmap.yuyinbofang).asGif().into(ivPlayVoice);
                Log.e("播放的语音地址是", tempVoicePath + "@");
                if (!TextUtils.isEmpty(tempVoicePath)) {
                    AudioPlayer.playSound(tempVoicePath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            Glide.with(mContext)
                                    .load(R.mipmap.yuyin2)
                                    .asBitmap()
                                    .into(ivPlayVoice);
                        }
                    });
                }
                break;
            case R.id.iv_deletevoice:
                new MaterialDialog.Builder(mContext)
                        .title(getResources().getString(R.string.dialog_tips))
                        .content(R.string.dialog_delete_voice)
                        .positiveText(R.string.dialog_confirm)
                        .negativeText(R.string.dialog_cancel)
                        .positiveColor(mContext.getResources().getColor(R.color.color_main))
                        .negativeColor(mContext.getResources().getColor(R.color.color_main))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // As with the video, the voice row is hidden and tempVoicePath
                                // cleared only if a file was actually found at that path.
                                if (deleteMyFile(tempVoicePath)) {
                                    rlPlayVoice.setVisibility(View.GONE);
                                    tempVoicePath = "";
                                    showToast(getString(R.string.delete_success));
                                }
                            }
                        }).show();
                break;

            case R.id.rl_chooseTime:
                DateTimePicker picker = new DateTimePicker(this, 3);
                // Picks are limited to the range between these two dates.
                picker.setDateRangeStart(2010, 1, 1);
                picker.setDateRangeEnd(2030, 1, 1);
                picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                    @Override
                    public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                        // The picker's strings are joined as given. For example, 2020, 3, 5, 14
                        // and 30 become "2020-3-5 14:30", and this text is later sent as
                        // infoDiscoveryTime.
                        etFindtime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    }
                });
                picker.show();
                break;
        }
    }


    //显示录音框
    private void showRecoder() {
        // RecordUtil receives the inflated dialog view and reports the finished recording through
        // onRecordCompleled.
        View v = View.inflate(mContext, R.layout.dialog_recorder, null);
        new RecordUtil(mContext, v, new RecordUtil.RecordStatusChangedListener() {
            @Override
            public void onRecordCompleled(String path) {
                // A null path leaves the earlier voice state untouched. tempVoicePath is set even
                // if the file is missing, but the play row appears only when the file exists.
                if (path != null) {
                    voiceFile = new File(path);
                    tempVoicePath = path;
                    if (voiceFile.exists()) {      //显示播放按钮
                        rlPlayVoice.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    // 上传反馈信息
    private void uploadAllMessage() {
        // Checks run in order, and the first empty field shows its toast and stops the upload. The
        // check uses untrimmed text, so whitespace-only input passes it and is then sent trimmed.
        if (TextUtils.isEmpty(etSubmitTitle.getText().toString())) {
            showToast("请输入问题标题");
        } else if (TextUtils.isEmpty(etSubmitContent.getText().toString())) {
            showToast("请输入具体内容");
        } else if (TextUtils.isEmpty(etFindtime.getText().toString())) {
            showToast("请选择发现时间");
        } else if (TextUtils.isEmpty(etFindadd.getText().toString())) {
            showToast("请选择发现地点");
        } else {
            // Each selected image's path becomes one File for the imageList part.
            ArrayList<File> files = new ArrayList<>();
            if (selImageList != null && selImageList.size() > 0) {
                for (int i = 0; i < selImageList.size(); i++) {
                    files.add(new File(selImageList.get(i).path));
                }
            }
            HttpParams params = new HttpParams();
            // userid comes from SpUtils, and feedbackID is the MESSAGE_ID extra exactly as the
            // caller passed it.
            params.put("userid", SpUtils.getUserId(mContext));
            params.put("feedbackID", getIntent().getStringExtra(MESSAGE_ID));
            params.put("infoTypeChild", submitType);        // 反馈类型
            params.put("infoTitle", etSubmitTitle.getText().toString().trim()); //案件标题
            params.put("infoContent", etSubmitContent.getText().toString().trim());     //案件描述
            params.put("infoDiscoveryTime", etFindtime.getText().toString().trim());    //案件发现时间
            params.put("infoDiscoveryPlace", etFindadd.getText().toString().trim());    //案件发现地点
            // Each media part is added only when present. Images need at least one item, and video
            // and voice need a non-empty path.
            if (files != null && files.size() != 0) {
                params.putFileParams("imageList", files);
            }
            if (!TextUtils.isEmpty(videoPath)) {
                params.put("vedioPath", new File(videoPath));
            }
            if (!TextUtils.isEmpty(tempVoicePath)) {
                params.put("voicePath", new File(tempVoicePath));
            }
            // The form goes to Urls.INFO_FEEDBACK, and the reply body arrives in onSuccess as a
            // JSON string.
            OkGo.post(Urls.INFO_FEEDBACK)
                    .params(params)
                    .execute(new StringDialogCallback(mContext) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Success is judged by a resultCode of 200 in the reply. The screen
                            // closes only on success.
                            if (JSON.parseObject(s).getIntValue("resultCode") == 200) {
                                showToast("反馈成功");
                                ActivityUtil.finishActivity(mContext);
                            } else {
                                showToast("反馈失败");
                            }
                        }
                    });
        }
    }

    //删除文件
    private boolean deleteMyFile(String filePath) {
        // Returns true once delete() has been called on an existing regular file, and false when
        // the path names no such file, so the callers clear their state only in the first case.
        boolean isDelete = false;
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            file.getAbsoluteFile().delete();
            isDelete = true;
        }
        return isDelete;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode first: the picker grid returns RESULT_CODE_ITEMS and the preview
        // returns RESULT_CODE_BACK, and the request code is then checked inside each branch.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // New picks are appended. For example, 3 existing photos plus 2 new ones make 5,
                // and the label reads "5/7".
                selImageList.addAll(images);
                imageAdapter.setNewData(selImageList);
                // The list is made visible once it has items, and this method never hides it
                // again.
                if (selImageList.size() != 0) {
                    photoRecyclerview.setVisibility(View.VISIBLE);
                }
                tvAddPhotoSize.setText(selImageList.size() + "/" + 7);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // The preview may have removed items, so its returned list replaces the whole
                // selection rather than being appended.
                selImageList.clear();
                selImageList.addAll(images);
                imageAdapter.setNewData(selImageList);
                if (selImageList.size() != 0) {
                    photoRecyclerview.setVisibility(View.VISIBLE);
                }
                tvAddPhotoSize.setText(selImageList.size() + "/" + 7);
            }
        }

        //录制视频返回
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_VEDIO) {
            videoPath = data.getStringExtra("video_path");
            rlPlayVedio.setVisibility(View.VISIBLE);
            // The play row's background becomes a thumbnail that MyUtils builds from the recorded
            // file.
            rlPlayVedioBack.setBackground(new BitmapDrawable(MyUtils.getVideoThumbnail(videoPath)));
        }
    }

}
