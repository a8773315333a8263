/*
 * Holder for a list reply. Each row carries a score type, info id, one image string, address,
 * title and a long creation time. There are only getters and setters and no defaults beyond
 * Java's, so strings start null and the time starts at 0.
 */
package com.jaldaria.pahx.messenger.bean;

import java.util.List;

/**
 * 帮手风采列表
 */
public class MineGatherBean {

    /**
     * Null until set.
     */
    private List<ResultDataBean> resultData;

    public List<ResultDataBean> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {

        private String scoreType;
        private String infoID;
        /**
         * A single string, unlike the image lists held by the detail beans.
         */
        private String image;
        private String address;
        private String title;
        /**
         * The capitalised name is used as is, and the getter and setter use the same Create_Time
         * spelling.
         */
        private long Create_Time;

        public String getScoreType() {
            return scoreType;
        }

        public void setScoreType(String scoreType) {
            this.scoreType = scoreType;
        }

        public String getInfoID() {
            return infoID;
        }

        public void setInfoID(String infoID) {
            this.infoID = infoID;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getCreate_Time() {
            return Create_Time;
        }

        public void setCreate_Time(long Create_Time) {
            this.Create_Time = Create_Time;
        }
    }
}
