/*
 * Strategy context that logs the raw JSON text, then hands it to the IStrategyDecoder chosen at
 * construction, which alone decides how it becomes an IResult.
 */
package com.selnorex.pad.httputil.decoder;

import com.selnorex.pad.store.IResult;
import com.selnorex.pad.tool.BaseLog;

import org.json.JSONException;

public class ContextDecoder {

	private IStrategyDecoder strategy;
	
	public ContextDecoder(IStrategyDecoder strategy){
		this.strategy=strategy;
	}
	
	
	public IResult decode(String jsonContent) throws JSONException{
		BaseLog.SystemPrint("==ContextDecoder=="+jsonContent);
		return strategy.decodeJson(jsonContent);
	}
	
}
