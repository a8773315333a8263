/*
 * Gathers what an update needs: version name, download name and url, a log text, a minimum version
 * code and FTP settings, all plain settable fields.
 */
package com.jaldaria.update.utils.bean;

public class UpdateResult {
	private String versionName;
	private String downloadName;
	private String downloadUrl;
	private String log;
	/**
	 * Kept as text and write-only here: there is a setter but no getter, so nothing in this class
	 * reads it back.
	 */
	private String minVersionCode;
	private FtpBean mFtpBean;

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getDownloadName() {
		return downloadName;
	}

	public void setDownloadName(String downloadName) {
		this.downloadName = downloadName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public void setMinVersionCode(String minVersionCode) {
		this.minVersionCode = minVersionCode;
	}

	public FtpBean getmFtpBean() {
		return mFtpBean;
	}

	public void setmFtpBean(FtpBean mFtpBean) {
		this.mFtpBean = mFtpBean;
	}

}
