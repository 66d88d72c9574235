/*
 * Action that also receives data progress events and exposes a DataStore plus an employer list to
 * which those events are relayed.
 */
package com.selnorex.pad.action;

import com.selnorex.pad.store.DataStore;
import com.selnorex.pad.store.IEmployer;
import com.selnorex.pad.store.IProgressEmployer;

public interface IDataAccessAction  extends IAtomAction,IProgressEmployer{
	DataStore getDataStore();
	void setDataStore(DataStore dataStore);
	void registerEmployer(IEmployer employer);
	void unregisterEmployer(IEmployer employer);
}
