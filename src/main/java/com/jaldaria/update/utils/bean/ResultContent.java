/*
 * Holds an update-check reply: a version string, a nested download location, a remark and a
 * lowerversion string, all settable and readable, with no parsing or comparison here.
 */
package com.jaldaria.update.utils.bean;

public class ResultContent {
	private String version;
	/**
	 * Null until setDownloadurl is called.
	 */
	private ResultDownloadUrl downloadurl;
	private String remark;
	private String lowerversion;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public ResultDownloadUrl getDownloadurl() {
		return downloadurl;
	}

	public void setDownloadurl(ResultDownloadUrl downloadurl) {
		this.downloadurl = downloadurl;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getLowerversion() {
		return lowerversion;
	}

	public void setLowerversion(String lowerversion) {
		this.lowerversion = lowerversion;
	}

}
