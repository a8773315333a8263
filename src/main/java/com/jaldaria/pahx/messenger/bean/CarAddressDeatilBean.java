/*
 * Carries one car-address detail result together with a result message and a result code, all of
 * which are plain fields. The outer class declares Serializable. The nested ResultDataBean holds
 * the car number, location, status, score, the users who created and operated the record, a
 * creation time and an image list. Apart from the accessors, no method reads or changes these
 * values.
 */
package com.jaldaria.pahx.messenger.bean;

import java.io.Serializable;
import java.util.List;

public class CarAddressDeatilBean implements Serializable {

    /**
     * Null until set. Check it before reading any of its fields.
     */
    private ResultDataBean resultData;
    private String resultMsg;
    /**
     * Kept as a string, so any comparison with a success code is a string comparison and not a
     * numeric one.
     */
    private String resultCode;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Most fields are strings. Create_Time is a primitive long, so it reads as 0 rather than null
     * when it has never been set.
     */
    public static class ResultDataBean {
        private String Car_Iocation;
        private String Operation_Time;
        /**
         * The only field here that starts with a lowercase letter. Its accessors are getStatus and
         * setStatus.
         */
        private String status;
        private String careLandID;
        private long Create_Time;
        private String Info_Score;
        private String Create_UserID;
        private String Car_No;
        private String Operation_UserID;
        /**
         * Declared with a wildcard element type, so whoever reads it must cast each element. Like
         * the other fields, it is null until setImage is called.
         */
        private List<?> Image;

        public String getCar_Iocation() {
            return Car_Iocation;
        }

        public void setCar_Iocation(String Car_Iocation) {
            this.Car_Iocation = Car_Iocation;
        }

        public String getOperation_Time() {
            return Operation_Time;
        }

        public void setOperation_Time(String Operation_Time) {
            this.Operation_Time = Operation_Time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCareLandID() {
            return careLandID;
        }

        public void setCareLandID(String careLandID) {
            this.careLandID = careLandID;
        }

        public long getCreate_Time() {
            return Create_Time;
        }

        public void setCreate_Time(long Create_Time) {
            this.Create_Time = Create_Time;
        }

        public String getInfo_Score() {
            return Info_Score;
        }

        public void setInfo_Score(String Info_Score) {
            this.Info_Score = Info_Score;
        }

        public String getCreate_UserID() {
            return Create_UserID;
        }

        public void setCreate_UserID(String Create_UserID) {
            this.Create_UserID = Create_UserID;
        }

        public String getCar_No() {
            return Car_No;
        }

        public void setCar_No(String Car_No) {
            this.Car_No = Car_No;
        }

        public String getOperation_UserID() {
            return Operation_UserID;
        }

        public void setOperation_UserID(String Operation_UserID) {
            this.Operation_UserID = Operation_UserID;
        }

        public List<?> getImage() {
            return Image;
        }

        public void setImage(List<?> Image) {
            this.Image = Image;
        }
    }
}
