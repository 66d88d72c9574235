/*
 * Holds the application and data store for an activity, so AtomActivity can satisfy IAtomActivity
 * by delegation. The constructor caches both from the activity's Application when that implements
 * IAtomApplication; otherwise both stay null until set.
 */
package com.selnorex.pad.frame;

import android.app.Activity;
import android.app.Application;

import com.selnorex.pad.store.DataStore;

public class AtomActivityImplement implements IAtomActivity {
	private Activity activity;
	private IAtomApplication atomApplication;
	private com.selnorex.pad.store.DataStore dataStore;
	
	public AtomActivityImplement(Activity activity) {
		this.activity = activity;
		Application app = this.activity.getApplication();
		if(app instanceof IAtomApplication){
			atomApplication = (IAtomApplication) app;
			// With AtomApplication this builds the store on first use, so every activity gets the
			// same shared instance.
			dataStore = atomApplication.getDataStore();
		}
	}

	public Activity getActivity() {
		return activity;
	}

	@Override
	public IAtomApplication getAtomApplication() {
		return atomApplication;
	}

	@Override
	public com.selnorex.pad.store.DataStore getDataStore() {
		return dataStore;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void setAtomApplication(IAtomApplication atomApplication) {
		this.atomApplication = atomApplication;
	}

	@Override
	public void setDataStore(DataStore dataStore) {
		this.dataStore = dataStore;
	}

}
