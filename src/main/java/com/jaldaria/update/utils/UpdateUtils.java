/*
 * Checks a remote endpoint for a newer app version, decides whether the update is optional or
 * forced, downloads the package over HTTP or FTP, and opens the system installer. Settings such as
 * debug, wifi-only, the auto-check flags, the download type and the updating flag are static and
 * shared by the whole process, while one lazily created instance holds the context, listener,
 * progress dialog and download id. checkUpdate or update sends a request whose reply reaches
 * mHandler; the handler compares versions, builds an UpdateResult, and either hands it to an
 * UpdateListener or shows a dialog or starts a forced download itself. Progress comes back through
 * DefaultDownloadListener, which posts messages to the same handler and calls installUpdate on
 * success. init registers the lifecycle callbacks and builds the request queue; the check methods
 * also create the queue if it is still missing.
 */
package com.jaldaria.update.utils;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.jaldaria.update.utils.bean.FtpBean;
import com.jaldaria.update.utils.bean.JsonUpdateResult;
import com.jaldaria.update.utils.bean.ResultContent;
import com.jaldaria.update.utils.bean.ResultDownloadUrl;
import com.jaldaria.update.utils.bean.UpdateResult;
import com.jaldaria.update.utils.callback.ActivityCallBack;
import com.jaldaria.update.utils.dialog.UpdateDialog;
import com.jaldaria.update.utils.dialog.UpdateProgressDialog;
import com.jaldaria.update.utils.ftp.FTPDownloadUtils;
import com.jaldaria.update.utils.http.HttpClientUtils;
import com.jaldaria.update.utils.http.HttpDownloadUtils;
import com.jaldaria.update.utils.listener.DownloadListener;
import com.jaldaria.update.utils.notification.DownloadNotification;
import com.jaldaria.update.utils.data.UpdateValues;
import com.jaldaria.update.utils.data.WebConstants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateUtils {
	private static final String TAG = "UpdateUtils";
	/**
	 * 单例
	 */
	private static UpdateUtils mUpdateUtils;
	
	/**
	 * Fixed by the first getInstance call; contexts passed to later getInstance calls are ignored.
	 */
	private Context mContext;
	
	/**
	 * Static and used for dialogs, default downloads and notifications; set by setDialogContext or
	 * checkUpdate, and preferred over the argument when getInstance first builds the singleton.
	 */
	private static Context dialogContext;
	
	private UpdateListener updateListener;
	/**
	 * 初始化http访问volley工具类
	 */
	private static RequestQueue mQueue;
	/**
	 * 下载类型：http下载
	 */
	private static int DOWNLOADTYPE = UpdateValues.TYPE_DOWNLOAD_HTTP;
	
	/**
	 * 自动检测时间间隔
	 */
	private static long TIME_CHECK = 300000L;
	/**
	 * 自动检测软件更新运行状态
	 */
	private static boolean isOpen = false;
	/**
	 * 是否debug模式
	 */
	private static boolean isDebug = false;
	/**
	 * 是否只是wifi状态下才自动检测更新
	 */
	private static boolean isOnlyWifi = true;
	/**
	 * 是否进入用户页面默认自动检测软件更新
	 */
	private static boolean isEnterCheck = true;
	/**
	 * 是否App返回前台默认自动检测软件更新
	 */
	private static boolean isBackToFrontCheck = true;
	/**
	 * 是否app一直在前台默认间隔一定时间自动检测软件更新
	 */
	private static boolean isLongTimeCheck = true;
	/**
	 * 升级状态
	 */
	private static boolean isUpdating = false;
	
	/**
	 * 自定义下载进度条
	 */
	private UpdateProgressDialog mProgressDialog;
	/**
	 * 是否强制更新
	 */
	private boolean isMustUpdate = false;
	/**
	 * 下载的任务Id
	 */
	private long downloadingId = 0;
	/**
	 * 下载状态监听及处理
	 */
	private DownloadListener downloadListener;
	/**
	 * 通知显示状态
	 */
	private static boolean isNotification = false;
	/**
	 * 下载进度消息码
	 */
	private static final int STATE_PROGRESS = 0x1002;
	/**
	 * 升级操作状态监听
	 * @param updateListener
	 */
	public void setUpdateListener(UpdateListener updateListener) {
		// Stored on the singleton, so it applies to every later reply until replaced; passing null
		// brings back the built-in dialogs and downloads.
		this.updateListener = updateListener;
	}
	
	private UpdateUtils(Context context) {
		mContext = context;
	}
	
	/**
	 * 实例化UpdateUtils
	 * @param context
	 * @return
	 */
	public static UpdateUtils getInstance(Context context) {
		// Only the first call builds the instance, so the context chosen then is kept for the
		// instance's life.
		if (mUpdateUtils == null) {
			mUpdateUtils = new UpdateUtils(dialogContext != null ? dialogContext : context);
		}
		return mUpdateUtils;
	}
	
	/**
	 * 初始化配置
	 * @param application Application
	 */
	public static void init(Application application) {
		// The queue is built from the application context, so it is not bound to any one activity.
		mQueue = HttpClientUtils.getInstance(application.getApplicationContext()).initRequestQueue();
		// One ActivityCallBack instance receives lifecycle events for every activity of the
		// application.
		application.registerActivityLifecycleCallbacks(ActivityCallBack.getInstance(application.getApplicationContext()));
	}
	/**
	 * 设置提醒框的上下文
	 * @param context
	 */
	public static void setDialogContext(Context context) {
		dialogContext = context;
	}
	/**
	 * 设置debug模式
	 * @param isDebug 是否debug模式
	 */
	public static void setDebug(boolean isDebug) {
		UpdateUtils.isDebug = isDebug;
	}
	/**
	 * 获取debug模式状态
	 * @return
	 */
	public static boolean isDebug() {
		return isDebug;
	}
	/**
	 * 设置只是wifi下网络连接状态下进行检测软件更新
	 * @param isOnlyWifi
	 */
	public static void setOnlyWifi(boolean isOnlyWifi) {
		UpdateUtils.isOnlyWifi = isOnlyWifi;
	}
	/**
	 * 获取是否只是wifi下网络连接状态下进行检测软件更新状态
	 * @return
	 */
	public static boolean isOnlyWifi() {
		return isOnlyWifi;
	}
	/**
	 * 设置回到前台是否进行检查更新
	 * @param isCheck
	 */
	public static void setBackToFrontCheck(boolean isCheck) {
		isBackToFrontCheck = isCheck;
	}
	/**
	 * 获取回到前台是否进行检查更新状态
	 * @return
	 */
	public static boolean isBackToFrontCheck() {
		return isBackToFrontCheck;
	}
	/**
	 * 设置一直在app内是否进行间隔检查更新设置
	 * @param isCheck
	 */
	public static void setLongTimeCheck(boolean isCheck) {
		isLongTimeCheck = isCheck;
	}
	/**
	 * 获取一直在app内是否进行间隔检查更新状态
	 * @return
	 */
	public static boolean isLongTimeCheck() {
		return isLongTimeCheck;
	}
	/**
	 * 设置自动检查间隔时间方法
	 * @param time
	 */
	public static void setTimeToAutoCheck(long time) {
		// Stored as given, with no check for zero or negative values.
		TIME_CHECK = time;
	}
	/**
	 * 获取自动检查间隔时间
	 * @return
	 */
	public static long getTimeToAutoCheck() {
		return TIME_CHECK;
	}
	/**
	 * 设置进入个人中心是否进行检查更新
	 * @param isCheck
	 */
	public static void setEnterCheck(boolean isCheck) {
		isEnterCheck = isCheck;
	}
	/**
	 * 获取进入个人中心是否进行检查更新状态
	 * @return
	 */
	public static boolean isEnterCheck() {
		return isEnterCheck;
	}
	/**
	 * 获取定时自动检测软件更新运行状态
	 * @return
	 */
	public static boolean isCheckStart() {
		return isOpen;
	}
	/**
	 * 启动软件更新自动检测
	 */
	public static void startCheckUpdate() { 
		isOpen = true;
	}
	/**
	 * 关闭软件更新自动检测
	 */
	public static void closeCheckUpdate() {
		isOpen = false;
	}
	/**
	 * 获取是否正在升级状态标识
	 * @return
	 */
	public static boolean isUpdating() {
		return isUpdating;
	}
	/**
	 * 设置升级更新状态标识
	 * @param isUpdating
	 */
	public static void setUpdating(boolean isUpdating) {
		UpdateUtils.isUpdating = isUpdating;
	}
	/**
	 * 设置是否在进入后台显示通知栏
	 * @param isShow
	 */
	public static void setShowNotification(boolean isShow) {
		isNotification = isShow;
	}

	/**
	 * 设置 下载版本类型
	 * @param downloadType
	 */
	public static void setDownloadType(final int downloadType) {
		// When a check finds an update, the reply's pro field overwrites this: 1 selects HTTP and
		// 2 selects FTP, while any other value keeps the current type.
		DOWNLOADTYPE = downloadType;
	}
	

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the instance; since it
	 * shows dialogs, the first getInstance call belongs on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// Three message kinds arrive here: the check reply, download progress, and a request
			// error.
			switch (msg.what) {
			case WebConstants.WEBFLAG_CHECKUPDATE:
				if (isDebug) {
					// For a check reply, msg.obj holds the raw response text, which is logged and
					// then parsed.
					Log.d(TAG, msg.obj.toString());
				}
				//解析更新接口
				JsonUpdateResult jsonUpdateResult = JsonUtils.getInstance().getUpdateResult(msg.obj.toString());
				//判断接口如果为空，则表示接口有问题
				if (jsonUpdateResult != null && jsonUpdateResult.getCode() == 1 && jsonUpdateResult.getContent() != null && jsonUpdateResult.getContent().getVersion() != null) {
					ResultContent content = jsonUpdateResult.getContent();
					FtpBean mFtpBean = null;
					//判断是否需要更新
					if (isVersionUpdate(content.getVersion())) {
						if (content.getDownloadurl().getPro() == 1) {
							DOWNLOADTYPE = UpdateValues.TYPE_DOWNLOAD_HTTP;
						} else if (content.getDownloadurl().getPro() == 2) {
							DOWNLOADTYPE = UpdateValues.TYPE_DOWNLOAD_FTP;
							mFtpBean = getFtpBean(content.getDownloadurl());
						}
						UpdateResult result = new UpdateResult();
						
						result.setVersionName(content.getVersion());
						// The file name is the text after the last slash, e.g. ".../app/v2.apk"
						// gives "v2.apk"; with no slash, lastIndexOf returns -1 and the whole URL
						// is used.
						result.setDownloadName(content.getDownloadurl().getUrl().substring(content.getDownloadurl().getUrl().lastIndexOf("/")+1, content.getDownloadurl().getUrl().length()));
						result.setDownloadUrl(content.getDownloadurl().getUrl());
						result.setLog(content.getRemark());
						result.setMinVersionCode(content.getLowerversion());
						result.setmFtpBean(mFtpBean);
						// Any existing file with that name in the download folder is deleted
						// before a new download can start.
						File file = new File(getDownloadPath() + "/" + content.getDownloadurl().getUrl().substring(content.getDownloadurl().getUrl().lastIndexOf("/")+1, content.getDownloadurl().getUrl().length()));
						if (file.exists()) {
							file.delete();
						} 
						// The second comparison uses lowerversion: if the installed version is
						// below it, the update is forced, e.g. installed 1.2 with lowerversion
						// 1.3.
						if (isVersionUpdate(content.getLowerversion())) {
							if (isDebug) {
								Log.d(TAG, "The version lower than Lowerversion is must be update");
							}
							//如果低于最低版本号，强制更新，不可取消
							if(updateListener == null) {
								mustUpdate(result);
							} else {
								updateListener.updateStatus(UpdateValues.UPDATE_MUST, result);
							}
						} else {
							switch (DOWNLOADTYPE) {//判断更新模式
							case UpdateValues.TYPE_DOWNLOAD_HTTP:
								if(updateListener == null) {
									checkUpdateDialog(result);
								} else {
									updateListener.updateStatus(UpdateValues.UPDATE_YES, result);
								}
								
								break;
							case UpdateValues.TYPE_DOWNLOAD_FTP:
								if(updateListener == null) {
									if (result != null && result.getmFtpBean() != null) {
										checkUpdateDialog(result);
									} else {
										isUpdating = false;
									}
								} else {
									updateListener.updateStatus(UpdateValues.UPDATE_YES, result);
								}
								
								break;
							default:
								break;
							}
							
						}
					} else {//无需更新
						// isUpdating is cleared on each path that ends here without a dialog or a
						// download.
						isUpdating = false;
						if (isDebug) {
							Log.d(TAG, "已经是最新版本");
						}
						if(updateListener != null) {
							updateListener.updateStatus(UpdateValues.UPDATE_NO, null);
						}
					}
				} else {
					isUpdating = false;
					if (isDebug) {
						Log.d(TAG, "更新接口有误");
					}
					if(updateListener != null) {
						updateListener.updateStatus(UpdateValues.UPDATE_ERROR, null);
					}
				}
				break;
			case STATE_PROGRESS: // 下载进度
				// Progress is dropped until onDownloadStart has created the dialog.
				if (msg.obj != null && mProgressDialog != null) {
					// obj is the boxed int posted by OnDownloadUpdate, read back through its
					// string form.
					int pro = Integer.valueOf(msg.obj.toString());
					mProgressDialog.setProgress(pro);
					// The notification mirrors the dialog's progress only while the static
					// isNotification flag is on.
					if(isNotification) {
						DownloadNotification.getInstance(mContext).setProgress(pro);
					}
				}
				break;
			case WebConstants.WEBFLAG_ERROR:
				if (isDebug) {
					Log.d(TAG, "Network Error");
				}
				isUpdating = false;
				if(updateListener != null) {
					updateListener.updateStatus(UpdateValues.UPDATE_ERROR, null);
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 手动更新附带进度条提醒框
	 */
	public void checkUpdate(Context context) {
		// This assigns the static field, so the new context is used by every later dialog, default
		// download and notification.
		this.dialogContext = context;
		if (isDebug) {
			Log.d(TAG, "开始检查更新");
		}
		// Without a connection the method only logs: isUpdating is untouched and no listener is
		// called.
		if (ConnectionUtils.getInstance(mContext).isNetwordConnected()) {//基本网络连接判断 
			if (mQueue == null) {
				mQueue = HttpClientUtils.getInstance(mContext).initRequestQueue();
			}
			
			// The forced flag is reset so a progress dialog for an optional update stays
			// cancelable after an earlier forced run.
			isMustUpdate = false;
			
			// The request carries the device id, the application key and the installed version
			// name.
			Map<String, String> params = new HashMap<String, String>();
			params.put(WebConstants.CHECKUPDATE_DEVICEID, UniqueIdUtils.getInstance(mContext).getUniqueId());
			params.put(WebConstants.CHECKUPDATE_APPID, GetConstantsUtils.getIntance().applicationKey(mContext));
			params.put(WebConstants.CHECKUPDATE_VERSION, VersionUtils.getInstance().getVersion(mContext).getVersionName());
			
			// Only a reply already posted to the handler and not yet handled counts here; a
			// request still in flight is not seen.
			if (!mHandler.hasMessages(WebConstants.WEBFLAG_CHECKUPDATE)) {
				HttpClientUtils.getInstance(mContext).getHttpResult(mQueue, WebConstants.BASE_URL, params, mHandler, WebConstants.WEBFLAG_CHECKUPDATE);
				isUpdating = true;
			}
		} else {
			if (isDebug) {
				Log.d(TAG, "无网络连接，无法检查更新。");
			}
		}
	}
	
	/**
	 * 检查更新，可限制只在wifi下进行
	 */
	public void update() {
		// Same request as checkUpdate, but it honours isOnlyWifi and leaves dialogContext
		// unchanged.
		if (isDebug) {
			Log.d(TAG, "开始检查更新");
		}
		if (ConnectionUtils.getInstance(mContext).isNetwordConnected()) {//基本网络连接判断 
			if (isOnlyWifi && !ConnectionUtils.getInstance(mContext).isWifiConnected())//判断是否需要只限wifi下更新版本
			{
				if (isDebug) {
					Log.d(TAG, "当前无wifi网络连接");
				}
			} else {//无限制或者wifi网络情况下，进入检测更新
				if (mQueue == null) {
					mQueue = HttpClientUtils.getInstance(mContext).initRequestQueue();
				}
				
				isMustUpdate = false;
				
				Map<String, String> params = new HashMap<String, String>();
				params.put(WebConstants.CHECKUPDATE_DEVICEID, UniqueIdUtils.getInstance(mContext).getUniqueId());
				params.put(WebConstants.CHECKUPDATE_APPID, GetConstantsUtils.getIntance().applicationKey(mContext));
				params.put(WebConstants.CHECKUPDATE_VERSION, VersionUtils.getInstance().getVersion(mContext).getVersionName());
				
				if (!mHandler.hasMessages(WebConstants.WEBFLAG_CHECKUPDATE)) {
					HttpClientUtils.getInstance(mContext).getHttpResult(mQueue, WebConstants.BASE_URL, params, mHandler, WebConstants.WEBFLAG_CHECKUPDATE);
					isUpdating = true;
				}
			}
		} else {
			if (isDebug) {
				Log.d(TAG, "无网络连接，无法检查更新。");
			}
		}
	}
	
	/**
	 * Meant for callers that received an UpdateResult through UpdateListener; with a null listener
	 * it falls back to the built-in progress dialog and install.
	 */
	public void startDownload(UpdateResult updateResult, DownloadListener downloadListener) {
		this.downloadListener = downloadListener;
		switch (DOWNLOADTYPE) {
		case UpdateValues.TYPE_DOWNLOAD_HTTP:
			if (downloadListener != null) {
				// A non-positive id from the downloader counts as failure and is reported at once
				// as DOWNLOAD_FAILED.
				long id = HttpDownloadUtils.getInstance(mContext).download(updateResult.getDownloadUrl(), updateResult.getDownloadName());
				if (id > 0 ) {
					downloadingId = id;
					HttpDownloadUtils.getInstance(mContext).setDownloadListener(this.downloadListener);
					HttpDownloadUtils.getInstance(mContext).startStatusListener(id);
				} else {
					downloadListener.onDownloadEnd(UpdateValues.DOWNLOAD_FAILED, null);
				}
			} else {
				// With no listener, the built-in dialog-driven HTTP download is used with
				// dialogContext.
				httpDownloadUpdate(dialogContext, updateResult.getDownloadUrl(), updateResult.getDownloadName());
			}
			break;
		case UpdateValues.TYPE_DOWNLOAD_FTP:
			if (downloadListener != null) {
				if (updateResult != null && updateResult.getmFtpBean() != null) {
					FtpBean mFtpBean = updateResult.getmFtpBean();
					FTPDownloadUtils.getInstance().setDownloadProgressListener(downloadListener);
					FTPDownloadUtils.getInstance().download(mFtpBean.getHost(), mFtpBean.getPort(), mFtpBean.getUsername(), mFtpBean.getPassword(), mFtpBean.getRemotePath(), updateResult.getDownloadName());
				} else {
					downloadListener.onDownloadEnd(UpdateValues.DOWNLOAD_FAILED, null);
				}
			} else {
				if (updateResult != null && updateResult.getmFtpBean() != null) {
					FtpBean mFtpBean = updateResult.getmFtpBean();
					ftpDownloadUpdate(dialogContext, mFtpBean.getHost(), mFtpBean.getPort(), mFtpBean.getUsername(), mFtpBean.getPassword(), mFtpBean.getRemotePath(), updateResult.getDownloadName());
				} 
			}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 下载保存路径
	 */
	public String getDownloadPath() {
		// Downloads go to the application's own external Downloads folder.
		return mContext.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
	}
	
	/**
	 * 显示是否下载提醒框
	 * @param result
	 */
	public void checkUpdateDialog(final UpdateResult result) {
		// The dialog shows the installed version next to the new one, and choosing to update
		// dismisses it before the download starts.
		UpdateDialog mUpdateDialog = new UpdateDialog(dialogContext);
		mUpdateDialog.setLog(result.getLog());
		mUpdateDialog.setVersion(VersionUtils.getInstance().getVersion(mContext).getVersionName(), result.getVersionName());
		mUpdateDialog.setUpdateDialogListener(new UpdateDialog.UpdateDialogListener() {
			
			@Override
			public void updateNow(Dialog dialog) {
				dialog.dismiss();
				// DOWNLOADTYPE is read when the button is pressed, not when the dialog was built,
				// so a setDownloadType call in between changes the protocol used.
				switch (DOWNLOADTYPE) {
				case UpdateValues.TYPE_DOWNLOAD_HTTP:
					httpDownloadUpdate(dialogContext, result.getDownloadUrl(), result.getDownloadName());
					break;
				case UpdateValues.TYPE_DOWNLOAD_FTP:
					ftpDownloadUpdate(dialogContext, result.getmFtpBean().getHost(), result.getmFtpBean().getPort(), result.getmFtpBean().getUsername(), result.getmFtpBean().getPassword(), result.getmFtpBean().getRemotePath(), result.getDownloadName());
					break;
				default:
					break;
				}
			}
		});
		mUpdateDialog.show();
	}
	/**
	 * 强制升级，直接开始下载
	 * @param result
	 */
	private void mustUpdate(final UpdateResult result) {
		// Set before the download so onDownloadStart makes the progress dialog impossible to
		// cancel.
		isMustUpdate = true;
		switch (DOWNLOADTYPE) {
		case UpdateValues.TYPE_DOWNLOAD_HTTP:
			httpDownloadUpdate(dialogContext, result.getDownloadUrl(), result.getDownloadName());
			break;
		case UpdateValues.TYPE_DOWNLOAD_FTP:
			ftpDownloadUpdate(dialogContext, result.getmFtpBean().getHost(), result.getmFtpBean().getPort(), result.getmFtpBean().getUsername(), result.getmFtpBean().getPassword(), result.getmFtpBean().getRemotePath(), result.getDownloadName());
			break;
		default:
			break;
		}
	}

	/**
	 * http 下载更新
	 * @param context 提醒框上下文
	 * @param downloadUrl 下载地址
	 * @param name 下载文件名
	 */
	private void httpDownloadUpdate(Context context, String downloadUrl, String name) {
		// The id is stored even when not positive; cancelDownloading then skips HTTP cancellation.
		long id = HttpDownloadUtils.getInstance(context).download(downloadUrl, name);
		downloadingId = id;
		if (id > 0 ) {
			// The listener keeps this id, so the dialog's cancel button stops this download and
			// not a later one.
			HttpDownloadUtils.getInstance(context).setDownloadListener(new DefaultDownloadListener(context, id));
			HttpDownloadUtils.getInstance(context).startStatusListener(id);
		}
	}
	
	/**
	 * ftp 下载更新
	 * @param context 提醒框上下文
	 * @param host ftp主机
	 * @param port ftp端口
	 * @param username 用户名
	 * @param password 密码
	 * @param remotePath 远程路径
	 * @param fileName 下载文件名
	 */
	private void ftpDownloadUpdate(Context context, String host, int port, String username, String password, String remotePath, String fileName) {
		// FTP downloads have no id, so -1 is passed; the FTP branch of cancelDownloading(long)
		// ignores the id.
		FTPDownloadUtils.getInstance().setDownloadProgressListener(new DefaultDownloadListener(context, -1));
		FTPDownloadUtils.getInstance().download(host, port, username, password, remotePath, fileName);
	}
	
	/**
	 * 取消下载
	 */
	public void cancelDownloading() {
		// The branch follows the current DOWNLOADTYPE; for HTTP it cancels only when a positive id
		// was recorded, and also stops the status listener.
		switch (DOWNLOADTYPE) {
		case UpdateValues.TYPE_DOWNLOAD_HTTP:
			if (downloadingId > 0) {
				Log.d(TAG, "downloadingId > 0; " + downloadingId);
				HttpDownloadUtils.getInstance(mContext).cancelDownload(downloadingId);
				HttpDownloadUtils.getInstance(mContext).endStatusListener();
			}
			break;
		case UpdateValues.TYPE_DOWNLOAD_FTP:
			FTPDownloadUtils.getInstance().cancelDownload();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Used by the progress dialog's cancel button with the listener's own id instead of the
	 * downloadingId field.
	 */
	private void cancelDownloading(long id) {
		switch (DOWNLOADTYPE) {
		case UpdateValues.TYPE_DOWNLOAD_HTTP:
			if (id > 0) {
				HttpDownloadUtils.getInstance(mContext).cancelDownload(id);
				HttpDownloadUtils.getInstance(mContext).endStatusListener();
			}
			break;
		case UpdateValues.TYPE_DOWNLOAD_FTP:
			FTPDownloadUtils.getInstance().cancelDownload();
			break;
		default:
			break;
		}
	}
	/**
	 * 默认下载监听
	 */
	private class DefaultDownloadListener implements DownloadListener {
		/**
		 * Shadows the outer mContext, so the progress dialog uses the context given for this
		 * download.
		 */
		private Context mContext;
		private long downloadId;
		
		public DefaultDownloadListener(Context context, long downloadId) {
			this.mContext = context;
			this.downloadId = downloadId;
		}

		@Override
		public void onDownloadStart() {
			if (isDebug) {
				Log.d(TAG, "onDownloadStart");
			}
			// A new dialog replaces the field on each start, so handler progress goes to the
			// newest dialog.
			mProgressDialog = new UpdateProgressDialog(mContext);
			if (isMustUpdate) {
				mProgressDialog.setNotCancel();
			}
			mProgressDialog.setUpdateProgressListener(new UpdateProgressDialog.UpdateProgressListener() {
				
				@Override
				public void toBackground() {
					// Sending the dialog to background turns on the static flag, which stays on
					// for later downloads until setShowNotification(false).
					isNotification = true;
					if (isNotification) {
						DownloadNotification.getInstance(dialogContext).buildNotification();
						DownloadNotification.getInstance(dialogContext).show();
					}
				}
				
				@Override
				public void cancel() {
					cancelDownloading(downloadId);
				}
			});
			
			mProgressDialog.show();
			// At start the notification appears only if it was already enabled.
			if (isNotification) {
				DownloadNotification.getInstance(dialogContext).buildNotification();
				DownloadNotification.getInstance(dialogContext).show();
			}
		}

		@Override
		public void OnDownloadUpdate(int process) {
			if (isDebug) {
				Log.d(TAG, "OnDownloadUpdate");
			}
			// Reshows the dialog if it is hidden for any reason other than being sent to
			// background.
			if (mProgressDialog != null && !mProgressDialog.isShowing() && !mProgressDialog.isDownloadToBack()) {
				mProgressDialog.show();
			}
			// Progress goes through the handler so the dialog and notification are updated on the
			// handler's thread, whatever thread the downloader calls from.
			Message msg = new Message();
			msg.what = STATE_PROGRESS;
			msg.obj = process;
			mHandler.sendMessage(msg);
		}

		@Override
		public void onDownloadEnd(int result, File file) {
			if (isDebug) {
				Log.d(TAG, "onDownloadEnd");
			}
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			// Cleared first and set back to true only once the installer is launched.
			isUpdating = false;
			switch (result) {
			case UpdateValues.DOWNLOAD_SUCCESSFUL:
				if (isDebug) {
					Log.d(TAG, "Download Successful");
				}
				// file is dereferenced only for a successful result.
				if (file.exists()) {
					installUpdate(file);
					isUpdating = true;
				}
				break;
			case UpdateValues.DOWNLOAD_FAILED:
				if (isDebug) {
					Log.d(TAG, "Download Failed");
				}
				break;
			case UpdateValues.DOWNLOAD_NOEXIST:
				if (isDebug) {
					Log.d(TAG, "Download file not exist");
				}
				break;
			default:
				break;
			}
			// The notification is removed whatever the result.
			if (isNotification) {
				DownloadNotification.getInstance(dialogContext).cancelNotification();
			}
		}
	}
	
	
	/**
	 * 判断给定版本号是否高于当前版本（不足三段的补0比较）
	 * @param checkVersion 要比较的版本号
	 */
	private boolean isVersionUpdate(String checkVersion) {
		boolean result = false;
		String versionName = VersionUtils.getInstance().getVersion(mContext).getVersionName();
		String[] versions = versionName.split("\\.");
		
		if(versions.length < 3) {
			int len = versions.length;
			String[] arrays = new String[3];
			for (int i = 0; i < 3; i++) {
				if(i + 1 <= len) {
					arrays[i] = versions[i];
				} else {
					arrays[i] = "0";
				}
			}
			versions = arrays;
		}
		
		
		String[] checkVersions = checkVersion.split("\\.");
		if (checkVersions.length < 3) {
			int len2 = checkVersions.length;
			String[] arrays2 = new String[3];
			for (int i = 0; i < 3; i++) {
				if(i + 1 <= len2) {
					arrays2[i] = checkVersions[i]; 
				} else {
					arrays2[i] = "0";
				}
			}
			checkVersions = arrays2;
		}
		for (int i = 0; i < 3; i++) {
			// A larger part in checkVersion returns true at once; a larger installed part stops
			// with false.
			if (Integer.parseInt(checkVersions[i]) > Integer.parseInt(versions[i])) {
				result = true;
				break;
			} else if(Integer.parseInt(versions[i]) > Integer.parseInt(checkVersions[i])) {
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * 解析ftp对应信息
	 * @param downloadUrl
	 * @return
	 */
	private FtpBean getFtpBean(ResultDownloadUrl downloadUrl) {
		FtpBean mFtpBean = new FtpBean();
		mFtpBean.setUsername(downloadUrl.getUser());
		mFtpBean.setPassword(downloadUrl.getPwd());

		String[] urls = downloadUrl.getUrl().split("/");
		
		StringBuffer host = new StringBuffer();
		String port = "";
		StringBuffer remotePath = null;
		for (int i = 0; i < urls.length; i++) {
			if (urls[i].contains(".")) {//如果包含.为host
				String[] ftp = urls[i].split("\\.");//首个至少三段的视为主机地址
				// Only the first segment with at least three dot-separated parts becomes the host,
				// cut at any colon.
				if(ftp.length >= 3 && host.length() == 0) {
					host.append(urls[i].split(":")[0]);
				}
			}
			if (urls[i].contains(":")) {
				if (!urls[i].contains("ftp")) {
					port = urls[i].substring(urls[i].indexOf(":") + 1, urls[i].length());
				} 
			}
			// Empty segments, such as the one between the two slashes after the scheme, are
			// skipped.
			if (!urls[i].equals("")) {
				if (!urls[i].contains(".") && !urls[i].contains(":")) {//路径中不包含.和：，判断为路径
					if (remotePath == null) {
						remotePath = new StringBuffer();
					}
					remotePath.append(urls[i]).append("/");
				} 
			}
		}
		// With no port found, 21 is used, the standard FTP control port; a non-numeric port makes
		// Integer.valueOf throw NumberFormatException.
		int mPort = 21;
		if(port != null && port.equals("")) {
			mPort = 21;
		} else {
			mPort = Integer.valueOf(port);
		}
		mFtpBean.setRemotePath(remotePath != null ? remotePath.toString() : "");
		mFtpBean.setHost(host.toString());
		mFtpBean.setPort(mPort);
		return mFtpBean;
	}
	
	/**
	 * 安装升级
	 * @param file 文件
	 */
	public void installUpdate(File file) {
		// Opens the file with the package-archive MIME type; NEW_TASK is needed because mContext
		// may not be an activity.
		Uri uri = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		mContext.startActivity(intent);
	}
	
	/**
	 * When set, the handler shows no UI of its own and reports each outcome here; the caller then
	 * starts the download with startDownload.
	 */
	public interface UpdateListener {
		/**
		 * 返回更新时相关状态码和对应的UpdateResult结果（如果有）
		 * 1：有更新信息
		 * 2：当前已是最新版本
		 * 3: 网络或接口信息有问题，无法进行更新操作
		 * 4：有强制更新信息
		 * @param status
		 * @param result
		 */
		public void updateStatus(int status, UpdateResult result);
	}

}
