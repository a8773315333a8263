// Stand-in for the ID-card OCR engine's TengineID (com.idcard).
package com.idcard;

public enum TengineID {
    TIDCARD2
}
