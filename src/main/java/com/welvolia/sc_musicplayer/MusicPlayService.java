/*
 * Runs music playback in an Android Service built around one ExoPlayer. onCreate creates the media
 * session, the player and the notification manager. Commands arrive as intents through
 * onStartCommand: media-button intents go to the session, and custom action strings go to
 * handleIntent, which dispatches to the play, pause, skip, seek, mode and index handlers.
 * PlayerEventListener turns player callbacks back into curPlayState, session updates and ACTION_*
 * broadcasts, and a one-second handler loop sends progress while playing. setMusicList must run
 * before startPlay, because startPlay does nothing while the player holds no items.
 */
package com.welvolia.sc_musicplayer;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.media.session.MediaButtonReceiver;

import com.example.musicdemo.lockscreenmusiccontrol.util.VideoUtil;
import com.welvolia.sc_musicplayer.bean.LocalMusicInfo;
import com.welvolia.sc_musicplayer.controller.MusicController;
import com.welvolia.sc_musicplayer.ext.PackageValidator;
import com.welvolia.sc_musicplayer.mediasession.MediaSessionManager;
import com.welvolia.sc_musicplayer.util.LogTool;
import com.welvolia.sc_musicplayer.util.MusicUtil;
import com.welvolia.sc_musicplayer.util.UampNotificationManager;
import com.welvolia.sc_musicplayer.util.Uti;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放音乐的服务
 */
public class MusicPlayService extends Service {

    public static String TAG = "--MusicPlayService--";
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this instance; onBind
     * returns null, so other code reaches the service through this field rather than by binding.
     */
    public static MusicPlayService musicPlayService;
    /**
     * Created in initMediaPlayer; resetStartPlay releases it and replaces it with a new instance.
     */
    public ExoPlayer exoPlayer;                 //核心播放器

    //广播的常量
    public static final String ACTION_PLAY = "com.fg.musicplayer.play";
    public static final String ACTION_PAUSE = "com.fg.musicplayer.pause";
    public static final String ACTION_CLOSE = "com.example.musicplayer.close";
    public static final String ACTION_NEXT = "com.fg.musicplayer.next";
    public static final String ACTION_PRV = "com.fg.musicplayer.prv";
    /**
     * Carries the extras "progress" and "duration" in milliseconds, sent by refreshTimeTask;
     * duration can be C.TIME_UNSET while the length of the current item is unknown.
     */
    public static final String ACTION_PROGRESS = "com.fg.musicplayer.progress";

    //播放器的状态
    public static final int PLAY_STATE_PLAYING = 1;
    public static final int PLAY_STATE_PAUSED = 2;
    public static final int PLAY_STATE_NORMAL = 3;

    /**
     * One listener object is kept in a field so that resetStartPlay and onDestroy can remove
     * exactly the instance that was added before they release the player.
     */
    private PlayerEventListener playerListener = new PlayerEventListener();
    private MediaSessionManager mediaSessionManager;
    /**
     * Keeps onNotificationPosted from calling startForeground again for every ongoing
     * notification; onNotificationCancelled clears it.
     */
    private boolean isForegroundService = false;

    /**
     * Starts as PLAY_STATE_NORMAL and is set back to it whenever the player is rebuilt.
     */
    public int curPlayState = PLAY_STATE_NORMAL;

    private UampNotificationManager notificationManager;

    /**
     * Recomputed in onEvents and clamped to the bounds of currentPlaylistItems, so it stays a
     * usable index into that list.
     */
    private int currentMediaItemIndex = 0;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the progress
     * runnables posted here run on that thread.
     */
    private Handler refreshTimeHandler = new Handler();


    private List<LocalMusicInfo> currentPlaylistItems = new ArrayList<>();


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that the intents built in the next steps, and other classes,
        // can already use the static reference.
        musicPlayService = this;

        packageValidator = new PackageValidator(this, R.xml.allowed_media_browser_callers);

        Context context = MusicPlayService.this;
        // The app's own launch intent becomes the session activity, so tapping the media session
        // UI opens the app; FLAG_IMMUTABLE supplies the mutability flag that recent Android
        // versions require on every PendingIntent.
        Intent sessionIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent sessionActivityPendingIntent =
                PendingIntent.getActivity(context, 0, sessionIntent, PendingIntent.FLAG_IMMUTABLE);

        // The session manager has to exist first, because the notification manager takes its
        // session token.
        mediaSessionManager = new MediaSessionManager(this);
        initMediaPlayer();

