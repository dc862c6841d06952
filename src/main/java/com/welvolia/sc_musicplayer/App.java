/*
 * Holds one eagerly created App instance for global use; setApplication stores the Application and
 * returns that same instance, so calls can be chained.
 */
package com.welvolia.sc_musicplayer;

import android.app.Application;

/**
 * App
 * @ClassName: App
 * @Description:全局使用的类
 */
public class App {
    private static App app = new App();
    public Application application;
    public static boolean scanMusicFinish = false;

    public App setApplication(Application application) {
        this.application = application;
        return getApp();
    }

    public static App getApp() {
        return app;
    }
}
