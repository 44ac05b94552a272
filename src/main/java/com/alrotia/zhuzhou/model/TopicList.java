/*
 * Models topics as a list of groups, each with a title and a list of Information items carrying an
 * id, title, time, picture, summary, and view and vote counts. Walking it takes two loops: one
 * over getData(), then one over each group's getInformation().
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 专题列表：每组一个标题和若干资讯
 */
public class TopicList implements Serializable {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so changing the fields here changes the computed one, and
     * groups serialized earlier fail to read back.
     */
    public static class DataEntity implements Serializable {

        private String title;
        /**
         * A group's information list is null until set and may be empty, so guard it before the
         * inner loop.
         */
        private List<Information> information;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Information> getInformation() {
            return information;
        }

        public void setInformation(List<Information> information) {
            this.information = information;
        }

        /**
         * A type of its own, separate from the housing and post types; its id field is the
         * camelCase informationId, not information_id as in HomeInfoList.
         */
        public static class Information implements Serializable {

            private String informationId;
            private String title;
            private String publishTime;
            private String picture;
            private String brief;
            /**
             * The counts are strings; a net score needs parsing both, so voteUp "10" and voteDown
             * "3" give 10 - 3 = 7.
             */
            private String viewNum;
            private String voteUp;
            private String voteDown;

            public String getInformationId() {
                return informationId;
            }

            public void setInformationId(String informationId) {
                this.informationId = informationId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getBrief() {
                return brief;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public String getViewNum() {
                return viewNum;
            }

            public void setViewNum(String viewNum) {
                this.viewNum = viewNum;
            }

            public String getVoteUp() {
                return voteUp;
            }

            public void setVoteUp(String voteUp) {
                this.voteUp = voteUp;
            }

            public String getVoteDown() {
                return voteDown;
            }

            public void setVoteDown(String voteDown) {
                this.voteDown = voteDown;
            }
        }
    }
}
