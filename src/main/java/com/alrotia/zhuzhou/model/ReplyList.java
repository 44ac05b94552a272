/*
 * Models the replies to a question two levels deep: data, then data again, then a list of
 * DataEntitys. Each reply has its id, text, time, vote counts, the viewer's vote, a local expand
 * flag, its author and a list of Children follow-ups. Each follow-up holds only its text and an
 * author with a name.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 回复列表 {data: {data: [...]}}
 */
public class ReplyList implements Serializable {

    /**
     * Read the replies with getData().getData(); either level is null until set.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        private List<DataEntitys> data;

        public List<DataEntitys> getData() {
            return data;
        }

        public void setData(List<DataEntitys> data) {
            this.data = data;
        }

        public static class DataEntitys implements Serializable {

            private String answerId;
            private String answer;
            private String answerTime;
            /**
             * The counts are strings while isVoted is an int, so updating after a vote means
             * parsing: Integer.parseInt("3") + 1 gives 4, then String.valueOf(4) stores "4".
             */
            private String voteUp;
            private String voteDown;
            /**
             * As an int this defaults to 0, so a reply whose flag was never set reads as not
             * voted.
             */
            private int isVoted;//0未投票，1顶，-1踩
            /**
             * Also an int, so it starts at 0 and a reply's follow-ups read as not expanded until
             * the flag is set to 1.
             */
            private int isAllLook;//本地：1展开全部跟帖
            private UserEntity user;
            /**
             * Null until set and possibly empty, so code that walks the follow-ups must handle
             * both cases.
             */
            private List<Children> children;//跟帖

            public String getAnswerId() {
                return answerId;
            }

            public void setAnswerId(String answerId) {
                this.answerId = answerId;
            }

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

            public int getIsVoted() {
                return isVoted;
            }

            public void setIsVoted(int isVoted) {
                this.isVoted = isVoted;
            }

            public int getIsAllLook() {
                return isAllLook;
            }

            public void setIsAllLook(int isAllLook) {
                this.isAllLook = isAllLook;
            }

            public UserEntity getUser() {
                return user;
            }

            public void setUser(UserEntity user) {
                this.user = user;
            }

            public List<Children> getChildren() {
                return children;
            }

            public void setChildren(List<Children> children) {
                this.children = children;
            }

            /**
             * The reply's author carries a name and an avatar URL.
             */
            public static class UserEntity implements Serializable {

                private String name;
                private String avatarUrl;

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
            }

            /**
             * Inside Children the name UserEntity resolves to the nested Children.UserEntity,
             * which hides the reply's UserEntity, so follow-up authors carry only a name.
             */
            public static class Children implements Serializable {

                private String answer;
                private UserEntity user;

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public UserEntity getUser() {
                    return user;
                }

                public void setUser(UserEntity user) {
                    this.user = user;
                }

                /**
                 * A separate type from the reply author's UserEntity; neither can be assigned to
                 * the other.
                 */
                public static class UserEntity implements Serializable {

                    private String name;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }
    }
}
