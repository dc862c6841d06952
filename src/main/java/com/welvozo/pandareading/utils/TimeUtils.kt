/*
 * Turns millisecond durations into colon-separated clock text, then pads a progress and total pair
 * so both show the same number of segments.
 */
package com.welvozo.pandareading.utils

object TimeUtils {

    /**
     * @param timeMS 毫秒数
     * @return 时分秒 例如：100秒-->01:40
     */
    fun formatToHMS(timeMS: Long): String {
        var result = ""
        var hours = ""
        var minutes = ""
        var seconds = ""
        val oneHour = (60 * 60 * 1000).toLong()
        val oneMin = (60 * 1000).toLong()
        val oneSeconds = (1 * 1000).toLong()
        // Each unit is padded to two digits only, so hours above 99 keep all their digits.
        if (timeMS >= oneHour) {
            val temp = timeMS / oneHour
            hours = temp.toString()
            if (hours.length < 2) {
                hours = "0$hours"
            }
        }
        if (timeMS >= oneMin) {
            // This is the remainder after whole hours: 3725000 ms leaves 125000, giving minutes
            // 02. The seconds step below then leaves 5000, giving 05, so the result is 01:02:05.
            val temp = timeMS - oneHour * (timeMS / oneHour) //减去小时
            minutes = (temp / oneMin).toString()
            if (minutes.length < 2) {
                minutes = "0$minutes"
            }
        }
        if (timeMS >= oneSeconds) {
            val temp = timeMS - oneMin * (timeMS / oneMin) //减去分钟
            seconds = (temp / oneSeconds).toString()
            if (seconds.length < 2) {
                seconds = "0$seconds"
            }
        }
        // A segment appears only once the duration reaches it: 100000 ms gives 01:40, 5000 ms
        // gives 05, and under one second gives 00.
        result = if (hours.isEmpty()) {
            if (minutes.isEmpty()) {
                seconds.ifEmpty {
                    "00"
                }
            } else {
                "$minutes:$seconds"
            }
        } else {
            "$hours:$minutes:$seconds"
        }
        return result
    }

    /**
     * 由进度和总时长获取格式化后的当前进度和总时长
     *
     * @param progress 当前进度
     * @param total    媒体总长度
     * @return 返回 当前进度和总长度  例如：返回 00:00  01:00
     */
    fun getCurrentProgressAndTotalDuration(progress: Long, total: Long): Array<String> {
        var duration = formatToHMS(total) //获取总长度
        var current = formatToHMS(progress) //获取现在进度
        var max = duration.split(":").size
        var cur = current.split(":").size
        // 总长度至少保留“分:秒”两段
        if (max < 2) {
            duration = "00:$duration"
            max = duration.split(":").size
        }
        // 进度补齐到与总长度相同的段数
        while (cur < max) {
            current = "00:$current"
            cur = current.split(":").size
        }
        return arrayOf(current, duration)
    }
}
