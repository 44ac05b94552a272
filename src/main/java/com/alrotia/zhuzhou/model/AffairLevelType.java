/*
 * Holds a response with an untyped Result, a Msg string and a list of DataEntity records, each a
 * pair of String fields read and written unchanged.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 事项目录级别类型Bean
 */
public class AffairLevelType implements Serializable {

    private Object Result;
    private String Msg;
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
     * Both fields are Strings that start as null; nothing here checks that a code and its name are
     * set together or that codes are unique within Data.
     */
    public static class DataEntity implements Serializable {
        private String AffairLevelTypeCode;
        private String AffairLevelTypeName;

        public String getAffairLevelTypeCode() {
            return AffairLevelTypeCode;
        }

        public void setAffairLevelTypeCode(String AffairLevelTypeCode) {
            this.AffairLevelTypeCode = AffairLevelTypeCode;
        }

        public String getAffairLevelTypeName() {
            return AffairLevelTypeName;
        }

        public void setAffairLevelTypeName(String AffairLevelTypeName) {
            this.AffairLevelTypeName = AffairLevelTypeName;
        }
    }
}
