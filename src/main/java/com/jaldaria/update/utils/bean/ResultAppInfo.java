/*
 * Plain data holder for an app record in an update reply. It carries a numeric id and system type
 * plus a bundle id, app id, app name and display name, each with a getter and setter and no
 * validation.
 */
package com.jaldaria.update.utils.bean;

public class ResultAppInfo {
	private int id;
	private int systemtype;
	private String bundleid;
	private String appid;
	private String appname;
	private String displayname;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSystemtype() {
		return systemtype;
	}

	public void setSystemtype(int systemtype) {
		this.systemtype = systemtype;
	}

	public String getBundleid() {
		return bundleid;
	}

	public void setBundleid(String bundleid) {
		this.bundleid = bundleid;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getDisplayname() {
		return displayname;
	}

	public void setDisplayname(String displayname) {
		this.displayname = displayname;
	}

}
