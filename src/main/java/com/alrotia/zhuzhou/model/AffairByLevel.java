/*
 * Holds a response whose Result may be any object, plus a Msg string and a list of DataEntity
 * records that mix int and String fields. Values pass through the accessors unchanged; each int
 * field reads 0 and each reference field reads null until set, so a caller cannot tell an unset
 * int from an explicit 0. Both classes implement Serializable so the whole graph, list elements
 * included, can go through Java object serialization.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 通过级别获取事项目录Bean
 */
public class AffairByLevel implements Serializable {

    /**
     * Typed as Object, so whatever is stored comes back with its runtime type and the caller must
     * check or cast before use; for example a stored Boolean cast to String throws
     * ClassCastException.
     */
    private Object Result;
    private String Msg;
    /**
     * Stored and returned by reference, without a copy, so the list given to setData is the one
     * getData hands out.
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
     * Static nested class with exactly the same fields as AffairBySearch.DataEntity; the two are
     * still unrelated types, so a list of one cannot be assigned to a list of the other without
     * copying each field.
     */
    public static class DataEntity implements Serializable {
        /**
         * Primitive ints cannot hold null, so an absent value and zero both read as 0; switching
         * one to Integer would change every getter and setter signature that uses it.
         */
        private int Affairid;
        private String AffairCode;
        private String AffairName;
        private String AffairAbbreviationName;
        private int AffairType;
        private int AffairLevel;
        /**
         * TimeLimit is an int here while TimeLimitType stays a String; in
         * AffairsIsnetaccept.DataEntity TimeLimit is a String, so values do not move between those
         * classes without conversion.
         */
        private int TimeLimit;
        private String TimeLimitType;
        private int IsElectronicTodo;
        private int AffairTheme;
        private int AffairLifeEvent;
        private int AffairPerobject;
        private int IsTodo;
        private int IsCharge;
        private int IsSavemat;
        /**
         * With no serialVersionUID declared, Java computes one from the class's fields and
         * methods, so renaming this field or its accessors makes instances serialized before the
         * change fail to deserialize.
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

        public int getAffairLevel() {
            return AffairLevel;
        }

        public void setAffairLevel(int AffairLevel) {
            this.AffairLevel = AffairLevel;
        }

        public int getTimeLimit() {
            return TimeLimit;
        }

        public void setTimeLimit(int TimeLimit) {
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
