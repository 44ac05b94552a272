/*
 * Holds one menu entry: titles, a tag and type, normal and highlighted icon resource ids, and an
 * optional list of child entries that can themselves nest further. Each constructor fills only the
 * fields it takes and leaves the rest at Java defaults, 0 or null. Children can be appended later
 * with addSubMenuValue.
 */
package com.alrotia.zhuzhou.ui.tools.houseloan.entity;

import java.util.ArrayList;

/**
 * 菜单值
 * 
 */
public class MenuValue {

	public int id;
	public int tag;
	public int type;
	public String title;	// 主标题
	public String subTitle; // 副标题
	public int iconResourceNormal; // 图标资源id
	public int iconResourceHighlight; // 高亮时图标id
	/**
	 * May be null; getSubMenuValueCount treats null as having no children.
	 */
	public ArrayList<MenuValue> subMenuValues;

	

	/**
	 * Leaves tag, type and both icon ids at 0 and the child list null.
	 */
	public MenuValue(String title, String subTitle) {
		this.title = title;
		this.subTitle = subTitle;
	}

	public MenuValue(int id,String title, String subTitle, int type, int iconResourceNormal, int iconResourceHighlight,
			ArrayList<MenuValue> subMenuValues) {
		this.id = id;
		this.subTitle = subTitle;
		this.tag = 0;
		this.title = title;
		this.type = type;
		this.iconResourceNormal = iconResourceNormal;
		this.iconResourceHighlight = iconResourceHighlight;
		this.subMenuValues = subMenuValues;
	}
	public MenuValue(int tag, String title, int type, ArrayList<MenuValue> subMenuValues) {
		this.tag = tag;
		this.title = title;
		this.type = type;
		this.subMenuValues = subMenuValues;
	}
	public MenuValue(int tag, String title, int iconResourceNormal, int iconResourceHighlight,
			ArrayList<MenuValue> subMenuValues) {
		this.tag = tag;
		this.title = title;
		this.iconResourceNormal = iconResourceNormal;
		this.iconResourceHighlight = iconResourceHighlight;
		this.subMenuValues = subMenuValues;
	}
	public MenuValue(int tag, String menuName, int type, int iconResourceNormal, int iconResourceHighlight,
			ArrayList<MenuValue> subMenuValues) {
		this.tag = tag;
		this.title = menuName;
		this.type = type;
		this.iconResourceNormal = iconResourceNormal;
		this.iconResourceHighlight = iconResourceHighlight;
		this.subMenuValues = subMenuValues;
	}

	public void setIconResource(int iconResourceNormal, int iconResourceHighlight) {
		this.iconResourceNormal = iconResourceNormal;
		this.iconResourceHighlight = iconResourceHighlight;
	}

	/**
	 * Creates the list on first use, so an entry built without children can still take them.
	 */
	public void addSubMenuValue(MenuValue subMenuValue) {
		if (subMenuValues == null) {
			subMenuValues = new ArrayList<MenuValue>();
		}
		subMenuValues.add(subMenuValue);
	}

	/**
	 * Returns 0 for a null list rather than throwing.
	 */
	public int getSubMenuValueCount() {
		return subMenuValues == null ? 0 : subMenuValues.size();
	}

}
