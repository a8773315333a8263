/*
 * Holds the values of one version entry: an int id, terminal, version number, forcelUpdate text, a
 * date as a long, a title and a URL. It has no logic of its own. When it is filled by Gson, its
 * field names must match the JSON keys exactly.
 */
package com.jaldaria.pahx.messenger.bean;

public class UpdateBean {


    private int versionId;
    private String versionTerminal;
    private String versionNo;
    /**
     * Stored as a String, not a boolean, so any check on it is a text comparison; it is null when
     * unset.
     */
    private String forcelUpdate;
    /**
     * A primitive long, so it reads 0 when the key is missing.
     */
    private long versionDate;
    private String versionTitle;
    private String versionUrl;

    public String getForcelUpdate() {
        return forcelUpdate;
    }

    public void setForcelUpdate(String forcelUpdate) {
        this.forcelUpdate = forcelUpdate;
    }

    public String getVersionTitle() {
        return versionTitle;
    }

    public void setVersionTitle(String versionTitle) {
        this.versionTitle = versionTitle;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public long getVersionDate() {
        return versionDate;
    }

    public void setVersionDate(long versionDate) {
        this.versionDate = versionDate;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public String getVersionTerminal() {
        return versionTerminal;
    }

    public void setVersionTerminal(String versionTerminal) {
        this.versionTerminal = versionTerminal;
    }
}
