/*
 * Holds a list of service points, each with a street id, name, address, phone and time, all as
 * strings.
 */
package com.alrotia.zhuzhou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 事项受理点
 */
public class ServiceAcceptPointModel implements Serializable {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Each entry must stay Serializable so that the whole list can be written along with the
     * model.
     */
    public static class DataEntity implements Serializable {

        /**
         * Filter by street with equals on the string, for example
         * "3".equals(entry.getStreet_id()), which is false for null.
         */
        private String street_id;
        private String name;
        private String address;
        private String phone;
        /**
         * time is free text with no format imposed here, so show it as given rather than parsing
         * it.
         */
        private String time;

        public String getStreet_id() {
            return street_id;
        }

        public void setStreet_id(String street_id) {
            this.street_id = street_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
