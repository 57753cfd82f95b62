package com.lanvelor.fnsdk.core;

/**
 * Stand-in for the SDK core (the maker's, not served): its reflection helpers.
 */
public class RefUtil {

	public static Object getStaticField(String className, String fieldName) throws Exception {
		return Class.forName(className).getField(fieldName).get(null);
	}

	public static Object invokeStatic(String className, String methodName, Class<?>[] types, Object[] args) throws Exception {
		return Class.forName(className).getMethod(methodName, types).invoke(null, args);
	}
}
