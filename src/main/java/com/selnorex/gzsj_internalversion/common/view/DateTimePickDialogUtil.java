/*
 * Date-and-time picker dialog for the schedule and search forms. It opens on the given text
 * ("yyyy年MM月dd日 HH:mm", now when the text is empty or unreadable); OK writes the chosen time in the
 * same pattern into the target view and then hands the text to the ResetOtherTime callback, which
 * may adjust other fields. Cancel changes nothing.
 */
package com.selnorex.gzsj_internalversion.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePickDialogUtil {

	public interface ResetOtherTime {
		void howtoReset(String dateText);
	}

	private final SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
	private final Activity activity;
	private final Calendar calendar = Calendar.getInstance();

	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		if (initDateTime != null && initDateTime.length() > 0) {
			try {
				calendar.setTime(format.parse(initDateTime));
			} catch (ParseException e) {
				// keeps the current time
			}
		}
	}

	public void dateTimePicKDialog(final TextView target, final ResetOtherTime resetOtherTime) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		final DatePicker datePicker = new DatePicker(activity);
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
		final TimePicker timePicker = new TimePicker(activity);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		layout.addView(datePicker);
		layout.addView(timePicker);
		ScrollView scrollView = new ScrollView(activity);
		scrollView.addView(layout);
		new AlertDialog.Builder(activity).setTitle(target.getText()).setView(scrollView)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(), timePicker.getCurrentMinute());
						String text = format.format(calendar.getTime());
						target.setText(text);
						if (resetOtherTime != null) {
							resetOtherTime.howtoReset(text);
						}
					}
				}).setNegativeButton("取消", null).show();
	}
}
