/*
 * Runs the app under Robolectric and walks its screens in order: splash, login, the SMS check,
 * home, the information screen, IM, and the mine screen. After each one it prints the visible
 * texts. Each open step takes the screen that should have been started by the click before it.
 * Async work is drained before the home and IM screens are printed, so they show what they loaded.
 */
package com.selnorex.gzsj_internalversion;

import static com.selnorex.gzsj_internalversion.TestSupport.*;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.im.activity.LoginActivity;
import com.selnorex.gzsj_internalversion.different.im.activity.im.ContacterMainActivity;
import com.selnorex.gzsj_internalversion.different.information_propagating.InformationPropagatingActivity;
import com.selnorex.gzsj_internalversion.different.login.FistLoginToMSGValidationActivity;
import com.selnorex.gzsj_internalversion.different.mine.Mine_Activity;
import com.selnorex.gzsj_internalversion.different.version_update.activity.VersionUpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The README's start command (not part of the test run): starts the app from its launcher activity,
 * logs in as the README's user (with the first start's SMS check) and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTour {

	@Test
	public void tour() {
		// This is set before any activity is built, so code that checks the storage state at start
		// sees a mounted card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		VersionUpdateActivity splash = Robolectric.buildActivity(VersionUpdateActivity.class).setup().get();
		show(splash);
		LoginActivity login = open(splash, LoginActivity.class);
		show(login);
		((EditText) login.findViewById(R.id.ui_username_input)).setText(USER_A);
		((EditText) login.findViewById(R.id.ui_password_input)).setText(PASSWORD);
		// The mark is taken just before the login click and passed to smsCode, together with the
		// user and a time limit.
		long mark = logMark();
		login.findViewById(R.id.ui_login_btn).performClick();
		FistLoginToMSGValidationActivity sms = open(login, FistLoginToMSGValidationActivity.class);
		String code = smsCode(USER_A, mark, 10000);
		((EditText) sms.findViewById(R.id.activity_forgetpassword_verification_code)).setText(code);
		show(sms);
		sms.findViewById(R.id.activity_forgetpassword_go_to_reset_password).performClick();
		Home_Activity home = open(sms, Home_Activity.class);
		// The home screen is printed only after its background tasks finish, so the print shows
		// loaded data and not an empty screen.
		afterAsyncTasks();
		show(home);
		home.findViewById(R.id.tab_btn_service).performClick();
		Activity info = open(home, InformationPropagatingActivity.class);
		show(info);
		info.findViewById(R.id.tab_btn_propagating).performClick();
		Activity im = open(info, ContacterMainActivity.class);
		afterAsyncTasks();
		show(im);
		info.findViewById(R.id.tab_btn_male_user).performClick(); // the IM screen has no tab bar: back to 信息宣传
		show(open(info, Mine_Activity.class));
	}

	private static void show(Activity screen) {
		System.out.println("\n=== " + screen.getClass().getSimpleName() + " ===");
		print(screen.getWindow().getDecorView());
	}

	/**
	 * Walks the view tree depth-first. A view that is not VISIBLE is skipped with its whole
	 * subtree. A TextView, which includes EditText and Button, prints its text, or its hint in
	 * brackets when the text is empty. Line breaks become spaces, and blank results print nothing.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String shown = text.getText().length() > 0 ? text.getText().toString()
					: text.getHint() != null ? "[" + text.getHint() + "]" : "";
			if (!shown.trim().isEmpty()) System.out.println("  " + shown.replace('\n', ' '));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}
}
