/*
 * Stores one material entry in sixteen string fields, including flags, names, reuse details, two
 * file paths, a validity value and an affair id. Getters return what the setters last received,
 * with no defaults, parsing or checks, so every flag and count stays raw text and reads as null
 * until set. No toString is declared, so logging an instance shows only the class name and hash
 * code.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;

/**
 * 办理材料
 */

public class MaterialDetail implements Serializable{
    /**
     * With no explicit serialVersionUID, Java derives the id from the class structure, so adding,
     * removing or renaming any of these fields makes earlier serialized instances unreadable.
     */
    private String MATINDEX;
    /**
     * ISTOP, ISMUST and REQUIRED are strings rather than booleans, so any test on them must
     * compare text with equals against whatever values the data source supplies.
     */
    private String ISTOP;
    private String ISMUST;
    private String MATNAME;
    private String MATTYPE;
    private String MATNUMBER;
    private String REQUIRED;
    private String REUSEDETAIL;
    private String REUSETYPEID;
    private String MATGROUP;
    private String REMARKS;
    private String EXAMPLEPATH;//示例件路径
    private String EMPTYTABLEPATH;//空白表路径
    private String VALID;
    /**
     * AFFAIRID is stored as given; nothing in this class matches it against any other record.
     */
    private String AFFAIRID;
    private String MATINDEXNAME;


    public String getEMPTYTABLEPATH() {
        return EMPTYTABLEPATH;
    }

    public void setEMPTYTABLEPATH(String EMPTYTABLEPATH) {
        this.EMPTYTABLEPATH = EMPTYTABLEPATH;
    }

    public String getAFFAIRID() {
        return AFFAIRID;
    }

    public void setAFFAIRID(String AFFAIRID) {
        this.AFFAIRID = AFFAIRID;
    }

    public String getMATINDEX() {
        return MATINDEX;
    }

    public void setMATINDEX(String MATINDEX) {
        this.MATINDEX = MATINDEX;
    }

    public String getISTOP() {
        return ISTOP;
    }

    public void setISTOP(String ISTOP) {
        this.ISTOP = ISTOP;
    }

    public String getISMUST() {
        return ISMUST;
    }

    public void setISMUST(String ISMUST) {
        this.ISMUST = ISMUST;
    }

    public String getMATNAME() {
        return MATNAME;
    }

    public void setMATNAME(String MATNAME) {
        this.MATNAME = MATNAME;
    }

    public String getMATTYPE() {
        return MATTYPE;
    }

    public void setMATTYPE(String MATTYPE) {
        this.MATTYPE = MATTYPE;
    }

    public String getMATNUMBER() {
        return MATNUMBER;
    }

    public void setMATNUMBER(String MATNUMBER) {
        this.MATNUMBER = MATNUMBER;
    }

    public String getREQUIRED() {
        return REQUIRED;
    }

    public void setREQUIRED(String REQUIRED) {
        this.REQUIRED = REQUIRED;
    }

    public String getREUSEDETAIL() {
        return REUSEDETAIL;
    }

    public void setREUSEDETAIL(String REUSEDETAIL) {
        this.REUSEDETAIL = REUSEDETAIL;
    }

    public String getREUSETYPEID() {
        return REUSETYPEID;
    }

    public void setREUSETYPEID(String REUSETYPEID) {
        this.REUSETYPEID = REUSETYPEID;
    }

    public String getMATGROUP() {
        return MATGROUP;
    }

    public void setMATGROUP(String MATGROUP) {
        this.MATGROUP = MATGROUP;
    }

    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    public String getEXAMPLEPATH() {
        return EXAMPLEPATH;
    }

    public void setEXAMPLEPATH(String EXAMPLEPATH) {
        this.EXAMPLEPATH = EXAMPLEPATH;
    }

    public String getVALID() {
        return VALID;
    }

    public void setVALID(String VALID) {
        this.VALID = VALID;
    }

    public String getMATINDEXNAME() {
        return MATINDEXNAME;
    }

    public void setMATINDEXNAME(String MATINDEXNAME) {
        this.MATINDEXNAME = MATINDEXNAME;
    }
}
