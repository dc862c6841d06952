package com.welvozo.pandareading.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 评测得分换星级、日期格式化。
 */
public class DateUtil {

    /**
     * 把 0–100 的评测总分换成 0–3 颗星，与单词着色一致：
     * 低于 50（标红）0 星，50 起 1 星，高于 70（标绿）2 星，85 起 3 星。
     */
    public static int getStar(float iseTotalScore) {
        if (iseTotalScore >= 85) return 3;
        if (iseTotalScore > 70) return 2;
        if (iseTotalScore >= 50) return 1;
        return 0;
    }

    /**
     * 毫秒时间转 "yyyy-MM-dd"。
     */
    public static String getYearDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }
}
