/*
 * Downloads a new version of the app with the system DownloadManager (its notification shows the
 * title and description) and, once the download is complete, opens the package installer on it.
 */
package com.selnorex.gzsj_internalversion.common.manager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * Queues an APK download with the system DownloadManager and registers a one-off receiver on the
 * application context. When the completion broadcast for that download id arrives, the receiver
 * unregisters itself and, if a file URI exists, starts an ACTION_VIEW intent on it with the
 * package-archive MIME type.
 */
public class ApkDownloadManager {
	private static final String APK_TYPE = "application/vnd.android.package-archive";

	public void download(Context context, String url, String title, String desc) {
		final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle(title);
		request.setDescription(desc);
		request.setMimeType(APK_TYPE);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// Saved in the app's external Downloads directory under the URL's last path segment, e.g.
		// .../app.apk becomes app.apk.
		request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).getLastPathSegment());
		final long id = manager.enqueue(request);
		context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// ACTION_DOWNLOAD_COMPLETE is sent for every finished download, so broadcasts for
				// other ids, or with none (-1), are ignored.
				if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
					return;
				}
				context.unregisterReceiver(this);
				// Null when the download did not succeed, and then no installer opens.
				Uri apk = manager.getUriForDownloadedFile(id);
				if (apk != null) {
					// NEW_TASK is needed because the context here is not an activity; the read
					// grant lets the viewer open the URI.
					context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, APK_TYPE)
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
				}
			}
		}, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}
}
