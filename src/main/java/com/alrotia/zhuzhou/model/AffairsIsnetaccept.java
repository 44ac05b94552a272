/*
 * Holds a response with an untyped Result, a Msg string and a list of DataEntity records. The
 * record has the fields of AffairByLevel.DataEntity minus AffairLevel, and its TimeLimit is a
 * String instead of an int, so records do not convert between the two without field-by-field work.
 * Accessors store and return values unchanged; int fields start at 0 and references at null.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 获取网上可申请事项目录Bean
 */
public class AffairsIsnetaccept implements Serializable {

    /**
     * Object-typed: the stored value keeps its runtime type, so a reader casting it to the wrong
     * class gets a ClassCastException.
     */
    private Object Result;
    private String Msg;
    /**
     * getData hands back the very list given to setData; adding or removing entries through either
     * reference changes what the other sees.
     */
    private List<DataEntity> Data;

    public Object getResult() {
        return Result;
    }

    public void setResult(Object Result) {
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
     * Being static, this nested class holds no reference to an enclosing AffairsIsnetaccept, so a
     * DataEntity serializes on its own and can outlive the response it came from.
     */
    public static class DataEntity implements Serializable {
        private int Affairid;
        private String AffairCode;
        private String AffairName;
        private String AffairAbbreviationName;
        private int AffairType;
        /**
         * A String here, so any text is accepted as is; code that needs a number must parse it and
         * handle NumberFormatException.
         */
        private String TimeLimit;
        private String TimeLimitType;
        private int IsElectronicTodo;
        private int AffairTheme;
        private int AffairLifeEvent;
        private int AffairPerobject;
        private int IsTodo;
        private int IsCharge;
        private int IsSavemat;
        /**
         * Read through getIsNetAccepet; the field is an int, so any value is stored, and a record
         * never given one reads 0.
         */
        private int IsNetAccepet;

        public int getAffairid() {
            return Affairid;
        }

        public void setAffairid(int Affairid) {
            this.Affairid = Affairid;
        }

        public String getAffairCode() {
            return AffairCode;
        }

        public void setAffairCode(String AffairCode) {
            this.AffairCode = AffairCode;
        }

        public String getAffairName() {
            return AffairName;
        }

        public void setAffairName(String AffairName) {
            this.AffairName = AffairName;
        }

        public String getAffairAbbreviationName() {
            return AffairAbbreviationName;
        }

        public void setAffairAbbreviationName(String AffairAbbreviationName) {
            this.AffairAbbreviationName = AffairAbbreviationName;
        }

        public int getAffairType() {
            return AffairType;
        }

        public void setAffairType(int AffairType) {
            this.AffairType = AffairType;
        }

        public String getTimeLimit() {
            return TimeLimit;
        }

        /**
         * Taking a String means an int from AffairByLevel.DataEntity.getTimeLimit must be
         * converted first, for example String.valueOf(5) gives "5".
         */
        public void setTimeLimit(String TimeLimit) {
            this.TimeLimit = TimeLimit;
        }

        public String getTimeLimitType() {
            return TimeLimitType;
        }

        public void setTimeLimitType(String TimeLimitType) {
            this.TimeLimitType = TimeLimitType;
        }

        public int getIsElectronicTodo() {
            return IsElectronicTodo;
        }

        public void setIsElectronicTodo(int IsElectronicTodo) {
            this.IsElectronicTodo = IsElectronicTodo;
        }

        public int getAffairTheme() {
            return AffairTheme;
        }

        public void setAffairTheme(int AffairTheme) {
            this.AffairTheme = AffairTheme;
        }

        public int getAffairLifeEvent() {
            return AffairLifeEvent;
        }

        public void setAffairLifeEvent(int AffairLifeEvent) {
            this.AffairLifeEvent = AffairLifeEvent;
        }

        public int getAffairPerobject() {
            return AffairPerobject;
        }

        public void setAffairPerobject(int AffairPerobject) {
            this.AffairPerobject = AffairPerobject;
        }

        public int getIsTodo() {
            return IsTodo;
        }

        public void setIsTodo(int IsTodo) {
            this.IsTodo = IsTodo;
        }

        public int getIsCharge() {
            return IsCharge;
        }

        public void setIsCharge(int IsCharge) {
            this.IsCharge = IsCharge;
        }

        public int getIsSavemat() {
            return IsSavemat;
        }

        public void setIsSavemat(int IsSavemat) {
            this.IsSavemat = IsSavemat;
        }

        public int getIsNetAccepet() {
            return IsNetAccepet;
        }

        public void setIsNetAccepet(int IsNetAccepet) {
            this.IsNetAccepet = IsNetAccepet;
        }
    }
}
