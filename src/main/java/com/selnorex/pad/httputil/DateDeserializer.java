/*
 * Gson adapter that turns a string such as "/Date(1500000000000+0800)/" into a Date by keeping
 * only the digits between the parentheses and dropping any plus-sign offset.
 */
package com.selnorex.pad.httputil;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateDeserializer implements JsonDeserializer<Date> {

	@Override
	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)  {
 
		Date date = null;
			// Extracts the millisecond value from a "/Date(...)/" string
			Pattern regex = Pattern.compile("\\/(Date\\((.*?)(\\+.*)?\\))\\/");
			Matcher matcher = regex.matcher(json.getAsJsonPrimitive().getAsString());
			// When the pattern does not match, replaceAll leaves the text unchanged, so a bare
			// "1500000000000" still parses; non-numeric text makes the Long parse throw
			// NumberFormatException.
			String result = matcher.replaceAll("$2");
			date = new Date(new Long(result));
			
		return date;
	}

}