        notificationManager =
                new UampNotificationManager(this, mediaSessionManager.mMediaSession.getSessionToken(), new PlayerNotificationListener());

        mediaSessionManager.mMediaSession.setSessionActivity(sessionActivityPendingIntent);
        // Routes headset and Bluetooth button presses, delivered as ACTION_MEDIA_BUTTON, through
        // MediaButtonReceiver; onStartCommand passes them on to the session with
        // MediaButtonReceiver.handleIntent.
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON, null, musicPlayService, MediaButtonReceiver.class);
        mediaSessionManager.mMediaSession.setMediaButtonReceiver(PendingIntent.getBroadcast(musicPlayService, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE));

    }

    public int getLastItemPosition() {
        return lastItemPosition;
    }

    /**
     * Starts at -1, so the first transition to index 0 counts as a change (0 > -1) and broadcasts
     * ACTION_NEXT. Rebuilding the player does not reset it.
     */
    private int lastItemPosition = -1;//exomplayer 会多回调许多 onMediaItemTransition,使用该参数判断是否发生条目切换

    private void initMediaPlayer() {
        LogTool.s("initMediaPlayer");

        // Every item is loaded through the media source factory built from VideoUtil's cache
        // factory.
        exoPlayer = new ExoPlayer
                .Builder(this).setMediaSourceFactory(new DefaultMediaSourceFactory(VideoUtil.INSTANCE.getCacheFactory(this))).build();

        //audioFocus
        AudioAttributes audioAttributes = Uti.INSTANCE.getUAmpAudioAttributes();
        // Passing true makes ExoPlayer request and give up audio focus by itself.
        exoPlayer.setAudioAttributes(audioAttributes, true);
        // ExoPlayer pauses on its own when audio becomes noisy, for example when headphones are
        // unplugged.
        exoPlayer.setHandleAudioBecomingNoisy(true);
        exoPlayer.addListener(playerListener);

        // A freshly built player has no items, so the state goes back to normal until something
        // plays.
        resetMusic = false;
        curPlayState = PLAY_STATE_NORMAL;
    }


    private PackageValidator packageValidator;

    /**
     * Every start intent is offered to both handlers; handleIntent has no case for
     * ACTION_MEDIA_BUTTON, so media-button intents are acted on only by the session.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MediaButtonReceiver.handleIntent(mediaSessionManager.mMediaSession, intent);
        handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    public String MEDIA_SEARCH_SUPPORTED = "android.media.browse.SEARCH_SUPPORTED";
    private String CONTENT_STYLE_BROWSABLE_HINT = "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT";
    private String CONTENT_STYLE_PLAYABLE_HINT = "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT";
    private String CONTENT_STYLE_SUPPORTED = "android.media.browse.CONTENT_STYLE_SUPPORTED";
    private int CONTENT_STYLE_LIST = 1;
    private int CONTENT_STYLE_GRID = 2;

    /**
     * Replaces the whole playlist with one MediaItem per entry of MusicUtil's play list, in list
     * order, using each entry's source string as the URI. An empty list leaves the player with
     * zero items, and startPlay then does nothing. Exceptions are logged and swallowed.
     */
    public void setMusicList() {
        LogTool.s("setMusicList");
        try {
            if (exoPlayer == null) return;

            List<LocalMusicInfo> playMusics = MusicUtil.getInstance().getPlayMusicList();
            List<MediaItem> mediaItems = new ArrayList<>();
            for (LocalMusicInfo musicInfo : playMusics) {
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(musicInfo.getSource()));
                mediaItems.add(mediaItem);
            }
            // Sets list looping as the default mode each time the list is loaded; setPlayModel can
            // change it afterwards.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            exoPlayer.setMediaItems(mediaItems);
            exoPlayer.prepare(); //调用stop后，需要执行 prepare()，才能继续播放
        } catch (Exception e) {
            LogTool.ex(e);
        }

    }


    /**
     * Plays only when the player has at least one item, which also guarantees a non-null player
     * inside realStartPlay.
     */
    public void startPlay() {
        LogTool.s("startPlay");
        try {
            if (exoPlayer == null) return;
            if (exoPlayer.getMediaItemCount() > 0) {
                realStartPlay();
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }

    }

    /**
     * Intents without an action, and unknown actions, are ignored.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) return;
        if (intent.getAction() == null) return;
        String action = intent.getAction();
        switch (action) {
            // Continue and start both map to startPlay.
            case "MUSIC_ACTICON_CONTINUE_PLAY"://继续播放
                startPlay();
                break;
            case "MUSIC_ACTICON_START_PLAY"://开始播放
                startPlay();
                break;
            case "MUSIC_ACTICON_PLAY_NEXT"://播放下一首
                handleNextPlay();
                break;
            case "MUSIC_ACTICON_PLAY_PRE"://播放上一首
                handlePrePlay();
                break;
            case "MUSIC_ACTICON_PAUSE_PLAY"://暂停播放
                handlePausePlay();
                break;
            case "MUSIC_ACTICON_PLAY_CLOSE"://关闭播放器
                // stopForeground(true) removes the notification before stopSelf lets the service
                // be destroyed, which leads to onDestroy.
                stopForeground(true);
                stopSelf();
                break;
            case "MUSIC_ACTICON_PLAY_SEEK_TO_PROGRESS"://播放到指定的进度
                // Without the extra, progress is 0, which seeks to the start of the current item.
                long progress = intent.getLongExtra("progress", 0);
                seekToProgress(progress);
                break;
            case "MUSIC_ACTICON_PLAY_SET_MODE"://设置播放模式
                // Without the extra, the mode falls back to list looping.
                int playModeId = intent.getIntExtra("play_mode", MusicController.PLAY_MODE.PLAY_MODE_ALL_LOOP.modeId);
                setPlayModel(playModeId);
                break;

            case "MUSIC_ACTICON_RESET_START_PLAY_BY_INDEX"://切换指定的播放项目
                // Without the extra, the index falls back to 0, the first item.
                int index = intent.getIntExtra("index", 0);
                handleStartPlayByIndex(index);
                break;

            default:
                break;
        }
    }


    /**
     * progress is a position in milliseconds within the current item.
     */
    private void seekToProgress(long progress) {
        try {
            if (exoPlayer == null) return;
            Log.e(TAG, "-------播放器跳转到进度 ：" + progress);
            exoPlayer.seekTo(progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each mode id to a shuffle and repeat pair: list loop gives no shuffle and
     * REPEAT_MODE_ALL, single loop gives no shuffle and REPEAT_MODE_ONE, random gives shuffle and
     * REPEAT_MODE_ALL. An unknown id leaves both settings unchanged.
     */
    private void setPlayModel(int playModeId) {
        try {
            if (exoPlayer == null) return;

            if (playModeId == MusicController.PLAY_MODE.PLAY_MODE_ALL_LOOP.modeId) {
                Log.e("循环模式", "循环列表");
                exoPlayer.setShuffleModeEnabled(false);
                exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            } else if (playModeId == MusicController.PLAY_MODE.PLAY_MODE_ONE_LOOP.modeId) {
                Log.e("循环模式", "单曲循环");
                exoPlayer.setShuffleModeEnabled(false);
                exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            } else if (playModeId == MusicController.PLAY_MODE.PLAY_MODE_RANDOM_LOOP.modeId) {
                Log.e("循环模式", "随机播放");
                // Random play loops over the whole list in shuffled order.
                exoPlayer.setShuffleModeEnabled(true);
                exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void handleStartPlayByIndex(int index) {
        LogTool.s("handleStartPlayByIndex");
        try {
            if (exoPlayer == null) return;
            int count = exoPlayer.getMediaItemCount();
            // Only the upper end is clamped: with 3 items, index 7 becomes 2.
            if (index >= count) {
                index = count - 1;
            }
            exoPlayer.pause();
            curPlayState = PLAY_STATE_PAUSED;
            // C.TIME_UNSET starts the chosen item at its default position; playback then resumes
            // because of setPlayWhenReady(true).
            exoPlayer.seekTo(index, C.TIME_UNSET);
            exoPlayer.setPlayWhenReady(true);
            curPlayState = PLAY_STATE_PLAYING;
            mediaSessionManager.updatePlaybackState(PLAY_STATE_PLAYING);
            sendBroadcast(new Intent(ACTION_PLAY));
        } catch (Exception e) {
            LogTool.ex(e);
        }

    }

    private boolean resetMusic;

    /**
     * In REPEAT_MODE_ALL the last item has the first item as its next, so the skip wraps around;
     * in other cases at the end of the list the player does not move.
     */
    public void handleNextPlay() {
        LogTool.s("handleNextPlay");
        try {
            resetMusic = true;
            curPlayState = PLAY_STATE_PLAYING;
            if (exoPlayer != null) {
                if (exoPlayer.hasNextMediaItem()) {
                    exoPlayer.seekToNextMediaItem();
                    exoPlayer.play();
                }
            }
            // Sent whether or not the player moved. onMediaItemTransition also broadcasts when the
            // index really changes, and a wrap from the last item to the first reports ACTION_PRV
            // there, because the index went down.
            sendBroadcast(new Intent(ACTION_NEXT));
        } catch (Exception e) {
            LogTool.ex(e);
        }

    }


    /**
     * Mirrors handleNextPlay: in REPEAT_MODE_ALL the first item's previous item is the last one.
     */
    public void handlePrePlay() {
        LogTool.s("handlePrePlay");
        try {
            resetMusic = true;
            curPlayState = PLAY_STATE_PLAYING;
            if (exoPlayer != null) {
                if (exoPlayer.hasPreviousMediaItem()) {
                    exoPlayer.seekToPreviousMediaItem();
                    exoPlayer.play();
                }
            }
            sendBroadcast(new Intent(ACTION_PRV));
        } catch (Exception e) {
            LogTool.ex(e);
        }

    }

    /**
     * Removes the listener, releases the player, builds a fresh one and calls startPlay; startPlay
     * plays only if the new player already holds items.
     */
    private void resetStartPlay() {
        LogTool.s("resetStartPlay");
        try {
            if (exoPlayer == null) return;
            exoPlayer.removeListener(playerListener);
            exoPlayer.release();
            initMediaPlayer();
            startPlay();
        } catch (Exception e) {
            LogTool.ex(e);
        }

    }

    /**
     * Besides starting playback, it restores full volume (1.0), marks the session as playing and
     * refreshes the session's track information.
     */
    private void realStartPlay() {
        LogTool.s("realStartPlay");
        try {
            exoPlayer.play();
            exoPlayer.setVolume(1.0f);
            curPlayState = PLAY_STATE_PLAYING;
            mediaSessionManager.updatePlaybackState(PLAY_STATE_PLAYING);
            mediaSessionManager.updateLocMsg();
            sendBroadcast(new Intent(ACTION_PLAY));
        } catch (Exception e) {
            LogTool.ex(e);
        }

    }

    public void handlePausePlay() {
        LogTool.s("handlePausePlay");
        try {
            // Pause only acts when the state is playing or the player is set to play when ready,
            // so repeated pause requests do nothing.
            if (curPlayState == PLAY_STATE_PLAYING || (exoPlayer != null && exoPlayer.getPlayWhenReady())) {
                if (exoPlayer == null) return;
                exoPlayer.pause();
                curPlayState = PLAY_STATE_PAUSED;
                mediaSessionManager.updatePlaybackState(PLAY_STATE_PAUSED);
                sendBroadcast(new Intent(ACTION_PAUSE));
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }

    }

    /**
     * Sends a progress broadcast every 1000 ms while curPlayState is PLAY_STATE_PLAYING. The loop
     * stops on the first tick that finds another state, and onIsPlayingChanged(true) starts it
     * again.
     */
    private void refreshTimeTask() {
        LogTool.s("refreshTimeTask");
        try {
            // Removing pending callbacks first keeps repeated calls from running several loops in
            // parallel.
            refreshTimeHandler.removeCallbacksAndMessages(null);
            refreshTimeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Once this check fails, the runnable does not post itself again, which ends
                    // the loop.
                    if (curPlayState == PLAY_STATE_PLAYING) {
                        mediaSessionManager.updateLocMsg();
                        long curr = exoPlayer.getCurrentPosition();
                        long all = exoPlayer.getDuration();
                        Intent intent = new Intent(ACTION_PROGRESS);
                        intent.putExtra("progress", curr);
                        intent.putExtra("duration", all);
                        sendBroadcast(intent);
                        // onDestroy sets the handler to null, so a tick that runs late does not
                        // post again.
                        if (refreshTimeHandler != null) {
                            refreshTimeHandler.postDelayed(this, 1000);
                        }
                    }
                }
            }, 1000);
        } catch (Exception e) {
            LogTool.ex(e);
        }

    }


    /**
     * Returning null means the service cannot be bound; it is driven by start intents and the
     * static reference.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * The listener is removed before release so that no callbacks reach a released player. Pending
     * ticks are dropped and the handler is set to null, which the runnable checks. The static
     * reference is cleared only if it still refers to this instance, so a newer instance keeps its
     * own.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaSessionManager.release();
        exoPlayer.removeListener(playerListener);
        exoPlayer.release();
        refreshTimeHandler.removeCallbacksAndMessages(null);
        refreshTimeHandler = null;
        if (musicPlayService == this) {
            musicPlayService = null;
        }
    }

    private void saveRecentSongToStorage() {
    }

    private class PlayerNotificationListener
            implements PlayerNotificationManager.NotificationListener {
        @Override
        public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
            // The first ongoing notification puts the service into the started state with
            // startForegroundService, then immediately into the foreground, as Android requires
            // after that call.
            if (ongoing && !isForegroundService) {
                ContextCompat.startForegroundService(
                        getApplicationContext(),
                        new Intent(getApplicationContext(), MusicPlayService.class));
                startForeground(notificationId, notification);
                isForegroundService = true;
            }
        }

        /**
         * A cancelled notification, whether the user dismissed it or not, takes the service out of
         * the foreground and stops it.
         */
        @Override
        public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
            stopForeground(true);
            isForegroundService = false;
            stopSelf();
        }
    }

    private class PlayerEventListener implements Player.Listener {

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            Log.e(TAG, "onPlayWhenReadyChanged,playWhenReady=" + playWhenReady
                    + ", reason = " + reason);
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            Log.e(TAG, "onPlaybackStateChanged: " + state);
            // Buffering and ready show the notification, ended only logs and leaves the
            // notification as it is, and any other state, such as idle, hides it. The default
            // label placed before the STATE_ENDED case does not catch ENDED, because Java matches
            // case labels regardless of their order.
            switch (state) {
                case Player.STATE_BUFFERING:
                case Player.STATE_READY:
                    notificationManager.showNotificationForPlayer(exoPlayer);
                    if (state == Player.STATE_READY) {

                        saveRecentSongToStorage();
                    }
                    break;
                default:
                    notificationManager.hideNotification();
                    break;
                case Player.STATE_ENDED:
                    Log.e(TAG, "播放结束 ");
                    break;
            }

        }

        @Override
        public void onEvents(Player player, Player.Events events) {
            Log.e(TAG, "onEvents,events=" + events);
            // Clamps the player's index into the list: with 3 entries, index 5 becomes 2, and an
            // empty list gives 0.
            if (events.contains(Player.EVENT_POSITION_DISCONTINUITY)
                    || events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION)
                    || events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED)) {
                if (!currentPlaylistItems.isEmpty()) {
                    currentMediaItemIndex = Util.constrainValue(
                            player.getCurrentMediaItemIndex(), /* min= */ 0, currentPlaylistItems.size() - 1);
                } else {
                    currentMediaItemIndex = 0;
                }
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }

        /**
         * ExoPlayer reports isPlaying as false while it buffers, so buffering also sets
         * PLAY_STATE_PAUSED, broadcasts ACTION_PAUSE and ends the progress loop until playing
         * resumes. The state set here overrides what the handlers set.
         */
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Log.e(TAG, "onIsPlayingChanged=" + isPlaying);
            if (isPlaying) {
                curPlayState = PLAY_STATE_PLAYING;
                refreshTimeTask();
                mediaSessionManager.updateLocMsg();
                sendBroadcast(new Intent(ACTION_PLAY));
            } else {
                curPlayState = PLAY_STATE_PAUSED;
                sendBroadcast(new Intent(ACTION_PAUSE));
            }
        }


        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            int currIndex = exoPlayer.getCurrentMediaItemIndex();
            // The session state is updated on every transition, before the duplicate check.
            mediaSessionManager.updatePlaybackState(curPlayState);
            Log.e(TAG, "onMediaItemTransition=播放条目改变" + currIndex);
            // Compares the index with the last one seen: from 2 to 3 sends ACTION_NEXT, from 2 to
            // 0 sends ACTION_PRV, and the same index, for example when REPEAT_MODE_ONE repeats an
            // item, returns without a broadcast.
            if (currIndex == lastItemPosition) return;
            if (currIndex > lastItemPosition) {
                sendBroadcast(new Intent(ACTION_NEXT));
                Log.e(TAG, "onMediaItemTransition=播放条目改变下一曲");
            } else {
                sendBroadcast(new Intent(ACTION_PRV));
                Log.e(TAG, "onMediaItemTransition=播放条目改变上一曲");
            }
            lastItemPosition = currIndex;
        }

    }
}
