/*
 * Holds a response whose Data is a single DataEntity rather than a list, alongside a Result string
 * and a Msg string. The DataEntity keeps fourteen String fields that are stored and returned
 * unchanged, each null until set. Both classes implement Serializable so an instance and its
 * nested record can go through Java object serialization together.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;

/**
 * 受理指南Bean
 */
public class AffairGuide implements Serializable {

    private String Result;
    private String Msg;
    /**
     * One object, not a List as in the other response classes here, so callers read fields
     * straight off getData() and must handle null when nothing has been set.
     */
    private DataEntity Data;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public DataEntity getData() {
        return Data;
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
    }

    /**
     * Static nested class, so it can be built and filled on its own before being passed to
     * setData; the outer object keeps a reference to it, not a copy, so later setter calls on the
     * same DataEntity show through getData.
     */
    public static class DataEntity implements Serializable {
        /**
         * Every field is a String, including AFFAIRID, which is an int in the AffairByLevel and
         * AffairBySearch entities; moving an id between them needs an explicit parse or format.
         */
        private String AFFAIRID;
        private String ACCORDING;
        private String PROCEDURES;
        private String INSTITUTION;
        private String MATERIAL;
        private String CONDITION;
        private String ACCESSORYPATH;
        private String XRNDOMU;
        private String SITE;
        private String TIME;
        private String INQUIRE;
        private String CHARGE;
        private String CHARGEGIST;
        private String SEPCIALVERSION;

        public String getAFFAIRID() {
            return AFFAIRID;
        }

        /**
         * this. qualifies the field because the parameter shadows it; the same pattern holds in
         * every setter of this class.
         */
        public void setAFFAIRID(String AFFAIRID) {
            this.AFFAIRID = AFFAIRID;
        }

        public String getACCORDING() {
            return ACCORDING;
        }

        public void setACCORDING(String ACCORDING) {
            this.ACCORDING = ACCORDING;
        }

        public String getPROCEDURES() {
            return PROCEDURES;
        }

        public void setPROCEDURES(String PROCEDURES) {
            this.PROCEDURES = PROCEDURES;
        }

        public String getINSTITUTION() {
            return INSTITUTION;
        }

        public void setINSTITUTION(String INSTITUTION) {
            this.INSTITUTION = INSTITUTION;
        }

        public String getMATERIAL() {
            return MATERIAL;
        }

        public void setMATERIAL(String MATERIAL) {
            this.MATERIAL = MATERIAL;
        }

        public String getCONDITION() {
            return CONDITION;
        }

        public void setCONDITION(String CONDITION) {
            this.CONDITION = CONDITION;
        }

        public String getACCESSORYPATH() {
            return ACCESSORYPATH;
        }

        public void setACCESSORYPATH(String ACCESSORYPATH) {
            this.ACCESSORYPATH = ACCESSORYPATH;
        }

        public String getXRNDOMU() {
            return XRNDOMU;
        }

        public void setXRNDOMU(String XRNDOMU) {
            this.XRNDOMU = XRNDOMU;
        }

        public String getSITE() {
            return SITE;
        }

        public void setSITE(String SITE) {
            this.SITE = SITE;
        }

        public String getTIME() {
            return TIME;
        }

        public void setTIME(String TIME) {
            this.TIME = TIME;
        }

        public String getINQUIRE() {
            return INQUIRE;
        }

        public void setINQUIRE(String INQUIRE) {
            this.INQUIRE = INQUIRE;
        }

        public String getCHARGE() {
            return CHARGE;
        }

        public void setCHARGE(String CHARGE) {
            this.CHARGE = CHARGE;
        }

        public String getCHARGEGIST() {
            return CHARGEGIST;
        }

        public void setCHARGEGIST(String CHARGEGIST) {
            this.CHARGEGIST = CHARGEGIST;
        }

        public String getSEPCIALVERSION() {
            return SEPCIALVERSION;
        }

        public void setSEPCIALVERSION(String SEPCIALVERSION) {
            this.SEPCIALVERSION = SEPCIALVERSION;
        }
    }
}
