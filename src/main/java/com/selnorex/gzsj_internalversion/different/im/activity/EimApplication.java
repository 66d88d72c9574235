/*
 * Keeps a list of activities registered through addActivity, so that exitApp can log the account
 * out and then finish each of them in the order they were added.
 */
package com.selnorex.gzsj_internalversion.different.im.activity;

import android.app.Activity;

import com.selnorex.gzsj_internalversion.different.im.manager.AccountManager2;
import com.selnorex.pad.frame.AtomApplication;

import java.util.LinkedList;
import java.util.List;

public class EimApplication extends AtomApplication {
	private List<Activity> activities = new LinkedList<Activity>();

	public void addActivity(Activity act) {
		activities.add(act);
	}

	public void exitApp() {
		AccountManager2.getInstance().logout();
		for (Activity act : activities) {
			act.finish();
		}
	}
}
