/*
 * Holds the app id passed to the speech utility, plus a secret key.
 */
package com.example.kedaxunfie;

public interface Constances {

    //这里的key和secret，自己向讯飞申请
    public static final String KDXF_APPID = "YOUR_APP_ID";
    public static final String KDXF_SECRET_KEY = "YOUR_SECRET_KEY";

}
