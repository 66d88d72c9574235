/*
 * Access to the shared application and data store; AtomActivity implements it by delegating to
 * AtomActivityImplement.
 */
package com.selnorex.pad.frame;

import com.selnorex.pad.store.DataStore;

public interface IAtomActivity {
	IAtomApplication getAtomApplication();
	com.selnorex.pad.store.DataStore getDataStore();
	void setAtomApplication(IAtomApplication atomApp);
	void setDataStore(com.selnorex.pad.store.DataStore dataStore);
	
}
