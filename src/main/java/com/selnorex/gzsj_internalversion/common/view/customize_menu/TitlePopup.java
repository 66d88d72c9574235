/*
 * Drop-down menu under a title-bar button: a column of rows (layout title_popup_item: icon
 * txt_img, text txt_title), one per ActionItem. A tap hands the row, its item, its position and
 * the whole list to the OnItemOnClickListener and closes the menu.
 */
package com.selnorex.gzsj_internalversion.common.view.customize_menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;

import java.util.ArrayList;

/**
 * A drop-down PopupWindow holding a vertical list of rows. addAction and cleanAction edit only the
 * list of ActionItems, and show rebuilds the rows from that list each time it opens, so changes
 * appear at the next show. A tap calls the listener with the row, its item, its index and the
 * shared list, then dismisses.
 */
public class TitlePopup extends PopupWindow {

	public interface OnItemOnClickListener {
		void onItemClick(View item, ActionItem action, int position, ArrayList<ActionItem> list);
	}

	private final Context context;
	private final LinearLayout list;
	/**
	 * This same list is passed to listeners, so they see its current contents.
	 */
	private final ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	private OnItemOnClickListener listener;

	public TitlePopup(Context context, int width, int height) {
		super(context);
		this.context = context;
		list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		setContentView(list);
		setWidth(width);
		setHeight(height);
		// Focusable plus outside-touchable with a background lets a touch outside the menu close
		// it.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
	}

	public void setItemOnClickListener(OnItemOnClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Rows already on screen stay until the next show rebuilds them.
	 */
	public void cleanAction() {
		actions.clear();
	}

	public void addAction(ActionItem action) {
		actions.add(action);
	}

	public void show(View anchor) {
		// Old rows are removed first; otherwise each show would append a second copy.
		list.removeAllViews();
		for (int i = 0; i < actions.size(); i++) {
			// Final copies captured by the click lambda; position is the item's index in actions.
			final int position = i;
			final ActionItem action = actions.get(i);
			View row = LayoutInflater.from(context).inflate(R.layout.title_popup_item, list, false);
			// The item's normal drawable becomes the icon view's background.
			row.findViewById(R.id.txt_img).setBackground(action.mDrawable);
			((TextView) row.findViewById(R.id.txt_title)).setText(action.mTitle);
			row.setOnClickListener(v -> {
				if (listener != null) listener.onItemClick(v, action, position, actions);
				// Dismisses after the listener runs, and also when no listener is set.
				dismiss();
			});
			list.addView(row);
		}
		// Opens below the anchor view.
		showAsDropDown(anchor);
	}
}
