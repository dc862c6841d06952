/*
 * Holds the signed-in user's profile fields, and through the companion reads, stores and clears
 * that user via CacheUtilMMKV. Most string properties have setters that turn null into an empty
 * string, so after assignment an empty string is the no-value case. Login state comes from the
 * stored user, not from any instance in memory.
 */
package com.welvozo.pandareading

import android.text.TextUtils
import com.welvozo.pandareading.utils.CacheUtilMMKV

class UserInfo {
    //后台自动生成的users表主键（全局唯一）
    var id: String? = ""
        set(value) {
            field = value ?: ""
        }

    //用户昵称
    var nickName: String? = ""
        set(value) {
            field = value ?: ""
        }

    //个人简历
    var curriculumVitae: String? = ""
        set(value) {
            field = value ?: ""
        }

    //手机号码(可作为用户登录凭证）
    var telPhone: String? = ""
        set(value) {
            field = value ?: ""
        }

    var avatar: String? = ""
        set(value) {
            field = value ?: ""
        }

    //vip等级
    var vip: String? = ""
        set(value) {
            field = value ?: ""
        }

    //省级编号
    var province: String? = ""
        set(value) {
            field = value ?: ""
        }

    //用户持有的积分数
    var integral: String? = ""
        set(value) {
            field = value ?: ""
        }

    //地级市级编号
    var city: String? = ""
        set(value) {
            field = value ?: ""
        }

    //春考或者夏招编号
    var county: String? = ""
        set(value) {
            field = value ?: ""
        }

    //余额
    var balance: Double? = 0.0

    //年龄
    var age: String? = ""
        set(value) {
            field = value ?: ""
        }

    //出生日期
    var birthday: String? = ""
        set(value) {
            field = value ?: ""
        }

    //1：考生\n2：老师
    var identity: String? = ""
        set(value) {
            field = value ?: ""
        }

    //用户的二维码（用于给别人分享邀请的有奖展码）
    var qrcode: String? = ""
        set(value) {
            field = value ?: ""
        }

    //OneToTwo：一对二\nOnetoOne：一对一
    var type: String? = ""
        set(value) {
            field = value ?: ""
        }

    //不为空标识已购买一对二老师
    var warrantId: String? =""

    //1、男\n2、女
    var sex: Int = 0

    //登陆过期时间
    var expireAt: Long = 0

    /**
     * realName starts as null and only becomes an empty string through assignment, so an untouched
     * instance still reads null here.
     */
    var realName: String? = null
        set(value) {
            field = value ?: ""
        }


    companion object {
        fun saveUser(userInfo: UserInfo) {
            CacheUtilMMKV.setUser(userInfo)
        }

        fun getUser(): UserInfo {
            return CacheUtilMMKV.getUser()
        }

        fun clearUserInfo() {
            // Clearing stores null rather than an empty UserInfo.
            CacheUtilMMKV.setUser(null)
        }


        fun isLogin(): Boolean {
            // Logged in means the stored user's id is non-empty. A null id also counts as logged
            // out, since TextUtils.isEmpty treats null as empty.
            return !TextUtils.isEmpty(getUser().id)
        }
    }


}
