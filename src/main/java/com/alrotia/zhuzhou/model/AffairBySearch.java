/*
 * Holds a response with an untyped Result, a Msg string and a list of DataEntity records whose
 * fields, types and accessors match AffairByLevel.DataEntity exactly. Nothing is validated or
 * converted: setters store, getters return, ints start at 0 and references at null. Java
 * serialization of an instance writes the Result object too, so it succeeds only if whatever was
 * stored there is itself Serializable, along with the list and its elements.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 通过关键字搜索事项目录Bean
 */
public class AffairBySearch implements Serializable {

    /**
     * Declared Object rather than a concrete type, so setResult accepts any value, for example a
     * String, a Boolean or null, and every reader has to test its type before casting.
     */
    private Object Result;
    private String Msg;
    /**
     * A null Data and an empty list are distinct states: getData returns null until setData is
     * called, so callers iterating it must check for null first.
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
     * Same simple name as the DataEntity in the sibling classes; each nested type is distinct, so
     * code must refer to it as AffairBySearch.DataEntity when several are imported.
     */
    public static class DataEntity implements Serializable {
        /**
         * No serialVersionUID is declared, so Java computes one from the class structure; adding,
         * removing or retyping any field below changes it, and earlier serialized instances then
         * throw InvalidClassException on reading.
         */
        private int Affairid;
        private String AffairCode;
        private String AffairName;
        private String AffairAbbreviationName;
        private int AffairType;
        private int AffairLevel;
        private int TimeLimit;
        private String TimeLimitType;
        /**
         * Each Is field is an int with no range check, so any int value, not only 0 or 1, is
         * stored and returned as given.
         */
        private int IsElectronicTodo;
        private int AffairTheme;
        private int AffairLifeEvent;
        private int AffairPerobject;
        private int IsTodo;
        private int IsCharge;
        private int IsSavemat;
        private int IsNetAccepet;

        public int getAffairid() {
            return Affairid;
        }

        /**
         * The parameter has the field's name, so this. is needed; a bare Affairid = Affairid would
         * assign the parameter to itself and leave the field at 0.
         */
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
