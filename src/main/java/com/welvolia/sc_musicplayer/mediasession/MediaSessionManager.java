/*
 * Wraps one MediaSessionCompat for MusicPlayService. Button and controller commands go forward to
 * the service, and the service calls updatePlaybackState and updateLocMsg to push state and track
 * data back out. The current track comes from MusicUtil, which indexes by the service's player.
 * Position and duration are read from that same player and fall back to 0 while it is null.
 * release must be the last call.
 */
package com.welvolia.sc_musicplayer.mediasession;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.welvolia.sc_musicplayer.MusicPlayService;
import com.welvolia.sc_musicplayer.bean.LocalMusicInfo;
import com.welvolia.sc_musicplayer.util.MusicUtil;

/**
 * The service's media session: lock screen, headset and notification controls reach the service
 * through it, and it publishes the play state and the current track.
 */
public class MediaSessionManager {
    private static final String TAG = "MusicMediaSession";

    public MediaSessionCompat mMediaSession;
    private final MusicPlayService service;

    /**
     * The service's player does not exist yet when this is created.
     */
    public MediaSessionManager(MusicPlayService service) {
        this.service = service;
        // The service serves as the Context, and TAG only names the session in debug logs.
        mMediaSession = new MediaSessionCompat(service, TAG);
        mMediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                MediaSessionManager.this.service.startPlay();
            }

            @Override
            public void onPause() {
                MediaSessionManager.this.service.handlePausePlay();
            }

            @Override
            public void onSkipToNext() {
                MediaSessionManager.this.service.handleNextPlay();
            }

            @Override
            public void onSkipToPrevious() {
                MediaSessionManager.this.service.handlePrePlay();
            }

            @Override
            public void onSeekTo(long pos) {
                // Seek requests that arrive before the player exists are dropped instead of
                // throwing.
                if (MediaSessionManager.this.service.exoPlayer != null) {
                    MediaSessionManager.this.service.exoPlayer.seekTo(pos);
                }
            }
        });
        // Controllers and media buttons reach the callback only while the session is active.
        mMediaSession.setActive(true);
    }

    /**
     * state: MusicPlayService.PLAY_STATE_PLAYING (1), PLAY_STATE_PAUSED (2), anything else none.
     */
    public void updatePlaybackState(int state) {
        int sessionState;
        if (state == MusicPlayService.PLAY_STATE_PLAYING) {
            sessionState = PlaybackStateCompat.STATE_PLAYING;
        } else if (state == MusicPlayService.PLAY_STATE_PAUSED) {
            sessionState = PlaybackStateCompat.STATE_PAUSED;
        } else {
            sessionState = PlaybackStateCompat.STATE_NONE;
        }
        // With no player, the position is reported as 0.
        long position = service.exoPlayer == null ? 0 : service.exoPlayer.getCurrentPosition();
        // The same six actions are advertised in every state, STATE_NONE included; speed 1f is
        // normal rate.
        mMediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SEEK_TO)
                .setState(sessionState, position, 1f)
                .build());
    }

    /**
     * Publishes the current track: title, cover URL and, once known, duration.
     */
    public void updateLocMsg() {
        // With no player, or an index outside the list, this is an empty LocalMusicInfo, so the
        // title and art are null.
        LocalMusicInfo info = MusicUtil.getInstance().getCurrPlayMusicInfo();
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, info.getName())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, info.getAlbum());
        long duration = service.exoPlayer == null ? 0 : service.exoPlayer.getDuration();
        // ExoPlayer reports an unknown duration as a negative constant; the > 0 test drops that
        // and the no-player 0, so the key is left out.
        if (duration > 0) {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);
        }
        mMediaSession.setMetadata(builder.build());
    }

    public void release() {
        // Deactivate first, then release; the session must not be used afterwards.
        mMediaSession.setActive(false);
        mMediaSession.release();
    }
}
