/*
 * Shows a text in a popup near the centre of the screen and lets callers replace the text or close
 * it later. VersionShowDialog here is a method, not a constructor, so the class is built with its
 * default constructor and this method must run first. changeContene and dismiss both rely on the
 * fields it sets.
 */
package com.selnorex.pad.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnorex.a.IdRes;
import com.selnorex.a.LayoutRes;

public class VersionShowDialog {

	private TextView textView;

	private PopupWindow popupWindow;

	public void VersionShowDialog(String text, Context context, View view) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = layoutInflater.inflate(LayoutRes.check_version_dialog, null);
		textView = (TextView) rootView.findViewById(IdRes.textView1);
		textView.setText(text);

		popupWindow = new PopupWindow(context);
		popupWindow.setContentView(rootView);
		// With Gravity.CENTER the 100, 100 offsets move the popup right and down from the centre
		// of the window that holds view.
		popupWindow.showAtLocation(view, Gravity.CENTER, 100, 100);

	}

	public void changeContene(String text) {
		textView.setText(text);
	}

	public void dismiss() {
		popupWindow.dismiss();

	}

}
