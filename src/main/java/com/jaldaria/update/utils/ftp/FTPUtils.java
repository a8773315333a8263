/*
 * Wraps one Apache Commons Net FTPClient in a shared instance for connecting, listing, downloading
 * a file or a directory tree, and uploading. The expected order is initFtp to store host and
 * credentials, openConnect to connect, log in and switch to passive binary mode, a transfer, then
 * closeConnect. The single-file upload opens and closes its own connection instead. Two fields are
 * shared state during a transfer: currentPath follows the remote working directory through
 * recursion, and response adds up the bytes reported in each Result, together with the elapsed
 * time.
 */
package com.jaldaria.update.utils.ftp;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jaldaria.update.utils.data.Constants;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FTPUtils {

    /**
     * Used as the working directory when no directory is given, and as the separator when
     * downloadMany builds nested remote paths.
     */
    public static final String REMOTE_PATH = "\\";

    private static final String TAG = "FTPUtils";

    /**开始上传*/
    public static final int UPLOADFLAG_START = 4096;

    /**上传中*/
    public static final int UPLOADFLAG_LOADING = 4097;

    /**上传成功*/
    public static final int UPLOADFLAG_SUC = 4098;

    /**上传结束*/
    public static final int UPLOADFLAG_FINISH = 4099;

    /**上传失败*/
    public static final int UPLOADFLAG_FAIL = 4100;

    /**
     * Remote directory of the transfer in progress; downloadMany changes it while recursing and
     * restores it afterwards.
     */
    private String currentPath ="";

    private String hostName;
    private String userName;
    private String password;
    private int hostPort;

    private FTPClient mFtpClient;

    /**
     * Reset at the start of each transfer; only downloadSingle adds to it, so downloads with a
     * handler and uploads report a size of zero.
     */
    private double response;      // 已传输的文件大小

    /**
     * Replaced by a new list on each listFiles call, so a list returned earlier does not change
     * afterwards.
     */
    private List<FTPFile> list;

    // 单例模式---------------------------------------
    private static FTPUtils mFtpUtils;

    /**
     * Lazily creates the shared instance; the constructor is public, so separately built instances
     * have their own client.
     */
    public static FTPUtils getInstance(){
        if(mFtpUtils == null){
            mFtpUtils = new FTPUtils();
        }
        return mFtpUtils;
    }

    public FTPUtils(){
        mFtpClient = new FTPClient();
        list = new ArrayList<FTPFile>();
    }
    // 单例模式结束---------------------------------------

    public void initFtp(String host,int port,String userN,String password){
        hostName = host;
        userName = userN;
        this.password = password;
        hostPort = port;
    }

    // 下面是核心方法---------------------------------------

    public void openConnect() throws IOException{
        // Set before connecting so commands and file names on the control channel use UTF-8.
        mFtpClient.setControlEncoding("UTF-8");
        Log.d(TAG,"host is" + hostName + ";port is" + hostPort);
        mFtpClient.connect(hostName, hostPort);// 检测连接是否成功
        int reply = mFtpClient.getReplyCode();
        Log.d(TAG, "connect reply is " + reply);
        // Disconnects before throwing so a rejected connection does not leave the socket open.
        if (!FTPReply.isPositiveCompletion(reply)) {
            mFtpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        }
        // The boolean from login is ignored; success is judged by the reply code checked next.
        mFtpClient.login(userName, password);// 上报资料，帐户，密码
        reply = mFtpClient.getReplyCode();
        Log.d(TAG, "login reply is " + reply);
        if (!FTPReply.isPositiveCompletion(reply)) {
            mFtpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        }
        // Takes the first word of the SYST reply, for example "UNIX" from "UNIX Type: L8", to pick
        // the listing parser.
        FTPClientConfig config = new FTPClientConfig(
                mFtpClient.getSystemType().split(" ")[0]);
        config.setServerLanguageCode("zh");
        mFtpClient.configure(config);

        // The client resets to active mode on connect, so passive mode has to be set again after
        // each connect.
        mFtpClient.enterLocalPassiveMode();
        // 设置上传文件的类型为二进制类型
        mFtpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
    }

    public boolean isConnected(){
        return mFtpClient != null ? mFtpClient.isConnected() : false;
    }

    public void cancelDownload() throws IOException{
        if(mFtpClient != null)
            mFtpClient.abort();
    }

    public void closeConnect() throws IOException {
        if(mFtpClient != null){
            // Logs out before dropping the socket so the server ends the session cleanly.
            mFtpClient.logout();
            mFtpClient.disconnect();//断开连接
        }
    }

    public List<FTPFile> listFiles(String directory) throws IOException {
        FTPFile[] files = mFtpClient.listFiles(directory);
        list = new ArrayList<FTPFile>();
        for(FTPFile f:files){
            list.add(f);
        }
        return list;
    }

    public Result download(String directory,String downLoadFileName,String savePath,Handler handler) throws IOException {
        Result result = null;
        boolean flag = false;
        // A null or empty directory falls back to REMOTE_PATH.
        if(directory == null || directory.equals("")){
            currentPath = REMOTE_PATH;
        }else{
            currentPath = directory;
        }
        response = 0;
        mFtpClient.changeWorkingDirectory(currentPath);
        FTPFile[] files = mFtpClient.listFiles();
        for(FTPFile f:files){
            // Every entry with a matching name is downloaded and each overwrites result, so the
            // last match wins; no match leaves result null.
            if(f.getName().equals(downLoadFileName)){
                // savePath is joined to the name directly, so it needs a trailing separator.
                File localfile = new File(savePath+downLoadFileName);
                Date start = new Date();
                // Directories are copied recursively without progress; files use progress and
                // resume only when a handler is given.
                if (f.isDirectory()) {
                    flag = downloadMany(localfile);
                } else if(handler == null){
                    flag = downloadSingle(localfile, f);//单个文件下载
                }else{
                    flag = downloadSingleWithListener(localfile, f, handler);
                }

                Date end = new Date();
                result = new Result(flag, FtpConstants.getFormatTime(end
                        .getTime() - start.getTime()),
                        FtpConstants.getFormatSize(response));
            }
        }
        return result;
    }

    //下载单个文件
    private boolean downloadSingle(File localFile, FTPFile remoteFile)
            throws IOException {
        // Opening without append truncates any existing local file. The remote name passed to
        // retrieveFile is the local name, which the callers always take from the remote entry.
        OutputStream outputStream = new FileOutputStream(localFile);
        response += remoteFile.getSize();
        try {
            return mFtpClient.retrieveFile(localFile.getName(), outputStream);
        } finally {
            outputStream.close();
        }
    }
    //下载单个文件并回报进度，可实现断点下载
    private boolean downloadSingleWithListener(File localFile, FTPFile remoteFile,Handler handler)
            throws IOException {
        boolean flag = true;
        long serverSize = remoteFile.getSize(); // 获取远程文件的长度
        long localSize = 0;
        // Resumes partial files: with a 1000-byte remote file and a 400-byte local file, the
        // transfer restarts at offset 400 and appends; a local file of 1000 bytes or more is
        // deleted and the download starts from zero.
        if (localFile.exists()) {
            localSize = localFile.length();
            if (localSize >= serverSize) {
                localSize = 0;
                String newname = localFile.getPath();
                File file = new File(newname);
                file.delete();
            }
        }

        // One step is a hundredth of the remote size, and at least 1 byte so the division below
        // cannot be by zero; for 250,000 bytes the step is 2500, so after 50,000 bytes the
        // reported value is 20.
        long step = Math.max(serverSize / 100, 1); // 文件下载总量的1/100
        long process=0;
        long currentSize = localSize;
        // Append mode together with the restart offset sent before RETR puts the resumed bytes
        // after the ones already on disk.
        OutputStream out = new FileOutputStream(localFile, true);
        mFtpClient.setRestartOffset(localSize);
        InputStream input = mFtpClient.retrieveFileStream(remoteFile.getName());
        // retrieveFileStream returns null when the server refuses the transfer.
        if (input == null) {// 服务器拒绝下载
            out.close();
            return false;
        }
        byte[] b = new byte[1024];
        int length = 0;
        try {
            while ((length = input.read(b)) != -1) {

                out.write(b, 0, length);
                currentSize = currentSize + length;
                // A message is sent only when the step count changes, so progress yields about 100
                // messages.
                if (currentSize / step != process) {
                    process = currentSize / step;
                    if (process % 1 == 0 && (!FTPDownloadUtils.isDownloadStop())) {
                        Message msg = new Message();
                        msg.what = Constants.DOWNLOAD_UPDATE;
                        msg.arg1 = (int)process;
                        handler.sendMessage(msg);
                    }else if(FTPDownloadUtils.isDownloadStop()){
                        flag = false;
                        break;
                    }
                }
            }
            out.flush();
        } finally {
            out.close();
            input.close();
        }
        // completePendingCommand has to follow retrieveFileStream to read the transfer's final
        // reply; ANDing with flag keeps a cancelled download false.
        flag = mFtpClient.completePendingCommand() && flag;
        // 取消下载或传输失败时断开连接
        if (!flag) {
            // Closes the connection on cancel or failure, leaving nothing for the caller's close
            // to do.
            closeConnect();
        }

        return flag;


    }
    //下载整个目录，可迭代
    private boolean downloadMany(File localDirectory) throws IOException {
        boolean flag = true;
        // Saved so the parent directory can be restored after the recursive copy.
        String parentPath = currentPath;
        // From the root "\\" a folder "apk" becomes "\\apk"; a nested "lib" then becomes
        // "\\apk\\lib".
        if(!currentPath.equals(REMOTE_PATH)){
            currentPath += REMOTE_PATH+ localDirectory.getName();
        }else{
            currentPath += localDirectory.getName();
        }
        // Creates one level only; the parent exists because the caller created it first.
        localDirectory.mkdir();
        mFtpClient.changeWorkingDirectory(currentPath);
        FTPFile[] files = mFtpClient.listFiles();
        for(FTPFile f : files){
            File file = new File(localDirectory.getPath()+"/"+f.getName());
            // Skips entries whose names resolve outside the local directory, such as "../x".
            if(!isInsideDirectory(localDirectory, file)){
                continue;
            }
            if(f.isDirectory()){
                // The call comes before the AND, so every entry is attempted even after a failure.
                flag = downloadMany(file) && flag;
            }else{
                flag = downloadSingle(file, f) && flag;
            }
        }
        currentPath = parentPath;
        // Restores the remote working directory so the caller's next listing uses its own
        // directory.
        mFtpClient.changeWorkingDirectory(currentPath);
        return flag;
    }

    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        // The trailing separator keeps "/data/app" from matching a sibling such as
        // "/data/application".
        String basePath = directory.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    public Result uploading(File localFile ,String directory, UploadProgressListener listener) throws IOException {
        // Connects in uploadBeforeOperate and closes in uploadAfterOperate, so initFtp must have
        // been called first.
        currentPath = directory;
        uploadBeforeOperate(currentPath,listener);
        response = 0;
        Date start = new Date();
        boolean flag = uploadingSingle(localFile, listener);
        Date end = new Date();
        Result result = new Result(flag, FtpConstants.getFormatTime(end
                .getTime() - start.getTime()),
                FtpConstants.getFormatSize(response));
        uploadAfterOperate(listener, localFile);
        return result;
    }
    public Result uploading(List<File> localFile ,String directory, UploadProgressListener listener) throws IOException {
        // This variant neither connects nor closes; uploads go into REMOTE_PATH, and files from
        // subdirectories are stored there too, because no remote subfolders are created.
        currentPath = directory;
        response = 0;
        mFtpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
        mFtpClient.enterLocalPassiveMode();
        mFtpClient.setFileTransferMode(FTPClient.STREAM_TRANSFER_MODE);
        mFtpClient.changeWorkingDirectory(REMOTE_PATH);
        Date start = new Date();
        boolean flag = uploadingMany(localFile, listener);
        Date end = new Date();
        Result result = new Result(flag, FtpConstants.getFormatTime(end
                .getTime() - start.getTime()),
                FtpConstants.getFormatSize(response));
        return result;

    }


    /**
     * 上传单个文件.
     */
    private boolean uploadingSingle(File localFile, UploadProgressListener listener)  throws IOException{

        boolean flag = false;

        // 创建输入流
        InputStream inputStream = new FileInputStream(localFile);
        BufferedInputStream buffIn = new BufferedInputStream(inputStream);

        ProgressInputStream progressInput = new ProgressInputStream(
                buffIn, listener, localFile);

        // An exception from storeFile leaves flag false, so it is reported as UPLOADFLAG_FAIL
        // instead of being thrown.
        try {
            // 上传文件
            flag = mFtpClient.storeFile(localFile.getName(), progressInput);
        } catch (Exception e) {

            System.out.println("FTP IS ERROR");
        }
        buffIn.close();

        // Each file ends with a success or fail callback with size 0 and the file.
        if (flag) {
            listener.onUploadProgress(UPLOADFLAG_SUC, 0, localFile);
        } else {
            listener.onUploadProgress(UPLOADFLAG_FAIL, 0, localFile);
        }

        return flag;
    }


    /**
     * 上传多个文件.
     */
    private boolean uploadingMany(List<File> fileList, UploadProgressListener listener)  throws IOException{
        boolean flag = true;
        for (File file : fileList) {
            // 跳过隐藏文件
            if (file.isHidden()) {
                continue;
            }
            if (file.isDirectory()) {
                List<File> files1 = new ArrayList<File>();
                File files[] = file.listFiles();
                // listFiles returns null for an unreadable directory; it counts as a failure and
                // the loop goes on.
                if (files == null) {// 目录不可读
                    flag = false;
                    continue;
                }
                for (File f:files){
                    files1.add(f);
                }
                flag = uploadingMany(files1,listener) && flag;
            } else {
                flag = uploadingSingle(file, listener) && flag;
            }
        }
        return flag;
    }

    private void uploadBeforeOperate(String remotePath,
                                     UploadProgressListener listener)  throws IOException{
        // 打开FTP服务


        try {
            openConnect();
            // START is sent only after the connection and login succeed, with no file attached.
            listener.onUploadProgress(UPLOADFLAG_START, 0, null);
        } catch (IOException e1) {
            // Reports the failure to the listener and rethrows, so the caller sees the exception
            // as well.
            listener.onUploadProgress(UPLOADFLAG_FAIL, 0, null);
            System.out.println("IOException e1 === >>" + e1.getMessage());
            e1.printStackTrace();
            throw e1;
        }
        // 设置上传文件的类型为二进制类型
        mFtpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
        mFtpClient.enterLocalPassiveMode();
        mFtpClient.setFileTransferMode(FTPClient.STREAM_TRANSFER_MODE);
        // 设置上传目录
        mFtpClient.makeDirectory(remotePath);

        mFtpClient.changeWorkingDirectory(remotePath);
    }


    private void uploadAfterOperate(UploadProgressListener listener,
                                    File localFile)  throws IOException{
        // 关闭FTP服务
        closeConnect();
        // FINISH follows the close whatever the upload result was, but is skipped if closing
        // throws.
        listener.onUploadProgress(UPLOADFLAG_FINISH, 0, localFile);
    }

    /**
     * This class calls it only with UPLOADFLAG_ values and a size of 0; the file is null for START
     * and for a failed connect.
     */
    public interface UploadProgressListener {

        /**
         * @param what
         *            上传的标记
         * @param size
         *            上传的文件的大小
         * @param file
         *            上传的文件
         */
        public void onUploadProgress(int what, long size, File file);
    }

    // 核心方法结束---------------------------------------

}
