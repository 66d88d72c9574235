/*
 * Common contract for turning a JSON response string into an IResult.
 */
package com.selnorex.pad.httputil.decoder;

import com.selnorex.pad.store.IResult;

import org.json.JSONException;

public interface IStrategyDecoder {
	public IResult decodeJson(String jsonContent) throws JSONException;
}
