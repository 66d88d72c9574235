/*
 * Callbacks for the lifecycle of an XMPP connection attempt: start, success with the connected
 * Smack connection, failure and each numbered reconnect.
 */
package com.selnorex.gzsj_internalversion.different.im.manager;

import org.jivesoftware.smack.AbstractXMPPConnection;

public interface XmppConnectionListener {
	/**
	 * 连接开始
	 */
	public void start();
	
	/**
	 * 连接成功
	 * @param connection
	 */
	public void success(AbstractXMPPConnection connection);
	
	/**
	 * 连接失败
	 */
	public void failure();
	
	/**
	 * 第i次重连
	 * @param i
	 */
	public void reConnect(int i);
	
}
