/*
 * Lets the user fill in a report (type, title, content, discovery time and place) with up to seven
 * photos, one recorded video and one voice clip, then posts it all as one multipart request.
 * onCreate checks microphone and camera access, sets the title and defaults, and wires the photo
 * strip; in edit mode it then prefills fields from a MineInfoDetailBean passed in the intent.
 * onClick dispatches every tap by view id. The picker, preview, map and video screens report back
 * through onActivityResult, which updates selImageList, videoPath and the address field.
 * uploadAllMessage validates the form, reads those shared fields, and on a 200 result code sets a
 * result and closes the screen.
 */
package com.jaldaria.pahx.messenger.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.alibaba.fastjson.JSON;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.adapter.ImagePickerAdapter;
import com.jaldaria.pahx.messenger.app.App;
import com.jaldaria.pahx.messenger.audio.AudioPlayer;
import com.jaldaria.pahx.messenger.audio.RecordUtil;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.bean.MineInfoDetailBean;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.MyUtils;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.TimeUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.maiml.wechatrecodervideolibrary.recoder.WechatRecoderActivity;
import com.nanchen.compresshelper.CompressHelper;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.yixia.camera.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 信息上传页面
 */
public class UploadCommonActivity extends BaseActivity implements PermissionListener {

    /**
     * Request codes let onActivityResult and the permission callbacks tell which flow a result
     * belongs to.
     */
    private static final int REQUEST_CODE_SELECT = 1;//选择添加图片
    public static final int REQUEST_CODE_MAP = 16;
    private static final int REQUEST_CODE_VEDIO = 10001;
    /**
     * Intent extra keys: MODIFY_OBJECT carries the MineInfoDetailBean that switches the screen
     * into edit mode, and TYPE_PARENT carries the infoTypeParent value sent from the report
     * screen.
     */
    public static final String MODIFY_OBJECT = "modify_object";
    public static final String TYPE_PARENT = "typeParent";
    private static final int REQUEST_CODE_PERMISSION_RECORD = 100;//申请录像、录音权限
    @Bind(R.id.tv_1)
    TextView tvOne;
    @Bind(R.id.tv_2)
    TextView tvTwo;
    @Bind(R.id.tv_3)
    TextView tvThree;
    @Bind(R.id.ll_choosetype)
    LinearLayout llChooseType;
    @Bind(R.id.iv_playvedio)
    ImageView ivPlayVedio;
    @Bind(R.id.iv_playvoice)
    ImageView ivPlayVoice;
    @Bind(R.id.rl_playvedio)
    RelativeLayout rlPlayVedio;
    @Bind(R.id.rl_playvedioback)
    RelativeLayout rlPlayVedioBack;
    @Bind(R.id.rl_playvoice)
    RelativeLayout rlPlayVoice;
    @Bind(R.id.photo_recycler)
    RecyclerView photoRecyclerview;
    @Bind(R.id.tv_addphoto)
    TextView tvAddPhotoSize;
    @Bind(R.id.iv_recordvoice)
    ImageView ivRecordVoice;
    @Bind(R.id.et_findtime)
    TextView etFindtime;
    @Bind(R.id.et_submit_title)
    EditText etSubmitTitle;
    @Bind(R.id.et_submit_content)
    EditText etSubmitContent;
    @Bind(R.id.iv_deletevoice)
    ImageView ivDeletevoice;
    @Bind(R.id.et_findadd)
    EditText etFindadd;
    /**
     * Kept in step with the literal 7 in the photo counter text in onActivityResult; the picker
     * limit is this value minus the photos already chosen.
     */
    private int maxImgCount = 7;               //允许选择图片最大数
    private ImagePickerAdapter imageAdapter;
    /**
     * The same list instance is given to the adapter, changed in place by onActivityResult and
     * handed back via setNewData; uploadAllMessage compresses each item's path.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的图片
    private String videoPath = "";
    private String netVideoPath = "";
    /**
     * tempVoicePath holds the raw recording path and decides whether a voice file is sent at all,
     * while mp3File is the file actually uploaded.
     */
    public String tempVoicePath = "";
    /**
     * Set to "10" or "12" by tv_1 or tv_3; while it is empty, upload is blocked only on the report
     * screen.
     */
    private String submitType = "";
    private MineInfoDetailBean modifyDetailBean;
    /**
     * Set only by showPermissionTips and the AndPermission callbacks; it gates both the video
     * recorder and the voice recorder.
     */
    private boolean isPermission;
    private File voiceFile;
    /**
     * Starts as the raw recording and is replaced by the MP3 only if conversion succeeds, so an
     * upload made before conversion finishes, or after it fails, sends the raw file.
     */
    private File mp3File;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before initView, initData and initEvent read the views, and the
        // permission check runs first so isPermission is settled as early as possible.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infotransfer);
        showPermissionTips();
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        // The title extra is compared against two fixed strings; any other value, or none, leaves
        // the title and the type selector as the layout defines them.
        if(!TextUtils.isEmpty(getIntent().getStringExtra(Constant.UPLOAD_TITLE)) && getIntent().getStringExtra(Constant.UPLOAD_TITLE).equals("信息传递")){
            tvTitle.setText(R.string.info_trans);
            llChooseType.setVisibility(View.GONE);
        }else if(!TextUtils.isEmpty(getIntent().getStringExtra(Constant.UPLOAD_TITLE)) && getIntent().getStringExtra(Constant.UPLOAD_TITLE).equals("违法举报")){
            tvTitle.setText(getString(R.string.info_ardent));
            llChooseType.setVisibility(View.VISIBLE);
        }

