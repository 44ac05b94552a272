/*
 * Models a reply that carries a Result and a Msg string plus one Affair, which holds a person's
 * details, flow-state strings and a list of AffairRecord entries. Every type here is a plain bean:
 * each field is read and written only through its getter and setter, and no method checks, parses
 * or converts any value. Fields stay null until a setter runs, so callers must check Data, the
 * record list and each string before using them.
 */
package com.alrotia.zhuzhou.model;

import java.util.List;

/**
 * Outer envelope: Result and Msg describe the reply and Data carries its payload; none of the
 * three is validated when set.
 */
public class TransactionAudit {

    private String Result;
    private String Msg;
    /**
     * Holds a single Affair rather than a list, and stays null until setData is called.
     */
    private Affair Data;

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

    public Affair getData() {
        return Data;
    }

    public void setData(Affair data) {
        Data = data;
    }

    /**
     * Static nested class, so an Affair can be created without a TransactionAudit instance; it
     * owns the person fields, the flow fields and the list of records.
     */
    public static class Affair {
        private String AFFAIRNAME;
        private String AFFAIRCODE;
        private String CURRCODE;
        private String PERSONNAME;
        private String PERSONCARDID;
        private String PERSONADDRESS;
        private String PERSONLIVEADDRESS;
        /**
         * Kept as a String, not a boolean, so callers must compare its text themselves.
         */
        private String ISEND;
        private String NEXTFLOW;
        /**
         * The setter stores the very list it is given, so later changes the caller makes to that
         * list show through the getter.
         */
        private List<AffairRecord> AFFAIRRECORDS;

        public String getAFFAIRNAME() {
            return AFFAIRNAME;
        }

        public void setAFFAIRNAME(String AFFAIRNAME) {
            this.AFFAIRNAME = AFFAIRNAME;
        }

        public String getAFFAIRCODE() {
            return AFFAIRCODE;
        }

        public void setAFFAIRCODE(String AFFAIRCODE) {
            this.AFFAIRCODE = AFFAIRCODE;
        }

        public String getCURRCODE() {
            return CURRCODE;
        }

        public void setCURRCODE(String CURRCODE) {
            this.CURRCODE = CURRCODE;
        }

        public String getPERSONNAME() {
            return PERSONNAME;
        }

        public void setPERSONNAME(String PERSONNAME) {
            this.PERSONNAME = PERSONNAME;
        }

        public String getPERSONCARDID() {
            return PERSONCARDID;
        }

        public void setPERSONCARDID(String PERSONCARDID) {
            this.PERSONCARDID = PERSONCARDID;
        }

        public String getPERSONADDRESS() {
            return PERSONADDRESS;
        }

        public void setPERSONADDRESS(String PERSONADDRESS) {
            this.PERSONADDRESS = PERSONADDRESS;
        }

        public String getPERSONLIVEADDRESS() {
            return PERSONLIVEADDRESS;
        }

        public void setPERSONLIVEADDRESS(String PERSONLIVEADDRESS) {
            this.PERSONLIVEADDRESS = PERSONLIVEADDRESS;
        }

        public String getISEND() {
            return ISEND;
        }

        public void setISEND(String ISEND) {
            this.ISEND = ISEND;
        }

        public String getNEXTFLOW() {
            return NEXTFLOW;
        }

        public void setNEXTFLOW(String NEXTFLOW) {
            this.NEXTFLOW = NEXTFLOW;
        }

        public List<AffairRecord> getAFFAIRRECORDS() {
            return AFFAIRRECORDS;
        }

        public void setAFFAIRRECORDS(List<AffairRecord> AFFAIRRECORDS) {
            this.AFFAIRRECORDS = AFFAIRRECORDS;
        }

        /**
         * One step of the affair: operator, result, status and time, all kept as plain strings.
         */
        public static class AffairRecord {
            private String OPERATORNAME;
            private String RECORDRESULT;
            private String RECORDSTATUS;
            /**
             * Time is kept as raw text; no format is parsed or enforced here.
             */
            private String RECORDTIME;

            public String getRECORDTIME() {
                return RECORDTIME;
            }

            public void setRECORDTIME(String RECORDTIME) {
                this.RECORDTIME = RECORDTIME;
            }

            public String getRECORDRESULT() {
                return RECORDRESULT;
            }

            public void setRECORDRESULT(String RECORDRESULT) {
                this.RECORDRESULT = RECORDRESULT;
            }

            public String getRECORDSTATUS() {
                return RECORDSTATUS;
            }

            public void setRECORDSTATUS(String RECORDSTATUS) {
                this.RECORDSTATUS = RECORDSTATUS;
            }

            public String getOPERATORNAME() {
                return OPERATORNAME;
            }

            public void setOPERATORNAME(String OPERATORNAME) {
                this.OPERATORNAME = OPERATORNAME;
            }
        }
    }
}
