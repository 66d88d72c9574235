/*
 * Offers to install an office app bundled in the assets. showOfficeDialog asks the user, and its
 * confirm button calls intallApk. intallApk copies the package file to the external storage root
 * with copyApkFromAssets. Only when that copy succeeds does it start a view intent on the copied
 * file, typed as an Android package archive. The dialog's other button just dismisses it.
 */
package com.selnorex.pad.tool.office;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CopyFile {

	/**
	 * Method Description:copy file by assets 
	 * 
	 * @param context
	 * @param oldPath
	 * @param newPath
	 * @return
	 */
	public static boolean copyApkFromAssets(Context context, String oldPath,
			String newPath) {
		// Stays false unless the whole copy finishes without an IOException; a failure is only
		// logged.
		boolean result = false;
		try (InputStream fis = context.getAssets().open(oldPath)) {
			File file = new File(newPath);
			file.createNewFile();
			try (FileOutputStream fos = new FileOutputStream(file)) {
				byte[] temp = new byte[1024];
				int i = 0;
				// read returns -1 at end of stream, which ends the loop, and each chunk of up to
				// 1024 bytes is written with its actual count i.
				while ((i = fis.read(temp)) > 0) {
					fos.write(temp, 0, i);
				}
			}
			result = true;

		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/** 
	 * Method Description: install apk by assets
	 * 
	 * @param context
	 */
	public static void intallApk(final Context context) {
		boolean result = CopyFile.copyApkFromAssets(context,
				"cn.wps.moffice.1302210121.apk", Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ "/cn.wps.moffice.1302210121.apk");
		if (result) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Starting an activity from a Context that is not an Activity requires a new task, and
			// the caller may pass any Context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://"
					+ Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/cn.wps.moffice.1302210121.apk"),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}

	public static void showOfficeDialog(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("安装office文件工具")
				.setMessage("该手机未安装打开office文件工具软件,是否安装wps软件!\n")
				.setPositiveButton("马上安装", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						intallApk(context);
					}
				})
				.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
}
