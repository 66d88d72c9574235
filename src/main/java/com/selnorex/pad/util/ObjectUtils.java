/*
 * Null-safe comparison and equality helpers, plus element-by-element conversions between boxed and
 * primitive int and long arrays.
 */
package com.selnorex.pad.util;

public class ObjectUtils {

	/**
	 * Orders null before any non-null value, e.g. compare(null, "a") gives -1 and compare(null,
	 * null) gives 0; two non-nulls go to obj1's compareTo, so obj1 must implement Comparable or a
	 * ClassCastException follows.
	 */
	public static <V> int compare(V obj1, V obj2) {
		if (obj1 == null) {
			if (obj2 == null) {
				return 0;
			} else {
				return -1;
			}
		} else {
			if (obj2 == null) {
				return 1;
			} else {
				return ((Comparable) obj1).compareTo(obj2);
			}
		}
	}

	public static boolean isEquals(Object o1, Object o2) {
		return o1 == o2 || (o1 == null ? o2 == null : o1.equals(o2));
	}

	public static int[] transformIntArray(Integer[] array) {
		int[] ret = new int[array.length];
		// Unboxing means a null element throws NullPointerException; the Long version behaves the
		// same way.
		for (int i = 0; i < array.length; i++) {
			ret[i] = array[i].intValue();
		}
		return ret;
	}
	
	public static Integer[] transformIntArray(int[] array) {
		Integer[] ret = new Integer[array.length];
		for (int i = 0; i < array.length; i++) {
			ret[i] = array[i];
		}
		return ret;
	}

	public static long[] transformLongArray(Long[] array) {
		long[] ret = new long[array.length];
		for (int i = 0; i < array.length; i++) {
			ret[i] = array[i].longValue();
		}
		return ret;
	}

	public static Long[] transformLongArray(long[] array) {
		Long[] ret = new Long[array.length];
		for (int i = 0; i < array.length; i++) {
			ret[i] = array[i];
		}
		return ret;
	}
}
