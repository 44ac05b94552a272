/*
 * Models a reply with a Result and a Msg string and a list of Record entries, each describing one
 * work item by person, operator, flow result and status, time, affair name and code. All members
 * are plain getters and setters with no checks or conversion, and every field is null until it is
 * set.
 */
package com.alrotia.zhuzhou.model;

import java.util.List;

public class WorkRecords {


    private String Result;
    private String Msg;
    /**
     * A list of entries, and it stays null until setData runs, so callers must check it before
     * iterating.
     */
    private List<Record> Data;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public List<Record> getData() {
        return Data;
    }

    public void setData(List<Record> data) {
        Data = data;
    }

    /**
     * Static nested bean, so instances can exist without an outer WorkRecords.
     */
    public static class Record {
        private String PERSONNAME;
        private String OPERATENAME;
        private String CURRFLOWRESULT;
        private String CURRFLOWRSTATUS;
        /**
         * Transaction time is kept as raw text and is never parsed here.
         */
        private String TRANSTIME;
        private String AFFAIRNAME;
        /**
         * The code string is stored exactly as given, with no format check.
         */
        private String CURRAFFAIRCODE;

        public String getCURRAFFAIRCODE() {
            return CURRAFFAIRCODE;
        }

        public void setCURRAFFAIRCODE(String CURRAFFAIRCODE) {
            this.CURRAFFAIRCODE = CURRAFFAIRCODE;
        }

        public String getAFFAIRNAME() {
            return AFFAIRNAME;
        }

        public void setAFFAIRNAME(String AFFAIRNAME) {
            this.AFFAIRNAME = AFFAIRNAME;
        }

        public String getPERSONNAME() {
            return PERSONNAME;
        }

        public void setPERSONNAME(String PERSONNAME) {
            this.PERSONNAME = PERSONNAME;
        }

        public String getTRANSTIME() {
            return TRANSTIME;
        }

        public void setTRANSTIME(String TRANSTIME) {
            this.TRANSTIME = TRANSTIME;
        }

        public String getOPERATENAME() {
            return OPERATENAME;
        }

        public void setOPERATENAME(String OPERATENAME) {
            this.OPERATENAME = OPERATENAME;
        }

        public String getCURRFLOWRESULT() {
            return CURRFLOWRESULT;
        }

        public void setCURRFLOWRESULT(String CURRFLOWRESULT) {
            this.CURRFLOWRESULT = CURRFLOWRESULT;
        }

        public String getCURRFLOWRSTATUS() {
            return CURRFLOWRSTATUS;
        }

        public void setCURRFLOWRSTATUS(String CURRFLOWRSTATUS) {
            this.CURRFLOWRSTATUS = CURRFLOWRSTATUS;
        }
    }
}
