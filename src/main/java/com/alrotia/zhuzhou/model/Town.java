/*
 * Holds one entry as five strings (CODE, CNAME, PARENT, VALID and SAVPATH), with accessors and a
 * toString that quotes each value.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;

/**
 * 业务区域（乡镇村）
 */

public class Town implements Serializable {
    private String CODE;
    private String CNAME;
    /**
     * PARENT is stored as text only; nothing here links it to another Town or checks that it
     * exists, so building any hierarchy from these values is up to the caller.
     */
    private String PARENT;
    private String VALID;
    private String SAVPATH;// 图片保存路径

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getCNAME() {
        return CNAME;
    }

    public void setCNAME(String CNAME) {
        this.CNAME = CNAME;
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

    @Override
    public String toString() {
        return "Town{" +
                "CODE='" + CODE + '\'' +
                ", CNAME='" + CNAME + '\'' +
                ", PARENT='" + PARENT + '\'' +
                ", VALID='" + VALID + '\'' +
                ", SAVPATH='" + SAVPATH + '\'' +
                '}';
    }
}
