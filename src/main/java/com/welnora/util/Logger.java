/*
 * Offers static logging methods for info, warning, error, debug and exception messages; each body
 * is empty, so a call returns without output.
 */
package com.welnora.util;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Logger {
	private static String TAG = Logger.class.getName();
	private static ArrayList<String> methodNames = new ArrayList<String>();
	static {
		// When the class loads, collects the names of the methods Logger declares, including
		// private ones, into methodNames.
		Method[] methods = Logger.class.getDeclaredMethods();
		for (int i = 0, len = methods.length; i < len; i++) {
			methodNames.add(methods[i].getName());
		}
	}

	public static void logInfo(String info) {
	}

	public static void logError(String info) {
	}

	public static void logInfo(String tag, String info) {
	}

	public static void logWarning(String info) {
	}

	public static void logWarning(String tag, String info) {
	}

	public static void logException(Throwable throwable) {
	}

	public static void logDebug(Object info) {
	}

}
