/*
 * Runs store requests against a local SQLite database through BaseDao, taking the SQL statement
 * from the intent's Action. Each operation parses the Action with extractBundle, gathers
 * positional arguments with extraParams and calls the matching BaseDao method synchronously,
 * returning a success IResult or a failure IResult that carries the exception and a localized
 * message. create and update can also build the column list or SET clause from a Map entity.
 * setApplication must run first, since it creates the BaseDao and the application supplies the
 * error strings.
 */
package com.selnorex.pad.store.impl;

import android.app.Application;
import android.content.res.Resources;
import android.util.Log;

import com.selnorex.a.StringRes;
import com.selnorex.pad.common.BaseDao;
import com.selnorex.pad.frame.IAtomApplication;
import com.selnorex.pad.store.IAccessIntent;
import com.selnorex.pad.store.IDAO;
import com.selnorex.pad.store.IQueryRequest;
import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SQLiteDAO implements IDAO{

	private IAtomApplication application;

	/**
	 * Null after the no-argument constructor until setApplication or setBaseDao runs; every
	 * operation uses it.
	 */
	private BaseDao baseDao;
	private String baseName;
	@SuppressWarnings("unused")
	private Exception exception;
	public SQLiteDAO() {
		super();
	}

	private List<Map<String, String>> resultList = null;

	public SQLiteDAO(IAtomApplication application) {
		super();
		setApplication(application);
	}

	@Override
	public IResult create(IAccessIntent intent) {
		SQLBundle bundle = extractBundle(intent);
		Object obj = intent.getEntity();
		Map<?,?> params = (obj!=null&&obj instanceof Map)?((Map<?,?>)obj):null;
		IResult ret;
		// With a Map entity the columns and placeholders are appended to the Action SQL, e.g.
		// {name=a, age=3} turns "INSERT INTO t" into "INSERT INTO t (name,age) VALUES (?,?)" with
		// values [a, 3]; column order follows the map's key iteration, and values are added in the
		// same loop so they stay aligned.
		if(params!=null){
			Set<?> keys = params.keySet();
			StringBuffer fields = new StringBuffer();
			StringBuffer flags = new StringBuffer();
			String spr = "" ,pflg = "";
			List<Object> values = new ArrayList<Object>();
			for (Object key: keys) {
				fields.append(spr).append(key.toString());
				Object val = params.get(key);
				flags.append(pflg).append("?");
				spr = ",";
				pflg = ",";
				values.add(val);
			}
			bundle.SQLBlock += " ("+fields.toString()+") VALUES ("+flags.toString()+")";
			Log.d(getClass().getSimpleName(), "INSER: "+bundle.SQLBlock);
			// Errors are caught and returned as a failure with code 0 rather than thrown.
			try {
				baseDao.insert (bundle.SQLBlock, values);
				ret = Result.successResult();
			} catch (Exception e1) {
				e1.printStackTrace();
				ret = Result.failureResult(0, getResources().getString(StringRes.SQLite_EXCEPTION_unknown));
				ret.setException(e1);
			}
		}else{

			try {
				// Without a Map entity the Action SQL runs as written, with no bound arguments.
				baseDao.insert (bundle.SQLBlock);
				ret = Result.successResult();
			} catch (Exception e) {
				e.printStackTrace();
				ret = Result.failureResult(0, getResources().getString(StringRes.SQLite_EXCEPTION_unknown));
				ret.setException(e);
			}
		}
		return ret;
	}

	@Override
	public IResult destroy(IAccessIntent intent) {
		SQLBundle bundle = extractBundle(intent);
		List<Object> params = extraParams(intent);
		IResult data;
		try {
			Log.d(getClass().getSimpleName(), "destroy   "+bundle.SQLBlock+"    "+params);
			baseDao.delete(bundle.SQLBlock, params);
			data = Result.successResult();
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			data = Result.failureResult(0, getResources().getString(StringRes.SQLite_EXCEPTION_unknown));
			data.setException(e);
			return data;
		}
	}

	@Override
	public IResult execute(IAccessIntent intent) {
		SQLBundle bundle = extractBundle(intent);
		List<Object> params = extraParams(intent);
		IResult data;
		try {
			baseDao.execute(bundle.SQLBlock, params);
			data = Result.successResult();
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			data = Result.failureResult(0, getResources().getString(StringRes.SQLite_EXCEPTION_unknown));
			data.setException(e);
			return data;
		}
	}

	/**
	 * 按键 "1".."n" 的顺序取出SQL参数，优先使用 queryRequest 的参数，否则使用 extra
	 */
	@SuppressWarnings("unchecked")
	protected List<Object> extraParams(IAccessIntent intent){
		IQueryRequest qr = intent.getQueryRequest();
		Map<String,Object> params = null;
		List<Object> args = null;
		int len = 0;
		// Request params take precedence over extras; when neither is present the method returns
		// null.
		if(qr!=null&&qr.getParams()!=null){
			params = (Map<String,Object>)qr.getParams();//如果存在queryRequest
		}
		if(null==params)
			params = (Map<String,Object>)intent.getExtra();
		if(params!=null){
			len = params.keySet().size();
			args = new ArrayList<Object>();
			// Values are read under keys "1" up to the map's size, so {"1"=5, "2"=x} gives [5, x];
			// a key outside that sequence still counts toward the size but is never read, and a
			// missing number yields null in its slot.
			for(int i=1;i<=len;i++){
				args.add(params.get(Integer.toString(i)));
			}
		}
		return args;
	}

	public SQLBundle extractBundle(IAccessIntent intent) {
		// The Action format is schema:db:sql; the limit of 3 lets the SQL itself contain colons,
		// and fewer than two colons makes blk[2] throw ArrayIndexOutOfBoundsException.
		String[] blk =intent.getAction().split(":",3);
		SQLBundle bundle = new SQLBundle(this);
		bundle.SQLBlock = blk[2];
		bundle.db = blk[1];
		bundle.schema = blk[0];
		return bundle;
	}

	@Override
	public IAtomApplication getApplication() {
		return application;
	}

	public BaseDao getBaseDao() {
		return baseDao;
	}

	protected Resources getResources() {
		// Requires the IAtomApplication to be an android.app.Application, otherwise the cast
		// throws ClassCastException.
		return ((android.app.Application)application).getResources();
	}

	/**
	 * Appends sort and paging to a statement, e.g. sort "name", dir "DESC", limit 10, start 20
	 * gives " ORDER BY name DESC LIMIT 10 OFFSET 20"; the direction is used only when a sort name
	 * is set.
	 */
	protected String mixSQL(String sql,IQueryRequest qr){
		String SQL_pre = "";
		String sortName = qr.getSort();
		String sortDir = qr.getDir();
		if(sortName!=null){
			SQL_pre += " ORDER BY "+sortName;
			if(sortDir!=null) SQL_pre+=" "+sortDir;
			sql+=SQL_pre;
		}
		// A zero or negative limit or start adds nothing.
		if(qr.getLimit()>0)	sql+=" LIMIT "+qr.getLimit();
		if(qr.getStart()>0) sql+=" OFFSET "+qr.getStart();
		return sql;
	}

	@Override
	public IResult read(IAccessIntent intent) {
		SQLBundle bundle = extractBundle(intent);
		List<Object> params = extraParams(intent);
		return runQuery(bundle.SQLBlock,params,intent);
	}

	protected IResult runQuery(String SQL,List<Object> params,IAccessIntent intent){
		IResult data;
		try {
			Log.d(getClass().getSimpleName(), "READING..");
			List<Map<String, String>> Ret = baseDao.unionQuery(SQL, params);
			data = Result.successResult();
			data.setData(Ret);
			Log.d(getClass().getSimpleName(), "READING.. SUCCESS.");
			// The total equals the number of rows returned by this query.
			data.setTotal(Ret.size());
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			data = Result.failureResult(0, getResources().getString(StringRes.SQLite_EXCEPTION_unknown));
			data.setException(e);
			return data;
		}
	}

	@Override
	public void setApplication(IAtomApplication application) {
		this.application = application;
		// The database name comes from the "basename" app setting, defaulting to "base"; the new
		// BaseDao replaces any set earlier through setBaseDao.
		baseName = application.getAppSettings().getProperty("basename");
		if(baseName==null) baseName = "base";
		baseDao = new BaseDao((android.app.Application)application,baseName);
	}

	public void setBaseDao(BaseDao baseDao) {
		this.baseDao = baseDao;
	}

	@Override
	public IResult update(IAccessIntent intent) {
		SQLBundle bundle = extractBundle(intent);
		Object obj = intent.getEntity();
		List<Object> params = extraParams(intent);
		Map<?,?> value_params = (obj!=null&&obj instanceof Map)?((Map<?,?>)obj):null;
		IResult ret;
		if(value_params!=null){
			Set<?> keys = value_params.keySet();
			StringBuffer kvs = new StringBuffer();
			String spr = "";
			List<Object> values = new ArrayList<Object>();
			for (Object key: keys) {
				kvs.append(spr).append(key.toString()+"=?");
				Object val = value_params.get(key);
				spr=", ";
				values.add(val);
			}
			// WHERE arguments come after the entity values because the SET placeholders appear
			// first in the statement.
			if(params!=null){
				for (Object param: params) {
					values.add(param);
				}
			}
			// 将 "key=?" 列表插入到 SET 关键字之后
			int idx ;
			// Uppercase SET is searched first, then lowercase; mixed case such as "Set" is not
			// found. idx+3 points just past the keyword, so "UPDATE t SET WHERE id=?" with entity
			// {name=a} and params [7] becomes "UPDATE t SET  name=?  WHERE id=?" with values [a,
			// 7].
			if((idx=bundle.SQLBlock.indexOf("SET"))<0)
				idx = bundle.SQLBlock.indexOf("set");
			// Thrown outside the try, so a missing SET reaches the caller as an exception instead
			// of a failure result.
			if(idx<0)
				throw new RuntimeException(getResources().getString(StringRes.SQLite_EXCEPTION_update_lose_set)+bundle.SQLBlock);
			StringBuffer SQL_buffer = new StringBuffer(bundle.SQLBlock);
			SQL_buffer.insert(idx+3, " "+kvs.toString()+" ");
			Log.d(getClass().getSimpleName(), "UPDATE: "+SQL_buffer);
			try {
				baseDao.update(SQL_buffer.toString(),values);
				ret = Result.successResult();
			} catch (Exception e1) {
				e1.printStackTrace();
				ret = Result.failureResult(0, getResources().getString(StringRes.SQLite_EXCEPTION_unknown));
				ret.setException(e1);
			}
		}
		else {
			try {
				// Without a Map entity the Action SQL must already hold its SET clause, and only
				// the positional params are bound.
				baseDao.update(bundle.SQLBlock,params);
				ret = Result.successResult();
			} catch (Exception e) {
				e.printStackTrace();
				ret = Result.failureResult(0, getResources().getString(StringRes.SQLite_EXCEPTION_unknown));
				ret.setException(e);
			}
		}
		return ret;
	}

	/**
	 * 在 {@link SQLiteDAO#extractBundle(IAccessIntent)} 方法中将Action拆分后，使用
	 * bundle进行装载
	 */
	public static class SQLBundle {
		final SQLiteDAO dao;
		String schema;
		String db;
		String SQLBlock;
		public SQLBundle(SQLiteDAO dao){this.dao = dao;}
	}
}
