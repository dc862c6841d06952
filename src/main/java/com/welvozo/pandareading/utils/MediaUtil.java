/*
 * Plays short feedback sounds from raw resources through one MediaPlayer, shared by a lazily
 * created singleton. Callers take the instance and call changeMusic with a category key. Each call
 * resets the player, picks a resource, loads it and starts it, so a new sound cuts off any sound
 * still playing.
 */
package com.welvozo.pandareading.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.welvozo.pandareading.R;

import java.io.IOException;

public class MediaUtil {
    private MediaPlayer mediaPlayer = null;
    /**
     * The holder class is initialized only on the first getInstance call, so the instance is
     * created lazily, and JVM class loading makes it a single instance.
     */
    private static class SingletonHolder {
        private static final MediaUtil INSTANCE = new MediaUtil();
    }
    public static MediaUtil getInstance() {
        return MediaUtil.SingletonHolder.INSTANCE;
    }
    public void changeMusic(Context context, String category) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            // Returns the player to idle so that setDataSource is allowed again after an earlier
            // sound.
            mediaPlayer.reset();
            // Any key not matched below keeps this default sound.
            int music = R.raw.fuwu;
            switch (category) {
                case "please_say_louder":
                    music = R.raw.please_say_louder;
                    break;
                case "notbad":
                    music = R.raw.notbad;
                    break;
                case "great":
                    music = R.raw.great;
                    break;
                case "perfect":
                    music = R.raw.perfect1;
                    break;
                case "ch_please_say_louder":
                    music = R.raw.ch_please_say_louder;
                    break;
                case "ch_notbad":
                    music = R.raw.ch_notbad;
                    break;
                case "ch_great":
                    music = R.raw.ch_great;
                    break;
                case "ch_perfect":
                    music = R.raw.ch_perfect;
                    break;
                case "record_begin":
                    music = R.raw.record_begin1;
                    break;
                case "record_end":
                case "record_error":
                    music = R.raw.record_end1;
                    break;
                case "finish":
                    music = R.raw.finish;
                    break;
                default:
                    break;
            }
            AssetFileDescriptor fd = context.getResources().openRawResourceFd(music);
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // MediaPlayer allows the caller to close the descriptor once setDataSource returns.
            fd.close();
            // Blocks the calling thread until the sound is loaded, which start requires.
            mediaPlayer.prepare();
            mediaPlayer.start();

        }catch (IOException e){
            e.printStackTrace();
        }
    }
}
