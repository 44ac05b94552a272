/*
 * Holds a list of categories, each with a name and an int selected flag.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户推送分类
 */
public class UserCategory implements Serializable {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        private String category;
        /**
         * An int defaults to 0, so an entry whose flag was never set counts as unselected; 1 -
         * selected toggles it, turning 0 into 1 and 1 into 0.
         */
        private int selected;//1为已选

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
