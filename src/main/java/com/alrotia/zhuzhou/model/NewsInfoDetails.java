/*
 * Wraps a code string, two untyped values named message and meta, and one DataEntity holding the
 * item itself. DataEntity mixes two groups of fields. One holds article data such as title,
 * content, counts and flags. The other holds a place's times, contact details, two coordinates and
 * an address. Every DataEntity field except category is a string. The outer class is not
 * Serializable and has no toString, while DataEntity prints every field. Nothing is parsed or
 * validated, so each value comes back exactly as it was set.
 */
package com.alrotia.zhuzhou.model;

/**
 * 新闻公告详情
 */

public class NewsInfoDetails  {

    /**
     * message and meta are declared as java.lang.Object, so a stored value keeps its own runtime
     * type, and callers must check or cast it before use.
     */
    private java.lang.Object message;
    private DataEntity data;
    private java.lang.Object meta;
    /**
     * code is text rather than a number, so checks against it must compare strings with equals.
     */
    private String code;

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMeta(Object meta) {
        this.meta = meta;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public Object getMeta() {
        return meta;
    }

    public String getCode() {
        return code;
    }

    /**
     * Declared static, so it can be created on its own with new NewsInfoDetails.DataEntity() and
     * holds no reference to an outer instance.
     */
    public static class DataEntity {

        /**
         * Both times are plain strings; comparing or ordering them means parsing them into a time
         * type with a known format first.
         */
        private String open_time;//开始时间
        private String evening_time;//结束时间
        private String telephone_reservation;//电话
        private String wechat_reservation;//微信号
        /**
         * Kept as strings, so any numeric use must parse them and cope with empty or non-numeric
         * text.
         */
        private String jingdu;//经度
        private String weidu;//纬度
        private String address;//地址
        private String picture;

        private String content;
        /**
         * voteUp, voteDown, viewNum and favoriteNum are held as strings, so arithmetic or ordering
         * needs parsing first; as strings, "10" sorts before "9".
         */
        private String voteUp;
        /**
         * category alone is untyped, so its getter returns Object and callers must cast it to
         * whatever type was stored.
         */
        private Object category;
        private String title;
        private String publishTime;
        /**
         * isVoted, isFavorited and is_show are strings rather than booleans, so a flag test must
         * compare text with equals, and null means the flag was never set.
         */
        private String isVoted;
        private String informationId;
        private String isFavorited;
        private String viewNum;
        private String favoriteNum;
        private String brief;
        private String voteDown;
        private String is_show;

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getEvening_time() {
            return evening_time;
        }

        public void setEvening_time(String evening_time) {
            this.evening_time = evening_time;
        }

        public String getTelephone_reservation() {
            return telephone_reservation;
        }

        public void setTelephone_reservation(String telephone_reservation) {
            this.telephone_reservation = telephone_reservation;
        }

        public String getWechat_reservation() {
            return wechat_reservation;
        }

        public void setWechat_reservation(String wechat_reservation) {
            this.wechat_reservation = wechat_reservation;
        }

        public String getJingdu() {
            return jingdu;
        }

        public void setJingdu(String jingdu) {
            this.jingdu = jingdu;
        }

        public String getWeidu() {
            return weidu;
        }

        public void setWeidu(String weidu) {
            this.weidu = weidu;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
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

        public void setIsVoted(String isVoted) {
            this.isVoted = isVoted;
        }

        public void setInformationId(String informationId) {
            this.informationId = informationId;
        }

        public void setIsFavorited(String isFavorited) {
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

        public String getIsVoted() {
            return isVoted;
        }

        public String getInformationId() {
            return informationId;
        }

        public String getIsFavorited() {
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

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        @Override
        public String toString() {
            // Prints the article fields first and the place fields after them. Every value is
            // quoted except category, which prints through its own toString. A null string
            // therefore shows as 'null' in quotes, while a null category shows as bare null.
            return "DataEntity{" +
                    "content='" + content + '\'' +
                    ", voteUp='" + voteUp + '\'' +
                    ", category=" + category +
                    ", title='" + title + '\'' +
                    ", publishTime='" + publishTime + '\'' +
                    ", isVoted='" + isVoted + '\'' +
                    ", informationId='" + informationId + '\'' +
                    ", isFavorited='" + isFavorited + '\'' +
                    ", viewNum='" + viewNum + '\'' +
                    ", favoriteNum='" + favoriteNum + '\'' +
                    ", brief='" + brief + '\'' +
                    ", voteDown='" + voteDown + '\'' +
                    ", picture='" + picture + '\'' +
                    ", open_time='" + open_time + '\'' +
                    ", evening_time='" + evening_time + '\'' +
                    ", telephone_reservation='" + telephone_reservation + '\'' +
                    ", wechat_reservation='" + wechat_reservation + '\'' +
                    ", jingdu='" + jingdu + '\'' +
                    ", weidu='" + weidu + '\'' +
                    ", address='" + address + '\'' +
                    ", is_show='" + is_show + '\'' +
                    '}';
        }
    }
}
