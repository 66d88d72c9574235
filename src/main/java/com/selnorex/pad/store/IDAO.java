/*
 * One way of reaching data (HTTP, SQLite) for the DataStore: the five operations on an access
 * intent, and the application whose settings and cookie store the DAO uses.
 */
package com.selnorex.pad.store;

import com.selnorex.pad.frame.IAtomApplication;

public interface IDAO {
	IResult create(IAccessIntent intent);
	IResult read(IAccessIntent intent);
	IResult update(IAccessIntent intent);
	IResult destroy(IAccessIntent intent);
	IResult execute(IAccessIntent intent);
	IAtomApplication getApplication();
	void setApplication(IAtomApplication application);
}
