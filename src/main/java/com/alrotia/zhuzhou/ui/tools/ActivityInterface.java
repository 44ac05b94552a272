/*
 * Declares four no-argument methods for setting up views, data and tools and for refreshing the
 * view; nothing here fixes their call order.
 */
package com.alrotia.zhuzhou.ui.tools;

public interface ActivityInterface { 
	public void initView();
	public void initData();
	public void initTool();
	public void refreshView();
}
