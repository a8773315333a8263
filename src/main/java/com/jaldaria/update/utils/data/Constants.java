/*
 * Shared download values: a path segment, three event codes marking start, progress and end, and a
 * key name.
 */
package com.jaldaria.update.utils.data;

public class Constants {
	public static final String PATH_DOWNLOAD = "/esintdownload/";
	public static final int DOWNLOAD_START = 0x2001;
	public static final int DOWNLOAD_UPDATE = 0x2002;
	public static final int DOWNLOAD_END = 0x2003;
	public static final String APPKEY = "JALDARIA_APPKEY";
}
