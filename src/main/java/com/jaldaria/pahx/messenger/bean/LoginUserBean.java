/*
 * Two-level holder for a login reply. It has a result code string and a ResultDataBean with the
 * user's id, type strings, name, login name, password and number. Every field is a String with a
 * plain getter and setter, so nothing is validated or converted here and unset values stay null.
 */
package com.jaldaria.pahx.messenger.bean;

/**
 * 登录返回，fastjson 解析
 */
public class LoginUserBean {

    private String resultCode;
    /**
     * Null until set. Read the result code first, and check this before use.
     */
    private ResultDataBean resultData;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Nested payload describing the logged-in user.
     */
    public static class ResultDataBean {

        private String userid;
        /**
         * User type and helper type are strings, so comparisons against them are text comparisons.
         */
        private String usertype;
        private String infoassistantType;
        private String username;
        private String loginname;
        private String loginpwd;
        private String userno;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getInfoassistantType() {
            return infoassistantType;
        }

        public void setInfoassistantType(String infoassistantType) {
            this.infoassistantType = infoassistantType;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getLoginname() {
            return loginname;
        }

        public void setLoginname(String loginname) {
            this.loginname = loginname;
        }

        public String getLoginpwd() {
            return loginpwd;
        }

        public void setLoginpwd(String loginpwd) {
            this.loginpwd = loginpwd;
        }

        public String getUserno() {
            return userno;
        }

        public void setUserno(String userno) {
            this.userno = userno;
        }
    }
}
