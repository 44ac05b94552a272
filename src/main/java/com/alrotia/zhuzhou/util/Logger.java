/*
 * Logging calls that do nothing: both show overloads have empty bodies.
 */
package com.alrotia.zhuzhou.util;

public class Logger
{
	public static void show(String TAG, String msg)
	{
	}
	
	public static void show(String TAG, String msg, int level)
	{
	}

}
