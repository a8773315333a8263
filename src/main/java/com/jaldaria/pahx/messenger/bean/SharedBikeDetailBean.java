/*
 * Holder for one detail reply. Its single ResultDataBean has an image list, creation time, score,
 * and company, bike number, broken reason and location strings. Unlike the other detail holder, it
 * has no result code or message field, so only the payload is kept.
 */
package com.jaldaria.pahx.messenger.bean;

import java.util.List;

/**
 * 共享单车报损详情
 */
public class SharedBikeDetailBean {

    /**
     * The only field of the outer object.
     */
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Nested payload. All its fields are independent and unchecked.
     */
    public static class ResultDataBean {

        /**
         * Null until set, so check it before iterating.
         */
        private List<String> Image;
        /**
         * Primitive long, and 0 when never set.
         */
        private long Create_Time;
        /**
         * The score is kept as text.
         */
        private String Info_Score;
        private String company;
        private String bikeNo;
        private String brokenReason;
        private String location;

        public List<String> getImage() {
            return Image;
        }

        public void setImage(List<String> Image) {
            this.Image = Image;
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

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getBikeNo() {
            return bikeNo;
        }

        public void setBikeNo(String bikeNo) {
            this.bikeNo = bikeNo;
        }

        public String getBrokenReason() {
            return brokenReason;
        }

        public void setBrokenReason(String brokenReason) {
            this.brokenReason = brokenReason;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
