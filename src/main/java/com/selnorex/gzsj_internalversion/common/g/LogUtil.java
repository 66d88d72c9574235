/*
 * Logging entry points with empty bodies, so every call does nothing, though callers still build
 * their message strings.
 */
package com.selnorex.gzsj_internalversion.common.g;

/**
 * LogUtil provides logging entry points for the application.
 * In this build all messages are discarded.<br>
 *
 */
public class LogUtil {
	
	public static void logInfo(Class<?> clz, String logMsg){
	}
	
	public static void logDebug(Class<?> clz, String logMsg){
	}
	
	public static void logWarning(Class<?> clz, String logMsg){
	}

	public static void log(Class<?> clz, String logMsg){
	}
}
