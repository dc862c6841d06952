/*
 * Records usage statistics for the reading app. Each word lookup is sent as its own GET request.
 * Study time is measured between startStudy and getStudyDuration through a start timestamp kept in
 * CacheUtilMMKV. getStudyDuration is the only caller of sendStudyDuration2Service, which rounds
 * the elapsed milliseconds up to whole minutes and sends them with the member id. Responses to
 * both requests are ignored.
 */
package com.welvozo.pandareading.statistics;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.utils.CacheUtilMMKV;
import com.welvozo.pandareading.utils.MyLogUtils;

/**
 * 统计工具类
 */
public class CountManager {

    /**
     * 查询的单词数量
     */
    public static void countWord(String word) {
        // Only a user with a non-empty id triggers the request; otherwise the lookup is not
        // counted.
        if (UserInfo.Companion.getUser() != null && !TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
            HttpParams params = new HttpParams();
            params.put("word", word);
            OkGo.<String>get("http://www.baidu.com")
                    .params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                        }
                    });
        }
    }

    /**
     * 开始学习记录
     */
    public static void startStudy() {
        MyLogUtils.error("学习", "开始学习");
        CacheUtilMMKV.INSTANCE.saveStudyStartTime(System.currentTimeMillis());
    }

    /**
     * 把学习计时器清0
     */
    public static void resetStudyTime(){
        CacheUtilMMKV.INSTANCE.saveStudyStartTime(0);
    }

    /**
     * 获取学习时长
     */
    public static Long getStudyDuration() {
        MyLogUtils.error("学习", "停止学习");
        long duration = CacheUtilMMKV.INSTANCE.stopStudy();
        // A zero result is returned as is, without clearing the start time or sending anything.
        if (duration == 0) {
            return 0L;
        } else {
            // The start time is cleared before reporting, so the session counts as ended.
            CacheUtilMMKV.INSTANCE.saveStudyStartTime(0);
            sendStudyDuration2Service(duration);
            return duration;
        }
    }

    /**
     * 向服务器发送学习记录
     */
    private static void sendStudyDuration2Service(Long duration) {
        if (duration == 0) {
            return;
        }
        // Anything under one minute, including negative values, is reported as one minute.
        if (duration < 60 * 1000) {
            duration = 60L * 1000;
        }
        // Rounds up to the next whole minute. For example, 90000 ms gives (1 + 1) * 60000 =
        // 120000, so 2 minutes are sent; exact multiples such as 180000 stay unchanged.
        if (duration % 60000 > 0) {
            duration = (duration / 60000 + 1) * 60000;
        }

        long minute = duration / 60000;
        HttpParams params = new HttpParams();
        params.put("length", minute);
        // Assumes a logged-in user, since getUser() is dereferenced here without the check that
        // countWord makes.
        params.put("memberid", UserInfo.Companion.getUser().getId());
        params.put("memberid", UserInfo.Companion.getUser().getId());
        OkGo.<String>get(Api.Url_STUDY_DURATION)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });

    }

}
