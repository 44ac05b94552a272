/*
 * Tracks one image by its local path and, in data, the path the server returns for it; data is
 * null until setData runs.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;

/**
 * 待上传的材料图片
 */
public class PostImage implements Serializable {

    private String path;//本地路径
    private String data;//上传后服务器返回的路径，空为未上传

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
