// Stand-in for the ID-card OCR engine TRECAPIImpl (com.idcard): its licence (time key) check refuses, so it never starts.
package com.idcard;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.Serializable;

public class TRECAPIImpl implements Serializable {

    // the licence check stays in force: no valid time key exists here
    public TStatus TR_StartUP(Context context, String timeKey) {
        return TStatus.TR_TIME_OUT;
    }

    public String TR_GetEngineTimeKey() {
        return "";
    }

    // the calls below need a started engine
    public TStatus TR_SetParam(TParam param, int value) {
        return TStatus.TR_FAIL;
    }

    public TStatus TR_SetSupportEngine(TengineID engineID) {
        return TStatus.TR_FAIL;
    }

    public TStatus TR_LoadImage(String path) {
        return TStatus.TR_FAIL;
    }

    public TStatus TR_LoadMemBitMap(Bitmap bitmap) {
        return TStatus.TR_FAIL;
    }

    public TStatus TR_RECOCR() {
        return TStatus.TR_FAIL;
    }

    public TStatus TR_FreeImage() {
        return TStatus.TR_FAIL;
    }

    public String TR_GetOCRStringBuf() {
        return null;
    }

    public String TR_GetOCRFieldStringBuf(TFieldID field) {
        return null;
    }

    public byte[] TR_GetHeadImgBuf() {
        return null;
    }

    public int TR_GetHeadImgBufSize() {
        return 0;
    }

    public TStatus TR_ClearUP() {
        return TStatus.TR_FAIL;
    }
}
