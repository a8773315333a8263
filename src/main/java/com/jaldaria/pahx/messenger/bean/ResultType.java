/*
 * Minimal reply with only a code and a message: both are strings with plain getters and setters,
 * and both are null until set.
 */
package com.jaldaria.pahx.messenger.bean;

/**
 * 通用返回结果，fastjson 解析
 */
public class ResultType {

    private String resultCode;
    private String resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
