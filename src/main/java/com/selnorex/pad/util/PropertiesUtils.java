/*
 * Loads a classpath resource into a new Properties object and throws a RuntimeException when the
 * resource is absent or cannot be read.
 */
package com.selnorex.pad.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtils {

	public static Properties readProperties(String resource) {
		Properties properties = new Properties();
		try {
			// Class.getResourceAsStream resolves a name without a leading slash relative to this
			// class's package.
			InputStream is = PropertiesUtils.class.getResourceAsStream(resource);
			if (is != null) {
				properties.load(is);
			} else {
				throw new RuntimeException(resource + " Not Found!");
			}
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
		return properties;
	}

}
