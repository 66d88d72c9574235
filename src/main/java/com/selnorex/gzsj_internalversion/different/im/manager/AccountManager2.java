/*
 * Holds the app's one XMPP connection (Smack XMPPTCPConnection), built from the LoginConfig on
 * first use and reused until logout. TLS is required, so the login and all that follows are encrypted.
 */
package com.selnorex.gzsj_internalversion.different.im.manager;

import com.selnorex.gzsj_internalversion.common.App.App;
import com.selnorex.gzsj_internalversion.different.im.model.LoginConfig;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

public class AccountManager2 {
	private static AccountManager2 instance;
	private LoginConfig loginConfig;
	private AbstractXMPPConnection connection;

	public static synchronized AccountManager2 getInstance() {
		if (instance == null) {
			instance = new AccountManager2();
		}
		return instance;
	}

	public void setLoginConfig(LoginConfig loginConfig) {
		this.loginConfig = loginConfig;
	}

	/** A connection left connected by a failed login is closed, so the next connect() can start afresh. */
	public synchronized AbstractXMPPConnection getConnection() {
		if (connection == null) {
			connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
					.setHost(loginConfig.getXmppHost()).setPort(loginConfig.getXmppPort())
					.setServiceName(loginConfig.getXmppServiceName())
					.setSecurityMode(SecurityMode.required).build());
			ImDataManager.getInstance(App.getAppInstance()).listen(connection); // friend requests, system messages
		} else if (connection.isConnected() && !connection.isAuthenticated()) {
			connection.disconnect();
		}
		return connection;
	}

	public synchronized void logout() {
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}
	}
}
