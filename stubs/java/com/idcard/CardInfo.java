// Stand-in for the ID-card OCR engine's CardInfo (com.idcard): no engine runs, so no card is ever read into it.
package com.idcard;

import java.io.Serializable;

public class CardInfo implements Serializable {
    public String getFieldString(TFieldID field) {
        return null;
    }
}
