/*
 * Wraps a code string, untyped message and meta values, and a list of DataEntity items. Each item
 * holds text, counts, flags, a picture, a score, an author and topic fields. The accessors only
 * store and return values, so the list reference passed in is the one handed back, and every value
 * stays as it was set. Neither class overrides toString, so logging an instance shows only the
 * class name and hash code.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 消息公告新闻列表
 */

public class NewsInfoList implements Serializable {

    /**
     * message and meta are Object, so a stored value keeps its runtime type and must be checked or
     * cast before use.
     */
    private java.lang.Object message;
    private java.lang.Object meta;
    private String code;
    /**
     * A null list, an empty list and a filled list are all accepted, so callers iterating the
     * result of getData must handle null.
     */
    private List<DataEntity> data;

    public void setMessage(java.lang.Object message) {
        this.message = message;
    }

    public void setMeta(java.lang.Object meta) {
        this.meta = meta;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public java.lang.Object getMessage() {
        return message;
    }

    public java.lang.Object getMeta() {
        return meta;
    }

    public String getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * This nested class implements Serializable, which the outer class needs: serializing an
     * instance with a filled list would otherwise throw NotSerializableException.
     */
    public static class DataEntity implements Serializable {

        /**
         * With no explicit serialVersionUID, Java derives the id from the class structure, so
         * changing these fields makes earlier serialized copies unreadable.
         */
        private String content;
        private String voteUp;
        /**
         * category is Object while most fields are strings; its getter returns the stored value
         * uncast.
         */
        private Object category;
        private String title;
        private String publishTime;
        /**
         * isVoted and isFavorited are Object here, not String, so they can hold any type that was
         * set and need checking before use.
         */
        private java.lang.Object isVoted;
        private String informationId;
        private java.lang.Object isFavorited;
        private String viewNum;
        private String favoriteNum;
        private String brief;
        private String voteDown;
        private String picture;//图片URL
        /**
         * average_vote and comment_total are text; a value such as "4.5" must be parsed, for
         * example with Double.parseDouble, before any arithmetic.
         */
        private String average_vote;//得分
        private String author;//文章作者
        private String topic_type;//类型
        private String maintopic;
        private String comment_total;//多少人参加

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

        public String getComment_total() {
            return comment_total;
        }

        public void setComment_total(String comment_total) {
            this.comment_total = comment_total;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setVoteUp(String voteUp) {
            this.voteUp = voteUp;
        }

        public void setCategory(Object category) {
            this.category = category;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setIsVoted(java.lang.Object isVoted) {
            this.isVoted = isVoted;
        }

        public void setInformationId(String informationId) {
            this.informationId = informationId;
        }

        public void setIsFavorited(java.lang.Object isFavorited) {
            this.isFavorited = isFavorited;
        }

        public void setViewNum(String viewNum) {
            this.viewNum = viewNum;
        }

        public void setFavoriteNum(String favoriteNum) {
            this.favoriteNum = favoriteNum;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setVoteDown(String voteDown) {
            this.voteDown = voteDown;
        }

        public String getContent() {
            return content;
        }

        public String getVoteUp() {
            return voteUp;
        }

        public Object getCategory() {
            return category;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public java.lang.Object getIsVoted() {
            return isVoted;
        }

        public String getInformationId() {
            return informationId;
        }

        public java.lang.Object getIsFavorited() {
            return isFavorited;
        }

        public String getViewNum() {
            return viewNum;
        }

        public String getFavoriteNum() {
            return favoriteNum;
        }

        public String getBrief() {
            return brief;
        }

        public String getVoteDown() {
            return voteDown;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getAverage_vote() {
            return average_vote;
        }

        public void setAverage_vote(String average_vote) {
            this.average_vote = average_vote;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }
    }
}
