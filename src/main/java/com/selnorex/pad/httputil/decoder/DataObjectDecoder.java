/*
 * Decodes a JSON envelope with status, errorCode, message, data and total fields into a Result,
 * mapping the data object onto the class given at construction through Gson.
 */
package com.selnorex.pad.httputil.decoder;

import android.util.Log;

import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.Result;
import com.selnorex.pad.tool.BaseLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class DataObjectDecoder implements IStrategyDecoder {

	protected Class entityClass;

	public DataObjectDecoder(Class entityClass) {
		this.entityClass = entityClass;
	}

	@Override
	public IResult decodeJson(String jsonContent) throws JSONException {
		BaseLog.SystemPrint("==FzhDataObjectDecoder=="+jsonContent);

		Log.i(getClass().getSimpleName(), "---->"+jsonContent);
		try {

			IResult rs = new Result();
			JSONObject jo = new JSONObject(jsonContent);
			
			((Result) rs).setStatus(jo.getInt("status"));
			((Result) rs).setErrorCode(jo.getInt("errorCode"));
			((Result) rs).setMessage(jo.getString("message"));

			Gson gson = new GsonBuilder().setDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
			

			// A JSON null in data reads back through getString as the text "null", so that case
			// stores null data instead of calling getJSONObject, which would throw on it.
			if (!"null".equals(jo.getString("data"))) {
				JSONObject jo2 = jo.getJSONObject("data");
				Object object = gson.fromJson(jo2.toString(), entityClass);
				((Result) rs).setData(object);
			} else {
				((Result) rs).setData(null);
			}
			Log.i(getClass().getSimpleName(), "---->rs.setData:"+((Result) rs).getData());
			((Result) rs).setTotal(jo.getInt("total"));

			return rs;
		} catch (JsonSyntaxException jsonSyntaxException) {
			do {
				jsonSyntaxException.printStackTrace();
				Log.i("gz", jsonSyntaxException.getMessage());
				return null;
			} while (true);
		}
	}
}
