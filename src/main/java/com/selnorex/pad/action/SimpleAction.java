/*
 * Action base that stores an Activity and has a no-op cancel; the no-argument constructor lets
 * ActionMixer create subclasses reflectively and then supply the Activity through setActivity.
 */
package com.selnorex.pad.action;

import android.app.Activity;

public abstract class SimpleAction implements IAtomAction{
	private Activity activity;
	public SimpleAction(Activity activity){
		this.activity=activity;
	}
	
	public SimpleAction(){
		
	}

	@Override
	public void cancel() {
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

}
