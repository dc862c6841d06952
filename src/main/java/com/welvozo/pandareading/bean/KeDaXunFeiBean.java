/*
 * Holds one timed sentence as four strings. bg and ed must be parsed, for example with
 * Long.parseLong, before times can be compared. A sentence lasts ed minus bg, so bg "1200" and ed
 * "3400" give 2200 ms.
 */
package com.welvozo.pandareading.bean;

/**
 * One transcribed sentence: bg and ed are milliseconds, onebest the text.
 */
public class KeDaXunFeiBean {

    private String bg;
    private String ed;
    private String onebest;
    private String speaker;

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getEd() {
        return ed;
    }

    public void setEd(String ed) {
        this.ed = ed;
    }

    public String getOnebest() {
        return onebest;
    }

    public void setOnebest(String onebest) {
        this.onebest = onebest;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }
}
