// Stand-in for the ID-card OCR engine's TParam (com.idcard).
package com.idcard;

public enum TParam {
    T_SET_HEADIMG
}
