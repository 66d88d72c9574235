package com.selnorex.pad.tool.office;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

public class OpenOffice {

	/** checks whether the WPS package is installed; packageName is ignored */
	@SuppressLint("InlinedApi")
	public boolean checkApkExist(Context context, final String packageName) {
		boolean match = false;
		try {
			context.getPackageManager().getApplicationInfo(Define.PACKAGE,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			match = true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return match;
	}

	/**
	 * use this method to open the file with WPS Office
	 * 
	 * @param context
	 *            use context
	 * @param filepath
	 *            the file path
	 * @param thirdPackage
	 *            use for "Back to" action
	 * @param openMode
	 *            one of the open modes in Define
	 * @return false if the file does not exist or cannot be opened, otherwise true
	 */
	public boolean openFile(Context context, String filepath,
			String thirdPackage, String openMode) {
		boolean result = true;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString(Define.OPEN_MODE, openMode);
		bundle.putBoolean(Define.SEND_CLOSE_BROAD, true);
		bundle.putBoolean(Define.SEND_SAVE_BROAD, true);
		bundle.putString(Define.THIRD_PACKAGE, thirdPackage);
		bundle.putBoolean(Define.CLEAR_BUFFER, true);
		bundle.putBoolean(Define.CLEAR_TRACE, true);
		bundle.putFloat(Define.VIEW_PROGRESS, 0.0f);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setClassName(Define.PACKAGE,
				"cn.wps.moffice.documentmanager.PreStartActivity");
		File file = new File(filepath);
		if (file != null && file.exists() == true) {
			Uri uri = Uri.fromFile(file);
			intent.setData(uri);
			intent.putExtras(bundle);
			try {
				if (checkApkExist(context, null)) {
					context.startActivity(intent);
				} else {
					CopyFile.showOfficeDialog(context);
				}
			} catch (ActivityNotFoundException e) {
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}

}
