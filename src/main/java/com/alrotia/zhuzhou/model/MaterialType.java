/*
 * Holds a receive type code and name as two strings, with accessors and a toString that quotes
 * both.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;

/**
 * 材料类型
 */

public class MaterialType implements Serializable {
    private String ReceiveTypeCode;
    private String ReceiveTypeName;

    public String getReceiveTypeCode() {
        return ReceiveTypeCode;
    }

    /**
     * The field starts with a capital letter and the parameter does not, so this assigns the field
     * and is not a self-assignment.
     */
    public void setReceiveTypeCode(String receiveTypeCode) {
        ReceiveTypeCode = receiveTypeCode;
    }

    public String getReceiveTypeName() {
        return ReceiveTypeName;
    }

    public void setReceiveTypeName(String receiveTypeName) {
        ReceiveTypeName = receiveTypeName;
    }

    @Override
    public String toString() {
        return "MaterialType{" +
                "ReceiveTypeCode='" + ReceiveTypeCode + '\'' +
                ", ReceiveTypeName='" + ReceiveTypeName + '\'' +
                '}';
    }
}
