/*
 * Update check and installer in three steps. checkUpdateInfo posts the params to mUrl on a worker
 * thread, and the reply comes back to onReply on the main thread. If the reply offers an update,
 * showUpdateDialog asks the user, and showDownloadDialog starts download on another worker thread.
 * While it runs, download posts progress percentages to mProgress. The finished file goes to
 * install. mCancelled is the only link from the cancel button back to the download loop, and each
 * download resets it first.
 */
package cn.lorritra.application;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import cn.lorritra.R;
import cn.lorritra.common.CloudHelper;
import cn.lorritra.common.JSONHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * @ClassName: AppUpdateNew.java
 * Asks the server for a newer version, offers it, downloads it to savePath/saveFileName and hands
 * it to the installer.
 */
public class AppUpdateNew {

	private final Context mContext;
	private final String mUrl;
	private final Map<String, String> mParams;
	private final String mSavePath;
	private final String mSaveFileName;
	/**
	 * Every result from a worker thread goes through this handler, because dialogs, toasts and the
	 * progress bar must be touched on the main thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private AlertDialog mDownloadDialog;
	private ProgressBar mProgress;
	/**
	 * This flag is written on the main thread by the cancel button and read by the download
	 * thread. volatile makes the download thread see the change on its next read.
	 */
	private volatile boolean mCancelled;

	public AppUpdateNew(Context context, String url, Map<String, String> params, String savePath, String saveFileName) {
		mContext = context;
		mUrl = url;
		mParams = params;
		mSavePath = savePath;
		mSaveFileName = saveFileName;
	}

	/**
	 * 检查更新
	 * @param showMsg 无更新或服务器无响应时是否提示
	 * @param codeKey 返回码的键，0为有更新
	 * @param msgKey 更新说明的键
	 * @param urlKey 下载地址的键
	 */
	public void checkUpdateInfo(final boolean showMsg, final String codeKey, final String msgKey, final String urlKey) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Turns the params map into form pairs for CloudHelper. The map's iteration order
				// decides the order of the fields in the body.
				List<NameValuePair> data = new ArrayList<NameValuePair>();
				for (Map.Entry<String, String> entry : mParams.entrySet()) {
					data.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
				}
				final String reply = CloudHelper.getStringDataOfCloudByPost(mUrl, data, "UTF-8");
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						onReply(reply, showMsg, codeKey, msgKey, urlKey);
					}
				});
			}
		}).start();
	}

	private void onReply(String reply, boolean showMsg, String codeKey, String msgKey, String urlKey) {
		if (reply == null) {
			if (showMsg) {
				SystemPrompt.showToast(mContext, mContext.getString(R.string.server_noreponse));
			}
			return;
		}
		JSONObject obj = JSONHelper.getJSONObject(reply);
		String downloadUrl = JSONHelper.getString(obj, urlKey);
		// A reply that is not JSON becomes an empty object, whose code reads as -1. That counts as
		// "no update" rather than an error. For example, {"code":0,"url":""} also shows no dialog,
		// because the URL is empty.
		if (JSONHelper.getInt(obj, codeKey) == 0 && downloadUrl.length() > 0) {
			showUpdateDialog(JSONHelper.getString(obj, msgKey), downloadUrl);
		} else if (showMsg) {
			SystemPrompt.showToast(mContext, mContext.getString(R.string.update_no));
		}
	}

	private void showUpdateDialog(String msg, final String downloadUrl) {
		new AlertDialog.Builder(mContext)
				.setTitle(R.string.update_title)
				.setMessage(mContext.getString(R.string.update_msg) + "\n" + msg)
				.setPositiveButton(R.string.button_download, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog(downloadUrl);
					}
				})
				.setNegativeButton(R.string.button_ignore, null)
				.show();
	}

	private void showDownloadDialog(final String downloadUrl) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.update_progress, null);
		mProgress = (ProgressBar) view.findViewById(R.id.progress);
		// Reset here, so a cancel from an earlier download does not stop this one straight away.
		mCancelled = false;
		mDownloadDialog = new AlertDialog.Builder(mContext)
				.setTitle(R.string.update_title)
				.setView(view)
				.setCancelable(false)
				.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mCancelled = true;
					}
				})
				.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final File file = download(downloadUrl);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// The dialog is closed whatever the outcome. A cancelled download returns
						// null, and the toast is skipped for it, so the user is told only about
						// real failures.
						mDownloadDialog.dismiss();
						if (file != null) {
							install(file);
						} else if (!mCancelled) {
							SystemPrompt.showToast(mContext, mContext.getString(R.string.server_noreponse));
						}
					}
				});
			}
		}).start();
	}

	/**
	 * @return 下载完成的文件，失败或取消时为null
	 */
	private File download(String downloadUrl) {
		File dir = new File(mSavePath);
		dir.mkdirs();
		File file = new File(dir, mSaveFileName);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
			final int total = conn.getContentLength();
			InputStream is = conn.getInputStream();
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int count = 0;
			int len;
			try {
				// The flag is tested before every read, so a cancel stops the download after at
				// most one more 4096-byte chunk.
				while (!mCancelled && (len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					count += len;
					// The 100L keeps count * 100 in long arithmetic, so files over about 21 MB do
					// not overflow int. For example, 50000 of 200000 bytes gives 25. When the
					// server sends no length, total is -1 and the bar stays at 0.
					final int percent = total > 0 ? (int) (count * 100L / total) : 0;
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mProgress.setProgress(percent);
						}
					});
				}
			} finally {
				fos.close();
				is.close();
			}
			// A cancelled download returns null, even though the partial file was written, so
			// install never sees it.
			return mCancelled ? null : file;
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void install(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// NEW_TASK is needed because mContext may be a non-Activity context, and starting a screen
		// from such a context without this flag throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
