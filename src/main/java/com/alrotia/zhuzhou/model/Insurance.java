/*
 * Holds a category and four related values, all stored as strings, so callers that compute with
 * the bases or ratios must parse them and handle text that is not a number. With no toString
 * override, an instance prints as the class name and hash code.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;

public class Insurance implements Serializable {
    private String category;
    private String min_base;
    private String top_base;
    private String unit_ratio;
    private String person_ratio;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMin_base() {
        return min_base;
    }

    public void setMin_base(String min_base) {
        this.min_base = min_base;
    }

    public String getTop_base() {
        return top_base;
    }

    public void setTop_base(String top_base) {
        this.top_base = top_base;
    }

    public String getUnit_ratio() {
        return unit_ratio;
    }

    public void setUnit_ratio(String unit_ratio) {
        this.unit_ratio = unit_ratio;
    }

    public String getPerson_ratio() {
        return person_ratio;
    }

    public void setPerson_ratio(String person_ratio) {
        this.person_ratio = person_ratio;
    }
}
