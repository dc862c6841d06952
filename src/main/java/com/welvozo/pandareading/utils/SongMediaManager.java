/*
 * Plays audio and records voice clips through one MediaPlayer and one MediaRecorder held by a
 * lazily created singleton. Recording runs on a dedicated HandlerThread: message 0 starts the
 * recorder, and message 1 stops it, measures the clip with the shared player and posts an
 * AudioBean to the listener. Each play method resets the shared player, starts it once preparation
 * completes, re-applies the stored speed and posts events to the main thread through mHandler.
 * getAudioTimes measures a list of sources on a pool thread with a separate player.
 * formatAudioTime turns a seconds string into the same minute-second label used for recordings.
 */
package com.welvozo.pandareading.utils;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.welvozo.pandareading.App;
import com.welvozo.pandareading.base.BaseListener;
import com.welvozo.pandareading.bean.AudioBean;
import com.welvozo.pandareading.bean.SongListBean2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 音频的管理类
 */
public class SongMediaManager {

    /**
     * The only listener for playback and recording events; setMediaManagerLyListener replaces it,
     * and null silences them.
     */
    private MediaManagerLyListener mediaManagerLyListener;
    /**
     * One process-wide instance. It owns the single MediaPlayer and MediaRecorder, so playing and
     * recording results share one player and interrupt each other; duration queries use their own.
     */
    private static SongMediaManager instance;
    public int numPlay = 0;
    public boolean isRecording;
    /**
     * Shared by every play method and by dealRecordResult, so calling any of them resets whatever
     * the player was doing.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Cleared at the start of each attempt and assigned just before setOutputFile, so it stays
     * null when setup fails before that point.
     */
    private String recordFilePath;    //录音文件的绝对路径
    private String audioDirPath;//录音文件夹的绝对路径
    private MediaRecorder mMediaRecorder;
    private Handler threadHandler;
    private HandlerThread handlerThread;
    /**
     * Used to post listener callbacks and toasts from the recording thread, the pool thread and
     * player callbacks onto the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set when a source finishes preparing, or at once in firstPlayMusicStart. playAudioAssets
     * compares it with the requested asset to decide between stopping and switching.
     */
    private String playingPath;// 正在播放的路径
    public ArrayList<SongListBean2> dataPlay = new ArrayList<>();
    /*播放顺序类型*/
    //循环播放
    public int PlayWay_XunHuan = 0;
    //单曲播放
    public int PlayWay_Single = 1;
    //随机播放
    public static int PlayWay_Random = 2;
    public int mPlayWay;//播放方式：随机播放 ，顺序播放

    /**
     * The last value given to setPlaySpeed; each play method applies it again after start, so the
     * rate carries over when the track changes.
     */
    public float speed = 1.0f;
    private SongMediaManager() {
        mediaPlayer = new MediaPlayer();
        initRecord();
    }

    public static SongMediaManager getInstance() {
        if (instance == null) {
            synchronized (SongMediaManager.class) {
                if (instance == null) {
                    instance = new SongMediaManager();
                }
            }
        }
        return instance;
    }


    /*=======录制语音=========*/

