/*
 * The app's shared dialogs: a progress dialog that one helper shows and hides, a two-button alert
 * whose buttons report through the Done* callbacks, and a horizontal progress dialog for downloads.
 */
package com.selnorex.gzsj_internalversion.common.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

public class MyDialog {

	public interface DoneInAlertDialogPoritiveButton {
		void done();
	}

	public interface DoneInAlertDialogNegativeButton {
		void done();
	}

	private Context context;
	private ProgressDialog progressDialog;

	public MyDialog(Context context) {
		this.context = context;
	}

	public void showProgressDialog(String title, String message) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setCancelable(false);
		}
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	public void hideProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void showAlertDialog(String title, String message, DoneInAlertDialogPoritiveButton positive) {
		showAlertDialog(title, message, positive, null);
	}

	/** With a negative callback the alert has a cancel button as well. */
	public void showAlertDialog(String title, String message, final DoneInAlertDialogPoritiveButton positive,
								final DoneInAlertDialogNegativeButton negative) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setCancelable(false).setPositiveButton("确定", (dialog, which) -> {
					if (positive != null) positive.done();
				});
		if (negative != null) {
			builder.setNegativeButton("取消", (dialog, which) -> negative.done());
		}
		builder.show();
	}

	public ProgressDialog createHaveSizeProgressDialog(Context context, String title, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		return dialog;
	}
}
