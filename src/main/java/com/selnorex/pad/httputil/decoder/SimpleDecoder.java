/*
 * Decodes only the status, errorCode and message fields of a JSON response into a Result, leaving
 * data and total unset; a missing field throws JSONException.
 */
package com.selnorex.pad.httputil.decoder;

import com.selnorex.pad.store.IResult;
import com.selnorex.pad.store.Result;
import com.selnorex.pad.tool.BaseLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleDecoder implements IStrategyDecoder {

	@Override
	public IResult decodeJson(String jsonContent) throws JSONException {
		BaseLog.SystemPrint("==FzhSimpleDecoder=="+jsonContent);
		IResult rs = new Result();
		JSONObject jo = new JSONObject(jsonContent);
		((Result) rs).setStatus(jo.getInt("status"));
		((Result) rs).setErrorCode(jo.getInt("errorCode"));
		((Result) rs).setMessage(jo.getString("message"));
		return rs;
	}
	
}
