/*
 * Holds one material record in four string fields and two int fields, with plain accessors and a
 * toString that quotes the strings but prints the ints bare.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;

/**
 * 事项材料信息
 */

public class MaterialTakeInfo implements Serializable {
    private String MaterialTag;
    private String MaterialName;
    /**
     * Copies is a primitive, so an instance that was never given a value reports 0, and that
     * cannot be told apart from an explicit zero.
     */
    private int Copies;
    /**
     * This int field has the same name as the MaterialType class in this package; inside this
     * class the bare name in an expression means the field, so the class would need its full name.
     */
    private int MaterialType;
    private String SavePath;// 图片保存路径
    private String ReMark;

    public String getMaterialTag() {
        return MaterialTag;
    }

    public void setMaterialTag(String materialTag) {
        MaterialTag = materialTag;
    }

    public String getMaterialName() {
        return MaterialName;
    }

    public void setMaterialName(String materialName) {
        MaterialName = materialName;
    }

    public int getCopies() {
        return Copies;
    }

    public void setCopies(int copies) {
        Copies = copies;
    }

    public int getMaterialType() {
        return MaterialType;
    }

    public void setMaterialType(int materialType) {
        MaterialType = materialType;
    }

    public String getSavePath() {
        return SavePath;
    }

    public void setSavePath(String savePath) {
        SavePath = savePath;
    }

    public String getReMark() {
        return ReMark;
    }

    public void setReMark(String reMark) {
        ReMark = reMark;
    }

    @Override
    public String toString() {
        return "MaterialTakeInfo{" +
                "MaterialTag='" + MaterialTag + '\'' +
                ", MaterialName='" + MaterialName + '\'' +
                ", Copies=" + Copies +
                ", MaterialType=" + MaterialType +
                ", SavePath='" + SavePath + '\'' +
                ", ReMark='" + ReMark + '\'' +
                '}';
    }
}
