/*
 * Builds one ExoPlayer PlayerNotificationManager bound to the media session and drives it by
 * attaching or detaching the player. Title and cover come from MusicUtil's current item each time
 * the notification is rebuilt, not from player metadata. The cover arrives later, through Glide.
 * Nothing shows until showNotificationForPlayer is called.
 */
package com.welvolia.sc_musicplayer.util;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.welvolia.sc_musicplayer.R;

/**
 * The now-playing notification with play/pause, previous and next buttons, tied to the media
 * session. It shows the current track's title and cover; tapping it opens the session activity.
 */
public class UampNotificationManager {
    /**
     * One fixed id, so each rebuild replaces the same notification; the listener is also handed
     * this id.
     */
    private static final int NOTIFICATION_ID = 1001;
    /**
     * The manager creates this channel itself, named and described by the two string resources
     * below.
     */
    private static final String CHANNEL_ID = "music_playback";

    private final PlayerNotificationManager notificationManager;

    public UampNotificationManager(Context context, MediaSessionCompat.Token sessionToken,
                                   PlayerNotificationManager.NotificationListener notificationListener) {
        // The application context keeps the caller's activity or service out of these long-lived
        // callbacks.
        Context appContext = context.getApplicationContext();
        // Used only for the tap intent: getSessionActivity returns whatever the session set,
        // possibly null.
        MediaControllerCompat controller = new MediaControllerCompat(appContext, sessionToken);
        notificationManager = new PlayerNotificationManager.Builder(appContext, NOTIFICATION_ID, CHANNEL_ID)
                .setChannelNameResourceId(R.string.notification_channel)
                .setChannelDescriptionResourceId(R.string.notification_channel_description)
                .setSmallIconResourceId(R.drawable.ic_notification)
                .setNotificationListener(notificationListener)
                .setMediaDescriptionAdapter(new PlayerNotificationManager.MediaDescriptionAdapter() {
                    @Override
                    public CharSequence getCurrentContentTitle(Player player) {
                        // An empty LocalMusicInfo from MusicUtil gives a null title.
                        return MusicUtil.getInstance().getCurrPlayMusicInfo().getName();
                    }

                    @Override
                    public PendingIntent createCurrentContentIntent(Player player) {
                        return controller.getSessionActivity();
                    }

                    @Override
                    public CharSequence getCurrentContentText(Player player) {
                        // No second text line.
                        return null;
                    }

                    /**
                     * The cover is loaded in the background and handed over when ready.
                     */
                    @Override
                    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
                        // Returning null shows no cover at first. When Glide delivers the bitmap,
                        // callback.onBitmap makes the manager rebuild the notification with it. An
                        // empty or null album URL starts no load, so that track never gets a
                        // cover.
                        String album = MusicUtil.getInstance().getCurrPlayMusicInfo().getAlbum();
                        if (!TextUtils.isEmpty(album)) {
                            Glide.with(appContext).asBitmap().load(album).into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    callback.onBitmap(resource);
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }
                            });
                        }
                        return null;
                    }
                })
                .build();
        // Lets the notification use the media style linked to this session, so system controls
        // talk to the session.
        notificationManager.setMediaSessionToken(sessionToken);
    }

    public void showNotificationForPlayer(ExoPlayer player) {
        // Posts the notification and keeps it in step with this player's state.
        notificationManager.setPlayer(player);
    }

    public void hideNotification() {
        // Detaching the player removes the notification.
        notificationManager.setPlayer(null);
    }
}
