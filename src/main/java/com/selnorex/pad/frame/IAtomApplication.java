/*
 * Application-wide contract for settings, cookie store and data store, plus the current user from
 * IAuthorizApplication; AtomApplication builds the stores lazily in its getters.
 */
package com.selnorex.pad.frame;

import com.selnorex.pad.httputil.PreferencesCookieStore;
import com.selnorex.pad.store.DataStore;

import java.util.Properties;

public interface IAtomApplication extends IAuthorizApplication{
	
	Properties getAppSettings();
	PreferencesCookieStore getCookieStore();
	DataStore getDataStore();
	BaseSetting getSettings();
	void initDataStore();
	boolean isDebug();
	void setCookieStore(PreferencesCookieStore cookieStore);
	void setDataStore(DataStore dataStore);
	void setSettings(BaseSetting settings);
	
}
