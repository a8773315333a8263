/*
 * Mutable holder for a list reply. It holds one list of ResultdataBean rows, each with id, type,
 * title, time, institution name, several flag and link strings, and a comment count. There are
 * only getters and setters, so every value is kept exactly as set.
 */
package com.jaldaria.pahx.messenger.bean;

import java.util.List;

/**
 * 首页列表
 */
public class HomeInfoBean {

    /**
     * Null until set, so callers check it before iterating.
     */
    private List<ResultdataBean> resultdata;

    public List<ResultdataBean> getResultdata() {
        return resultdata;
    }

    public void setResultdata(List<ResultdataBean> resultdata) {
        this.resultdata = resultdata;
    }

    /**
     * Row type. The outer list holds these in the order they were set.
     */
    public static class ResultdataBean {

        private String id;
        private String type;
        private String title;
        /**
         * Stored as a long, and 0 when never set.
         */
        private long creteTime;
        private String institutionName;
        private String thiefType;
        private String imageIndex;
        private String htmlUrl;
        /**
         * The only int field, and 0 when absent.
         */
        private int commentCount;
        /**
         * Held as a string rather than a boolean, so callers compare text instead of testing a
         * flag.
         */
        private String isFeedback;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getCreteTime() {
            return creteTime;
        }

        public void setCreteTime(long creteTime) {
            this.creteTime = creteTime;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public void setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
        }

        public String getThiefType() {
            return thiefType;
        }

        public void setThiefType(String thiefType) {
            this.thiefType = thiefType;
        }

        public String getImageIndex() {
            return imageIndex;
        }

        public void setImageIndex(String imageIndex) {
            this.imageIndex = imageIndex;
        }

        public String getHtmlUrl() {
            return htmlUrl;
        }

        public void setHtmlUrl(String htmlUrl) {
            this.htmlUrl = htmlUrl;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getIsFeedback() {
            return isFeedback;
        }

        public void setIsFeedback(String isFeedback) {
            this.isFeedback = isFeedback;
        }
    }
}
