package com.jaldaria.update.utils.listener;

import java.io.File;

/**
 * 下载状态监听
 * 包含开始下载 、下载过程中、下载结束的接口
 */
public interface DownloadListener {

    /**
     * Call on download started success
     */
    public void onDownloadStart();

    /**
     * Call on download progress update
     * 
     * @param progress
     *            update percentage
     */
    public void OnDownloadUpdate(int progress);

    /**
     * Call on download complete or error
     * 
     * @param extra
     *            the situation at the end of the code
     * @param file
     *            the downloaded file, if failed the file is null
     */
    public void onDownloadEnd(int extra, File file);
}
