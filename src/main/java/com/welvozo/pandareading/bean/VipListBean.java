/*
 * One membership plan as received: a name, two prices and an HTML detail, all kept as text.
 */
package com.welvozo.pandareading.bean;

/**
 * A membership plan; xprice is the price as numeric text, detail is HTML.
 */
public class VipListBean {

    private String name;
    /**
     * Must be parsed, for example with Double.parseDouble on "19.9", before any arithmetic. A
     * value that is not a number throws at the parse, not here.
     */
    private String xprice;
    /**
     * Stored as text like xprice. This class does not interpret it.
     */
    private String yprice;
    private String detail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getXprice() {
        return xprice;
    }

    public void setXprice(String xprice) {
        this.xprice = xprice;
    }

    public String getYprice() {
        return yprice;
    }

    public void setYprice(String yprice) {
        this.yprice = yprice;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
