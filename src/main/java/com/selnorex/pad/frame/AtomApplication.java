/*
 * Process-wide holder of settings, cookie store, data store and current user. The constructor
 * creates an AppInitializer, which installs a BaseSetting immediately. The cookie and data stores
 * are built lazily: the first getter call asks the initializer to construct one, and the
 * initializer stores it back through the setter here.
 */
package com.selnorex.pad.frame;

import android.app.Application;

import com.selnorex.pad.httputil.PreferencesCookieStore;
import com.selnorex.pad.store.DataStore;

import java.util.Properties;

public class AtomApplication extends Application implements IAtomApplication {
	
	private BaseSetting settings;
	private PreferencesCookieStore cookieStore;
	private DataStore dataStore;
	private boolean debug = false;
	private IAppInitializer initializer;
	//保存登录用户的标识
	private Object currentUser;
	
	
	public AtomApplication() {
		super();
		initializer = new AppInitializer(this);
		initializer.init();
	}

	@Override
	public Properties getAppSettings(){
		return settings.getSettings();
	}

	@Override
	public  PreferencesCookieStore getCookieStore(){
		// initCookieStore ends in setCookieStore, so the field is set by the time it is returned.
		if (null == cookieStore)
			initCookieStore();
		return cookieStore;
	}
	@Override
	public Object getCurrentUser() {
		return currentUser;
	}

	@Override
	public DataStore getDataStore() {
		// Same lazy pattern as the cookie store; later calls return the cached instance.
		if(dataStore == null)
			initDataStore();
		return dataStore;
	}

	@Override
	public BaseSetting getSettings() {
		return settings;
	}
	
	protected void initCookieStore() {
		initializer.initCookiesStore();
	}
	
	@Override
	public void initDataStore(){
		initializer.initDataStore();
	}
	
	@Override
	public boolean isDebug() {
		return debug;
	}
	
	@Override
	public void setCookieStore(PreferencesCookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}

	@Override
	public void setCurrentUser(Object currentUser) {
		this.currentUser = currentUser;
	}

	@Override
	public void setDataStore(DataStore dataStore) {
		this.dataStore = dataStore;
	}


	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	@Override
	public void setSettings(BaseSetting settings) {
		this.settings = settings;
	}
	
	

}
