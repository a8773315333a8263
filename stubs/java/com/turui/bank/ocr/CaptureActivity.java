// Stand-in for the ID-card OCR capture screen (com.turui.bank.ocr): the engine's licence refuses, so it cancels at once.
package com.turui.bank.ocr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    public static String ShowCopyRightTxt = "";
    public static final int RESULT_SCAN_IDCAD_OK = 1;
    public static final int RESULT_SCAN_CANCLE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // no card is read: an empty, non-null result
        setResult(RESULT_SCAN_CANCLE, new Intent());
        finish();
    }
}
