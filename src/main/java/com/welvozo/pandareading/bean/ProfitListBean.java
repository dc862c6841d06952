/*
 * Wraps a page of team profit entries under records. Each entry holds three strings, a name, a
 * price and a creation time, all as received and unparsed.
 */
package com.welvozo.pandareading.bean;

import java.util.ArrayList;

/**
 * A page of team profits: {records:[...]}.
 */
public class ProfitListBean {

    private ArrayList<RecordsBean> records;

    public ArrayList<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {

        private String ameName;
        /**
         * A string, so summing across records means parsing each price and handling null or
         * non-numeric entries.
         */
        private String price;
        private String createTime;

        public String getAmeName() {
            return ameName;
        }

        public void setAmeName(String ameName) {
            this.ameName = ameName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
