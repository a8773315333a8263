/*
 * Holds the data for one circle: a single header record in resultComms and a list of entry records
 * in resultdata. The header has the circle's ids, type and name. Each entry has its own ids, a
 * picture path, text, names, its creator and a creation time. All fields are plain values with
 * getters and setters, and no method combines them.
 */
package com.jaldaria.pahx.messenger.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子
 */

public class CircleFriendBean {

    /**
     * Null until setResultComms is called, unlike resultdata, which starts as an empty list.
     */
    private ResultCommsBean resultComms;
    /**
     * Starts as an empty ArrayList, so getResultdata returns a list that is not null and can be
     * looped over right away. After setResultdata(null) that no longer holds.
     */
    private List<ResultdataBean> resultdata = new ArrayList<>();


    public ResultCommsBean getResultComms() {
        return resultComms;
    }

    public void setResultComms(ResultCommsBean resultComms) {
        this.resultComms = resultComms;
    }

    public List<ResultdataBean> getResultdata() {
        return resultdata;
    }

    /**
     * Replaces the list reference itself. Changes made later to the passed-in list show up here,
     * and the earlier list is dropped.
     */
    public void setResultdata(List<ResultdataBean> resultdata) {
        this.resultdata = resultdata;
    }

    /**
     * Holds the circle's identifying strings. USER_ID is the only field written with an
     * underscore.
     */
    public static class ResultCommsBean {
        private String SID;
        private String USER_ID;
        private String SPID;
        private String SPTYPE;
        private String SNAME;

        public String getSID() {
            return SID;
        }

        public void setSID(String SID) {
            this.SID = SID;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getSPID() {
            return SPID;
        }

        public void setSPID(String SPID) {
            this.SPID = SPID;
        }

        public String getSPTYPE() {
            return SPTYPE;
        }

        public void setSPTYPE(String SPTYPE) {
            this.SPTYPE = SPTYPE;
        }

        public String getSNAME() {
            return SNAME;
        }

        public void setSNAME(String SNAME) {
            this.SNAME = SNAME;
        }
    }

    /**
     * Holds one entry record. SID, SPTYPE and SNAME have the same names as in ResultCommsBean, but
     * they are separate fields in a separate class.
     */
    public static class ResultdataBean {
        private String SID;
        private String MPIC_PATH;
        /**
         * A primitive long, so an entry that never had this value set reports 0.
         */
        private long CREATE_TIME;
        private String SPTYPE;
        private String MTXT;
        private String SNAME;
        private String USERNAME;
        private String CREATE_USERID;

        public String getSID() {
            return SID;
        }

        public void setSID(String SID) {
            this.SID = SID;
        }

        public String getMPIC_PATH() {
            return MPIC_PATH;
        }

        public void setMPIC_PATH(String MPIC_PATH) {
            this.MPIC_PATH = MPIC_PATH;
        }

        public long getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(long CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public String getSPTYPE() {
            return SPTYPE;
        }

        public void setSPTYPE(String SPTYPE) {
            this.SPTYPE = SPTYPE;
        }

        public String getMTXT() {
            return MTXT;
        }

        public void setMTXT(String MTXT) {
            this.MTXT = MTXT;
        }

        public String getSNAME() {
            return SNAME;
        }

        public void setSNAME(String SNAME) {
            this.SNAME = SNAME;
        }

        public String getUSERNAME() {
            return USERNAME;
        }

        public void setUSERNAME(String USERNAME) {
            this.USERNAME = USERNAME;
        }

        public String getCREATE_USERID() {
            return CREATE_USERID;
        }

        public void setCREATE_USERID(String CREATE_USERID) {
            this.CREATE_USERID = CREATE_USERID;
        }
    }
}
