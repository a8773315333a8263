/*
 * Collects a car report of time, address and up to nine photos, and uploads it. The address field
 * is prefilled from the saved location and can be replaced from a map screen. The time label
 * starts at the current time and can be changed with a date-time picker. Photos are picked or
 * previewed through the image picker, and onActivityResult merges the results into selImageList.
 * Submitting validates the fields, compresses each photo and posts everything in one multipart
 * request, then closes the screen when resultCode is 200.
 */
package com.jaldaria.pahx.messenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.alibaba.fastjson.JSON;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.adapter.WeChatImagePicker;
import com.jaldaria.pahx.messenger.base.BaseActivity;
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
import com.lzy.okgo.request.PostRequest;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Response;

public class CarAddressActivity extends BaseActivity implements WeChatImagePicker.OnRecyclerViewItemClickListener {

    /**
     * Position the grid adapter reports for its add tile, as opposed to the index of a photo
     * already chosen.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Request code for the picker grid. Previews use the picker's REQUEST_CODE_PREVIEW and the map
     * uses UploadCommonActivity.REQUEST_CODE_MAP, so onActivityResult can tell the three apart.
     */
    private static final int REQUEST_CODE_SELECT = 1;
    @Bind(R.id.et_findadd)
    EditText etFindadd;
    @Bind(R.id.tv_findtime)
    TextView tvFindtime;
    private WeChatImagePicker imageAdapter;
    /**
     * Cap on the number of photos. With 4 already chosen, the picker is limited to 9 - 4 = 5 more.
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    /**
     * The same list instance is handed to the adapter in initData and updated in place, so it
     * tracks the photos in the grid.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caraddress);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts at the current time, so the time check in uploadCarInfo passes unless the label
        // is emptied.
        tvFindtime.setText(TimeUtils.getCurrentTime());
        tvTitle.setText(R.string.popup_caraddress);
        // Prefills the address with the last stored location. An empty stored value leaves the
        // field as laid out.
        String currentLocation = SpUtils.getString(mContext, Constant.MY_LOCATION, "");
        if (!TextUtils.isEmpty(currentLocation)) {
            etFindadd.setText(currentLocation);
        }
    }

    @Override
    protected void initData() {
        selImageList = new ArrayList<>();
        imageAdapter = new WeChatImagePicker(this, selImageList, maxImgCount);
        imageAdapter.setOnItemClickListener(this);
        // Four photos per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // When initGPS returns true, a GPS dialog is shown. The check runs only once, at creation.
        if (MyUtils.initGPS(this)) {
            MyUtils.showGpsDialog(this);
        }
    }

    @OnClick({R.id.rl_findtime, R.id.tv_submit_car, R.id.iv_car_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_car_location:
                //获取位置信息
                Intent intents = new Intent(mContext, GetMapActivity.class);
                startActivityForResult(intents, UploadCommonActivity.REQUEST_CODE_MAP);
                break;
            case R.id.rl_findtime:
                //选择时间
                DateTimePicker carPicker = new DateTimePicker(this, 3);
                // Limits the picker to the range 2010-01-01 through 2030-01-01.
                carPicker.setDateRangeStart(2010, 1, 1);
                carPicker.setDateRangeEnd(2030, 1, 1);
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, hence the +1 below: in March it returns 2, and the
                // picker is set to month 3.
                int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
                int currentDay = Calendar.getInstance().get(Calendar.DATE);
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                int minute = Calendar.getInstance().get(Calendar.MINUTE);
                carPicker.setSelectedItem(currentYear, currentMonth + 1, currentDay, hour, minute);
                carPicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                    @Override
                    public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                        // The picked values form "year-month-day hour:minute", the string later
                        // sent as carFindTime.
                        tvFindtime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                    }
                });
                carPicker.show();
                break;
            case R.id.tv_submit_car:
                //点击提交
                uploadCarInfo();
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
                // The preview gets the adapter's current list and the tapped index. The list it
                // returns replaces the selection in onActivityResult.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageAdapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results are appended to the selection. A preview return replaces the selection
        // entirely, since photos may have been deleted in the preview.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                selImageList.addAll(images);
                imageAdapter.setImages(selImageList);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                selImageList.clear();
                selImageList.addAll(images);
                imageAdapter.setImages(selImageList);
            }
        }
        // Checked apart from the result code, so the map result is read whenever this request code
        // returns. The try block leaves the address unchanged when nothing comes back, for example
        // when data is null after the user backs out.
        if (requestCode == UploadCommonActivity.REQUEST_CODE_MAP) {
            try {
                etFindadd.setText(data.getExtras().getString(GetMapActivity.MAP_ADDRESS));
            } catch (Exception e) {

            }
        }
    }


    private void uploadCarInfo() {
        //1.时间 2.地址 3.图片
        if (TextUtils.isEmpty(tvFindtime.getText().toString().trim())) {
            showToast(getString(R.string.carLand_finaTime));
        } else if (TextUtils.isEmpty(etFindadd.getText().toString().trim())) {
            showToast(getString(R.string.carLand_addLimit));
        } else if (selImageList.size() == 0) {
            showToast(getString(R.string.carLand_imageLimit));
        } else if (etFindadd.getText().toString().trim().length() > 25) {
            //地址简介不能大于25个字
            showToast(getString(R.string.carLand_addLenthLimit));
        } else {
            //可以提交
            ArrayList<File> files = new ArrayList<>();
            if (selImageList != null && selImageList.size() > 0) {
                for (int i = 0; i < selImageList.size(); i++) {
                    // Each photo is passed through CompressHelper, and the returned file is
                    // uploaded instead of the original path, keeping the selection order.
                    files.add(CompressHelper.getDefault(getApplicationContext()).compressToFile(new File(selImageList.get(i).path)));
                }
            }

            HttpParams params = new HttpParams();
            // Server parameter names are kept as spelled, including carIocation. carNo is sent
            // empty.
            params.put("userId", SpUtils.getUserId(mContext));
            params.put("carIocation", etFindadd.getText().toString().trim());
            params.put("carNo", "");
            params.put("carFindTime", tvFindtime.getText().toString().trim());
            // All the files go under the single imageList key, which makes the post multipart.
            params.putFileParams("imageList", files);
            PostRequest post = OkGo.post(Urls.UPLOAD_CAR).params(params);
            post.execute(new StringDialogCallback(mContext) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // Only an integer resultCode of 200 counts as success and closes the screen.
                    // Any other code leaves the form filled in so the user can retry.
                    if (JSON.parseObject(s).getIntValue("resultCode") == 200) {
                        showToast(getString(R.string.upload_succ));
                        ActivityUtil.finishActivity(mContext);
                    } else {
                        showToast(getString(R.string.upload_fail));
                    }

                }
            });
        }
    }
}
