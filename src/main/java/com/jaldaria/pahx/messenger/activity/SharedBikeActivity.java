/*
 * Collects a shared-bike damage report and posts it to the server. onCreate runs initView,
 * initData and initEvent in that order: the first sets the title and a default find time, the
 * second builds the image grid around selImageList, and the third starts continuous AMap location,
 * whose listener writes the address into etFindadd and the coordinates into unitLongitude and
 * unitLatitude. Image picking, preview and map selection come back through onActivityResult, which
 * updates that same list and fields. uploadBikeInfo validates the inputs, compresses the chosen
 * images and sends everything in one POST.
 */
package com.jaldaria.pahx.messenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.adapter.WeChatImagePicker;
import com.jaldaria.pahx.messenger.app.App;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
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
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 共享单车报损
 */
public class SharedBikeActivity extends BaseActivity implements WeChatImagePicker.OnRecyclerViewItemClickListener {
    /**
     * Request code for the image grid; onActivityResult appends picked images only when the reply
     * carries this code.
     */
    private static final int REQUEST_CODE_SELECT = 1;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.et_bikecompany)
    EditText etBikeCompany;
    @Bind(R.id.et_bikebroke)
    EditText etBikeBroke;
    @Bind(R.id.et_bikenum)
    EditText etBikeNum;
    @Bind(R.id.et_findadd)
    EditText etFindadd;
    @Bind(R.id.tv_findtime)
    TextView tvFindTime;
    private WeChatImagePicker imageAdapter;
    private int maxImgCount = 9;               //允许选择图片最大数
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Position value the adapter reports for its add tile; onItemClick treats it as a request to
     * pick more images and any other position as a preview of that image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Coordinates from the last successful location fix, kept as strings; they stay empty until a
     * fix arrives and are sent as they are with the upload.
     */
    private String unitLongitude = "";
    private String unitLatitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because the three init calls that follow read and write the
        // views of this layout.
        setContentView(R.layout.activity_sharedbike);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("共享单车报损");
        // Defaults the find time to now, so the time check in uploadBikeInfo passes even if the
        // picker is never opened.
        tvFindTime.setText(TimeUtils.getCurrentTime());
    }

    @Override
    protected void initData() {
        selImageList = new ArrayList<>();
        // Adapter and activity share the selImageList object, which onActivityResult changes
        // before calling setImages.
        imageAdapter = new WeChatImagePicker(this, selImageList, maxImgCount);
        imageAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        //开始定位
        if (MyUtils.initGPS(this)) {// 判断定位或GPS是否开启
            MyUtils.showGpsDialog(this);
        } else {
            // 启动定位
            mLocationClient = new AMapLocationClient(App.getContext());

            mLocationClient.setLocationListener(mLocationListener);
            // 相关配置
            mLocationOption = new AMapLocationClientOption();
            // 设置高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置是否只定位一次
            mLocationOption.setOnceLocation(false);
            mLocationOption.setOnceLocationLatest(true);
            //获取地址信息
            mLocationOption.setNeedAddress(true);
            //禁止模拟位置
            mLocationOption.setMockEnable(false);
            //关闭缓存机制
            mLocationOption.setLocationCacheEnable(false);
            mLocationClient.setLocationOption(mLocationOption);
            // Once-only location is switched off, so every successful fix reaches the listener and
            // overwrites etFindadd again, including an address typed in or picked on the map.
            mLocationClient.startLocation();
        }
    }


    @OnClick({R.id.rl_findtime, R.id.tv_submit_bike, R.id.iv_shares_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_findtime:
                // The start date is fixed and the end is today, so no future date can be picked.
                DateTimePicker picker = new DateTimePicker(this, 3);
                picker.setDateRangeStart(2010, 1, 1);
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
                int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
                // Calendar.MONTH counts from zero while the picker takes 1-based months: on 5
                // March MONTH is 2 and 3 is passed, so both the range end and the preselected
                // value land on today.
                picker.setDateRangeEnd(currentYear, currentMonth + 1, currentDay);
                picker.setSelectedItem(currentYear, currentMonth + 1, currentDay, currentHour, currentMinute);
                picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                    @Override
                    public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                        // The picked parts are joined as year-month-day hour:minute, the same text
                        // that is later sent as carFindTime.
                        tvFindTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    }
                });
                picker.show();
                break;
            case R.id.iv_shares_location:  //打开地图界面
                Intent intents = new Intent(mContext, GetMapActivity.class);
                // The map screen's reply arrives in onActivityResult under REQUEST_CODE_MAP, where
                // its address fills etFindadd.
                startActivityForResult(intents, UploadCommonActivity.REQUEST_CODE_MAP);
                break;
            case  R.id.tv_submit_bike:
               uploadBikeInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's current images and the tapped position; its
                // edited list comes back under REQUEST_CODE_PREVIEW and replaces selImageList.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageAdapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Picked images are appended to those already chosen, since the picker was limited
                // to the free slots.
                selImageList.addAll(images);
                imageAdapter.setImages(selImageList);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // The preview returns the whole remaining list, so the old contents are cleared
                // before copying it in; appending instead would duplicate every kept image.
                selImageList.clear();
                selImageList.addAll(images);
                imageAdapter.setImages(selImageList);
            }
        } else if (requestCode == 0) {
            // 启动定位
            mLocationClient = new AMapLocationClient(App.getContext());

            // Reached only when the result code matches neither picker code and the request code
            // is 0; it builds a new client with the same options as initEvent and starts it.
            mLocationClient.setLocationListener(mLocationListener);
            // 相关配置
            mLocationOption = new AMapLocationClientOption();
            // 设置高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置是否只定位一次
            mLocationOption.setOnceLocation(false);
            mLocationOption.setOnceLocationLatest(true);
            //获取地址信息
            mLocationOption.setNeedAddress(true);
            //禁止模拟位置
            mLocationOption.setMockEnable(false);
            //关闭缓存机制
            mLocationOption.setLocationCacheEnable(false);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
        // Checked apart from the chain above, so the map reply is handled whatever its result
        // code; if the map screen returns no data, reading the extras throws and the empty catch
        // leaves etFindadd as it was.
        if (requestCode == UploadCommonActivity.REQUEST_CODE_MAP) {
            try {
                etFindadd.setText(data.getExtras().getString(GetMapActivity.MAP_ADDRESS));
            } catch (Exception e) {
            }
        }
    }

    private class MyAMapLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    Log.e("位置：", location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNum());
                    // The address is city, district, street and street number joined with no
                    // separators.
                    etFindadd.setText(location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNum());
                    unitLongitude = "" + location.getLongitude();
                    unitLatitude = "" + location.getLatitude();
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                    // Every non-zero error code shows the permission hint, whatever cause errInfo
                    // reports.
                    Toast.makeText(SharedBikeActivity.this, "请开启定位权限", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    // 声明定位回调监听器
    private AMapLocationListener mLocationListener = new MyAMapLocationListener();

    private void uploadBikeInfo() {
        // Checks run in this order and only the first failing one shows its message; the bike
        // number is never checked. Lengths are measured after trimming, so a company name of 26
        // characters is refused while 25 passes.
        if (TextUtils.isEmpty(etBikeCompany.getText().toString().trim())){
            showToast("请输入共享单车公司");
        }else if(TextUtils.isEmpty(etBikeBroke.getText().toString().trim())){
            showToast("请请输入损坏原因");
        }else if(TextUtils.isEmpty(etFindadd.getText().toString().trim())){
            showToast("请输入发现地点");
        }else if(TextUtils.isEmpty(tvFindTime.getText().toString().trim())){
            showToast("请选择发现时间");
        }else if(selImageList.size() == 0){
            showToast("请选择上传的图片");
        }else if(etBikeCompany .getText().toString().trim().length() >25){
            showToast("共享单车公司长度不能超过25个字符");
        }else if(etBikeBroke.getText().toString().trim().length() >100){
            showToast("损坏原因不能超过100个字符");
        }else if(etFindadd.getText().toString().trim().length() >25){
            showToast("地点不能超过25个字符");
        }else {
            ArrayList<File> files = new ArrayList<>();
            if (selImageList != null && selImageList.size() > 0) {
                for (int i = 0; i < selImageList.size(); i++) {
                    // Each selected image path goes through CompressHelper, and the returned files
                    // rather than the original paths are uploaded under imageList.
                    files.add(CompressHelper.getDefault(getApplicationContext()).compressToFile(new File(selImageList.get(i).path)));
                }
            }
            HttpParams params = new HttpParams();
            params.put("company",etBikeCompany .getText().toString().trim());
            // Text values are trimmed just as in the checks above; the user id is read through
            // SpUtils.
            params.put("userId", SpUtils.getUserId(mContext));
            params.put("bikeNo",etBikeNum.getText().toString().trim());
            params.put("brokenReason",etBikeBroke.getText().toString().trim());
            params.put("carFindTime",tvFindTime.getText().toString().trim());
            params.put("location",etFindadd.getText().toString().trim());
            params.put("unitLongitude",unitLongitude);
            params.put("unitLatitude",unitLatitude);
            params.putFileParams("imageList", files);
            OkGo.post(Urls.SHARED_BIKE)
                    .params(params)
                    .execute(new StringDialogCallback(mContext) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Success is judged by the resultCode field of the JSON body: only 200
                            // closes the screen, and any other value keeps the form open for
                            // another try.
                            if (JSON.parseObject(s).getIntValue("resultCode") == 200) {
                                showToast("上传成功");
                                ActivityUtil.finishActivity(mContext);
                            } else {
                                showToast("上传失败");
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // mLocationClient is still null when the GPS dialog path ran and no result started a
        // client, hence the check before stopping it.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
