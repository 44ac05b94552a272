/*
 * Holds a code and a display name as two strings, with getters, setters and a toString that quotes
 * both values.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;

/**
 * 证件类型
 */

public class DocumentType implements Serializable {
    private String DocmentTypeCode;
    private String DocmentTypeName;

    public String getDocmentTypeCode() {
        return DocmentTypeCode;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the assignment
     * reaches the field without a this prefix.
     */
    public void setDocmentTypeCode(String docmentTypeCode) {
        DocmentTypeCode = docmentTypeCode;
    }

    public String getDocmentTypeName() {
        return DocmentTypeName;
    }

    public void setDocmentTypeName(String docmentTypeName) {
        DocmentTypeName = docmentTypeName;
    }

    @Override
    public String toString() {
        return "DocumentType{" +
                "DocmentTypeCode='" + DocmentTypeCode + '\'' +
                ", DocmentTypeName='" + DocmentTypeName + '\'' +
                '}';
    }
}
