/*
 * Holder for a list of score records, each with a score type, the score as a string and a long
 * creation time. Nothing is parsed or summed here.
 */
package com.jaldaria.pahx.messenger.bean;

import java.util.List;

/**
 * 我的积分列表
 */
public class MinePointsBean {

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
        /**
         * The score is text, so any arithmetic needs the caller to parse it first.
         */
        private String Info_Score;
        private long Create_Time;

        public String getScoreType() {
            return scoreType;
        }

        public void setScoreType(String scoreType) {
            this.scoreType = scoreType;
        }

        public String getInfo_Score() {
            return Info_Score;
        }

        public void setInfo_Score(String Info_Score) {
            this.Info_Score = Info_Score;
        }

        public long getCreate_Time() {
            return Create_Time;
        }

        public void setCreate_Time(long Create_Time) {
            this.Create_Time = Create_Time;
        }
    }
}
