// Stand-in for the ID-card OCR engine's TFieldID (com.idcard).
package com.idcard;

public enum TFieldID {
    NAME, SEX, FOLK, BIRTHDAY, ADDRESS, NUM
}
