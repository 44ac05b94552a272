/*
 * Groups a list of MaterialDetail items under one tag name; unlike most models here it has no data
 * wrapper, only these two fields.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 材料分组
 */
public class MaterialTable implements Serializable {

    private String tagName;
    private List<MaterialDetail> tagList;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public List<MaterialDetail> getTagList() {
        return tagList;
    }

    public void setTagList(List<MaterialDetail> tagList) {
        this.tagList = tagList;
    }
}
