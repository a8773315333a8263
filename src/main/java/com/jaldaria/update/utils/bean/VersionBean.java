/*
 * Pairs a version code with a version name, both fixed at construction; only the name has a
 * getter.
 */
package com.jaldaria.update.utils.bean;

public class VersionBean {
	private int versionCode;
	private String versionName;

	public VersionBean(int versionCode, String versionName) {
		this.versionCode = versionCode;
		this.versionName = versionName;
	}

	public String getVersionName() {
		return versionName;
	}

}
