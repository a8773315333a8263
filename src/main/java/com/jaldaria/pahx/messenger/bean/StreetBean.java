/*
 * Plain holder of five String values and one boolean flag, with no logic beyond getters and
 * setters; unlike the response bean it does not implement Serializable.
 */
package com.jaldaria.pahx.messenger.bean;

public class StreetBean {

    private String SID;
    private String USER_ID;
    private String SPID;
    private String SPTYPE;
    private String SNAME;
    /**
     * A primitive boolean, so it reads false until set, and its getter uses the is prefix rather
     * than get.
     */
    private boolean resultFlag;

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

    public boolean isResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(boolean resultFlag) {
        this.resultFlag = resultFlag;
    }
}
