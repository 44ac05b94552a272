/*
 * Holds a response made of a Result string, a Msg string and a list of DataEntity records, each
 * record carrying fifteen String fields. Every value is stored as given and returned as stored,
 * with no checks or conversion, so a field that was never set reads back as null. The outer class
 * and DataEntity both implement Serializable, which Java object serialization needs for every
 * object reachable from an Affair, including each element of Data.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 事项目录集合Bean
 */
public class Affair implements Serializable {

    /**
     * Kept as a String here, whereas AffairByLevel, AffairBySearch, AffairLevelType and
     * AffairsIsnetaccept declare Result as Object, so code that handles these responses alike has
     * to allow for both types.
     */
    private String Result;
    private String Msg;
    /**
     * The list is held by reference: getData returns the same list object passed to setData, so
     * changes made through either are seen by both, and it stays null until setData is called.
     */
    private List<DataEntity> Data;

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

    public List<DataEntity> getData() {
        return Data;
    }

    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    /**
     * Declared static, so a DataEntity can be created without an Affair instance; it shares its
     * simple name with the nested DataEntity of the other response classes here, so code importing
     * several must qualify it as Affair.DataEntity.
     */
    public static class DataEntity implements Serializable {
        /**
         * Every field is a String, including TIMELIMIT and the IS fields, which the other entity
         * classes in this package hold as int, so any numeric reading is left to the caller; each
         * starts as null.
         */
        private String AFFAIRID;
        private String AFFAIRCODE;
        private String AFFAIRNAME;
        private String AF_ABBREVIATION;
        private String AF_TYPE;
        private String TIMELIMIT;
        private String TIMELIMITTYPE;
        private String VALID;
        private String RESERVED5;
        private String AFFAIRTHEME;
        private String AFFAIRLIFEEVENT;
        private String AFFAIRPEROBJECT;
        private String ISTODO;
        private String ISCHARGE;
        private String ISSAVEMAT;

        public String getAFFAIRID() {
            return AFFAIRID;
        }

        /**
         * The parameter shadows the field, so the this. qualifier is what makes the assignment
         * reach the field; without it the value would be assigned back to the parameter and the
         * field would stay unchanged.
         */
        public void setAFFAIRID(String AFFAIRID) {
            this.AFFAIRID = AFFAIRID;
        }

        public String getAFFAIRCODE() {
            return AFFAIRCODE;
        }

        public void setAFFAIRCODE(String AFFAIRCODE) {
            this.AFFAIRCODE = AFFAIRCODE;
        }

        public String getAFFAIRNAME() {
            return AFFAIRNAME;
        }

        public void setAFFAIRNAME(String AFFAIRNAME) {
            this.AFFAIRNAME = AFFAIRNAME;
        }

        public String getAF_ABBREVIATION() {
            return AF_ABBREVIATION;
        }

        public void setAF_ABBREVIATION(String AF_ABBREVIATION) {
            this.AF_ABBREVIATION = AF_ABBREVIATION;
        }

        public String getAF_TYPE() {
            return AF_TYPE;
        }

        public void setAF_TYPE(String AF_TYPE) {
            this.AF_TYPE = AF_TYPE;
        }

        public String getTIMELIMIT() {
            return TIMELIMIT;
        }

        public void setTIMELIMIT(String TIMELIMIT) {
            this.TIMELIMIT = TIMELIMIT;
        }

        public String getTIMELIMITTYPE() {
            return TIMELIMITTYPE;
        }

        public void setTIMELIMITTYPE(String TIMELIMITTYPE) {
            this.TIMELIMITTYPE = TIMELIMITTYPE;
        }

        public String getVALID() {
            return VALID;
        }

        public void setVALID(String VALID) {
            this.VALID = VALID;
        }

        public String getRESERVED5() {
            return RESERVED5;
        }

        public void setRESERVED5(String RESERVED5) {
            this.RESERVED5 = RESERVED5;
        }

        public String getAFFAIRTHEME() {
            return AFFAIRTHEME;
        }

        public void setAFFAIRTHEME(String AFFAIRTHEME) {
            this.AFFAIRTHEME = AFFAIRTHEME;
        }

        public String getAFFAIRLIFEEVENT() {
            return AFFAIRLIFEEVENT;
        }

        public void setAFFAIRLIFEEVENT(String AFFAIRLIFEEVENT) {
            this.AFFAIRLIFEEVENT = AFFAIRLIFEEVENT;
        }

        public String getAFFAIRPEROBJECT() {
            return AFFAIRPEROBJECT;
        }

        public void setAFFAIRPEROBJECT(String AFFAIRPEROBJECT) {
            this.AFFAIRPEROBJECT = AFFAIRPEROBJECT;
        }

        public String getISTODO() {
            return ISTODO;
        }

        public void setISTODO(String ISTODO) {
            this.ISTODO = ISTODO;
        }

        public String getISCHARGE() {
            return ISCHARGE;
        }

        public void setISCHARGE(String ISCHARGE) {
            this.ISCHARGE = ISCHARGE;
        }

        public String getISSAVEMAT() {
            return ISSAVEMAT;
        }

        public void setISSAVEMAT(String ISSAVEMAT) {
            this.ISSAVEMAT = ISSAVEMAT;
        }
    }
}
