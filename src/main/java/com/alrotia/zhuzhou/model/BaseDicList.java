/*
 * Pairs a tag name with a list of BaseDic entries; the setter stores the given list reference and
 * the getter returns that same reference.
 */
package com.alrotia.zhuzhou.model;

import java.util.List;

/**
 * 搜索辅助实体列表
 */
public class BaseDicList {

    private static final long serialVersionUID = 1L;

    private String tagName;
    private List<BaseDic> listTag;


    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public List<BaseDic> getListTag() {
        return listTag;
    }

    public void setListTag(List<BaseDic> listTag) {
        this.listTag = listTag;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, which prints each BaseDic in full; an unset
        // list prints as null.
        return "BaseDicList{" +
                "tagName='" + tagName + '\'' +
                ", listTag=" + listTag +
                '}';
    }
}
