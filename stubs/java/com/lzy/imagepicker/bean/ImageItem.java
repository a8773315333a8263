// Stand-in for ImagePicker's picked image (com.lzy.imagepicker.bean.ImageItem).
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** Local file path of the image. */
    public String path;
}
