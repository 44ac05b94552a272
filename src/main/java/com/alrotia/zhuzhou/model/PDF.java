/*
 * Pairs a name with a local file path for a PDF; both are plain strings that the setters store
 * without checks.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;

/**
 * 本地已下载的PDF
 */
public class PDF implements Serializable {

    private String pdfName;
    private String pdfPath;

    public String getPdfName() {
        return pdfName;
    }

    public void setPdfName(String pdfName) {
        this.pdfName = pdfName;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }
}
