package com.welvozo.pandareading.utils;

import com.sc.zthelper.utils.FileDownload2Utils;

import java.io.File;

/**
 * 存储根目录，与 FileDownload2Utils 的两个目录相同（都以 "/" 结尾）：
 * SDPath 在外部存储根目录下（Android Q 以下用），SDPathApp 在应用的外部文件目录下。
 * 要在 App.onCreate 之后才第一次使用。
 */
public class FileUtil {

    public static String SDPath = FileDownload2Utils.INSTANCE.getSDPath();
    public static String SDPathApp = FileDownload2Utils.INSTANCE.getSDPathApp();

    private static FileUtil instance;

    public static FileUtil getInstance() {
        if (instance == null) {
            instance = new FileUtil();
        }
        return instance;
    }

    /**
     * 应用外部文件目录下的根目录（不带结尾的 "/"），FileProvider 可以分享其中的文件。
     */
    public String getBaseDir() {
        return new File(SDPathApp).getAbsolutePath();
    }
}
