/*
 * Holds the same Activity, Application and DataStore references as DataAction and relays start,
 * progress and response events to registered employers, but it implements no interface and has no
 * execute or cancel. Callers register employers and then invoke the on* methods, which pass each
 * event to the employers in registration order.
 */
package com.selnorex.pad.action;

import android.app.Activity;
import android.app.Application;

import com.selnorex.pad.frame.IAtomActivity;
import com.selnorex.pad.frame.IAtomApplication;
import com.selnorex.pad.store.DataStore;
import com.selnorex.pad.store.IEmployer;
import com.selnorex.pad.store.IProgressEmployer;
import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.Result;

import java.util.Vector;

public class DataActionImpl {
	
	
	private Activity activity;
	private IAtomActivity atomActivity;
	private Application application;
	private IAtomApplication atomApplication;
	private DataStore dataStore;
	
	/**
	 * Stays null until the first registerEmployer call, and until then every on* method does
	 * nothing.
	 */
	private Vector<IEmployer> employers;
	
	/**
	 * Typed references are kept only when the Activity or its Application implements the atom
	 * interfaces; otherwise they, and dataStore, stay null.
	 */
	protected DataActionImpl(Activity activity){
		this.activity = activity;
		if (activity instanceof IAtomActivity)
			this.atomActivity = (IAtomActivity) activity;
		this.application = activity.getApplication();
		if(this.application instanceof IAtomApplication){
			this.atomApplication = (IAtomApplication) application;
			this.dataStore = atomApplication.getDataStore();
		}
	}
	

	public DataStore getDataStore() {
		return dataStore;
	}

	public void onProgress(long progress, long total, Result result) {
		if (employers != null) {
			for (IEmployer employer : employers) {
				if (employer instanceof IProgressEmployer)
					((IProgressEmployer) employer).onProgress(progress, total,
							result);
			}
		}

	}

	/**
	 * Every employer receives the response, whereas onStart and onProgress reach only
	 * IProgressEmployer instances.
	 */
	public void onResponsed(IResult result) {
		if (employers != null) {
			for (IEmployer employer : employers) {
				employer.onResponsed(result);
			}
		}

	}

	public void onStart(Result result) {
		if (employers != null) {
			for (IEmployer employer : employers) {
				if (employer instanceof IProgressEmployer)
					((IProgressEmployer) employer).onStart(result);
			}
		}

	}

	/**
	 * Any employer is accepted, including repeats, and each entry is notified once per event.
	 */
	public void registerEmployer(IEmployer employer) {
			if (employers == null)
				employers = new Vector<IEmployer>();
			employers.add(employer);
	}

	public void setDataStore(DataStore dataStore) {
		this.dataStore = dataStore;

	}

	/**
	 * Removes only the first matching entry.
	 */
	public void unregisterEmployer(IEmployer employer) {
		if (employers != null) {
			employers.remove(employer);
		}
	}
	
	
	
	

	public Activity getActivity() {
		return activity;
	}

	public Application getApplication() {
		return application;
	}

	public IAtomActivity getAtomActivity() {
		return atomActivity;
	}

	public IAtomApplication getAtomApplication() {
		return atomApplication;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public void setAtomActivity(IAtomActivity atomActivity) {
		this.atomActivity = atomActivity;
	}

	public void setAtomApplication(IAtomApplication atomApplication) {
		this.atomApplication = atomApplication;
	}


}