    private void initRecord() {
        //音频录制文件的父目录
        audioDirPath = App.getInstance().getExternalCacheDir().getPath() + File.separator + "audio" + File.separator;
        // The thread is built only when missing. stopRecord quits it after a successful stop and
        // clears the field, so the next startRecordAudio comes back here for a new one.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("record_lawyer");
            handlerThread.start();
            threadHandler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Stop and result handling run in one message on this thread, so the clip is
                    // measured only after the recorder has finished writing.
                    if (msg.what == 0) {
                        startRecord();
                    } else if (msg.what == 1) {
                        stopRecord();
                        dealRecordResult();
                    }
                }
            };
        }

        // The recorder is reused between recordings; stopRecord replaces it only when stopping
        // fails.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
    }

    public void startRecordAudio() {
        if (handlerThread == null) {
            initRecord();
        }
        threadHandler.sendEmptyMessage(0);
    }

    public void stopRecordAudio() {
        // Queued behind any pending start on the same looper, so a quick start followed by a stop
        // is handled in order.
        threadHandler.sendEmptyMessage(1);
    }

    private void startRecord() {
        recordFilePath = null;
        try {
            // MediaRecorder requires the source, then the output format, then the encoder, and
            // prepare before start; another order makes these calls throw.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            // The file name is the current time to the second in yyyyMMdd_HHmmss form plus ".aac",
            // placed in the audio cache folder, which is created on demand.
            CharSequence time = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));
            String recordFileName = time.toString() + ".aac";

            File recordDir = new File(audioDirPath);
            if (!recordDir.exists()) {
                recordDir.mkdirs();
            }
            recordFilePath = audioDirPath + recordFileName;
            mMediaRecorder.setOutputFile(recordFilePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecording = true;
        } catch (Exception e) {
            e.printStackTrace();
            // reset returns the recorder to its initial state so the next attempt can configure it
            // again; isRecording is set only after start succeeds.
            mMediaRecorder.reset();
        }
    }

    /**
     * 停止。 录制完成
     */
    private void stopRecord() {
        try {
            isRecording = false;
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, such
            // as after a very short press. The catch then releases and replaces the recorder and
            // deletes the partial file, and leaves the thread running for the next start.
            mMediaRecorder.stop();
            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
            }
        } catch (RuntimeException e) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = new MediaRecorder();
            // With the file deleted, dealRecordResult finds nothing, so neither the listener nor
            // the short-recording toast fires.
            if (recordFilePath != null) {
                File file = new File(recordFilePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    private void dealRecordResult() {
        AudioBean audioBean = new AudioBean();
        if (recordFilePath == null) return;
        File recordFile = new File(recordFilePath);  //当前录音文件
        try {
            if (recordFile.exists()) {
                // Measuring with the shared player interrupts any playback in progress; the
                // finally block resets it again.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(recordFilePath);
                audioBean.setUrl(recordFilePath);
                mediaPlayer.prepare();// 获取资源的属性
                int audioDuration = mediaPlayer.getDuration();
                // Splits the duration into whole minutes and leftover seconds. 75400 ms gives
                // minute 1 and second 15, labelled 1'15". 120500 ms gives 2' with no seconds part.
                // 2900 ms gives 0 and 2, which falls below the 3-second minimum.
                long minute = TimeUnit.MILLISECONDS.toMinutes(audioDuration);
                long secondTime = audioDuration - minute * 60 * 1000;      //得到分钟后剩下的毫秒数
                long second = TimeUnit.MILLISECONDS.toSeconds(secondTime);         //获取  现在时间中时间的数字
                if (minute > 0 || second >= 3) {
                    audioBean.setAudioTime(minute == 0 ? second + "\"" : minute + "'" + (second > 0 ? second + "\"" : ""));
                    audioBean.setPlaying(false);
                    if (mediaManagerLyListener != null) {
                        mHandler.post(() -> mediaManagerLyListener.onRecordFinish(audioBean));
                    }
                } else {
                    mHandler.post(() -> ToastUtil.ShowShortToast("录音时间小于3秒"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.reset();
        }
    }

    /**
     * If something is playing, it is stopped, onAudioStopPlay fires synchronously and the method
     * calls itself. The reset player then reports not playing, so the recursion goes one level
     * deep and the path always starts again, even when it is the one already playing.
     */
    public void playAudio(String path) {
        if (TextUtils.isEmpty(path)) return;
        MyLogUtils.debug("--------paly: " + mediaPlayer.isPlaying());
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            if (mediaManagerLyListener != null)
                mediaManagerLyListener.onAudioStopPlay();
            MyLogUtils.debug("--------equals: " + TextUtils.equals(playingPath, path));
            // 停止当前正在播放的音频后重新播放
            playAudio(path);

        } else {
            MyLogUtils.debug("--------22: " + mediaPlayer.isPlaying());
            try {
                // Any path starting with "http", https included, is given to the player as a URL;
                // anything else must be an existing local file. A missing file leaves the player
                // reset and silent, with no callback, and other exceptions are only printed.
                if (path.startsWith("http")) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepareAsync();
                    // Once preparation completes, this starts playback, re-applies the speed,
                    // hooks completion, then posts onAudioStartPlay and records playingPath.
                    mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                        mediaPlayer.start();
                        setPlaySpeed(speed);
                        mediaPlayer.setOnCompletionListener(mediaPlayer1 -> {
                            if (mediaManagerLyListener != null) {
                                mHandler.post(() -> mediaManagerLyListener.OnCompletion());
                            }
                        });

                        if (mediaManagerLyListener != null) {
                            mHandler.post(() -> mediaManagerLyListener.onAudioStartPlay());
                        }
                        playingPath = path;
                    });
                } else {
                    mediaPlayer.reset();
                    File file = new File(path);
                    if (file.exists()) {
                        mediaPlayer.setDataSource(path);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                            mediaPlayer.start();
                            setPlaySpeed(speed);
                            mediaPlayer.setOnCompletionListener(mediaPlayer1 -> {
                                if (mediaManagerLyListener != null) {
                                    mHandler.post(() -> mediaManagerLyListener.OnCompletion());
                                }
                            });

                            if (mediaManagerLyListener != null) {
                                mHandler.post(() -> mediaManagerLyListener.onAudioStartPlay());
                            }
                            playingPath = path;
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only while playing; a paused player is left as it is, and no stop event fires.
     */
    public void stopAudioPlay() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            if (mediaManagerLyListener != null)
                mediaManagerLyListener.onAudioStopPlay();
        }
    }

    /**
     * Stops and resets but keeps the player object, so the singleton stays usable afterwards.
     */
    public void release() {
        mediaPlayer.stop();
        mediaPlayer.reset();
    }

    /**
     * 获取多个语音的时长
     */
    public void getAudioTimes(List<String> list, BaseListener.SimpleListener<String> listener) {
        // Runs on the shared pool thread with its own player. Each duration is rounded to whole
        // seconds, so 2500 ms gives 3 and 1499 ms gives 1. A failed item contributes 0. Results
        // join as e.g. "3,0,12"; an empty list yields "".
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            StringBuilder builder = new StringBuilder();
            int times = 0;
            // A separate player keeps these blocking prepare calls away from the shared one. It is
            // reused for each item through reset and released after the loop.
            MediaPlayer player = new MediaPlayer();
            for (String str : list) {
                try {
                    player.reset();
                    player.setDataSource(str);
                    player.prepare();
                    times = (int) Math.round(player.getDuration() / 1000.0);
                    builder.append(times);
                    builder.append(",");
                } catch (Exception e) {
                    builder.append("0");
                    builder.append(",");
                    e.printStackTrace();
                }
            }
            if (listener != null) {
                String timeStr = builder.toString();
                if (timeStr.endsWith(",")) {
                    timeStr = timeStr.substring(0, timeStr.length() - 1);
                }
                MyLogUtils.error("-----语音时常", timeStr);
                String finalTimeStr = timeStr;
                // Delivered on the main thread; with a null listener every source is still
                // prepared, but nothing is reported.
                mHandler.post(() -> listener.onSuccess(finalTimeStr));
            }
            player.reset();
            player.release();
        });
    }

    public void setMediaManagerLyListener(MediaManagerLyListener mediaManagerLyListener) {
        this.mediaManagerLyListener = mediaManagerLyListener;
    }

    /**
     * onAudioStopPlay is called directly on the caller's thread. The start, first-start,
     * completion and record-finish events are posted to the main thread.
     */
    public interface MediaManagerLyListener {
        void onAudioStartPlay();
        void onAudioFirstStartPlay();

        void onAudioStopPlay();

        void OnCompletion();

        void onRecordStart();

        void onRecordFinish(AudioBean audioBean);
    }

    /**
     * Reads whole seconds and applies the same 3-second rule as recordings: "75" gives 1'15",
     * "120" gives 2' and "5" gives 5". "2" or an unparsable string gives "".
     */
    public static String formatAudioTime(String audioTime) {
        String str = "";
        int audioDuration1 = 0;
        try {
            audioDuration1 = Integer.parseInt(audioTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long minute = TimeUnit.SECONDS.toMinutes(audioDuration1);
        long secondTime = audioDuration1 - minute * 60;      //得到分钟后剩下的秒数
        long second = TimeUnit.SECONDS.toSeconds(secondTime);       //获取  现在时间中时间的数字
        if (minute > 0 || second >= 3) {
            str = minute == 0 ? second + "\"" : minute + "'" + (second > 0 ? second + "\"" : "");
        }
        return str;
    }

    /**
     * The speed is stored even when it cannot be applied. On API 23 and up it goes through
     * PlaybackParams and returns true; false means the player rejected it or the platform is
     * older.
     */
    public boolean setPlaySpeed(float plays) {
        speed = plays;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                playbackParams.setSpeed(speed);
                mediaPlayer.setPlaybackParams(playbackParams);

            } catch (Exception e) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void playAudioAssets(Activity activity, String audio, boolean isSync) {
        if (TextUtils.isEmpty(audio)) return;
        // While playing, a request for the asset already playing only stops it, acting as a
        // toggle. A different asset stops the current one and starts the new one through the
        // recursive call.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            if (mediaManagerLyListener != null)
                mediaManagerLyListener.onAudioStopPlay();
            // 播放不同的音频。停止前一个正在播放的。
            if (!TextUtils.equals(playingPath, audio)) {
                playAudioAssets(activity, audio, isSync);
            }

        } else {
            mediaPlayer.reset();
            try {
                // Failures such as a missing asset are only printed. The descriptor can be closed
                // right after setDataSource, because the player takes what it needs during that
                // call.
                AssetFileDescriptor afd = activity.getAssets().openFd(audio);
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                // With isSync the asset is prepared and started on the caller's thread; otherwise
                // the prepared callback starts it.
                if (isSync) {
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } else
                    mediaPlayer.prepareAsync();
                // In the async case this runs before preparation finishes; the prepared callback
                // applies the speed again after start.
                setPlaySpeed(speed);
                mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                    if (!isSync) {
                        mediaPlayer.start();
                        setPlaySpeed(speed);
                    }
                    mediaPlayer.setOnCompletionListener(mediaPlayer1 -> {
                        if (mediaManagerLyListener != null) {
                            mHandler.post(() -> mediaManagerLyListener.OnCompletion());
                        }
                    });

                    if (mediaManagerLyListener != null) {
                        mHandler.post(() -> mediaManagerLyListener.onAudioStartPlay());
                    }
                    playingPath = audio;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void seekbarSeekTo(int preMsec) {
        mediaPlayer.seekTo(preMsec);
    }

    /**
     * Position in milliseconds, or 0 if the public field has been set to null.
     */
    public int getMusicCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    public int getMusicDuration() {
        return mediaPlayer.getDuration();
    }

    public void setMusicStart() {
        mediaPlayer.start();
        MyLogUtils.debug("------setMusicStart ");
    }

    public void setMusicPause() {
        mediaPlayer.pause();
    }

    /**
     * Resumes a source at preMsec by starting and then seeking once prepared. Unlike the other
     * play methods, it sets playingPath before preparation, does not re-apply speed and sends no
     * listener events.
     */
    public void firstPlayMusicStart(String url, int preMsec) {
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            mp.seekTo(preMsec);
        });
        mediaPlayer.prepareAsync();
        playingPath = url;
    }

    /**
     * Starts a fresh source, seeks to preMsec after start, and hands the duration in milliseconds
     * straight to preparedEndGetTimeListener inside the prepared callback. It then posts
     * onAudioFirstStartPlay rather than onAudioStartPlay, and it gives no stop event for whatever
     * was playing before.
     */
    public void playAudioFirst(String path, int preMsec, PreparedEndGetTimeListener preparedEndGetTimeListener) {
        if (TextUtils.isEmpty(path)) return;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                mediaPlayer.start();
                mediaPlayer.seekTo(preMsec);
                setPlaySpeed(speed);
                if (preparedEndGetTimeListener != null)
                    preparedEndGetTimeListener.success(mediaPlayer.getDuration());
                mediaPlayer.setOnCompletionListener(mediaPlayer1 -> {
                    if (mediaManagerLyListener != null) {
                        mHandler.post(() -> mediaManagerLyListener.OnCompletion());
                    }
                });
                if (mediaManagerLyListener != null) {
                    mHandler.post(() -> mediaManagerLyListener.onAudioFirstStartPlay());
                }
                playingPath = path;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the source duration in milliseconds on the thread that runs the prepared callback.
     */
    public interface PreparedEndGetTimeListener{
        public void success(int time);
    }
}
