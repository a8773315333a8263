/*
 * Carries a list of ResultdataBean records, each made of six String fields read and written
 * through plain getters and setters. Values pass through unchanged, and nothing is validated or
 * derived.
 */
package com.jaldaria.pahx.messenger.bean;

import java.util.List;

/**
 * Holds only a list under resultdata, with no result code or message. It does not implement
 * Serializable.
 */
public class PersonalListBean {
    /**
     * This list is null until set and is held by reference: the list passed to setResultdata is
     * the same one getResultdata returns. A caller must check for null before iterating.
     */
    private List<ResultdataBean> resultdata;

    public List<ResultdataBean> getResultdata() {
        return resultdata;
    }

    public void setResultdata(List<ResultdataBean> resultdata) {
        this.resultdata = resultdata;
    }

    public static class ResultdataBean {

        private String SID;
        private String USER_ID;
        private String SPID;
        private String SPTYPE;
        private String Username;
        private String Telphone;

        public String getSID() {
            return SID;
        }

        /**
         * Each setter in this record uses a parameter with the field's own name, so this. is what
         * makes the assignment reach the field rather than the parameter.
         */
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

        public String getUsername() {
            return Username;
        }

        public void setUsername(String Username) {
            this.Username = Username;
        }

        public String getTelphone() {
            return Telphone;
        }

        public void setTelphone(String Telphone) {
            this.Telphone = Telphone;
        }
    }
}
