/*
 * Contract for building an IAtomApplication's stores and returning them through its setters.
 */
package com.selnorex.pad.frame;

public interface IAppInitializer {
	
	IAtomApplication getApplication();
	void init();
	void initCookiesStore();
	void initDataStore();
	void setApplication(IAtomApplication application);

}
