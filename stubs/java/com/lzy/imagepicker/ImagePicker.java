// Stand-in for ImagePicker (com.lzy.imagepicker.ImagePicker): codes, extra keys and the select limit.
package com.lzy.imagepicker;

/**
 * Only the select limit is kept; the library's image loader and other settings are absent.
 */
public class ImagePicker {

    public static final int REQUEST_CODE_PREVIEW = 1003;
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";

    private static ImagePicker mInstance;
    private int selectLimit = 9;

    public static synchronized ImagePicker getInstance() {
        if (mInstance == null) {
            mInstance = new ImagePicker();
        }
        return mInstance;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int limit) {
        this.selectLimit = limit;
    }
}
