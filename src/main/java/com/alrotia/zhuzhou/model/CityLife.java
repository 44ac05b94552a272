/*
 * Holds a result made of a status code, a message and a list of entries, each with a title, a
 * picture and a link, all as strings. The setters store the reference they get and the getters
 * return it, so every holder shares the same list.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 城市生活
 */
public class CityLife implements Serializable {

    /**
     * The code is text, so compare it with equals, not with ==; a null code makes "x".equals(code)
     * false rather than throwing.
     */
    private String code;
    private String message;
    private List<DataEntity> data;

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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Each entry must stay Serializable, or writing a CityLife whose list holds one throws
     * NotSerializableException.
     */
    public static class DataEntity implements Serializable {

        private String title;
        private String picture;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
