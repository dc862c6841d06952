/*
 * Sets up process-wide services when the application starts and exposes them statically. In
 * onCreate it stores itself as the instance returned by getInstance, initializes storage, caching,
 * the HTTP client and the database, and registers activity lifecycle and screen-state listeners.
 * The lifecycle callbacks keep a count of started activities. When that count goes from 0 to 1
 * they post an EventMessage with code 2457 and "show" and start study timing. When it drops back
 * to 0 they post "hide" and log the study duration. The DaoSession is held in a static field that
 * is filled only by initGreenDao during onCreate.
 */
package com.welvozo.pandareading;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.welvozo.pandareading.sql.DaoMaster;
import com.welvozo.pandareading.sql.DaoSession;
import com.welvozo.pandareading.statistics.CountManager;
import com.welvozo.pandareading.ui.lock.ScreenListener;
import com.welvozo.pandareading.utils.CacheUtilMMKV;
import com.welvozo.pandareading.utils.CacheUtils;
import com.welvozo.pandareading.utils.EventMessage;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public class App extends MultiDexApplication {

    /**
     * Static, so it is shared across the process; entries come only from add(), which
     * BaseActivity.onCreate calls, and leave in onActivityDestroyed.
     */
    private static List<Activity> activityList = new ArrayList<>();

    /**
     * Number of activities that are started but not yet stopped; 0 means no activity of the app is
     * visible.
     */
    int mCount = 0;

    /**
     * Null until initGreenDao has run inside onCreate.
     */
    private static DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before anything else so getInstance returns this object to code called later in
        // onCreate, including the ScreenListener below.
        appContext = this;

        // Hands this Application object to the other module's App singleton before the rest of the
        // setup runs.
        com.welvolia.sc_musicplayer.App.getApp().setApplication(this);

        MMKV.initialize(this);

        registLifecycle();
        CacheUtils.init(this,"pandaReading");

        // Android calls the lifecycle callbacks only after this onCreate returns, so this reset
        // always happens before the first startStudy in onActivityStarted.
        CountManager.resetStudyTime();

        //初始化网络请求配置
        initOkgo();
        //数据库
        initGreenDao();

        // Screen off stores "Off" and user unlock stores "jiesuo" under the "screen" key; screen
        // on only logs whatever value was stored last.
        new ScreenListener(appContext).begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                MyLogUtils.debug("------屏幕打开了 : "+ CacheUtilMMKV.INSTANCE.getParam("screen"));
            }

            @Override
            public void onScreenOff() {
                CacheUtilMMKV.INSTANCE.saveParam("screen","Off");
                MyLogUtils.debug("------屏幕关闭了 : "+CacheUtilMMKV.INSTANCE.getParam("screen"));
            }

            @Override
            public void onUserPresent() {
                CacheUtilMMKV.INSTANCE.saveParam("screen","jiesuo");
                MyLogUtils.debug("------屏幕解锁了 : "+CacheUtilMMKV.INSTANCE.getParam("screen"));
                // Posts code 993 together with the value that was just stored.
                EventBus.getDefault().post(new EventMessage(993, "jiesuo"));
            }
        });
    }

    private static App appContext;

    public static App getInstance() {
        return appContext;
    }

    /**
     * Nothing prevents duplicates; if the same activity is added twice, ArrayList.remove in
     * onActivityDestroyed drops only the first copy.
     */
    public void add(Activity mActivity) {
        activityList.add(mActivity);
    }

    private void initOkgo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");

        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        // Body-level request logging is attached only when debug logging is on, so release builds
        // do not log request and response bodies.
        if (com.welvozo.pandareading.utils.MyLogUtils.isDebug())
            builder.addInterceptor(loggingInterceptor);
        //超时时间设置，60秒
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);

        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));            //使用数据库保持cookie

        // Installs the client built above (60-second connect, read and write timeouts, cookies
        // kept in the database) as OkGo's global client, with no caching and 3 retries.
        OkGo.getInstance().init(this)                                       //必须调用初始化
                .setOkHttpClient(builder.build())
                //全局统一缓存模式
                .setCacheMode(CacheMode.NO_CACHE)
                //全局统一缓存时间
                .setCacheTime(-1L)
                //全局统一超时重试次数
                .setRetryCount(3);
    }

    private void registLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityManagerSc.Companion.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Goes from 0 to 1 only when the app comes back from having no started activity,
                // so "show" and startStudy run once per return to the foreground.
                mCount++;
                //判断是否处于前台
                if (mCount == 1) {
                    //发送EventBus，通知已回到前台
                    MyLogUtils.error("------从后台到前台---EventBus");
                    EventBus.getDefault().post(new EventMessage(2457, "show"));

                    CountManager.startStudy();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Switching screens does not reach 0: when A opens B, B starts (count 2) before A
                // stops (count 1), so "hide" is posted only when the last visible activity stops.
                mCount--;
                if (mCount == 0) {
                    //发送EventBus，通知已切到后台
                    MyLogUtils.error("------从前台到后台---EventBus");
                    EventBus.getDefault().post(new EventMessage(2457, "hide"));

                    //输出学习时长
                    MyLogUtils.error("学习时长", CountManager.getStudyDuration() / 1000 + "秒");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Every created activity is removed from both registries here, although
                // activityList gets entries only from activities that called add().
                ActivityManagerSc.Companion.getInstance().removeActivity(activity);
                activityList.remove(activity);
            }
        });
    }

    public void laterInit() {
    }


    /**
     * Opens or creates "mysports.db" and keeps a single session in the static field for the rest
     * of the process.
     */
    private void initGreenDao() {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this, "mysports.db");
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
    }

    /**
     * Returns null if it is called before App.onCreate has run.
     */
    public static DaoSession getmDaoSession() {
        return mDaoSession;
    }



}
