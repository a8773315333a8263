/*
 * Formats transfer durations and byte counts as short text for display.
 */
package com.jaldaria.update.utils.ftp;

import java.text.DecimalFormat;

public class FtpConstants {

    /**
     * 毫秒 -> 如 "1分5秒"
     */
    public static String getFormatTime(long time) {
        // Integer division drops the milliseconds: 59999 gives "59秒", while 60000 gives "1分0秒".
        long seconds = time / 1000;
        if (seconds < 60) {
            return seconds + "秒";
        }
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }

    /**
     * 字节数 -> 如 "1.25MB"
     */
    public static String getFormatSize(double size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Steps are powers of 1024, so 1536 gives "1.50KB".
        if (size < 1024) {
            return df.format(size) + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024) + "KB";
        }
        return df.format(size / (1024 * 1024)) + "MB";
    }
}
