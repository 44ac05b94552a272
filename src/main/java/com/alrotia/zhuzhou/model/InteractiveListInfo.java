/*
 * Models a question list nested two levels deep: the outer object holds a DataEntity whose own
 * data field is the list of DataEntitys posts. Each post carries its id, title, body, image URLs,
 * times and counts, plus a UserEntity for its author and a TopAnswerEntity for one answer.
 * InteractiveListInfo_V2 and InteractiveTagListInfo both extend DataEntitys, so its fields shape
 * all three lists.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 互动问题列表 {data: {data: [...]}}
 */
public class InteractiveListInfo implements Serializable {

    /**
     * Reaching the posts takes getData().getData(); either level stays null if unset, so check
     * both before iterating.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        /**
         * The inner list of posts; it is null until setData runs on this inner object.
         */
        private List<DataEntitys> data;

        public List<DataEntitys> getData() {
            return data;
        }

        public void setData(List<DataEntitys> data) {
            this.data = data;
        }

        /**
         * 互动问题（帖子）
         */
        public static class DataEntitys implements Serializable {

            private String questionId;
            private String title;
            private String question;
            /**
             * Split on an escaped bar, as with split("\\|"); an empty thumb gives a one-element
             * array holding "", not an empty array, so skip blank parts.
             */
            private String thumb;//图片URL，以|分隔
            private String questionTime;
            private String updateTime;
            /**
             * Both counts are strings; Integer.parseInt("12") gives 12, while null or "" throw
             * NumberFormatException.
             */
            private String viewNum;
            private String answerNum;
            /**
             * user and topAnswer are nested objects, so a post that lacks either leaves the field
             * null; guard before reading a name or an answer.
             */
            private UserEntity user;
            /**
             * Only a single answer is held per post here.
             */
            private TopAnswerEntity topAnswer;

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getQuestionTime() {
                return questionTime;
            }

            public void setQuestionTime(String questionTime) {
                this.questionTime = questionTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getViewNum() {
                return viewNum;
            }

            public void setViewNum(String viewNum) {
                this.viewNum = viewNum;
            }

            public String getAnswerNum() {
                return answerNum;
            }

            public void setAnswerNum(String answerNum) {
                this.answerNum = answerNum;
            }

            public UserEntity getUser() {
                return user;
            }

            public void setUser(UserEntity user) {
                this.user = user;
            }

            public TopAnswerEntity getTopAnswer() {
                return topAnswer;
            }

            public void setTopAnswer(TopAnswerEntity topAnswer) {
                this.topAnswer = topAnswer;
            }

            /**
             * The author type must stay Serializable, because writing a post also writes the user
             * it refers to.
             */
            public static class UserEntity implements Serializable {

                private String name;
                private String avatarUrl;
                /**
                 * A string, like user_type in UserInfo.
                 */
                private String user_type;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAvatarUrl() {
                    return avatarUrl;
                }

                public void setAvatarUrl(String avatarUrl) {
                    this.avatarUrl = avatarUrl;
                }

                public String getUser_type() {
                    return user_type;
                }

                public void setUser_type(String user_type) {
                    this.user_type = user_type;
                }
            }

            /**
             * Holds only the answer text and its time, with no answerer.
             */
            public static class TopAnswerEntity implements Serializable {

                private String answer;
                private String answerTime;

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public String getAnswerTime() {
                    return answerTime;
                }

                public void setAnswerTime(String answerTime) {
                    this.answerTime = answerTime;
                }
            }
        }
    }
}
