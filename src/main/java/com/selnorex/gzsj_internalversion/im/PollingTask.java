/*
 * Calls IMManager.watch2 with the session key again and again, recording lastRunTime before each
 * call and pausing half a second after it, until stopped becomes true.
 */
package com.selnorex.gzsj_internalversion.im;

class PollingTask implements Runnable {
	final IMManager manager;

	long lastRunTime;
	boolean stopped;
	private String key;


	public PollingTask(IMManager manager, String strSessionid) {
		this.manager = manager;
		stopped = false;
		this.key = strSessionid;
	}

	@Override
	public void run() {
		while (!stopped) {// 循环直到被停止
			lastRunTime = System.currentTimeMillis();
			manager.watch2(key);
			try {
				Thread.sleep(500);// 每次查询之后稍作停顿，连接断开或出错时不空转
			} catch (InterruptedException e) {
				stopped = true;
			}

		}
	}

}
