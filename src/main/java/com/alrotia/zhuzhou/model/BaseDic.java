/*
 * Holds one dictionary row as eight string fields, with getters, setters and a toString that
 * prints every field. No value is checked or converted, so each getter returns exactly what was
 * last set, or null.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;

/**
 * 搜索辅助实体
 */

public class BaseDic implements Serializable {

    /**
     * Pins the serialization id to 1 rather than letting Java compute it from the class shape;
     * changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String ID;

    private String CODE;

    private String NAME;

    private String CNAME;

    private String ISVILLAGE;

    private String PARENT;

    private String VALID;
    private String SAVPATH;// 图片保存路径

    /**
     * A static accessor: it returns the class constant and does not depend on any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getISVILLAGE() {
        return ISVILLAGE;
    }

    public void setISVILLAGE(String ISVILLAGE) {
        this.ISVILLAGE = ISVILLAGE;
    }

    public String getPARENT() {
        return PARENT;
    }

    public void setPARENT(String PARENT) {
        this.PARENT = PARENT;
    }

    public String getVALID() {
        return VALID;
    }

    public void setVALID(String VALID) {
        this.VALID = VALID;
    }

    public String getSAVPATH() {
        return SAVPATH;
    }

    public void setSAVPATH(String SAVPATH) {
        this.SAVPATH = SAVPATH;
    }

    public String getCNAME() {
        return CNAME;
    }

    public void setCNAME(String CNAME) {
        this.CNAME = CNAME;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, so a null field prints as 'null' and looks the
        // same as the literal text null.
        return "BaseDic{" +
                "ID='" + ID + '\'' +
                ", CODE='" + CODE + '\'' +
                ", NAME='" + NAME + '\'' +
                ", CNAME='" + CNAME + '\'' +
                ", ISVILLAGE='" + ISVILLAGE + '\'' +
                ", PARENT='" + PARENT + '\'' +
                ", VALID='" + VALID + '\'' +
                ", SAVPATH='" + SAVPATH + '\'' +
                '}';
    }

}
