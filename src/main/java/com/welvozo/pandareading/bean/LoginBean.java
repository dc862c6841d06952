/*
 * Holds a code, a msg and a nested DataDTO of account fields. All fields are public and numbers
 * are boxed, so absent values stay null.
 */
package com.welvozo.pandareading.bean;

public class LoginBean {

    public Integer code;
    public DataDTO data;
    public String msg;

    public static class DataDTO {

        public Integer account;
        public String crtTime;
        public String id;
        public Integer identity;
        public Integer integral;
        public String phone;
        public Integer type;
        public String wxuid;
    }
}
