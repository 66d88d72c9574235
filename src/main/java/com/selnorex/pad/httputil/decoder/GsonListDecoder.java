/*
 * Decodes the same status/errorCode/message/data/total envelope as the object decoder, but expects
 * data to be a JSON array and has Gson convert it into the Type given at construction.
 */
package com.selnorex.pad.httputil.decoder;

import android.util.Log;

import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.Result;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsonListDecoder implements IStrategyDecoder {

	/**
	 * Must describe a List type, since the Gson result is cast to List.
	 */
	private Type listType;
	
	public GsonListDecoder(Type listType){
		this.listType=listType;
	}
	
	@Override
	public IResult decodeJson(String jsonContent) throws JSONException {
		Log.i(getClass().getSimpleName(), jsonContent);
		IResult rs = new Result();
		JSONObject jo = new JSONObject(jsonContent);
		
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

		((Result) rs).setStatus(jo.getInt("status"));
		((Result) rs).setErrorCode(jo.getInt("errorCode"));
		((Result) rs).setMessage(jo.getString("message"));
		// Non-array data, such as JSON null or an object, yields null data rather than an error; a
		// missing data key still throws.
		if(jo.get("data") instanceof JSONArray){
			JSONArray jo2 = jo.getJSONArray("data");
			try {
				((Result) rs).setData((List) gson.fromJson(jo2.toString(), listType));
			} catch (JsonSyntaxException e) {
				throw new JSONException(e.getMessage());
			}
		}else{
			((Result) rs).setData(null);
		}

		((Result) rs).setTotal(jo.getInt("total"));
		
		return rs;
	}

}
