/*
 * Holds favourite state as a list of entries, each with one isFavorited string.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 问题收藏状态
 */
public class IsFavorite implements Serializable {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        /**
         * Compare with "1".equals(isFavorited), so a null flag reads as not favourited, and check
         * the list is non-empty before get(0).
         */
        private String isFavorited;//"1"已收藏

        public String getIsFavorited() {
            return isFavorited;
        }

        public void setIsFavorited(String isFavorited) {
            this.isFavorited = isFavorited;
        }
    }
}
