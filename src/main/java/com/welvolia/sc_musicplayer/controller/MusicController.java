/*
 * Static front end that drives the playback service. Most methods build an explicit Intent for
 * MusicPlayService that carries an action string and at most one extra, then pass it to
 * startService; that call also starts the service if it is not yet running. Playlist updates and
 * state queries skip the Intent. They go through the MusicUtil singleton and the static
 * MusicPlayService.musicPlayService reference, and return a default when that reference is null.
 */
package com.welvolia.sc_musicplayer.controller;

import android.content.Intent;

import com.welvolia.sc_musicplayer.App;
import com.welvolia.sc_musicplayer.MusicPlayService;
import com.welvolia.sc_musicplayer.bean.LocalMusicInfo;
import com.welvolia.sc_musicplayer.util.MusicUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class MusicController {
    /**
     * The modeId values, not the ordinals, are what setPlayMode puts in the Intent, so 0, 1 and 2
     * are the values the service receives.
     */
    public enum PLAY_MODE{
        PLAY_MODE_ALL_LOOP(0),
        PLAY_MODE_ONE_LOOP(1),
        PLAY_MODE_RANDOM_LOOP(2);
        public int modeId;
        PLAY_MODE(int modeId){
            this.modeId = modeId;
        }
    }
    /**
     * 开启服务
     */
    public static void initMusicService() {
        // A null action with no extra carries no command; the call only brings the service up.
        sendCommandToService(null, null, null);
    }

    /**
     * 开始播放音乐
     *
     * @param musicPath
     */
    public static void startPlay(String musicPath) {
        sendCommandToService("MUSIC_ACTICON_START_PLAY", "PARAM_MUSIC_PATH", musicPath);
    }

    /**
     * 播放指定播放列表索引播放
     *
     * @param index
     */
    public static void playIndex(int index) {
        sendCommandToService("MUSIC_ACTICON_RESET_START_PLAY_BY_INDEX", "index", index);
    }

    /**
     * 播放时间进度跳转至指定进度
     *
     * @param progress
     */
    public static void seekTo(long progress) {
        sendCommandToService("MUSIC_ACTICON_PLAY_SEEK_TO_PROGRESS", "progress", progress);
    }

    /**
     * 设置播放模式
     *
     * @param mode
     */
    public static void setPlayMode(PLAY_MODE mode) {
        // For example, PLAY_MODE_RANDOM_LOOP is sent as the integer 2 under the key "play_mode".
        sendCommandToService("MUSIC_ACTICON_PLAY_SET_MODE", "play_mode", mode.modeId);
    }

    /**
     * 暂停播放
     */
    public static void pausePlay() {
        sendCommandToService("MUSIC_ACTICON_PAUSE_PLAY", null, null);
    }

    /**
     * 继续播放
     */
    public static void continuePlay() {
        sendCommandToService("MUSIC_ACTICON_CONTINUE_PLAY", null, null);
    }

    /**
     * 播放下一首
     */
    public static void playNext() {
        sendCommandToService("MUSIC_ACTICON_PLAY_NEXT", null, null);
    }

    /**
     * 播放上一首
     */
    public static void playPre() {
        sendCommandToService("MUSIC_ACTICON_PLAY_PRE", null, null);
    }

    /**
     * 发送播放上一首的命令
     */
    public static void setPlayMode() {
        sendCommandToService("MUSIC_ACTICON_PLAY_PRE", null, null);
    }

    /**
     * 关闭播放
     */
    public static void close() {
        sendCommandToService("MUSIC_ACTICON_PLAY_CLOSE", null, null);
    }

    /**
     * Integer and Long arguments are autoboxed to Serializable, so callers can pass primitives
     * such as an index or a progress value.
     */
    private static void sendCommandToService(String action, String key, Serializable v) {
        Intent intent = new Intent();
        intent.setClass(App.getApp().application, MusicPlayService.class);
        intent.setAction(action);

        // With a null key no extra is added and v is ignored, which is why the no-argument
        // commands pass null for both.
        if (key != null) {
            intent.putExtra(key, v);
        }
        // Uses the application context, so a command can be sent from any caller without an
        // Activity.
        App.getApp().application.startService(intent);
    }

    public static void setPlayMusicList(ArrayList<LocalMusicInfo> data) {
        MusicUtil.getInstance().setPlayMusicList(data);
        // Direct call, not an Intent, so only a running service is refreshed.
        if (MusicPlayService.musicPlayService != null) MusicPlayService.musicPlayService.setMusicList();
    }

    public static void addPlayMusicList(ArrayList<LocalMusicInfo> data) {
        MusicUtil.getInstance().addPlayMusicList(data);
        if (MusicPlayService.musicPlayService != null) MusicPlayService.musicPlayService.setMusicList();
    }

    public static boolean isPlaying(){
        // Returns false when no service instance exists, and also when the service's state is
        // anything other than PLAY_STATE_PLAYING.
        return MusicPlayService.musicPlayService != null && MusicPlayService.musicPlayService.curPlayState== MusicPlayService.PLAY_STATE_PLAYING;
    }

    public static int getCurrentPlayIndex(){
        // Returns -1 as the "no index" value when the service has not been created.
        return MusicPlayService.musicPlayService == null ? -1 : MusicPlayService.musicPlayService.getLastItemPosition();
    }
}
