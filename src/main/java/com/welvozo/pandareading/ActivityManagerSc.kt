/*
 * Tracks open activities in one shared stack so they can be looked up or finished by class. The
 * stack lives in the companion and is only created the first time instance is read. Until then
 * every method does nothing, and lookups return null or an empty list.
 */
package com.welvozo.pandareading

import android.app.Activity
import java.util.Stack
import kotlin.reflect.KClass

/**
 *
 * Activity管理
 */
class ActivityManagerSc {
    fun addActivity(activity: Activity) {
        activityStack?.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack?.remove(activity)
    }


    fun getTopActivity(): Activity? {
        // Returns null when the stack is empty, as the nullable
        // return type promises.
        return activityStack?.lastOrNull()

    }

    /**
     * @return the allActivityInTask
     */
    fun getAllActivityInTask(): MutableList<Activity> {
        // Returns a copy, so callers can change the list without touching the tracked stack.
        return activityStack?.toMutableList() ?: ArrayList()
    }


    /**
     * 结束指定的Activity
     * activity 指定的Activity
     */
    fun finishActivity(activity: KClass<out Activity>) {
        activityStack?.forEach { currentPage ->
            if (activity.java.name == currentPage.javaClass.name) {
                currentPage.finish()
            }
        }
    }

    /**
     * 除指定的Activity之外全部结束
     * @param activity  指定的Activity
     */
    fun finishAllActivityWithOut(activity: KClass<out Activity>) {
        activityStack?.forEach { currentPage ->
            if (activity.java.name != currentPage.javaClass.name) {
                currentPage.finish()
            }
        }
    }

    companion object {
        private var activityStack: Stack<Activity>? = null
        val instance: ActivityManagerSc by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            activityStack = Stack()
            ActivityManagerSc()
        }
    }
}
