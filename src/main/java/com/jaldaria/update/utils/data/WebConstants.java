/*
 * Settings for the update web interface: the endpoint, request flags and parameter names for an
 * update check.
 */
package com.jaldaria.update.utils.data;

public class WebConstants {
	/**
	 * Read once when the class loads, so the system property must be set before then to take
	 * effect.
	 */
	public static final String BASE_URL = System.getProperty("jaldaria.update.url", "http://203.0.113.10:28080/interface/Update");
	public static final int WEBFLAG_ERROR = 2000;
	public static final int WEBFLAG_CHECKUPDATE = 2001;
	public static final String CHECKUPDATE_APPID = "appid";
	public static final String CHECKUPDATE_DEVICEID = "deviceid";
	public static final String CHECKUPDATE_VERSION = "version";
}
