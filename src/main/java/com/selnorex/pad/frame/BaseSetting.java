/*
 * Loads settings.properties once at construction and exposes it.
 */
package com.selnorex.pad.frame;

import com.selnorex.pad.util.PropertiesUtils;

import java.util.Properties;

public class BaseSetting {
	private Properties properties;
	private String hostURL = null;
	
	public BaseSetting() {
		properties = PropertiesUtils.readProperties("/settings.properties");
	}
	
	public String getHostURL() {
		// Computed once and cached; a value like "api" becomes "api/", while "api/" is left alone.
		if(hostURL==null){
			hostURL = properties.getProperty("hosturl");
			char lastChar = hostURL.charAt(hostURL.length()-1);
			if(lastChar != '/')
				hostURL +="/";
		}
		return hostURL;
	}

	public Properties getSettings(){
		return this.properties;
	}
}
