/*
 * The application's data store. It fills ${hosturl} in an intent's Action from the settings (on a
 * DecotorIntent, so the caller's intent stays as written) and hands the intent to the DAO named by
 * the schema before the first ':': "http" → HttpDAO, which answers later through the intent's
 * employer and returns null; "sqlite" → SQLiteDAO, which returns the result at once. Case is
 * ignored; any other schema throws NoSuchSchemaExecption.
 */
package com.selnorex.pad.store;

import com.selnorex.pad.frame.IAtomApplication;
import com.selnorex.pad.store.impl.HttpDAO;
import com.selnorex.pad.store.impl.SQLiteDAO;
import com.selnorex.pad.store.intent.DecotorIntent;

public class DataStore {
	private static final String HOSTURL = "${hosturl}";
	private IAtomApplication application;
	private IDAO httpDAO;
	private IDAO sqliteDAO;

	public DataStore(IAtomApplication application) {
		this.application = application;
	}

	public IResult read(IAccessIntent intent) throws NoSuchSchemaExecption {
		intent = fill(intent);
		return dao(intent.getAction()).read(intent);
	}

	public IResult execute(IAccessIntent intent) throws NoSuchSchemaExecption {
		intent = fill(intent);
		return dao(intent.getAction()).execute(intent);
	}

	private IAccessIntent fill(IAccessIntent intent) {
		String action = intent.getAction();
		if (action == null || !action.contains(HOSTURL))
			return intent;
		// getHostURL ends with '/', so "${hosturl}/x" must not become "host//x"
		String host = application.getSettings().getHostURL();
		DecotorIntent ret = new DecotorIntent(intent);
		ret.setAction(action.replace(HOSTURL + "/", host).replace(HOSTURL, host));
		return ret;
	}

	private IDAO dao(String action) throws NoSuchSchemaExecption {
		int pos = action == null ? -1 : action.indexOf(':');
		String schema = pos < 0 ? "" : action.substring(0, pos);
		if ("http".equalsIgnoreCase(schema)) {
			if (httpDAO == null)
				httpDAO = new HttpDAO(application);
			return httpDAO;
		}
		if ("sqlite".equalsIgnoreCase(schema)) {
			if (sqliteDAO == null)
				sqliteDAO = new SQLiteDAO(application);
			return sqliteDAO;
		}
		throw new NoSuchSchemaExecption(action);
	}
}
