/*
 * Records microphone audio to AAC files on a background HandlerThread and plays URLs, local files
 * or assets through one shared MediaPlayer. Events go to a single MediaManagerLyListener.
 * initRecord must run first: it sets the cache folder and creates the thread, its Handler, the
 * recorder and the player. startRecordAudio and stopRecordAudio only queue messages 0 and 1 on
 * that thread. The stop message also measures the new file and passes an AudioBean to
 * onRecordFinish. Playback methods share playingPath, isPause and speed; every prepared callback
 * applies the stored speed again.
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

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AudioMediaManager {
    private MediaRecorder mMediaRecorder;
    //录音文件保存路径
    private String audioDirPath;
    /**
     * Set only inside prepared callbacks. playAudio and playAudioAssets compare it with the
     * requested path to tell a repeat call, which just stops playback, from a switch to a new
     * clip.
     */
    private String playingPath;
    /**
     * Reset to null when each recording starts and set once the file name is chosen.
     * dealRecordResult does nothing while it is null.
     */
    private String recordFilePath;
    /**
     * True only after MediaRecorder.start succeeded; stopRecord clears it before stopping.
     */
    public boolean isRecording;

    private MediaPlayer mediaPlayer;
    /**
     * Posts to handlerThread so that recording start and stop run one after another off the main
     * thread; it exists only after initRecord.
     */
    private Handler threadHandler;
    private HandlerThread handlerThread;
    /**
     * Main-thread handler used to deliver toasts and most listener callbacks from the recording
     * thread and the player callbacks.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaManagerLyListener mediaManagerLyListener;
    /**
     * 播放速度
     */
    public  float speed = 1.0f;
    /**
     * 是否暂停播放
     */
    public boolean isPause;

    public MediaPlayer getMediaPlayer(){
        return mediaPlayer;
    }

    public void initRecord() {
        // The trailing separator lets startRecord append a file name directly to this path.
        audioDirPath = App.getInstance().getExternalCacheDir().getPath() + File.separator + "audio" + File.separator;
        // stopRecord quits and nulls the thread after a clean stop, so calling initRecord again
        // before the next recording builds a fresh thread and handler.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("record_lawyer");
            handlerThread.start();
            threadHandler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Stop runs stopRecord and then dealRecordResult in one message, so the file
                    // is measured only after the recorder has finished writing it.
                    if (msg.what == 0) {
                        startRecord();
                    } else if (msg.what == 1) {
                        stopRecord();
                        dealRecordResult();
                    }
                }
            };
        }

        // stopRecord nulls the recorder when stop fails, and this check recreates it.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

    }

    public void startRecordAudio() {
        // threadHandler is null until initRecord has run.
        threadHandler.sendEmptyMessage(0);
    }

    public void stopRecordAudio() {
        threadHandler.sendEmptyMessage(1);
    }

    private void startRecord() {
        recordFilePath = null;
        try {
            //设置麦克风
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            // Names follow the pattern yyyyMMdd_HHmmss.aac in local time, one per second.
            String fileName = String.valueOf(DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA))) + ".aac";
            File dir = new File(audioDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            recordFilePath = audioDirPath + fileName;
            // MediaRecorder needs source, format, encoder and output file set before prepare, and
            // prepare before start.
            mMediaRecorder.setOutputFile(recordFilePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecording=true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopRecord() {
        try {
            isRecording = false;
            // stop throws a RuntimeException when no valid audio was captured. The catch then
            // resets, releases and drops the recorder and deletes the partial file.
            mMediaRecorder.stop();
            // quit lets the current message finish, so dealRecordResult still runs after this.
            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
            }

        } catch (RuntimeException e) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            File file = recordFilePath == null ? null : new File(recordFilePath);
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    private void dealRecordResult() {
        if (recordFilePath == null) {
            return;
        }
        AudioBean model = new AudioBean();
        File file = new File(recordFilePath);
        // A separate player reads the duration so the shared playback player keeps its state;
        // finally releases it even on error.
        final MediaPlayer tempPlayer = new MediaPlayer();
        try {
            if (file.exists()) {
                tempPlayer.reset();
                tempPlayer.setDataSource(recordFilePath);
                model.setUrl(recordFilePath);
                tempPlayer.prepare();
                int duration = tempPlayer.getDuration();
                // Example: 125400 ms gives minute 2, leaves 5400 ms, so second 5, and the label
                // becomes 2'5".
                int minute = (int) TimeUnit.MILLISECONDS.toMinutes(duration);
                int ms = duration - minute * 60 * 1000;
                int second = (int) TimeUnit.MILLISECONDS.toSeconds(ms);
                // Clips under three seconds only trigger a toast; onRecordFinish is not called and
                // the file stays on disk.
                if (minute <= 0 && second < 3) {
                    mHandler.post(() -> ToastUtil.ShowShortToast("录音时间小于3秒"));
                } else {
                    // Seconds alone print as 45", whole minutes as 2', and mixed values as 2'5".
                    String str_timer = (minute == 0 ? (second + "\"") : minute + "'" + (second > 0 ? second + "\"" : ""));
                    model.setAudioTime(str_timer);
                    model.setPlaying(false);
                    if (mediaManagerLyListener != null) {
                        mHandler.post(() -> mediaManagerLyListener.onRecordFinish(model));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            tempPlayer.release();
        }
    }

    /**
     * Acts as a toggle. A call while audio plays stops and resets the player; only a different
     * path then recurses to start the new clip. No listener callback fires on that stop.
     */
    public void playAudio(final String audioDirPath) {
        if (TextUtils.isEmpty(audioDirPath)) {
            return;
        }

        // isPause is cleared even when the method then returns because there is no player.
        isPause = false;
        if (mediaPlayer == null) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            if (!TextUtils.equals(playingPath, audioDirPath)) {
                playAudio(audioDirPath);
            }
        } else {
            try {
                // Paths starting with "http" go to the player as network sources. Any other path
                // must exist as a file, or the player is left reset and nothing plays.
                if (audioDirPath.startsWith("http")) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(audioDirPath);
                    mediaPlayer.prepareAsync();
                    // Prepared callback: start playback, apply the stored speed, install the
                    // completion listener, report the start, then remember the path.
                    mediaPlayer.setOnPreparedListener(mp -> {
                        mediaPlayer.start();
                        setPlaySpeed(speed);
                        mediaPlayer.setOnCompletionListener(mp1 -> {
                            if (mediaManagerLyListener != null) {
                                mHandler.post(() -> mediaManagerLyListener.onAudioStopPlay(false));
                                isPause = false;
                            }
                        });

                        if (mediaManagerLyListener != null) {
                            mHandler.post(() -> mediaManagerLyListener.onAudioStartPlay());
                        }
                        playingPath = audioDirPath;
                    });

                } else {
                    mediaPlayer.reset();
                    File file = new File(audioDirPath);
                    if (file.exists()) {
                        mediaPlayer.setDataSource(audioDirPath);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(mp -> {
                            mediaPlayer.start();
                            setPlaySpeed(speed);
                            mediaPlayer.setOnCompletionListener(mp12 -> {
                                if (mediaManagerLyListener != null) {
                                    mHandler.post(() -> {mediaManagerLyListener.onAudioStopPlay(false);
                                        isPause = false;});
                                }
                            });

                            if (mediaManagerLyListener != null) {
                                mHandler.post(() -> mediaManagerLyListener.onAudioStartPlay());
                            }
                            playingPath = audioDirPath;
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same toggle logic as playAudio for a path inside the app's assets, but prepared
     * synchronously and without clearing isPause first.
     */
    public void playAudioAssets(Activity context,final String audioDirPath) {
        if (TextUtils.isEmpty(audioDirPath)) {
            return;
        }

        if (mediaPlayer == null) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            if (!TextUtils.equals(playingPath, audioDirPath)) {
                playAudioAssets(context,audioDirPath);
            }
        } else {
            mediaPlayer.reset();
            AssetFileDescriptor fileDescriptor = null;
            try {
                // 使用AssetManager获取文件的FileDescriptor
                fileDescriptor = context.getAssets().openFd(audioDirPath);

                // 设置MediaPlayer的数据源为AssetFileDescriptor
                mediaPlayer.setDataSource(
                        fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(),
                        fileDescriptor.getLength()
                );
                MyLogUtils.debug("---2--audioDirPath: " + audioDirPath);

                // The prepared callback sets playingPath and the completion listener, so it is
                // set before prepare.
                mediaPlayer.setOnPreparedListener(mp -> {
                    mediaPlayer.start();
                    setPlaySpeed(speed);
                    mediaPlayer.setOnCompletionListener(mp1 -> {
                        if (mediaManagerLyListener != null) {
                            mHandler.post(() -> mediaManagerLyListener.onAudioStopPlay(false));
                            isPause = false;
                        }
                    });

                    if (mediaManagerLyListener != null) {
                        mHandler.post(() -> mediaManagerLyListener.onAudioStartPlay());
                    }
                    playingPath = audioDirPath;
                });
                // 准备和启动MediaPlayer
                mediaPlayer.prepare();
                mediaPlayer.start();
                setPlaySpeed(speed);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The descriptor is closed whether setup succeeded or failed.
                if (fileDescriptor != null) {
                    try {
                        fileDescriptor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Only acts while audio is playing. onAudioStopPlay(true) runs synchronously on the caller's
     * thread, and isPause is cleared only when a listener is set.
     */
    public void stopAudioPlay() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            if (mediaManagerLyListener != null) {
                mediaManagerLyListener.onAudioStopPlay(true);
                isPause= false;
            }
        }
    }

    /**
     * Afterwards mediaPlayer is null, so both play methods return early until initRecord creates a
     * new player.
     */
    public void release() {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }

        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }


        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        File file = new File(audioDirPath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Runs on the AsyncTask pool with one reused player. Each duration is rounded to whole
     * seconds, and an unreadable path gives 0. The values are joined with commas and posted to the
     * main thread. Example: 1499 ms and 62500 ms give "1,63"; an empty list gives "".
     */
    public void getAudioTimes(List<String> dataList, BaseListener.SimpleListener<String> simpleListener) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            final MediaPlayer durationPlayer = new MediaPlayer();
            StringBuilder time_str = new StringBuilder();
            for (String p : dataList) {
                try {
                    durationPlayer.reset();
                    durationPlayer.setDataSource(p);
                    durationPlayer.prepare();
                    int second = (int) Math.round(durationPlayer.getDuration() / 1000.000);
                    time_str.append(second);
                    time_str.append(",");
                } catch (Exception e) {
                    time_str.append("0");
                    time_str.append(",");
                    e.printStackTrace();
                }
            }
            if (simpleListener != null) {
                String temp_str = time_str.toString();
                // Every entry adds a trailing comma, so only the last one is removed.
                if (temp_str.endsWith(",")) {
                    temp_str = temp_str.substring(0, temp_str.length() - 1);
                }
                MyLogUtils.error("-----语音时常", temp_str);

                String finalTemp_str = temp_str;
                mHandler.post(() -> simpleListener.onSuccess(finalTemp_str));

            }
            durationPlayer.reset();
            durationPlayer.release();
        });
    }

    /**
     * Sets isPause so that reStart can resume; onAudioPausePlay runs on the caller's thread.
     */
    public void pausePlay() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                isPause = true;
                if (mediaManagerLyListener != null) {
                    mediaManagerLyListener.onAudioPausePlay();
                }
            }
        }
    }

    /**
     * Resumes only after pausePlay. playAudio clears isPause, so after a new clip starts this does
     * nothing.
     */
    public void reStart() {
        if (isPause){
            mediaPlayer.start();
            isPause=false;
        }
    }

    public void setMediaStop() {
        mediaPlayer.stop();
    }

    public void setMediaManagerLyListener(MediaManagerLyListener mediaManagerLyListener) {
        this.mediaManagerLyListener = mediaManagerLyListener;
    }

    /**
     * Turns a seconds string into a label. Text that fails to parse counts as 0. Example: "75"
     * gives 1'15", "120" gives 2', and anything under three seconds gives "".
     */
    public static String formatAudioTime(String string) {
        int value = 0;
        try {
            value= Integer.parseInt(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int minute = (int) TimeUnit.SECONDS.toMinutes(value);
        int rest = value - minute * 60;
        int second = (int) TimeUnit.SECONDS.toSeconds(rest);
        String str_timer = "";
        if (minute > 0 || second >= 3) {
            str_timer = (minute == 0 ? (second + "\"") : minute + "'" + (second > 0 ? second + "\"" : ""));
        }
        return  str_timer;
    }
    /**
     * 调节音频播放速度
     * @param speed 播放速度
     * @return true:系统支持调节音频播放速度,false:系统不支持
     */
    public boolean setPlaySpeed(float speed) {
        // The speed is stored even when applying it fails, so the next prepared callback tries it
        // again. Below API 23 the method returns false.
        this.speed=speed;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Any exception while reading or setting the params makes the method return false.
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                playbackParams.setSpeed(this.speed);
                mediaPlayer.setPlaybackParams(playbackParams);
                return true;
            }catch (Exception e){
                return false;
            }
        }
        return false;
    }


    /**
     * Most callbacks arrive on the main thread through mHandler. The exceptions are
     * onAudioStopPlay(true) and onAudioPausePlay, which run on whichever thread called
     * stopAudioPlay or pausePlay.
     */
    public interface MediaManagerLyListener {
        void onRecordStart();
        void onRecordFinish(AudioBean model);
        void onAudioStartPlay();
        void onAudioStopPlay(boolean isManualStop);
        void onAudioPausePlay();
    }


}
