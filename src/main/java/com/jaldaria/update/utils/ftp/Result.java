/*
 * Immutable transfer outcome; time and size are kept as ready-made text, and only the success flag
 * has a getter.
 */
package com.jaldaria.update.utils.ftp;

/**
 * FTP 传输结果：是否成功、耗时、大小
 */
public class Result {

    private boolean succeed;
    private String time;
    private String size;

    public Result(boolean succeed, String time, String size) {
        this.succeed = succeed;
        this.time = time;
        this.size = size;
    }

    public boolean isSucceed() {
        return succeed;
    }

}
