/*
 * Wraps a list of user records, where every record holds seven string fields for ids, type, name,
 * status and phone. There is no logic here beyond storing and returning values. The field names
 * keep their exact mixed and upper case, and the accessor names follow that case.
 */
package com.jaldaria.pahx.messenger.bean;

import java.util.List;

public class AddUserBean {

    /**
     * Stays null until setResultdata is called. Callers that loop over the list must check for
     * null first.
     */
    private List<ResultdataBean> resultdata;

    public List<ResultdataBean> getResultdata() {
        return resultdata;
    }

    public void setResultdata(List<ResultdataBean> resultdata) {
        this.resultdata = resultdata;
    }

    /**
     * A record made only of strings, so numeric ids or status codes arrive as text and must be
     * parsed by the caller. Each setter's parameter has the same name as its field, which is why
     * the setters use this.
     */
    public static class ResultdataBean {
        private String SID;
        private String SPID;
        private String SPTYPE;
        private String Username;
        private String STATUS;
        private String Telphone;
        private String USERID;

        public String getSID() {
            return SID;
        }

        public void setSID(String SID) {
            this.SID = SID;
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

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getTelphone() {
            return Telphone;
        }

        public void setTelphone(String Telphone) {
            this.Telphone = Telphone;
        }

        public String getUSERID() {
            return USERID;
        }

        public void setUSERID(String USERID) {
            this.USERID = USERID;
        }
    }
}
