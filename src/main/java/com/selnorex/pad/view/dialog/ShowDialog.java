/*
 * Shows a list of string maps in a styled dialog and hands the picked row's map to the
 * IShowDialogDetail callback, then closes the dialog. Each call builds a fresh view, adapter and
 * dialog, replacing the stored dialog that onItemClick dismisses.
 */
package com.selnorex.pad.view.dialog;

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

public class ShowDialog implements AdapterView.OnItemClickListener {

	private IShowDialogDetail ishowDialogDetail;
	private Dialog dialog;

	public ShowDialog(IShowDialogDetail ishowDialogDetail) {
		super();
		this.ishowDialogDetail = ishowDialogDetail;
	}

	public void ShowDialogView(List<Map<String, String>> infoList, Context context) {

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		if (!dialog.isShowing()) {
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
