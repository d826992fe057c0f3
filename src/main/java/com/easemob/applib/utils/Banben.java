/*
 * Runs an app update: checkUpdateInfo stores the URL and version and shows a notice that cannot be
 * cancelled. Accepting opens a progress dialog and starts a thread that streams the APK to a fixed
 * file. The thread posts progress to mHandler, which updates the bar. When the stream ends,
 * mHandler installs the file and exits the process. A type of "1" marks a forced update, where
 * cancelling either dialog finishes all activities.
 */
package com.easemob.applib.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorlania.library.activity.AppManager;
import com.lorlania.wuxianyuexi.R;
import com.raldanex.app.view.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Banben {

	private Context mContext;
	private String apkUrl = "";
	private String Verson = "";
	private Dialog noticeDialog;
	private Dialog downloadDialog;
	/* 下载包安装路径 */
	@SuppressLint("SdCardPath")
	private static final String savePath = "/sdcard/lorlania_app/";

	@SuppressLint("SdCardPath")
	private static final String saveFileName = savePath + "Sport" + ".apk";
	/* 进度条与通知ui刷新的handler和msg常量 */
	private ProgressBar mProgress;
	private TextView mProtx;
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private int progress;
	private Thread downLoadThread;
	/**
	 * Set by the download dialog's cancel button and checked by the download loop after each
	 * written chunk. Once it is true, the loop ends and closes the file without sending DOWN_OVER.
	 */
	private boolean interceptFlag = false;
	
	public Banben(Context context) {
		this.mContext = context;
	}
	
	public void checkUpdateInfo(String url,String str,String verson,String type) {
		
		apkUrl = url;
		Verson = verson;
		showNoticeDialog(url,str,type);
	}
	
	/**
	 * 显示更新程序对话框
	 */
	private void showNoticeDialog(final String url,String str,final String type) {
		
		//设置提示框的标题
		final AlertDialog dialog = new AlertDialog(mContext).builder();
		dialog.setTitle("检测到新版本"+Verson);
		
		//设置提示框的内容
		dialog.setMsg(str);
		dialog.setMsgPositionLeft(3);
		apkUrl = url;
		dialog.setPositiveButton("更新", new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				apkUrl = url;
				showDownloadDialog(type);
			}
		});
		dialog.setNegativeButton("取消", new View.OnClickListener() {
			public void onClick(View v) {
				// With type "1", declining closes every activity tracked by AppManager instead of
				// going back to the app.
				if(type.equals("1")){
					AppManager.getAppManager().finishAllActivity();
				}
				dialog.dismiss();
			}
		});
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * 显示下载进度条
	 * 
	 * @param type
	 *            为1时是强制更新，取消即退出程序
	 */
	@SuppressWarnings("deprecation")
	private void showDownloadDialog(final String type) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
		builder.setTitle("" + Verson);
		final LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.progressbar, null);
		mProgress = (ProgressBar) v.findViewById(com.lorlania.library.R.id.progress);
		mProtx = (android.widget.TextView) v.findViewById(R.id.update_progress_text);

		builder.setView(v);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			// type="1"强制更新
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
				interceptFlag = true;
				if(type.equals("1")){
					AppManager.getAppManager().finishAllActivity();
				}
			}
		});
		downloadDialog = builder.create();
		downloadDialog.show();
		// Once this is false, back presses and outside taps no longer close the dialog; only the
		// cancel button ends the download.
		downloadDialog.setCancelable(false);
		// 下载文件
		downloadApk();
	}

	/**
	 * 刷新下载进度，下载完成后安装并退出
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case DOWN_UPDATE:
				mProgress.setProgress(progress);
				mProtx.setText(progress + "%");
				break;
			case DOWN_OVER:
				downloadDialog.cancel();
				Log.e("system", "安装");
				installApk();
				// Ends the process right after handing the file to the package installer.
				System.exit(0);
				break;
			default:
				break;
			}
		};
	};

	private void downloadApk() {
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}
	
	private Runnable mdownApkRunnable = new Runnable() {

		@Override
		public void run() {
			
			try {

			URL url = new URL(apkUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Asking for the identity encoding keeps the response uncompressed. That way
			// getContentLength matches the bytes actually read.
			conn.setRequestProperty("Accept-Encoding", "identity");
			conn.connect();
			int length = conn.getContentLength();
			System.out.println("length ==" + length);
			InputStream is = conn.getInputStream();
			File file = new File(savePath);
			if (!file.exists()) {
				file.mkdir(); // 创建文件夹
			}
			String apkFile = saveFileName;
			File ApkFile = new File(apkFile);
			FileOutputStream fos = new FileOutputStream(ApkFile);
			int count = 0;
			byte buf[] = new byte[1024];
			do {

				int numread = is.read(buf);

				count += numread;
				// The percentage of bytes received, e.g. 512000 of 1024000 gives 0.5 × 100 = 50; a
				// DOWN_UPDATE message follows each chunk.
				progress = (int) (((float) count / length) * 100);
				// 更新进度
				mHandler.sendEmptyMessage(DOWN_UPDATE);
				// A read result of zero or less is treated as the end of the stream. DOWN_OVER
				// then starts the install on the handler's thread.
				if (numread <= 0) {
					// 下载完成通知安装
					mHandler.sendEmptyMessage(DOWN_OVER);
					break;
				}
				fos.write(buf, 0, numread);
			} while (!interceptFlag);// 点击取消就停止下载.
			fos.close();
			is.close();

			} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	};
	/**
	 * 安装APK文件
	 */
	private void installApk() {
		// If no file was written, the install is skipped.
		File apkfile = new File(saveFileName);
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		// A file URI with the package-archive MIME type passes the APK to the system installer.
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		mContext.startActivity(i);

	}
}
