/*
 * Reply holder with a result code, a message and a list of ResultDataBean rows, each giving a
 * name, phone number and address. PoliceFragment hands the list straight to its adapter and builds
 * a dial URI from Tel_Num.
 */
package com.jaldaria.pahx.messenger.bean;

import java.util.List;

/**
 * 民警位置列表（queryPoliceCoordinate.do）
 */
public class PoliceBean {

    private String resultCode;
    private String resultMsg;
    /**
     * Null until set. The adapter in PoliceFragment receives it unchanged.
     */
    private List<ResultDataBean> resultData;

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

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        private String policeName;
        /**
         * Used as the number after "tel:" when dialing, so its text goes into the URI exactly as
         * received.
         */
        private String Tel_Num;
        private String address;

        public String getPoliceName() {
            return policeName;
        }

        public void setPoliceName(String policeName) {
            this.policeName = policeName;
        }

        public String getTel_Num() {
            return Tel_Num;
        }

        public void setTel_Num(String Tel_Num) {
            this.Tel_Num = Tel_Num;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
