/*
 * Like ShowDialog, but does nothing for a null or empty list and reports the picked row's map
 * through IShowDialogListDetail. Each call that does show creates a new dialog and stores it for
 * onItemClick to dismiss.
 */
package com.selnorex.pad.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selnorex.a.IdRes;
import com.selnorex.a.LayoutRes;
import com.selnorex.a.StyleRes;

import java.util.List;
import java.util.Map;

public class ShowDialogList implements AdapterView.OnItemClickListener {

	private IShowDialogListDetail ishowDialogDetail;
	private Dialog dialog;

	public ShowDialogList(IShowDialogListDetail ishowDialogDetail) {
		super();
		this.ishowDialogDetail = ishowDialogDetail;
	}

	public void ShowDialogView(List<Map<String, String>> infoList, Context context) {
		// With no rows no dialog is built, so the dialog field keeps whatever an earlier call
		// stored.
		if (infoList != null && !infoList.isEmpty()) {
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent; the dialog becomes its container through setContentView.
			@SuppressLint("InflateParams")
			View rootView = layoutInflater.inflate(LayoutRes.activity_dialog, null);
			ListView listView = (ListView) rootView.findViewById(IdRes.activity_dialog_listview);
			ShowBasaAdapter adapter = new ShowBasaAdapter(context, infoList);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = new Dialog(context, StyleRes.dialog);
			dialog.setContentView(rootView);
			dialog.show();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		@SuppressWarnings("unchecked")
		Map<String, String> map = (Map<String, String>) view.getTag();
		ishowDialogDetail.IShowDetail(map);
		dialog.dismiss();
	}
}
