/*
 * Stores the signed-in user, a study start time, a first-launch flag and custom string or boolean
 * values in the MMKV store "app". The user is saved as Gson JSON under "user". An empty string
 * there means signed out, so getUser and isLogin reflect whatever setUser or clearUserInfo last
 * wrote.
 */
package com.welvozo.pandareading.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.welvozo.pandareading.UserInfo
import com.tencent.mmkv.MMKV

object CacheUtilMMKV {

    /**
     * Opened on first use, so no storage is touched until a method runs.
     */
    private val kv: MMKV by lazy {
        MMKV.mmkvWithID("app")
    }

    fun getUser(): UserInfo {
        //获取缓存的用户信息
        val decodeString = kv.decodeString("user")
        // An absent or empty value gives a blank UserInfo instead of null, and isLogin reads that
        // as signed out.
        return if (TextUtils.isEmpty(decodeString)) {
            UserInfo()
        } else {
            Gson().fromJson(decodeString, UserInfo::class.java)
        }
    }

    fun setUser(user: UserInfo?) {
        if (user == null) {
            kv.encode("user", "")
        } else {
            //缓存用户信息
            kv.encode("user", Gson().toJson(user))
        }
    }

    fun saveStudyStartTime(startTime: Long) {
        kv.encode("studyTotal", startTime)
    }

    /**
     * @return 阅读时长
     */
    fun stopStudy(): Long {
        val studyStart = kv.decodeLong("studyTotal")
        // A stored value of 0 means no start time was saved. The key is not cleared here, so
        // repeated calls measure from the same start.
        return if (studyStart == 0L) {
            0
        } else System.currentTimeMillis() - studyStart
    }

    fun clearUserInfo() {
        kv.encode("user", "")
    }

    fun isLogin(): Boolean {
        val user = getUser()
        return !TextUtils.isEmpty(user?.id)
    }

    /**
     * App是否是第一次安装老登录
     *
     * @return true：第一次安装登录状态  false：已经登录过了
     */
    fun isFirst(): Boolean {
        return kv.decodeBool("first", true)
    }

    fun setFirst(first: Boolean): Boolean {
        return kv.encode("first", first)
    }

    /**
     * 缓存自定义boolean类型参数
     */
    fun saveBooleanParam(key: String, value: Boolean): Boolean {
        return kv.encode(key, value)
    }

    /**
     * 获取自定义boolean缓存参数
     */
    fun getBooleanParam(key: String): Boolean {
        return kv.decodeBool(key, false)
    }

    /**
     * 缓存自定义的信息
     */
    fun saveParam(key: String, value: String) {
        kv.encode(key, value)
    }

    /**
     * 获取自定义缓存内容
     */
    fun getParam(key: String): String {
        if (TextUtils.isEmpty(kv.decodeString(key))) {
            return ""
        }
        return kv.decodeString(key)
    }
}
