/*
 * Holds one cash-out record as four strings taken as received; price and crtTime are not parsed
 * here.
 */
package com.welvozo.pandareading.bean;

/**
 * A cash-out record. status "0" pending, "1" approved, "2" rejected.
 */
public class CashourRecordBean {

    private String id;
    private String price;
    private String crtTime;
    /**
     * Compared as a string; a value outside the three documented codes has no meaning assigned
     * here.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
