/*
 * Holds version update data, the version name and url as strings, through plain getters and
 * setters with no checks. Being Serializable, it can travel in Intent extras or a Bundle.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;

/**
 * 版本更新信息（get_app.php 的 data）
 */
public class ApkInfo implements Serializable {

    private String versionName;
    private String url;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
