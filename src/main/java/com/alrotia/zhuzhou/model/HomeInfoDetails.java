/*
 * Holds a list of detail entries, each reusing every field of HomeInfoList.DataEntity and adding
 * up and down vote counts, a view count, a phone number and the viewer's vote state.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 房源详情：房源字段加浏览、投票和电话
 */
public class HomeInfoDetails implements Serializable {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Because this extends the list entry, any field added there appears here too; the fifteen
     * inherited fields plus these five make twenty per entry.
     */
    public static class DataEntity extends HomeInfoList.DataEntity {

        private String voteUp;
        private String voteDown;
        private String viewNum;
        private String tel;
        /**
         * This flag is a String, unlike the int isVoted in ReplyList, so test it with
         * "1".equals(isVoted), which also returns false for null.
         */
        private String isVoted;//"1"顶，"-1"踩，"0"未投票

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

        public String getViewNum() {
            return viewNum;
        }

        public void setViewNum(String viewNum) {
            this.viewNum = viewNum;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getIsVoted() {
            return isVoted;
        }

        public void setIsVoted(String isVoted) {
            this.isVoted = isVoted;
        }
    }
}
