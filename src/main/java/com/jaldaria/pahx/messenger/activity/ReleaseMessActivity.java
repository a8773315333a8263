/*
 * Lets the user write a text post, attach up to nine images and upload both. selImageList is the
 * activity's record of the chosen images, and the grid adapter gets a copy of it after every
 * change. The add cell and the image cells lead through onItemClick to the picker or to the
 * preview screen. onActivityResult then merges or replaces the list with what those screens
 * return. releaseMess compresses each image and posts the text, images, user id and the sId extra
 * in one request; on success it returns RESULT_OK to the caller.
 */
package com.jaldaria.pahx.messenger.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.adapter.WeChatImagePicker;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.fragment.MineFragment;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.SpUtils;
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
 * 发布多事好商量
 */
public class ReleaseMessActivity extends BaseActivity implements WeChatImagePicker.OnRecyclerViewItemClickListener {
    /**
     * Position the adapter reports for its trailing add cell; it must equal the -1 that the
     * adapter sets for that cell.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code for the picker screen. Previews use ImagePicker.REQUEST_CODE_PREVIEW instead,
     * so onActivityResult can tell the two apart.
     */
    private static final int REQUEST_CODE_SELECT = 1;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.et_releasemess)
    EditText etReleaseMess;
    private WeChatImagePicker imageAdapter;
    /**
     * Cap on the total number of images. Each time the picker opens, it is told only how much room
     * is left.
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    /**
     * The activity owns this list and the adapter works on its own copy, so every change here must
     * be followed by imageAdapter.setImages to show up.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_releasemess);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.releasemess_title);
    }

    @Override
    protected void initData() {
        selImageList = new ArrayList<>();
        // The adapter is built from the still-empty list, so the grid starts with only the add
        // cell.
        imageAdapter = new WeChatImagePicker(this, selImageList, maxImgCount);
        imageAdapter.setOnItemClickListener(this);
        // Four columns hold at most nine cells in three rows, as 4 + 4 + 1.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @OnClick(R.id.tv_submit_release)
    public void onClick() {
        releaseMess();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position -1 means the add cell; any other value is the index of a selected image.
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                // The limit set just before is the room left: with 3 images already chosen, the
                // picker allows 9 − 3 = 6 more.
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets a copy of the adapter's list plus the tapped index and can
                // delete images. The list it returns replaces the selection in onActivityResult.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageAdapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns RESULT_CODE_ITEMS with newly chosen images, which are appended. The
        // preview returns RESULT_CODE_BACK with the whole remaining list, which replaces the
        // selection. A null intent or a request code that does not match changes nothing.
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

    private void releaseMess() {
        // A post needs text or at least one image; it is refused only when both are empty.
        if (TextUtils.isEmpty(etReleaseMess.getText().toString().trim()) && selImageList.size() == 0) {
            showToast("请输入要发布的内容");
        } else {
            // Each selected path is run through CompressHelper, and the compressed file is what
            // gets uploaded. With no images the file list stays empty and only the text is sent.
            ArrayList<File> files = new ArrayList<>();
            for (int i = 0; i < selImageList.size(); i++) {
                files.add(CompressHelper.getDefault(getApplicationContext()).compressToFile(new File(selImageList.get(i).path)));
            }
            HttpParams params = new HttpParams();
            params.put("userId", SpUtils.getUserId(mContext));
            // sId comes from the launching intent under MineFragment.MAIN_SID; if the caller did
            // not set it, getStringExtra gives null.
            params.put("sId", getIntent().getStringExtra(MineFragment.MAIN_SID));
            params.put("mtxt", etReleaseMess.getText().toString().trim());
            params.putFileParams("imageList", files);
            OkGo.post(Urls.ADD_CIRCLE_FRIEND)
                    .params(params)
                    .execute(new StringDialogCallback(mContext) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Success sets RESULT_OK before ending the screen, so the screen that
                            // started this one can react to the new post. A failure keeps the
                            // screen and its inputs for another try.
                            if (JSON.parseObject(s).getIntValue("resultCode") == 200) {
                                showToast("发布成功");
                                setResult(Activity.RESULT_OK);
                                ActivityUtil.finishActivity(mContext);
                            } else {
                                showToast("发布失败");
                            }
                        }
                    });
        }
    }
}
