/*
 * Base for data-access actions that fans start, progress and response events out to a list of
 * registered employers. The constructor takes the Activity and, when the Activity or its
 * Application implements the atom interfaces, keeps typed references and pulls the DataStore from
 * the application. Subclasses supply execute and can use gotoActivity to start other screens from
 * the stored Activity.
 */
package com.selnorex.pad.action;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.selnorex.pad.frame.IAtomActivity;
import com.selnorex.pad.frame.IAtomApplication;
import com.selnorex.pad.store.DataStore;
import com.selnorex.pad.store.IEmployer;
import com.selnorex.pad.store.IProgressEmployer;
import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.Result;

import java.util.Vector;

public abstract class DataAction implements IDataAccessAction{
	
	
	private Activity activity;
	private IAtomActivity atomActivity;
	private Application application;
	private IAtomApplication atomApplication;
	private DataStore dataStore;
	
	/**
	 * Created lazily on the first registration, so it stays null and every event is dropped until
	 * an employer registers.
	 */
	private Vector<IEmployer> employers;
	
	/**
	 * dataStore stays null unless the Application implements IAtomApplication or setDataStore is
	 * called later.
	 */
	protected DataAction(Activity activity){
		this.activity = activity;
		if (activity instanceof IAtomActivity)
			this.atomActivity = (IAtomActivity) activity;
		this.application = activity.getApplication();
		if(this.application instanceof IAtomApplication){
			this.atomApplication = (IAtomApplication) application;
			this.dataStore = atomApplication.getDataStore();
		}
	}
	
	
	
	
	@Override
	public void cancel() {

	}

	@Override
	public DataStore getDataStore() {
		return dataStore;
	}

	@Override
	public void onProgress(long progress, long total, Result result) {
		// Only employers that also implement IProgressEmployer receive progress; plain IEmployer
		// instances see only onResponsed.
		if (employers != null) {
			for (IEmployer employer : employers) {
				if (employer instanceof IProgressEmployer)
					((IProgressEmployer) employer).onProgress(progress, total,
							result);
			}
		}

	}

	@Override
	public void onResponsed(IResult result) {
		if (employers != null) {
			for (IEmployer employer : employers) {
				employer.onResponsed(result);
			}
		}

	}

	@Override
	public void onStart(Result result) {
		if (employers != null) {
			for (IEmployer employer : employers) {
				if (employer instanceof IProgressEmployer)
					((IProgressEmployer) employer).onStart(result);
			}
		}

	}

	@Override
	public void registerEmployer(IEmployer employer) {
		// The action is itself an IProgressEmployer, so registering it would make onResponsed call
		// itself without end, and that case is skipped. Duplicates are kept, and each copy is
		// notified.
		if (employer != this) {

			if (employers == null)
				employers = new Vector<IEmployer>();

			employers.add(employer);
		}
	}

	@Override
	public void setDataStore(DataStore dataStore) {
		this.dataStore = dataStore;

	}

	@Override
	public void unregisterEmployer(IEmployer employer) {
		if (employers != null) {
			// Vector.remove drops only the first equal entry, so an employer registered twice
			// needs two calls.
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

	protected void gotoActivity(Class clz) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), clz);
		gotoActivity(intent);
	}

	protected void gotoActivity(Intent intent) {
		getActivity().startActivity(intent);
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
