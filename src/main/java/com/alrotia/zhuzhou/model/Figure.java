/*
 * Holds a list of entries, each an image URL with a title, an update time and an HTML body, all as
 * strings.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 启动图（人物/专题）
 */
public class Figure implements Serializable {

    /**
     * The list is null until setData runs, so any caller that reads it first must check for null
     * before iterating.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        private String url;//图片URL
        private String title;
        private String update_time;
        /**
         * The body is markup, so showing it as plain text prints the tags; it has to go through an
         * HTML-aware view.
         */
        private String content;//HTML

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
