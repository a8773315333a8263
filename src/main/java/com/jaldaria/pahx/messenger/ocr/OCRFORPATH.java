/*
 * Recognizes an ID card from an image file path with the TRECAPIImpl engine. It follows the same
 * start-up, engine-select, load, recognize, free, read and clear-up order as the bitmap variant,
 * but loads the image through TR_LoadImage.
 */
package com.jaldaria.pahx.messenger.ocr;

import android.graphics.BitmapFactory;

import com.idcard.TFieldID;
import com.idcard.TParam;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.idcard.TengineID;

public class OCRFORPATH {

    /**
     * The void return type makes this an ordinary instance method that shares the class name, not
     * a constructor, so callers must create the object and then call it.
     */
    void OCRFORPATH(String path,String TimeKey) {

        //OCRForPath 路径识别
        String strOutput1 = "";

        TRECAPIImpl rapiImplFrontKeepUse = new TRECAPIImpl();
        TStatus ts1 = TStatus.TR_FAIL;

        ts1 = rapiImplFrontKeepUse.TR_StartUP(null,TimeKey);
        // Only a timeout ends the run at startup, and it returns without TR_ClearUP; any other
        // startup status carries on to engine selection.
        if (ts1 == TStatus.TR_TIME_OUT) {
            System.out.print(strOutput1);
            return;
        }

        rapiImplFrontKeepUse.TR_SetParam(TParam.T_SET_HEADIMG, 1);// 使用了头像的功能

        // 加载识别身份证的模块
        ts1 = rapiImplFrontKeepUse.TR_SetSupportEngine(TengineID.TIDCARD2);
        if (ts1 != TStatus.TR_OK) {
            System.out.print(strOutput1);
            rapiImplFrontKeepUse.TR_ClearUP();
            return;
        }

        // 路径识别
        ts1 = rapiImplFrontKeepUse.TR_LoadImage(path);
        if (ts1 != TStatus.TR_OK) {
            System.out.print(strOutput1);
            rapiImplFrontKeepUse.TR_ClearUP();
            return;
        }

        // 设置图片后进行识别
        rapiImplFrontKeepUse.TR_RECOCR();
        // 释放接口图片内存
        rapiImplFrontKeepUse.TR_FreeImage();

        // 根据需求到识别信息
        rapiImplFrontKeepUse.TR_GetOCRStringBuf(); //全部信息

        // 部分信息
        String strOutput2 = ""
                + rapiImplFrontKeepUse.TR_GetOCRFieldStringBuf(TFieldID.NAME)
                + "\n";// 姓名
        System.out.print(strOutput2);

        // 处理头像图片资源
        byte[] headData = rapiImplFrontKeepUse.TR_GetHeadImgBuf();
        int headSize = rapiImplFrontKeepUse.TR_GetHeadImgBufSize();
        // Decoding reads headSize bytes from the start of headData.
        if (headSize > 0 && headData != null && headData.length > 0) {
            BitmapFactory.decodeByteArray(headData, 0,
                    headSize);

        }

        // 退出接口清空资源
        rapiImplFrontKeepUse.TR_ClearUP();
    }
}
