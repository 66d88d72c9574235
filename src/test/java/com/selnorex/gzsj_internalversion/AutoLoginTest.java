/*
 * Starts the app for USER_A with saved credentials. It checks that the login leaves the IM
 * connection authenticated and that the home screen with its tab bar is shown.
 */
package com.selnorex.gzsj_internalversion;

import static org.junit.Assert.*;

import com.selnorex.gzsj_internalversion.different.home.Home_Activity;
import com.selnorex.gzsj_internalversion.different.im.manager.AccountManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Saved user + password + autoLogin → AutoLoginTask → Home. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

	@Test
	public void savedCredentialsLogInToHome() {
		Home_Activity home = TestSupport.startLoggedIn(TestSupport.USER_A);
		assertTrue(AccountManager2.getInstance().getConnection().isAuthenticated());
		assertNotNull(home.findViewById(R.id.tab_btn_home));
	}
}
