/*
 * Response envelope holding code, message and data as strings. data stays unparsed text, so
 * callers parse it again into whatever type they expect.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;

/**
 * 通用返回 {code, message, data}，code 为 "0" 表示成功；data 保留原始 JSON 文本，按需再解析
 */
public class BaseObject implements Serializable {

    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
