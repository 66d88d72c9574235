/*
 * Drives the schedule screens end to end under Robolectric. Small helpers find a schedule in the
 * month list by its content, open the add screen, and wait for the success alert, whose OK button
 * leads on to the next screen. The first test adds one schedule, reads it back, edits it and
 * deletes it, checking the calendar decoration and the modify screen's tab bar on the way. The
 * second starts the IM service captured from the login and adds a schedule whose reminder is due
 * at once. It then follows the resulting notification to the show screen and checks that the
 * reminder offset survives a modify round trip. Each content string carries the current time, so a
 * run only ever matches its own rows on the shared server.
 */
package com.selnorex.gzsj_internalversion.different.mine;

import static com.selnorex.gzsj_internalversion.TestSupport.*;
import static com.selnorex.gzsj_internalversion.different.mine.MineTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ContacterMainActivity;
import com.selnorex.gzsj_internalversion.different.im.service.IMService;
import com.selnorex.gzsj_internalversion.different.information_propagating.InformationPropagatingActivity;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity.Add_Shedule_Activity;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity.Modify_Schedule_Activity;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity.My_Shedule_Activity;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity.Show_Schedule_Activity;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.bean.Schedule;
import com.selnorex.gzsj_internalversion.different.mine.my_schedule.utils.EventDecorator;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The schedule month, add / show / modify / delete, and the reminder pushed over IM. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	/** Position of the day's schedule with this content in the month screen's list, or -1. */
	static int find(My_Shedule_Activity month, String content) {
		// Scans the adapter in order and returns the first match, so duplicate contents give the
		// lowest position. Every item is cast to Schedule. A null msgContent simply fails to
		// match, while a null content argument would throw.
		ListAdapter a = list(month).getAdapter();
		for (int i = 0; i < a.getCount(); i++)
			if (content.equals(((Schedule) a.getItem(i)).getMsgContent())) return i;
		return -1;
	}

	static ListView list(My_Shedule_Activity month) {
		return (ListView) month.findViewById(R.id.activity_my_shedule_shedule_listview);
	}

	/** Waits for the alert with this message, presses OK and follows the started screen. */
	static <T extends Activity> T confirm(Activity from, Dialog before, String message, Class<T> next) {
		// The latest dialog must differ from the one captured before the click. ProgressDialog is
		// excluded because it extends AlertDialog, so a loading spinner shown during the request
		// would otherwise be taken for the result alert.
		waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog), 20000);
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		// Checking the message makes a refused request fail here, not in a later lookup on the
		// wrong screen.
		assertEquals(message, shadowOf(alert).getMessage().toString());
		// OK is what starts the next screen, which is then looked up from the activity that showed
		// the alert.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return open(from, next);
	}

	static Add_Shedule_Activity add(My_Shedule_Activity month, String content) {
		// Callers still set the reminder options and press the sure button themselves; an empty
		// content leaves the field blank for the validation check.
		month.findViewById(R.id.activity_my_shedule_add_new_shedule).performClick();
		Add_Shedule_Activity add = open(month, Add_Shedule_Activity.class);
		type(add, R.id.activity_edit_shedule_work_content, content);
		return add;
	}

	@Test
	public void addedScheduleIsDottedListedChangedAndDeleted() {
		Mine_Activity mine = mine();
		My_Shedule_Activity month = row(mine, R.id.activity_mine_navigation, 1, My_Shedule_Activity.class);
		// The timestamp makes the content unique, so find cannot match a schedule left by an
		// earlier run.
		String content = "added " + System.currentTimeMillis(), changed = content + " changed";
		Add_Shedule_Activity add = add(month, "");
		add.findViewById(R.id.activity_edit_shedule_not_remind).performClick();
		// Submitting with no content must be refused by a toast before any request, which is why
		// the content is typed only afterwards.
		assertEquals("请输入工作内容!", toastAfter(add.findViewById(R.id.activity_edit_shedule_sure)::performClick));
		type(add, R.id.activity_edit_shedule_work_content, content);
		// The dialog present before the submit is captured, so confirm waits for a newer alert
		// rather than an older one.
		Dialog before = ShadowDialog.getLatestDialog();
		add.findViewById(R.id.activity_edit_shedule_sure).performClick();
		My_Shedule_Activity back = confirm(add, before, "添加成功", My_Shedule_Activity.class);
		assertTrue(find(back, content) >= 0);
		// a fresh month screen reads it from the server (month.do through the pad data store)
		My_Shedule_Activity month2 = row(mine, R.id.activity_mine_navigation, 1, My_Shedule_Activity.class);
		// The server read is asynchronous, so the new screen is polled until the row appears.
		waitFor(() -> find(month2, content) >= 0, 10000);
		// No date is picked on the add screen, and the check expects today's date among the
		// decorated days.
		assertTrue(EventDecorator.getInstance().shouldDecorate(CalendarDay.today()));

		// The position is looked up again on this screen's own list rather than reused from an
		// earlier screen.
		Show_Schedule_Activity show = row(month2, list(month2), find(month2, content), Show_Schedule_Activity.class);
		assertEquals(content, ((TextView) show.findViewById(R.id.activity_show_schedule_work_content)).getText().toString());
		show.findViewById(R.id.activity_show_schedule_update).performClick();
		Modify_Schedule_Activity modify = open(show, Modify_Schedule_Activity.class);
		// 修改's tab bar has 我的 lit, and each tab opens its screen
		assertEquals(R.mipmap.tab_male_user_4_pre_icon, shadowOf(((ImageButton) modify.findViewById(R.id.tab_btn_male_user_img))
				.getDrawable()).getCreatedFromResId());
		// The two arrays are parallel: the tab at index i must start screens[i].
		// getNextStartedActivity consumes each intent, so each check sees only the intent from its
		// own click.
		int[] tabs = {R.id.tab_btn_home, R.id.tab_btn_service, R.id.tab_btn_propagating, R.id.tab_btn_male_user};
		Class<?>[] screens = {Home_Activity.class, InformationPropagatingActivity.class, ContacterMainActivity.class, Mine_Activity.class};
		for (int i = 0; i < tabs.length; i++) {
			modify.findViewById(tabs[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
		}
		type(modify, R.id.activity_edit_shedule_work_content, changed);
		before = ShadowDialog.getLatestDialog();
		modify.findViewById(R.id.activity_edit_shedule_sure).performClick();
		My_Shedule_Activity month3 = confirm(modify, before, "修改成功", My_Shedule_Activity.class);
		// Both conditions are awaited, so an edit cannot be mistaken for a second insert that
		// leaves the old row in place.
		waitFor(() -> find(month3, changed) >= 0 && find(month3, content) < 0, 10000);

		show = row(month3, list(month3), find(month3, changed), Show_Schedule_Activity.class);
		before = ShadowDialog.getLatestDialog();
		show.findViewById(R.id.activity_show_schedule_delete).performClick();
		confirm(show, before, "成功删除日程！", My_Shedule_Activity.class);
		My_Shedule_Activity month4 = row(mine, R.id.activity_mine_navigation, 1, My_Shedule_Activity.class);
		// Absence cannot be polled for, because an empty list before the reload would pass at
		// once. The new screen is given a fixed two seconds instead.
		long reloaded = System.currentTimeMillis() + 2000; // its month reload
		waitFor(() -> System.currentTimeMillis() > reloaded, 5000);
		assertEquals(-1, find(month4, changed));
	}

	@Test
	public void reminderFromTheServerOpensTheSchedule() {
		My_Shedule_Activity month = row(mine(), R.id.activity_mine_navigation, 1, My_Shedule_Activity.class);
		Intent si; // the IM service the login started; it polls the server for messages
		// Started-service intents are consumed in order until the IM service's intent turns up.
		// The loop has no bound, so if the queue empties first, the null intent throws a
		// NullPointerException.
		while (!(si = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).getComponent().getClassName()
				.equals(IMService.class.getName())) {
		}
		// Create followed by startCommand mirrors the system's start order, so the service's
		// poller runs for the rest of this test.
		ServiceController<IMService> im = Robolectric.buildService(IMService.class, si).create().startCommand(0, 1);
		String content = "reminder " + System.currentTimeMillis();
		Add_Shedule_Activity add = add(month, content); // starts now, reminder 15 minutes ahead: due at once
		((Spinner) add.findViewById(R.id.activity_edit_shedule_choose_aheadTime)).setSelection(2);
		// Idling the main looper lets the spinner's selection callback run before the reminder
		// switches are toggled.
		ShadowLooper.idleMainLooper();
		// Switching the reminder off and back on exercises the path that must keep the chosen
		// offset rather than reset it.
		add.findViewById(R.id.activity_edit_shedule_not_remind).performClick();
		add.findViewById(R.id.activity_edit_shedule_remind).performClick(); // back on: the spinner's 15 minutes count
		Dialog before = ShadowDialog.getLatestDialog();
		add.findViewById(R.id.activity_edit_shedule_sure).performClick();
		confirm(add, before, "添加成功", My_Shedule_Activity.class);

		// The notification manager is the process-wide system service, so the IM service's
		// notification is visible through the add screen's context.
		NotificationManager nm = (NotificationManager) add.getSystemService(Context.NOTIFICATION_SERVICE);
		// Besides the expected id, the title must equal this run's content, so an unrelated
		// message in the same slot does not end the wait.
		waitFor(() -> shadowOf(nm).getNotification(6002) != null
				&& content.equals(shadowOf(shadowOf(nm).getNotification(6002)).getContentTitle()), 30000);
		Notification n = shadowOf(nm).getNotification(6002);
		// The saved intent inside the content PendingIntent is what a tap would send; launching
		// the show screen with it proves the reminder leads to this schedule.
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		Show_Schedule_Activity show = Robolectric.buildActivity(Show_Schedule_Activity.class, tap).setup().get();
		assertEquals(content, ((TextView) show.findViewById(R.id.activity_show_schedule_work_content)).getText().toString());
		// the same on the modify screen: off and on again keeps the 15 minutes
		show.findViewById(R.id.activity_show_schedule_update).performClick();
		Modify_Schedule_Activity modify = open(show, Modify_Schedule_Activity.class);
		// Position 2 is the selection made on the add screen, so the stored offset has been loaded
		// back into the spinner.
		assertEquals(2, ((Spinner) modify.findViewById(R.id.activity_edit_shedule_choose_aheadTime)).getSelectedItemPosition());
		modify.findViewById(R.id.activity_edit_shedule_not_remind).performClick();
		modify.findViewById(R.id.activity_edit_shedule_remind).performClick();
		before = ShadowDialog.getLatestDialog();
		modify.findViewById(R.id.activity_edit_shedule_sure).performClick();
		My_Shedule_Activity month2 = confirm(modify, before, "修改成功", My_Shedule_Activity.class);
		waitFor(() -> find(month2, content) >= 0, 10000);
		show = row(month2, list(month2), find(month2, content), Show_Schedule_Activity.class);
		show.findViewById(R.id.activity_show_schedule_update).performClick();
		modify = open(show, Modify_Schedule_Activity.class);
		// Opening the modify screen afresh after saving shows that the offset survived both the
		// off-on toggle and the save.
		assertEquals(2, ((Spinner) modify.findViewById(R.id.activity_edit_shedule_choose_aheadTime)).getSelectedItemPosition());
		im.destroy(); // its poller takes no message meant for later tests
	}
}
