/*
 * Holds where and how to fetch an update: an int pro, a url, and a user and pwd pair, each a plain
 * field with a getter and setter.
 */
package com.jaldaria.update.utils.bean;

public class ResultDownloadUrl {
	private int pro;
	private String url;
	private String user;
	private String pwd;

	public int getPro() {
		return pro;
	}

	public void setPro(int pro) {
		this.pro = pro;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

}
