/*
 * Shows an alert dialog with one text field and a confirm button, then passes the trimmed text to
 * a callback supplied by the caller. showDialog inflates the layout and stores its EditText in a
 * field that the confirm listener reads later, so the listener relies on showDialog having run
 * first. When tag is null or empty, the title falls back to a fixed string.
 */
package com.selnorex.gzsj_internalversion.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.selnorex.gzsj_internalversion.R;

public class CreateNewGroupDialog {

	private Context context;
	/**
	 * Reassigned on every showDialog call, so the listener always reads the field from the most
	 * recently inflated dialog.
	 */
	EditText mETGroupName;
	ToDOAferSure toDOAferSure;

	public CreateNewGroupDialog(Context context, ToDOAferSure toDOAferSure) {
		this.context = context;
		this.toDOAferSure = toDOAferSure;
	}

	public void showDialog(String tag) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View diaContentView = inflater.inflate(R.layout.dialog_createnewgroup,
				null);
		mETGroupName = (EditText) diaContentView
				.findViewById(R.id.dialog_createnewgroup_name);
		if (!TextUtils.isEmpty(tag)) {
			dialog.setTitle(tag);
		} else {
			dialog.setTitle("发起群聊");
		}
		dialog.setView(diaContentView);
		dialog.setPositiveButton("确定", new ConfirmClickListener());
		AlertDialog dia = dialog.create();
		dia.show();
	}

	class ConfirmClickListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The dialog is closed before the callback runs, so the callback never sees it on
			// screen.
			dialog.cancel();
			// The name is only trimmed; an empty or whitespace-only entry reaches the callback as
			// an empty string.
			String groupName = mETGroupName.getText().toString().trim();
			// With no callback, confirming only closes the dialog.
			if (toDOAferSure != null) {
				toDOAferSure.howToDoAfterSure(groupName);
			}
		}
	}

	/**
	 * 点击确定后回调输入的群名
	 */
	public interface ToDOAferSure {

		public void howToDoAfterSure(String groupName);

	}
}
