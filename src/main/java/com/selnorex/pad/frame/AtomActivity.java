/*
 * Base activity that wires each screen into application-wide state. onCreate builds an
 * AtomActivityImplement to hold the application and data store, asks the subclass for its root
 * view, installs it and hands it to ActionMixer. The application and store accessors delegate to
 * that holder, so they are only usable once onCreate has run. Popping a screen also hides the soft
 * keyboard.
 */
package com.selnorex.pad.frame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selnorex.pad.action.ActionMixer;
import com.selnorex.pad.store.DataStore;

public abstract class AtomActivity extends Activity implements IAtomActivity {
	private AtomActivityImplement impl;
	private View mainView;
	
	
	protected abstract View createMainView(Bundle savedInstanceState);
	
	@Override
	public IAtomApplication getAtomApplication() {
		return impl.getAtomApplication();
	}

	@Override
	public DataStore getDataStore() {
		return impl.getDataStore();
	}

	public View getMainView() {
		return mainView;
	}
	
	public void hideSoftKeyboard(){
		View view = this.getCurrentFocus();
		// Skips the work when no input method is active or nothing holds focus.
		if(isActiveSoftKeyboard() && view != null){
			InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	public boolean isActiveSoftKeyboard(){
		InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		return inputMethodManager.isActive();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before createMainView, since a subclass may call the delegating getters while
		// building its view.
		impl = new AtomActivityImplement(this);
		mainView = createMainView(savedInstanceState);
		setContentView(mainView);
		new ActionMixer(this,mainView);
		
	}
	
	/**
	 * The view argument is ignored; the signature fits a layout onClick handler.
	 */
	public void popActivity(View view) {
		this.finish();
		hideSoftKeyboard();
	}

	@Override
	public void setAtomApplication(IAtomApplication atomApp) {
		impl.setAtomApplication(atomApp);
	}

	@Override
	public void setDataStore(DataStore datastore) {
		impl.setDataStore(datastore);
	}

	/**
	 * Only the content view changes; ActionMixer keeps the view it was given in onCreate.
	 */
	public void setMainView(View mainView) {
		this.mainView = mainView;
		setContentView(this.mainView);
	}

}