        // Time defaults to now and place to the last saved location, so an untouched form can
        // still pass the empty-field checks in uploadAllMessage.
        etFindtime.setText(TimeUtils.getCurrentTime());
        String currentLocation = SpUtils.getString(mContext, Constant.MY_LOCATION, "");
        if (!TextUtils.isEmpty(currentLocation)) {
            etFindadd.setText(currentLocation);
        }
    }

    @Override
    protected void initData() {
        selImageList = new ArrayList<>();
        imageAdapter = new ImagePickerAdapter(selImageList); //选择器适配器
        // A horizontal strip; the same adapter instance is kept and refreshed with setNewData when
        // results arrive.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoRecyclerview.setLayoutManager(linearLayoutManager);
        photoRecyclerview.setHasFixedSize(true);
        photoRecyclerview.setAdapter(imageAdapter);
        photoRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Opens the preview with the full list and the tapped index; the list that comes
                // back with RESULT_CODE_BACK replaces selImageList.
                Intent intentPreview = new Intent(mContext, ImagePreviewDelActivity.class);
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageAdapter.getData());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AudioPlayer is used through static calls, so playback is paused and the player released
        // when this screen is destroyed.
        AudioPlayer.pause();
        AudioPlayer.release();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        super.initEvent();
        if (MyUtils.initGPS(this)) {
            MyUtils.showGpsDialog(this);
        }
        // A non-null bean means an existing record is being changed; uploadAllMessage later adds
        // its id and status 5.
        modifyDetailBean = (MineInfoDetailBean) getIntent().getSerializableExtra(MODIFY_OBJECT);
        if (modifyDetailBean != null) {
            // The type button whose text equals the CHILDREN_STATE extra is highlighted. A match
            // on tvOne or tvThree also restores submitType, while a tvTwo match only highlights it
            // and is skipped when tvTitle holds the report literal.
            if (tvOne.getText().toString().equals(getIntent().getStringExtra(CustomerDetailActivity.CHILDREN_STATE))) {
                changeRadioBackGroundToBlue(tvOne);
                submitType = "10";
            } else if (tvTwo.getText().toString().equals(getIntent().getStringExtra(CustomerDetailActivity.CHILDREN_STATE)) && !tvTitle.getText().equals("违法举报")) {
                changeRadioBackGroundToBlue(tvTwo);
            } else if (tvThree.getText().toString().equals(getIntent().getStringExtra(CustomerDetailActivity.CHILDREN_STATE))) {
                changeRadioBackGroundToBlue(tvThree);
                submitType = "12";
            }
            // These values overwrite what initView set, because initEvent runs after it, so an
            // edited record keeps its own place rather than the saved location.
            etSubmitTitle.setText(modifyDetailBean.getResultData().getInfo_Title());
            etSubmitContent.setText(modifyDetailBean.getResultData().getInfo_Content());
            etFindadd.setText(modifyDetailBean.getResultData().getInfo_Discovery_Place());
        }
    }

    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.iv_addimg, R.id.tv_submit, R.id.iv_addvideo,
            R.id.iv_recordvoice, R.id.iv_playvedio, R.id.iv_deletevedio, R.id.iv_playvoice, R.id.rl_chooseTime, R.id.iv_deletevoice, R.id.iv_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                uploadAllMessage();
                break;
            case R.id.iv_addimg:
                // Limits the shared picker to the remaining slots: with 3 photos already chosen, 7
                // - 3 = 4 more can be picked.
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            case R.id.iv_addvideo:
                // isPermission must be true before either recorder opens; otherwise only a toast
                // is shown.
                if (!isPermission) {
                    showToast("您未开启录像和录音权限，请开启后重试~");
                } else {
                    WechatRecoderActivity.launchActivity(mContext, REQUEST_CODE_VEDIO);
                }
                break;
            case R.id.iv_recordvoice:
                if (!isPermission) {
                    showToast("您未开启录音权限，请开启后重试~");
                } else {
                    showRecoder();
                }
                break;
            case R.id.iv_playvedio:
                if (!TextUtils.isEmpty(videoPath)) {
                    startActivity(new Intent(this, PlayVedioActivity.class).putExtra(Constant.VIDEO_PATH, videoPath));
                }
                if (!TextUtils.isEmpty(netVideoPath)) {
                    startActivity(new Intent(this, PlayVedioActivity.class).putExtra(Constant.VIDEO_PATH, netVideoPath));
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
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The preview is hidden and the path cleared only when
                                // deleteMyFile reports an existing file; otherwise the dialog
                                // closes with no change.
                                if (deleteMyFile(videoPath)) {
                                    rlPlayVedio.setVisibility(View.GONE);
                                    videoPath = "";
                                    showToast(getString(R.string.delete_success));
                                }
                            }
                        }).show();
                break;
            case R.id.iv_playvoice://播放语音
                // The icon switches to an animated GIF while playing and back to a still bitmap in
                // the completion callback.
                Glide.with(mContext).load(R.mipmap.yuyinbofang).asGif().into(ivPlayVoice);
                Log.e("播放的语音地址是", tempVoicePath + "@");
                if (!TextUtils.isEmpty(tempVoicePath)) {
                    AudioPlayer.playSound(tempVoicePath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            Glide.with(mContext).load(R.mipmap.yuyin2).asBitmap().into(ivPlayVoice);
                        }
                    });
                }
                break;
            case R.id.iv_deletevoice://删除录音
                new MaterialDialog.Builder(mContext)
                        .title(getResources().getString(R.string.dialog_tips))
                        .content(R.string.dialog_delete_voice)
                        .positiveText(R.string.dialog_confirm)
                        .negativeText(R.string.dialog_cancel)
                        .positiveColor(mContext.getResources().getColor(R.color.color_main))
                        .negativeColor(mContext.getResources().getColor(R.color.color_main))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Clearing tempVoicePath is what stops uploadAllMessage from
                                // sending voice; mp3File keeps its value but is no longer sent.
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
                // The selectable range runs from the start of 2010 up to today, and today's date
                // and time are preselected.
                picker.setDateRangeStart(2010, 1, 1);//起始时间
                final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, hence the + 1 below: in March it returns 2 and the
                // picker gets 3.
                final int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
                final int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                final int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                final int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
                picker.setDateRangeEnd(currentYear, currentMonth + 1, currentDay);//最大时间
                picker.setSelectedItem(currentYear, currentMonth + 1, currentDay, currentHour, currentMinute);
                picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                    @Override
                    public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                        // Stored as year-month-day hour:minute from the picker's strings; this
                        // text is sent unchanged as infoDiscoveryTime.
                        etFindtime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    }
                });
                picker.show();
                break;
            case R.id.tv_1:
                changeRadioBackGroundToBlue(tvOne);
                changeRadioBackGroundToWhite(tvTwo, tvThree);
                submitType = "10";
                break;
            case R.id.tv_2:
                // tv_2 never sets submitType or changes the highlight; it only shows a toast.
                showToast(getString(R.string.ardent_not_develop));

                break;
            case R.id.tv_3:
                changeRadioBackGroundToBlue(tvThree);
                changeRadioBackGroundToWhite(tvOne, tvTwo);
                submitType = "12";
                break;
            case R.id.iv_location:
                // The chosen address comes back under GetMapActivity.MAP_ADDRESS and is handled in
                // onActivityResult.
                Intent intents = new Intent(mContext, GetMapActivity.class);
                startActivityForResult(intents, REQUEST_CODE_MAP);
                break;
        }
    }


    /**
     * 录制语音
     */
    private void showRecoder() {
        View recorderView = View.inflate(mContext, R.layout.dialog_recorder, null);
        // RecordUtil calls back with the finished path; a null path leaves any previous recording
        // in place.
        new RecordUtil(mContext, recorderView, new RecordUtil.RecordStatusChangedListener() {
            @Override
            public void onRecordCompleled(String path) {
                if (path != null) {
                    voiceFile = new File(path);
                    tempVoicePath = path;
                    // mp3File points at the raw file first, so a voice clip can be uploaded even
                    // if conversion never finishes; onSuccess swaps in the MP3 and onFailure keeps
                    // the raw file.
                    mp3File = voiceFile;
                    if (voiceFile.exists()) {
                        // The play row is shown only if the recorded file exists on disk.
                        rlPlayVoice.setVisibility(View.VISIBLE);
                        //语音轉化
                        IConvertCallback callback = new IConvertCallback() {
                            @Override
                            public void onSuccess(File convertedFile) {
                                mp3File = convertedFile;
                            }

                            @Override
                            public void onFailure(Exception error) {
                            }
                        };
                        // The converter reports only through the callback, and nothing in this
                        // class waits for it before uploading.
                        AndroidAudioConverter.with(App.getContext())
                                .setFile(voiceFile)
                                .setFormat(AudioFormat.MP3)
                                .setCallback(callback)
                                .convert();
                    }
                }
            }
        });
    }



    /**
     * 上传所有数据给服务器
     */
    private void uploadAllMessage() {
        // The checks run in order and stop at the first failure with a toast; the type is required
        // only when the title shows the report string.
        if (TextUtils.isEmpty(submitType) && tvTitle.getText().toString().equals(getString(R.string.info_ardent))) {
            showToast("请选择提交类型");
        } else if (TextUtils.isEmpty(etSubmitTitle.getText().toString().trim())) {
            showToast("请输入问题标题");
        } else if (TextUtils.isEmpty(etSubmitContent.getText().toString().trim())) {
            showToast("请输入具体内容");
        } else if (TextUtils.isEmpty(etFindtime.getText().toString().trim())) {
            showToast("请选择发现时间");
        } else if (TextUtils.isEmpty(etFindadd.getText().toString().trim())) {
            showToast("请选择发现地点");
        } else if (etSubmitTitle.getText().toString().trim().length()>18){
            showToast("标题长度不能超过18个字符");
        } else if (etFindadd.getText().toString().trim().length()>25){
            showToast("地点不能超过25个字符");
        } else {
            ArrayList<File> files = new ArrayList<>();//图片数组
            // With no photos the list stays empty, and imageList is left out of the request.
            if (selImageList == null || selImageList.size() <= 0) {
            } else {
                for (int i = 0; i < selImageList.size(); i++) {
                    // The file returned by compressToFile is added, not the original path, so the
                    // compressed image is what gets sent.
                    files.add(CompressHelper.getDefault(getApplicationContext()).compressToFile(new File(selImageList.get(i).path)));
                }
            }
            HttpParams params = new HttpParams();
            // infoTypeParent comes from the TYPE_PARENT extra on the report screen and is "1" on
            // any other screen.
            if (tvTitle.getText().equals(getString(R.string.info_ardent))) {
                params.put("infoTypeParent", getIntent().getStringExtra(TYPE_PARENT));
            } else {
                params.put("infoTypeParent", "1");
            }
            params.put("userid", SpUtils.getUserId(mContext));//用户id
            params.put("infoTypeChild", submitType);
            params.put("infoTitle", etSubmitTitle.getText().toString().trim());
            params.put("infoContent", etSubmitContent.getText().toString().trim());
            params.put("infoDiscoveryTime", etFindtime.getText().toString().trim());
            params.put("infoDiscoveryPlace", etFindadd.getText().toString().trim());
            if (modifyDetailBean != null) {
                // Sent only in edit mode: infoId names the record and infoStatus is sent as 5.
                params.put("infoId", modifyDetailBean.getResultData().getInfo_ID());
                params.put("infoStatus", "5");//修改时状态为5
            }
            if (files != null &&files.size() != 0) {
                params.putFileParams("imageList", files);//多张图片上传
            }
            if (!TextUtils.isEmpty(videoPath)) {
                params.put("vedioPath", new File(videoPath));
            }
            if (!TextUtils.isEmpty(tempVoicePath)) {
                // Presence is tested on tempVoicePath, but the file sent is mp3File: the MP3 if
                // conversion has finished, the raw recording otherwise.
                params.put("voicePath", mp3File);
            }
            OkGo.post(Urls.UPLOAD_COMMON)//
                    .params(params)//
                    .execute(new StringDialogCallback(mContext) {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Success is judged by resultCode 200 inside the JSON body, not by the
                            // HTTP status; any other code only shows a failure toast.
                            if (JSON.parseObject(s).getIntValue("resultCode") == 200) {
                                showToast("上传成功");
                                Intent intent = new Intent();
                                // The caller receives RESULT_OK with refresh=1; the detail screen
                                // is also finished if its static reference is set.
                                intent.putExtra("refresh", 1);
                                setResult(RESULT_OK, intent);
                                if (CustomerDetailActivity.mActivity != null) {
                                    CustomerDetailActivity.mActivity.finish();
                                }
                                ActivityUtil.finishActivity(mContext);
                            } else {
                                showToast("上传失败");
                            }
                        }
                    });

        }
    }

    /**
     * 删除文件
     * filePath文件路径
     */
    private boolean deleteMyFile(String filePath) {
        // Returns true when the path names an existing regular file, which is then deleted; for a
        // directory or a missing file it returns false and touches nothing.
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            file.getAbsoluteFile().delete();
            return true;
        }
        return false;
    }


    /**
     * 修改选中项的字体颜色和背景
     */
    private void changeRadioBackGroundToBlue(TextView tv) {
        // The later call wins, so the selected button ends with a plain main-colour background
        // rather than the drawable.
        tv.setTextColor(getResources().getColor(R.color.color_white));
        tv.setBackgroundResource(R.drawable.background_submit_type);
        tv.setBackgroundColor(getResources().getColor(R.color.color_main));
    }


    /**
     * 修改未选中项的字体颜色和背景
     */
    private void changeRadioBackGroundToWhite(TextView... whiteRb) {
        for (int i = 0; i < whiteRb.length; i++) {
            // Here the drawable is set last, so unselected buttons end with background_submit_type
            // instead of plain white.
            whiteRb[i].setTextColor(getResources().getColor(R.color.font_default));
            whiteRb[i].setBackgroundColor(getResources().getColor(R.color.color_white));
            whiteRb[i].setBackgroundResource(R.drawable.background_submit_type);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Photo results are told apart first by resultCode, then by request code:
        // RESULT_CODE_ITEMS from the grid appends, and RESULT_CODE_BACK from the preview replaces
        // the list.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Appends to the current selection, so with 3 already chosen and 4 returned the
                // counter reads 7/7.
                selImageList.addAll(images);
                imageAdapter.setNewData(selImageList);
                if (selImageList.size() != 0) {
                    photoRecyclerview.setVisibility(View.VISIBLE);
                }
                tvAddPhotoSize.setText(selImageList.size() + "/" + "7");
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // The preview returns the whole remaining list, so it replaces the selection
                // instead of appending to it.
                selImageList.clear();
                selImageList.addAll(images);
                imageAdapter.setNewData(selImageList);
                if (selImageList.size() != 0) {
                    photoRecyclerview.setVisibility(View.VISIBLE);
                }
                tvAddPhotoSize.setText(selImageList.size() + "/" + "7");
            }
        }

        //地图地址返回
        if (requestCode == REQUEST_CODE_MAP) {
            // Runs for any result code; if the map screen returns no data or no extras, the
            // exception is swallowed and the address stays unchanged.
            try {
                etFindadd.setText(data.getExtras().getString(GetMapActivity.MAP_ADDRESS));
            } catch (Exception e) {

            }
        }
        //录像返回回来
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_VEDIO) {
            // Only RESULT_OK from the recorder is accepted; the path comes from the "video_path"
            // extra, and its thumbnail becomes the play row's background.
            videoPath = data.getStringExtra("video_path");
            rlPlayVedio.setVisibility(View.VISIBLE);
            rlPlayVedioBack.setBackground(new BitmapDrawable(MyUtils.getVideoThumbnail(videoPath)));
        }
    }




    //======================================检测权限相关=========================


    private void showPermissionTips() {
        // If both permissions are already held the flag is set at once; otherwise the request is
        // sent, and onSucceed or onFailed sets it later, so it stays false until then.
        if (AndPermission.hasPermission(mContext, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) {
            isPermission = true;
        } else {
            AndPermission.with(this)
                    .requestCode(REQUEST_CODE_PERMISSION_RECORD)
                    .callback(this)
                    .permission(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            // 使用AndPermission默认对话框
                            AndPermission.rationaleDialog(mContext, rationale).show();
                        }
                    })
                    .send();
        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_RECORD:
                isPermission = true;
                break;
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_RECORD:
                isPermission = false;
                break;
        }
    }


}
