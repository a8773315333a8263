/*
 * Int codes for download results, update-check outcomes and download transport types.
 */
package com.jaldaria.update.utils.data;

public class UpdateValues {
	public static final int DOWNLOAD_SUCCESSFUL = 0x1001;
	public static final int DOWNLOAD_FAILED = 0x1002;
	public static final int DOWNLOAD_NOEXIST = 0x1003;

	/**
	 * Update-check outcomes use the small values 1 to 4, apart from the hexadecimal download
	 * codes.
	 */
	public static final int UPDATE_YES = 1;
	public static final int UPDATE_NO = 2;
	public static final int UPDATE_ERROR = 3;
	public static final int UPDATE_MUST = 4;

	public static final int TYPE_DOWNLOAD_HTTP = 0x2001;
	public static final int TYPE_DOWNLOAD_FTP = 0x2002;

}
