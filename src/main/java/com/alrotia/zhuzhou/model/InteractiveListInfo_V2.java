/*
 * Holds a flat list of questions, one level shallower than InteractiveListInfo, whose entries add
 * nothing to InteractiveListInfo.DataEntity.DataEntitys.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏的问题列表 {data: [...]}
 */
public class InteractiveListInfo_V2 implements Serializable {

    private List<DataEntitys> data;

    public List<DataEntitys> getData() {
        return data;
    }

    public void setData(List<DataEntitys> data) {
        this.data = data;
    }

    public static class DataEntitys extends InteractiveListInfo.DataEntity.DataEntitys {
    }
}
