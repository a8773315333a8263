/*
 * Reply holder for one item's detail. It has a result code and message beside a nested
 * ResultDataBean with title, content, creation time, score and image list. There are only getter
 * and setter pairs, and no field is checked or defaulted, so unset strings and lists stay null.
 */
package com.jaldaria.pahx.messenger.bean;

import java.util.List;

/**
 * 金点子详情（queryMessdetailById.do，scoreType idea）
 */
public class GoldPointDetailBean {

    private ResultDataBean resultData;
    private String resultMsg;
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
     * Nested payload. The outer object keeps it by reference and returns that same instance from
     * its getter.
     */
    public static class ResultDataBean {
        private String Title;
        private String Content;
        /**
         * Primitive long, so an absent value reads as 0 rather than null.
         */
        private long Create_Time;
        private String Info_Score;
        /**
         * Stays null until set, so callers need to check it before iterating.
         */
        private List<String> Image;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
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

        public List<String> getImage() {
            return Image;
        }

        public void setImage(List<String> Image) {
            this.Image = Image;
        }
    }
}
