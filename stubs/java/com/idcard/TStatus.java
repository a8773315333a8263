// Stand-in for the ID-card OCR engine's TStatus (com.idcard).
package com.idcard;

public enum TStatus {
    TR_OK, TR_FAIL, TR_TIME_OUT
}
