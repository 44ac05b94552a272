/*
 * Hands out ids from one static counter; the first nextId() call returns 1001.
 */
package com.alrotia.zhuzhou.ui.tools.houseloan.entity;

public class IDGenerator {
	private static int id = 1000;

	public static int nextId() {
		id++;
		return id;
	}

	public static int lastId() {
		return id;
	}
}
