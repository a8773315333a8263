/*
 * Lets the user write a title and content, attach up to nine photos, and post them all as one form
 * request. The picked images live in selImageList, which the grid adapter also shows. The picker
 * and preview screens return through onActivityResult, which appends to that list or replaces its
 * contents and then gives it back to the adapter. On submit the text fields are checked, every
 * selected image is compressed to a new file, and the resultCode in the response decides between a
 * success toast that closes the screen and a failure toast.
 */
package com.jaldaria.pahx.messenger.activity;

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
 * 金点子上传
 */
public class GoldPointActivity extends BaseActivity implements WeChatImagePicker.OnRecyclerViewItemClickListener {
    /**
     * onItemClick treats this position as the add tile; any other position opens the preview at
     * that index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request code for the picker grid; onActivityResult checks it before appending the returned
     * images.
     */
    private static final int REQUEST_CODE_SELECT = 1;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.et_goldtitle)
    EditText etGoldTitle;
    @Bind(R.id.et_goldcontent)
    EditText etGoldContent;
    private WeChatImagePicker imageAdapter;
    /**
     * Also passed to the adapter and used to work out how many more images the picker may return.
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    /**
     * The adapter gets this same list in initData; it is changed in place and set on the adapter
     * again after each result.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldpoint);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.goldpoint_title);
    }

    @Override
    protected void initData() {
        // The list must exist before the adapter is built, because the adapter receives this same
        // reference.
        selImageList = new ArrayList<>();
        imageAdapter = new WeChatImagePicker(this, selImageList, maxImgCount);
        imageAdapter.setOnItemClickListener(this);
        // Thumbnails are laid out in four columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @OnClick(R.id.tv_submit_gold)
    public void onClick() {
        uploadGoldPoint();
    }

    @Override
    public void onItemClick(View view, int position) {
        // For the add tile the picker limit is what remains. With 3 images already chosen the
        // limit becomes 9 - 3 = 6, so picking through this path never goes past maxImgCount.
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
                // Passes the adapter's current list so the preview can delete items and hand back
                // the remaining ones under RESULT_CODE_BACK.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imageAdapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                startActivityForResult(intentPreview, ImagePicker.REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS carries newly picked images. RESULT_CODE_BACK carries the whole list
        // as it stands after editing in the preview.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Picked images are appended, so earlier selections are kept.
                selImageList.addAll(images);
                imageAdapter.setImages(selImageList);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == ImagePicker.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                // The preview returns the full remaining list, so the old selection is cleared
                // first rather than merged, which would double every kept image.
                selImageList.clear();
                selImageList.addAll(images);
                imageAdapter.setImages(selImageList);
            }
        }
    }

    /**
     * Checks run in this order: empty title, empty content, then a trimmed title longer than 18
     * characters. Only the first failing check shows a toast. Example: a 20-character title with
     * some content shows the length toast and nothing is sent.
     */
    private void uploadGoldPoint() {
        if (TextUtils.isEmpty(etGoldTitle.getText().toString().trim())) {
            showToast("请输入标题");
        } else if (TextUtils.isEmpty(etGoldContent.getText().toString().trim())) {
            showToast("请输入内容");
        } else if (etGoldTitle.getText().toString().trim().length() > 18) {
            showToast("标题不能超过18个字符");
        } else {
            ArrayList<File> files = new ArrayList<>();
            // Each selected image is compressed on the calling thread before the request is built;
            // with no images the file list stays empty.
            for (int i = 0; i < selImageList.size(); i++) {
                files.add(CompressHelper.getDefault(getApplicationContext()).compressToFile(new File(selImageList.get(i).path)));
            }
            HttpParams params = new HttpParams();
            params.put("userId", SpUtils.getUserId(mContext));
            params.put("title", etGoldTitle.getText().toString().trim());
            params.put("content", etGoldContent.getText().toString().trim());
            // All compressed files go under the same imageList key.
            params.putFileParams("imageList", files);
            OkGo.post(Urls.GOLD_POINT)
                    .params(params)
                    .execute(new StringDialogCallback(mContext) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Success is read from resultCode 200 in the response body, not from
                            // the HTTP status.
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
