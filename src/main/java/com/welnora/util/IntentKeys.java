/*
 * Defines string keys for passing picture lists, accessory lists and a selected position through
 * Intent extras.
 */
package com.welnora.util;

public class IntentKeys {
	public static String picList = "EXTRA_PIC_LIST";
	public static String position = "EXTRA_POSITION";
	public static String accessoriesList = "ACCESSIORS_LIST";
	public static String accessoriesPosition = "ACCESSIORS_POSITION";

}
