/*
 * Runs one FTP download on a background thread and reports its start, progress and end to a
 * DownloadListener through a Handler. download() clears the stop flag, then the thread sets up and
 * opens the shared FTPUtils connection, makes sure the local download folder exists, and asks
 * FTPUtils for the named file, passing mHandler so progress messages reach the listener. The
 * outcome becomes a single DOWNLOAD_END message whose arg1 is not-found, success or failure, and
 * the connection is closed in a finally block. cancelDownload only raises a static flag, which
 * FTPUtils polls while copying bytes.
 */
package com.jaldaria.update.utils.ftp;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jaldaria.update.utils.UpdateUtils;
import com.jaldaria.update.utils.data.Constants;
import com.jaldaria.update.utils.data.UpdateValues;
import com.jaldaria.update.utils.listener.DownloadListener;

import java.io.File;

public class FTPDownloadUtils {

    private static final String TAG = "FTPDownloadUtils";

    /**
     * Created lazily by getInstance; the instance owns mHandler, so the first thread to call
     * getInstance decides which Looper receives the messages.
     */
    private static FTPDownloadUtils mftpDownloadUtils;

    private Thread downloadThread = null;

    //判断是否停止下载
    private static boolean isDownloadStop = false;

    /**
     * Must be set before download runs, because handleMessage calls it without a null check.
     */
    private DownloadListener mListener;

    private FTPDownloadUtils(){}

    public static FTPDownloadUtils getInstance(){
        if(mftpDownloadUtils == null){
            mftpDownloadUtils = new FTPDownloadUtils();
        }
        return mftpDownloadUtils;
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, so
     * listener callbacks run there rather than on the download thread.
     */
    private Handler mHandler =  new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case Constants.DOWNLOAD_START:
                    mListener.onDownloadStart();
                    break;
                case Constants.DOWNLOAD_UPDATE:
                    int process = msg.arg1;
                    mListener.OnDownloadUpdate(process);
                    break;
                case Constants.DOWNLOAD_END:
                    File file = null;
                    // Only the success message carries a path in obj, so failure and not-found end
                    // messages give the listener a null file.
                    if(msg.obj != null && !msg.obj.toString().equals("")){
                        //文件路径不为空
                        file = new File(msg.obj.toString());
                    }
                    mListener.onDownloadEnd(msg.arg1,file);
                    // Clears the global updating state only after the listener has seen the
                    // result.
                    UpdateUtils.setUpdating(false);
                default:
                    break;
            }
        }
    };

    public void setDownloadProgressListener(DownloadListener listener){
        mListener = listener;
    }

    /**
     * 下载文件
     * @param ftpHost           ftp主机
     * @param ftpPort           端口
     * @param ftpUserName       使用名
     * @param ftpPassword       密码
     * @param directory         远程保存路径
     * @param downLoadFileName  服务器文件名
     */
    public void download(final String ftpHost,final int ftpPort,final String ftpUserName,final String ftpPassword,final String directory,final String downLoadFileName){
        Log.d(TAG,"download---filename:"+downLoadFileName);
        // A cancel left over from an earlier download would otherwise stop this one at its first
        // progress step.
        if(isDownloadStop){
            isDownloadStop = false;
        }
        downloadThread = new Thread(){
            @Override
            public void run() {
                super.run();
                try{
                    FTPUtils.getInstance().initFtp(ftpHost,ftpPort,ftpUserName,ftpPassword);
                    FTPUtils.getInstance().openConnect();
                    mHandler.sendEmptyMessage(Constants.DOWNLOAD_START);
                    // Paths are built by plain concatenation here and in FTPUtils, so this folder
                    // plus the file name must match the path FTPUtils writes to.
                    String savePath = Environment.getExternalStorageDirectory().getPath()+Constants.PATH_DOWNLOAD;
                    File file = new File(savePath);
                    if(!file.exists()){
                        file.mkdirs();
                    }

                    Result result = FTPUtils.getInstance().download(directory, downLoadFileName, savePath, mHandler);

                    // FTPUtils returns null when no entry in the remote directory has this exact
                    // name.
                    if (result == null) {
                        Message msg = new Message();
                        msg.arg1 = UpdateValues.DOWNLOAD_NOEXIST;
                        msg.what = Constants.DOWNLOAD_END;
                        mHandler.sendMessage(msg);
                    }else {
                        boolean isSuc = result.isSucceed();
                        if(isSuc){
                            Message msg = new Message();
                            msg.arg1 = UpdateValues.DOWNLOAD_SUCCESSFUL;
                            // Rebuilt from the same parts as the target file FTPUtils wrote, so
                            // the listener gets the downloaded file's path.
                            msg.obj = Environment.getExternalStorageDirectory().getPath()+Constants.PATH_DOWNLOAD+downLoadFileName;
                            msg.what = Constants.DOWNLOAD_END;
                            mHandler.sendMessage(msg);
                        }else {
                            Message msg = new Message();
                            msg.arg1 = UpdateValues.DOWNLOAD_FAILED;
                            msg.what = Constants.DOWNLOAD_END;
                            mHandler.sendMessage(msg);
                        }
                    }
                }catch (Exception e){
                    if(UpdateUtils.isDebug()){
                        Log.d(TAG,"Exception:"+((e == null) ? "Error" : e.getMessage()));
                    }
                    // Connect or login failures thrown by openConnect land here too, so every
                    // failure still ends with a DOWNLOAD_END message.
                    Message msg = new Message();
                    msg.arg1 = UpdateValues.DOWNLOAD_FAILED;
                    msg.what = Constants.DOWNLOAD_END;
                    mHandler.sendMessage(msg);
                }finally {
                    try{
                        // On cancel or a failed transfer FTPUtils has already closed the
                        // connection, so closing is done only if it is still open.
                        if(FTPUtils.getInstance().isConnected()){
                            FTPUtils.getInstance().closeConnect();
                        }
                        if(UpdateUtils.isDebug()){
                            Log.d(TAG,"is ftp connect close"+!FTPUtils.getInstance().isConnected());
                        }
                    }catch (Exception e){
                        if(UpdateUtils.isDebug()){
                            Log.d(TAG,"ftp close exception"+((e == null) ? "Error" : e.getMessage()));
                        }
                    }
                }
            }
        };
        downloadThread.start();
    }

    /**
     * Does not interrupt the thread; the transfer stops when the byte loop reaches its next
     * percentage step and sees this flag.
     */
    public void cancelDownload(){
        isDownloadStop = true;
    }

    public static boolean isDownloadStop(){
        return isDownloadStop;
    }

}
