/*
 * Converts objects to and from JSON through one shared Gson built with default settings.
 */
package com.welvozo.pandareading.utils;

import com.google.gson.Gson;

/**
 * Gson 封装。null 字段不输出：SetInfo 只填部分字段时（如只改 qrcode）服务器不会收到其他字段的空值。
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
