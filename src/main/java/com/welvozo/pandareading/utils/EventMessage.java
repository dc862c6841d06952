package com.welvozo.pandareading.utils;

/**
 * EventBus 消息：type 区分事件，message 携带内容。
 * 993 "jiesuo" 解锁，994 "Change_Lock"，996 "PlayPause_lock"，2455 已下载的书 id，
 * 2456 微信 openId，2457 "show"/"hide" 应用回到前台/切到后台。
 */
public class EventMessage {

    private int type;
    private String message;

    public EventMessage(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "EventMessage{type=" + type + ", message='" + message + "'}";
    }
}
