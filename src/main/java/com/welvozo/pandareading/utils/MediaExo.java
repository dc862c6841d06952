/*
 * Plays Jzvd video with ExoPlayer. The TextureView callback supplies a SurfaceTexture, which is
 * kept in SAVED_SURFACE, and prepare builds a player that draws into it; Jzvd then calls start
 * after onPrepared. ExoPlayer state changes are turned into Jzvd's prepared, buffering,
 * completion, error and size callbacks, with the prepared flag separating the first READY from
 * READY after buffering. release frees the player, the wrapping Surface and the saved texture
 * together, so a new texture triggers a fresh prepare.
 */
package com.welvozo.pandareading.utils;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * 饺子播放器的 ExoPlayer 内核，画面输出到 Jzvd 的 TextureView。
 * 播放器在主线程创建和调用，回调也在主线程，直接通知 Jzvd。
 */
public class MediaExo extends JZMediaInterface implements Player.Listener {

    /**
     * Null before prepare and after release; every public control method checks this.
     */
    private ExoPlayer exoPlayer;
    /**
     * 第一次 READY 之前为 false：第一次 READY 是准备完成，之后的 READY 是缓冲结束。
     */
    private boolean prepared;

    /**
     * Surface wrapping SAVED_SURFACE, kept so release can free it.
     */
    private Surface videoSurface;

    public MediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Reset so a re-prepared player reports its first READY as prepared again.
        prepared = false;
        exoPlayer = new ExoPlayer.Builder(jzvd.getContext()).build();
        exoPlayer.addListener(this);
        // With looping, REPEAT_MODE_ONE restarts the same item at its end, so STATE_ENDED is not
        // reached.
        exoPlayer.setRepeatMode(jzvd.jzDataSource.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        exoPlayer.setMediaItem(MediaItem.fromUri(jzvd.jzDataSource.getCurrentUrl().toString()));
        // Needs SAVED_SURFACE to be set already, which onSurfaceTextureAvailable does before it
        // calls prepare.
        videoSurface = new Surface(SAVED_SURFACE);
        exoPlayer.setVideoSurface(videoSurface);
        // 准备好后由 Jzvd.onPrepared 调 start() 开始播放
        exoPlayer.setPlayWhenReady(false);
        exoPlayer.prepare();
    }

    @Override
    public void start() {
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        // Returns the play-when-ready flag, so it stays true while buffering.
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        if (exoPlayer != null) exoPlayer.seekTo(time);
    }

    @Override
    public void release() {
        if (exoPlayer != null) {
            // The listener is removed first so release does not send state callbacks to Jzvd.
            exoPlayer.removeListener(this);
            exoPlayer.release();
            exoPlayer = null;
            if (videoSurface != null) videoSurface.release();
            videoSurface = null;
            // The saved texture is released here because onSurfaceTextureDestroyed returns false
            // and so leaves it alive; clearing the field makes the next available texture start a
            // new prepare.
            if (SAVED_SURFACE != null) SAVED_SURFACE.release();
            SAVED_SURFACE = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer == null ? 0 : exoPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // An unknown duration, which ExoPlayer reports as a negative value, is returned as 0.
        return exoPlayer == null ? 0 : Math.max(exoPlayer.getDuration(), 0);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // ExoPlayer has a single volume, so left and right are averaged; 1.0 and 0.0 give 0.5.
        if (exoPlayer != null) exoPlayer.setVolume((leftVolume + rightVolume) / 2);
    }

    @Override
    public void setSpeed(float speed) {
        if (exoPlayer != null) exoPlayer.setPlaybackSpeed(speed);
    }

    @Override
    public void setSurface(Surface surface) {
        if (exoPlayer != null) exoPlayer.setVideoSurface(surface);
    }

    // ---- Player.Listener ----

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            if (!prepared) {
                prepared = true;
                jzvd.onPrepared();
            } else {
                jzvd.onInfo(702, 0); // 缓冲结束
            }
        } else if (state == Player.STATE_BUFFERING && prepared) {
            jzvd.onInfo(701, 0); // 缓冲开始
        } else if (state == Player.STATE_ENDED) {
            jzvd.onCompletion();
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        jzvd.onInfo(3, 0); // 开始出画面
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        jzvd.onError(1000, 1000);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Width is scaled by the pixel aspect ratio to give the display width, for example 640
        // wide at ratio 1.5 gives 960.
        jzvd.onVideoSizeChanged((int) (videoSize.width * videoSize.pixelWidthHeightRatio), videoSize.height);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Only seeks count, so looping back to the start does not report a seek completion.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            jzvd.onSeekComplete();
        }
    }

    // ---- TextureView.SurfaceTextureListener ----

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture starts playback; a later one, such as after the view is re-attached,
        // is replaced by the saved texture so the player keeps drawing into the surface it already
        // has.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps TextureView from releasing the texture, so it can be reattached;
        // release frees it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
