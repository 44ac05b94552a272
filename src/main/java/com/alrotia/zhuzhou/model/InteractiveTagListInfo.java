/*
 * Models a question page three levels deep: data, then data again, then a DataEntitys holding a
 * header object, a pinned list and a regular list. Both lists hold ForumData, which adds nothing
 * to the post type of InteractiveListInfo, so each item reads the same as a post in the plain
 * list.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 版块问题列表 {data: {data: {forum_top, top, common}}}
 */
public class InteractiveTagListInfo implements Serializable {

    /**
     * Getting at the lists takes getData().getData().getTop() or getCommon(); every link in that
     * chain is null until set.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        private DataEntitys data;

        public DataEntitys getData() {
            return data;
        }

        public void setData(DataEntitys data) {
            this.data = data;
        }

        public static class DataEntitys implements Serializable {

            /**
             * The header's category, picture, owner and total are all strings; total needs parsing
             * before it is used as a number.
             */
            private ForumTopEntity forum_top;
            private List<ForumData> top;//置顶
            /**
             * top and common are separate lists, so code that shows both has to read each one;
             * either can be null on its own.
             */
            private List<ForumData> common;

            public ForumTopEntity getForum_top() {
                return forum_top;
            }

            public void setForum_top(ForumTopEntity forum_top) {
                this.forum_top = forum_top;
            }

            public List<ForumData> getTop() {
                return top;
            }

            public void setTop(List<ForumData> top) {
                this.top = top;
            }

            public List<ForumData> getCommon() {
                return common;
            }

            public void setCommon(List<ForumData> common) {
                this.common = common;
            }

            public static class ForumTopEntity implements Serializable {

                private String category;
                private String picture;
                private String owner;
                private String total;

                public String getCategory() {
                    return category;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }

                public String getOwner() {
                    return owner;
                }

                public void setOwner(String owner) {
                    this.owner = owner;
                }

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }
            }

            /**
             * As an empty subclass, a ForumData can be passed wherever the base post type is
             * accepted.
             */
            public static class ForumData extends InteractiveListInfo.DataEntity.DataEntitys {
            }
        }
    }
}
