/*
 * Holds a list of housing entries, each a flat record of fifteen string fields such as title,
 * address, prices and area. HomeInfoDetails.DataEntity extends the entry type, so the detail model
 * carries every one of these fields as well.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 房源列表（公租房/廉租房/商品房）
 */
public class HomeInfoList implements Serializable {

    /**
     * The list is null until setData runs; setData keeps the caller's list itself, so later
     * changes to that list show through getData.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the default one is computed from the class's shape;
     * adding, removing or renaming a field or accessor changes it, and entries serialized earlier
     * then fail to read back. Such a change also reaches HomeInfoDetails.DataEntity.
     */
    public static class DataEntity implements Serializable {

        /**
         * The id is a string, so compare it with equals; "01" and "1" are different ids as text.
         */
        private String information_id;
        private String title;
        /**
         * String.split takes a regular expression, so the bar must be escaped:
         * "a.jpg|b.jpg".split("\\|") gives two URLs, while split("|") splits between every
         * character.
         */
        private String picture;//图片URL，以|分隔
        private String address;
        private String preferential;
        /**
         * Prices, area and floor are strings, so numeric sorting or sums need parsing first; as
         * text "12" sorts before "9".
         */
        private String average_price;
        private String publishTime;
        private String total_price;
        private String house_type;
        private String area;
        private String floor;
        private String direction;
        private String decorate;
        private String supports;
        private String introduce;

        public String getInformation_id() {
            return information_id;
        }

        public void setInformation_id(String information_id) {
            this.information_id = information_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPreferential() {
            return preferential;
        }

        public void setPreferential(String preferential) {
            this.preferential = preferential;
        }

        public String getAverage_price() {
            return average_price;
        }

        public void setAverage_price(String average_price) {
            this.average_price = average_price;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getHouse_type() {
            return house_type;
        }

        public void setHouse_type(String house_type) {
            this.house_type = house_type;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getDecorate() {
            return decorate;
        }

        public void setDecorate(String decorate) {
            this.decorate = decorate;
        }

        public String getSupports() {
            return supports;
        }

        public void setSupports(String supports) {
            this.supports = supports;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }
}
