/*
 * Holds a list of evaluations, each with its text, a score, the wording for that score and a
 * creation time, all kept as strings.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 受理点评价列表
 */
public class EvaluateModel implements Serializable {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        private String content;
        /**
         * Parse the score before any arithmetic: Float.parseFloat("4.5") gives 4.5, while null
         * throws NullPointerException and an empty string throws NumberFormatException.
         */
        private String vote;//评分，如 "4.5"
        private String vote_content;
        /**
         * A time in this pattern is 19 characters long, so substring(0, 10) keeps only the date
         * part and substring(11) only the clock part.
         */
        private String create_time;//yyyy-MM-dd HH:mm:ss

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getVote() {
            return vote;
        }

        public void setVote(String vote) {
            this.vote = vote;
        }

        public String getVote_content() {
            return vote_content;
        }

        public void setVote_content(String vote_content) {
            this.vote_content = vote_content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
