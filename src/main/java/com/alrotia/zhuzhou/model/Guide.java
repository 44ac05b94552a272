/*
 * Holds a list of entries that each carry a single image string, img.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 引导页图片
 */
public class Guide implements Serializable {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {

        /**
         * The only field of an entry; an entry built without it leaves img null.
         */
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
