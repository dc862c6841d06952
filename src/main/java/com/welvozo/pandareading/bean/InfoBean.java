/*
 * Holds a user's profile as received, mostly as strings, with sex as the only int field. No
 * mapping or defaults are applied here, so display code must translate the documented codes
 * itself.
 */
package com.welvozo.pandareading.bean;

/**
 * User profile. sex 1 male, 2 female; identity "0" is not a member; qrcode "0" means none.
 */
public class InfoBean {

    private String headImg;
    private String nickName;
    private String birthday;
    /**
     * An int, unlike the other coded fields, so it is 0 when never set. That value falls into
     * neither the 1 nor the 2 case.
     */
    private int sex;
    private String age;
    private String integral;
    private String phone;
    /**
     * Compared as a string with "0"; any other value, including null, is not the non-member code.
     */
    private String identity;
    /**
     * Also compared with "0" as a string; any other value is taken as the code itself, so check
     * for null before using it.
     */
    private String qrcode;
    private String type;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
