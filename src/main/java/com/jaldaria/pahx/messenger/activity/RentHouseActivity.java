/*
 * Collects a rental house record and uploads it: the house address and owner details, a tenant
 * list built one entry at a time, and up to nine photos. addLessee moves the three tenant inputs
 * into lesseeList and echoes them into tvLesseeList. onItemClick and onActivityResult keep
 * selImageList and the grid adapter in step. uploadHouseInfo checks the form, compresses the
 * photos and posts everything in one request, with the tenants as a JSON string. Tenants can only
 * be added, while photos can also be removed through the preview screen.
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

import com.alibaba.fastjson.JSON;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.adapter.WeChatImagePicker;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.bean.AddRentHouseBean;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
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

import okhttp3.Call;
import okhttp3.Response;

/**
 * 出租房屋信息上传
 */
public class RentHouseActivity extends BaseActivity implements WeChatImagePicker.OnRecyclerViewItemClickListener {
    /**
     * Position the grid adapter reports for its add cell; it must equal the -1 that the adapter
     * uses.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code for the image picker, kept apart from ImagePicker.REQUEST_CODE_PREVIEW, which
     * is used for previews.
     */
    private static final int REQUEST_CODE_SELECT = 1;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.et_houseadd)
    EditText etHouseAdd;
    @Bind(R.id.et_house_owner)
    EditText etHouseOwner;
    @Bind(R.id.et_house_owner_idcard)
    EditText etHouseOwnerIdcard;
    @Bind(R.id.et_house_owner_phone)
    EditText etHouseOwnerPhone;
    @Bind(R.id.et_lessee_name)
    EditText etLesseeName;
    @Bind(R.id.et_lessee_idcard)
    EditText etLesseeIdcard;
    @Bind(R.id.et_lessee_phone)
    EditText etLesseePhone;
    @Bind(R.id.tv_lessee_list)
    TextView tvLesseeList;
    private WeChatImagePicker imageAdapter;
    /**
     * Cap on the total number of photos. Each time the picker opens, it is told only the room
     * left.
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    /**
     * The activity owns this list and the adapter keeps its own copy, so each change must be
     * followed by setImages.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Tenants added so far, each stamped with the time it was added. The list is turned into JSON
     * on upload, and submit refuses it while it is empty.
     */
    private ArrayList<AddRentHouseBean> lesseeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renthouse);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.renthouse_title);
    }

    @Override
    protected void initData() {
        // The list must exist before the adapter is built from it. Since it starts empty, the grid
        // shows only the add cell.
        selImageList = new ArrayList<>();
        imageAdapter = new WeChatImagePicker(this, selImageList, maxImgCount);
        imageAdapter.setOnItemClickListener(this);
        // Four columns: nine photos fill three rows (4 + 4 + 1), and with fewer than nine there is
        // a cell left for the add button.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @OnClick({R.id.tv_add_lessee, R.id.tv_submit_house})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_lessee:
                addLessee();
                break;
            case R.id.tv_submit_house:
                uploadHouseInfo();
                break;
        }
    }

    //添加一个租户
    private void addLessee() {
        // All three tenant fields are trimmed and required, so input of only spaces counts as
        // empty.
        String name = etLesseeName.getText().toString().trim();
        String idcard = etLesseeIdcard.getText().toString().trim();
        String tel = etLesseePhone.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idcard) || TextUtils.isEmpty(tel)) {
            showToast("请填写完整的租户信息");
        } else {
            // TimeUtils.getCurrentTime stamps each entry when it is added, not when the form is
            // uploaded. Entries are not compared, so the same tenant entered twice appears twice.
            lesseeList.add(new AddRentHouseBean(name, idcard, tel, TimeUtils.getCurrentTime()));
            // The text view only ever appends, so its lines follow lesseeList in the same order.
            tvLesseeList.append(name + "  " + idcard + "  " + tel + "\n");
            // Clearing the inputs readies them for the next tenant; once the entry is stored, the
            // fields hold nothing the upload needs.
            etLesseeName.setText("");
            etLesseeIdcard.setText("");
            etLesseePhone.setText("");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 is the add cell; any other value is a photo index.
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                // The limit set just above is the room left: with 5 photos chosen, the picker
                // allows 9 − 5 = 4 more.
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview works on a copy of the adapter's list and may delete photos; the
                // list it returns replaces the selection.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageAdapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended, while preview results replace the whole selection. A null
        // intent or an unexpected request code changes nothing.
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
    }

    private void uploadHouseInfo() {
        // The checks run in order and stop at the first empty field, so only one message shows at
        // a time. Photos are optional, but at least one tenant is required.
        if (TextUtils.isEmpty(etHouseAdd.getText().toString().trim())) {
            showToast("请输入房屋地址");
        } else if (TextUtils.isEmpty(etHouseOwner.getText().toString().trim())) {
            showToast("请输入房主姓名");
        } else if (TextUtils.isEmpty(etHouseOwnerIdcard.getText().toString().trim())) {
            showToast("请输入房主身份证号");
        } else if (TextUtils.isEmpty(etHouseOwnerPhone.getText().toString().trim())) {
            showToast("请输入房主电话");
        } else if (lesseeList.size() == 0) {
            showToast("请添加租户信息");
        } else {
            // Each photo is compressed first, and the compressed file is what gets uploaded. With
            // no photos the file list is empty.
            ArrayList<File> files = new ArrayList<>();
            for (int i = 0; i < selImageList.size(); i++) {
                files.add(CompressHelper.getDefault(getApplicationContext()).compressToFile(new File(selImageList.get(i).path)));
            }
            HttpParams params = new HttpParams();
            params.put("userId", SpUtils.getUserId(mContext));
            params.put("housesAddress", etHouseAdd.getText().toString().trim());
            params.put("housesOwner", etHouseOwner.getText().toString().trim());
            params.put("housesOwnerIdcard", etHouseOwnerIdcard.getText().toString().trim());
            params.put("housesOwnerTel", etHouseOwnerPhone.getText().toString().trim());
            // The tenant list is sent as one JSON text field built by fastjson from the
            // AddRentHouseBean entries, not as separate parameters.
            params.put("lesseeList", JSON.toJSONString(lesseeList));
            params.putFileParams("imageList", files);
            OkGo.post(Urls.UPLOAD_RENTHOUSE)
                    .params(params)
                    .execute(new StringDialogCallback(mContext) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Only resultCode 200 ends the screen; any other code keeps the form
                            // filled for another attempt.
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
