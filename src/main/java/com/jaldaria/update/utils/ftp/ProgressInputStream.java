/*
 * Wraps an input stream and, after each read that yields bytes, passes the running byte total to
 * the listener along with UPLOADFLAG_LOADING and the file. Data and end of stream pass through
 * unchanged, and close closes the wrapped stream.
 */
package com.jaldaria.update.utils.ftp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 上传时统计已读字节数，以 UPLOADFLAG_LOADING 回报进度
 */
public class ProgressInputStream extends InputStream {

    private InputStream inputStream;
    private FTPUtils.UploadProgressListener listener;
    private File localFile;
    /**
     * Cumulative bytes since construction, not a percentage.
     */
    private long progress;

    public ProgressInputStream(InputStream inputStream, FTPUtils.UploadProgressListener listener, File localFile) {
        this.inputStream = inputStream;
        this.listener = listener;
        this.localFile = localFile;
    }

    @Override
    public int read() throws IOException {
        int b = inputStream.read();
        if (b != -1) {
            report(1);
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int count = inputStream.read(b, off, len);
        // A count of zero, or -1 at end of stream, adds nothing and sends no report.
        if (count > 0) {
            report(count);
        }
        return count;
    }

    @Override
    public void close() throws IOException {
        inputStream.close();
    }

    private void report(int count) {
        progress += count;
        listener.onUploadProgress(FTPUtils.UPLOADFLAG_LOADING, progress, localFile);
    }
}
