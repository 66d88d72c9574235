/*
 * Login settings: XMPP server, account and the login-screen choices. App loads it from the
 * eim_login_set preferences and BaseActivity.saveLoginConfig writes it back.
 */
package com.selnorex.gzsj_internalversion.different.im.model;

/**
 * Only the fields listed in saveLoginConfig survive a restart, through the eim_login_set keys.
 */
public class LoginConfig {
	private String xmppHost;
	/**
	 * Stays 0 until set. It is handed to the connection builder together with the host and service
	 * name.
	 */
	private int xmppPort;
	private String xmppServiceName;
	private String username;
	private String password;
	/**
	 * Each of these four flags is saved under its "is" key (isAutoLogin, isNovisible, isRemember,
	 * isFirstStart).
	 */
	private boolean autoLogin;
	private boolean novisible;
	private boolean remember;
	private boolean firstStart;
	/**
	 * Not among the keys saveLoginConfig writes, so it holds only for the running process.
	 */
	private boolean online;

	public String getXmppHost() { return xmppHost; }
	public void setXmppHost(String xmppHost) { this.xmppHost = xmppHost; }
	public int getXmppPort() { return xmppPort; }
	public void setXmppPort(int xmppPort) { this.xmppPort = xmppPort; }
	public String getXmppServiceName() { return xmppServiceName; }
	public void setXmppServiceName(String xmppServiceName) { this.xmppServiceName = xmppServiceName; }
	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public boolean isAutoLogin() { return autoLogin; }
	public void setAutoLogin(boolean autoLogin) { this.autoLogin = autoLogin; }
	public boolean isNovisible() { return novisible; }
	public void setNovisible(boolean novisible) { this.novisible = novisible; }
	public boolean isRemember() { return remember; }
	public void setRemember(boolean remember) { this.remember = remember; }
	public boolean isFirstStart() { return firstStart; }
	public void setFirstStart(boolean firstStart) { this.firstStart = firstStart; }
	public void setOnline(boolean online) { this.online = online; }
}
