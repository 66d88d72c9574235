/*
 * Walks the login flow against the XMPP server. A user different from the saved one, or one on
 * first start, passes the SMS check before Home, while the saved user goes straight to XMPP login.
 * SMS codes are read with smsCode from a logMark taken just before each request, so a fresh mark
 * precedes every send. setUp mounts external storage and logs out the shared AccountManager2
 * singleton so each test begins without a session.
 */
package com.selnorex.gzsj_internalversion.different.login;

import static com.selnorex.gzsj_internalversion.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;

import com.selnorex.gzsj_internalversion.R;
import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.im.activity.LoginActivity;
import com.selnorex.gzsj_internalversion.different.im.manager.AccountManager2;
import com.selnorex.gzsj_internalversion.different.im.model.LoginConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login form → first start: SMS check (code, countdown, resend, verify) → XMPP login → Home. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// AccountManager2 is a singleton shared by all tests, so a session left by one test would
		// carry into the next.
		AccountManager2.getInstance().logout();
	}

	private static LoginActivity submit(String user, String password) {
		// setup() takes the activity through create, start and resume, so the form is ready for
		// input.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.ui_username_input)).setText(user);
		((EditText) login.findViewById(R.id.ui_password_input)).setText(password);
		login.findViewById(R.id.ui_login_btn).performClick();
		return login;
	}

	@Test
	public void firstLoginChecksSmsCodeThenOpensHome() {
		long mark = logMark();
		FistLoginToMSGValidationActivity sms = open(submit(USER_A, PASSWORD), FistLoginToMSGValidationActivity.class);
		String first = smsCode(USER_A, mark, 10000);
		// The toast names only the last four digits of the phone number.
		waitFor(() -> "验证码已发送到尾号为0001的手机上！".equals(ShadowToast.getTextOfLatestToast()), 10000);
		Button getCode = (Button) sms.findViewById(R.id.activity_forgetpassword_getverification_code);
		// During the countdown the button shows the seconds left and is not clickable.
		waitFor(() -> getCode.getText().toString().matches("重新获取\\(\\d+秒\\)") && !getCode.isClickable(), 5000);
		sms.countdownSeconds = 1; // let the 60 s run out
		// When the countdown ends, the button returns to its resend text and becomes clickable
		// again.
		waitFor(() -> "重新获取验证码".equals(getCode.getText().toString()) && getCode.isClickable(), 10000);
		mark = logMark();
		getCode.performClick(); // resend
		String second = smsCode(USER_A, mark, 10000);
		((EditText) sms.findViewById(R.id.activity_forgetpassword_verification_code)).setText(second);
		sms.findViewById(R.id.activity_forgetpassword_go_to_reset_password).performClick();
		open(sms, Home_Activity.class);
		assertTrue(AccountManager2.getInstance().getConnection().isAuthenticated());
		assertTrue(AccountManager2.getInstance().getConnection().isSecureConnection()); // over TLS
		LoginConfig saved = App.getAppInstance().loadLoginConfig();
		assertEquals(USER_A, saved.getUsername());
		// The saved config records that first start is done, so this user's next login skips the
		// SMS check.
		assertFalse(saved.isFirstStart());
		// Resending produces a new code, different from the first.
		assertNotEquals(first, second);
	}

	@Test
	public void emptyFieldOrWrongPasswordIsRefused() {
		LoginActivity login = submit("", PASSWORD);
		assertNotNull(((EditText) login.findViewById(R.id.ui_username_input)).getError());
		assertNull(shadowOf(login).getNextStartedActivity());

		// a known user (no SMS check) with a wrong password
		LoginConfig config = App.getAppInstance().getLoginConfig();
		// With USER_A saved and first start off, submitting goes straight to XMPP login, with no
		// SMS screen.
		config.setUsername(USER_A);
		config.setFirstStart(false);
		login = submit(USER_A, "wrong");
		String failure = login.getString(R.string.login_failure);
		waitFor(() -> failure.equals(ShadowToast.getTextOfLatestToast()), 15000);
		assertNull(shadowOf(login).getNextStartedActivity());
		// A refused password leaves the connection unauthenticated.
		assertFalse(AccountManager2.getInstance().getConnection().isAuthenticated());
	}

	@Test
	public void anotherUserNeedsTheSmsCheckAndAWrongCodeIsRefused() {
		LoginConfig config = App.getAppInstance().getLoginConfig();
		// Because USER_A is the saved user, USER_B still has to pass the SMS check.
		config.setUsername(USER_A);
		config.setFirstStart(false);
		long mark = logMark();
		FistLoginToMSGValidationActivity sms = open(submit(USER_B, PASSWORD), FistLoginToMSGValidationActivity.class);
		// The code itself is ignored; waiting for it ensures the check is under way before a wrong
		// code is entered.
		smsCode(USER_B, mark, 10000);
		((EditText) sms.findViewById(R.id.activity_forgetpassword_verification_code)).setText("0000000");
		sms.findViewById(R.id.activity_forgetpassword_go_to_reset_password).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertNull(shadowOf(sms).getNextStartedActivity());
	}
}
