/*
 * Bundles one AffairInfo object with a list of MaterialTakeInfo entries. The setters store the
 * given references, so changes made through a returned list show up in this object.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 事项信息及其材料列表
 */

public class NetWork implements Serializable {

    /**
     * The field's name matches its type's name; inside this class, the bare word AffairInfo in an
     * expression refers to the field.
     */
    private AffairInfo AffairInfo;
    private List<MaterialTakeInfo> MaterialTakeInfoList;

    public AffairInfo getAffairInfo() {
        return AffairInfo;
    }

    public void setAffairInfo(AffairInfo affairInfo) {
        this.AffairInfo = affairInfo;
    }

    public List<MaterialTakeInfo> getMaterialTakeInfoList() {
        return MaterialTakeInfoList;
    }

    public void setMaterialTakeInfoList(List<MaterialTakeInfo> materialTakeInfoList) {
        MaterialTakeInfoList = materialTakeInfoList;
    }

    @Override
    public String toString() {
        return "NetWork{" +
                "AffairInfo=" + AffairInfo +
                ", MaterialTakeInfoList=" + MaterialTakeInfoList +
                '}';
    }
}
