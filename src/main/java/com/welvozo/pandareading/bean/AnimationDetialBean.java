/*
 * Holds one list entry as plain properties: string ids, a name, images, a video, two text flags,
 * an order value and a permission, plus one boolean isPlay. It is Serializable, so it can travel
 * inside a Bundle or Intent extra. Every string stays null until a setter or a parser fills it in.
 */
package com.welvozo.pandareading.bean;

import java.io.Serializable;

public class AnimationDetialBean implements Serializable {

    /**
     * Every value here, ids and flags alike, is stored as text, so callers compare strings rather
     * than numbers or booleans.
     */
    private String id;
    private String donghuaid;
    private String userid;
    private String name;
    private String images;
    /**
     * isRecom and isHome are kept as strings, not booleans, so checks on them must compare text.
     */
    private String isRecom;
    private String isHome;
    private String creattime;
    /**
     * xuhao is a string too, so sorting by it is textual: "10" sorts before "9".
     */
    private String xuhao;
    private String groupId;
    private String video;
    private String permission;
    /**
     * The only non-string field, and false until setPlay is called. Its accessors are named isPlay
     * and setPlay, so JavaBean tools see a property called play rather than isPlay.
     */
    private boolean isPlay;

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDonghuaid() {
        return donghuaid;
    }

    public void setDonghuaid(String donghuaid) {
        this.donghuaid = donghuaid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getIsRecom() {
        return isRecom;
    }

    public void setIsRecom(String isRecom) {
        this.isRecom = isRecom;
    }

    public String getIsHome() {
        return isHome;
    }

    public void setIsHome(String isHome) {
        this.isHome = isHome;
    }

    public String getCreattime() {
        return creattime;
    }

    public void setCreattime(String creattime) {
        this.creattime = creattime;
    }

    public String getXuhao() {
        return xuhao;
    }

    public void setXuhao(String xuhao) {
        this.xuhao = xuhao;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
