/*
 * Carousel data: a list of DataEntity items, each a set of string fields read and written through
 * plain getters and setters, all Serializable so the whole object can travel in an Intent.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页轮播图
 */
public class Carousel implements Serializable {

    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Static so it can be created without an outer Carousel instance. The getter and setter names
     * keep the underscores, so the bean properties are named topic_type and information_id, like
     * the fields.
     */
    public static class DataEntity implements Serializable {

        private String picture;
        private String content;
        private String maintopic;
        private String topic_type;
        private String information_id;
        private String category;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMaintopic() {
            return maintopic;
        }

        public void setMaintopic(String maintopic) {
            this.maintopic = maintopic;
        }

        public String getTopic_type() {
            return topic_type;
        }

        public void setTopic_type(String topic_type) {
            this.topic_type = topic_type;
        }

        public String getInformation_id() {
            return information_id;
        }

        public void setInformation_id(String information_id) {
            this.information_id = information_id;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }
    }
}
