/*
 * Builds the application-wide stores for an IAtomApplication. The constructor attaches a fresh
 * BaseSetting at once; each init method creates a store bound to the application and hands it back
 * through the matching setter.
 */
package com.selnorex.pad.frame;

import android.app.Application;

import com.selnorex.pad.httputil.PreferencesCookieStore;
import com.selnorex.pad.store.DataStore;

public class AppInitializer implements IAppInitializer {
	
	private IAtomApplication application;
	
	public AppInitializer(IAtomApplication app) {
		this.application = app;
		// This runs inside AtomApplication's constructor, so settings exist before any getter is
		// reached.
		application.setSettings(new BaseSetting());
	}
	
	@Override
	public IAtomApplication getApplication() {
		return application;
	}

	@Override
	public void init() {
		
	}

	@Override
	public void initCookiesStore() {
		// The cast requires the application to be an android Application, as AtomApplication is.
		PreferencesCookieStore cookieStore = new PreferencesCookieStore((Application)getApplication());
		getApplication().setCookieStore(cookieStore);
	}

	@Override
	public void initDataStore() {
		DataStore dataStore = new DataStore(getApplication());
		getApplication().setDataStore(dataStore);
	}

	@Override
	public void setApplication(IAtomApplication application) {
		this.application = application;
	}

}
