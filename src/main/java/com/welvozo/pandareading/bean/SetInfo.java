/*
 * Public, serializable profile fields. sex is the only primitive and defaults to 0 when unset.
 */
package com.welvozo.pandareading.bean;

import java.io.Serializable;

public class SetInfo implements Serializable {

    public String id;
    public String age;
    public String nickName;
    public String headImg;
    public String birthday;
    public int sex;
    public String phone;
    public String qrcode;

}
