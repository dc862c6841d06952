/*
 * Shows a player for the shared SongMediaManager queue on top of the lock screen, with title,
 * cover and previous, play/pause and next buttons. The static startActivity opens it only while
 * the keyguard is up, using flags that let it start from any Context and keep it out of recents.
 * Every button reads and writes SongMediaManager's dataPlay list, numPlay index and mediaPlayer
 * directly. It then posts an EventMessage (994 "Change_Lock" for a track change, 996
 * "PlayPause_lock" for play/pause) so other screens can follow. In the other direction it listens
 * on EventBus to refresh its icon or track info, and it closes on "jiesuo"; the back key is
 * ignored.
 */
package com.welvozo.pandareading.ui.lock;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.databinding.ActivityLockScreenBinding;
import com.welvozo.pandareading.ui.lock.swipbackhelper.SwipeBackHelper;
import com.welvozo.pandareading.ui.lock.swipbackhelper.SwipeListener;
import com.welvozo.pandareading.utils.CacheUtilMMKV;
import com.welvozo.pandareading.utils.EventMessage;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.SongMediaManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockScreenActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityLockScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLogUtils.debug("锁屏页面", "onCreate()");
        // Marks the window to show over the lock screen and dismiss a non-secure keyguard, with a
        // translucent status bar, before the content view is set.
        setLockerWindow(getWindow());
        binding = ActivityLockScreenBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        //注册eventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before initView, which configures the page through
        // SwipeBackHelper.getCurrentPage(this); onPostCreate and onDestroy make the matching
        // calls.
        SwipeBackHelper.onCreate(this);//滑动返回
        initView();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    private void initView() {
        // Hides the navigation bar while keeping the status bar visible.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        ImmersionBar.showStatusBar(getWindow());
        binding.ivPlayBefore.setOnClickListener(this);
        binding.ivPlayPause.setOnClickListener(this);
        binding.ivPlayNext.setOnClickListener(this);

        // The icon mirrors the player state on open: ic_music_play while audio is playing and
        // ic_music_pause otherwise, the same mapping used by onClick and onAudioStartPlay.
        if (SongMediaManager.getInstance().mediaPlayer.isPlaying()) {
            binding.ivPlayPause.setImageResource(R.mipmap.ic_music_play);
        } else {
            binding.ivPlayPause.setImageResource(R.mipmap.ic_music_pause);
        }

        // Requires dataPlay to be non-null and numPlay to be a valid index into it; otherwise
        // opening the page throws.
        binding.tvTitle.setText(SongMediaManager.getInstance().dataPlay.get(SongMediaManager.getInstance().numPlay).getTitle());
        GlidePictureTool.glideImage(LockScreenActivity.this, SongMediaManager.getInstance().dataPlay.get(SongMediaManager.getInstance().numPlay).getImage(), binding.imgPicture);

        binding.tvTip.setVisibility(View.VISIBLE);

        /**滑动返回*/
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true).setSwipeEdge(200).setSwipeEdgePercent(0.5f).setSwipeSensitivity(0.5f).setScrimColor(0).setClosePercent(0.8f).setSwipeRelateEnable(false).setSwipeRelateOffset(500).setDisallowInterceptTouchEvent(true)
                /** 设置滑动监听*/
                .addListener(new SwipeListener() {
                    @Override
                    public void onScroll(float percent, int px) {
                    }

                    @Override
                    public void onEdgeTouch() {
                    }

                    @Override
                    public void onScrollToClose() {
                    }
                });
    }

    private void setLockerWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Translucent status applies from API 19 up, the first level above JELLY_BEAN_MR2.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //透明状态栏
            params.flags = params.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(params);

        View decorView = window.getDecorView();
        // A value of 0 clears any system UI visibility flags left on the decor view.
        int option = 0;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);//这个flag用于在系统锁屏可操作
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);//解除非安全锁屏
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Callers need only a Context; nothing is started when getIntent returns null.
     */
    public static void startActivity(Context context) {
        MyLogUtils.debug("------onReceive--2-- : " + CacheUtilMMKV.INSTANCE.getParam("screen"));
        Intent intent = getIntent(context);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    private static Intent getIntent(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Returns null unless KeyguardManager reports keyguard-restricted input, so the page only
        // appears over a locked screen.
        boolean isLocked = km.inKeyguardRestrictedInputMode();
        MyLogUtils.debug("------onReceive--11-- : " + CacheUtilMMKV.INSTANCE.getParam("screen"));
        if (!isLocked) {
            MyLogUtils.debug("------onReceive--12 解锁后返回FALSE-- : " + isLocked);
            return null;
        }
        MyLogUtils.debug("------onReceive--13 解锁后返回FALSE-- : " + isLocked);

        Intent intent = new Intent();
        intent.setClass(context, LockScreenActivity.class);
        // NEW_TASK lets a non-activity Context start the page, and EXCLUDE_FROM_RECENTS keeps it
        // out of the recent-apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPlayBefore://上一首
                beforeMusic();
                break;
            case R.id.ivPlayNext://下一首
                nextMusic();
                break;
            case R.id.ivPlayPause://播放=暂停
                MyLogUtils.debug("------ivPlayPause  " );
                // The player is checked before toggling, so the icon set afterwards shows the new
                // state; the 996 event is posted in both branches.
                if(!SongMediaManager.getInstance().mediaPlayer.isPlaying()){
                    SongMediaManager.getInstance().setMusicStart();
                    binding.ivPlayPause.setImageResource(R.mipmap.ic_music_play);
                }else{
                    SongMediaManager.getInstance().setMusicPause();
                    binding.ivPlayPause.setImageResource(R.mipmap.ic_music_pause);
                }
                EventBus.getDefault().post(new EventMessage(996, "PlayPause_lock"));
                break;
        }
    }

    /**
     * Steps back one track, wrapping from index 0 to the last; with 5 tracks, numPlay 0 becomes 4.
     * A track with permission "2" is skipped by recursing while the user's identity is "0", as
     * long as the list holds a track without it.
     */
    public void beforeMusic() {
        int id = SongMediaManager.getInstance().numPlay - 1;
        if (id < 0) {
            id = SongMediaManager.getInstance().dataPlay.size() - 1;
        }
        SongMediaManager.getInstance().numPlay = id;
        if (TextUtils.equals("2", SongMediaManager.getInstance().dataPlay.get(SongMediaManager.getInstance().numPlay).getPermission())) {
            if (TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
                if (hasPlayableTrack()) beforeMusic();
            } else {
                musicPlayer(true);
                EventBus.getDefault().post(new EventMessage(994, "Change_Lock"));
            }
        } else {
            musicPlayer(true);
            EventBus.getDefault().post(new EventMessage(994, "Change_Lock"));
        }
    }

    /**
     * Steps forward one track and wraps past the end: with 5 tracks, numPlay 4 gives 5, which
     * equals the size, so it becomes 0. A track with permission "2" is skipped by recursing while
     * the user's identity is "0". If every track has permission "2", numPlay is left on that track
     * and nothing is played or posted.
     */
    public void nextMusic() {
        int id = SongMediaManager.getInstance().numPlay + 1;
        if (id == SongMediaManager.getInstance().dataPlay.size()) {
            id = 0;
        }
        SongMediaManager.getInstance().numPlay = id;
        if (TextUtils.equals("2", SongMediaManager.getInstance().dataPlay.get(SongMediaManager.getInstance().numPlay).getPermission())) {
            if (TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
                if (hasPlayableTrack()) nextMusic();
            } else {
                musicPlayer(true);
                MyLogUtils.debug("TAG", "------------EventBus--ivPlayNext---lock ");
                EventBus.getDefault().post(new EventMessage(994, "Change_Lock"));
            }
        } else {
            musicPlayer(true);
            MyLogUtils.debug("TAG", "------------EventBus--ivPlayNext---lock ");
            EventBus.getDefault().post(new EventMessage(994, "Change_Lock"));
        }
    }

    /**
     * True when at least one track's permission is not "2"; an empty list gives false. This bounds
     * the skipping recursion in beforeMusic and nextMusic, which always reaches such a track as it
     * wraps around.
     */
    private boolean hasPlayableTrack() {
        for (int i = 0; i < SongMediaManager.getInstance().dataPlay.size(); i++) {
            if (!TextUtils.equals("2", SongMediaManager.getInstance().dataPlay.get(i).getPermission())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works on numPlay as the caller has already set it. A track with an empty audio path leaves
     * both the player and the screen unchanged. With play false only the title and cover are
     * refreshed, which is how a "Completion_detial" event updates the page without starting audio.
     */
    private void musicPlayer(boolean play) {
        //需要解析内容：标题/背景图/音频
        int id = SongMediaManager.getInstance().numPlay;
        if (SongMediaManager.getInstance().dataPlay != null) {
            if (!TextUtils.isEmpty(SongMediaManager.getInstance().dataPlay.get(id).getAudioPath())) {
                if (play) {
                    MyLogUtils.debug("------lock---播放音乐: " + id);
                    SongMediaManager.getInstance().playAudio(SongMediaManager.getInstance().dataPlay.get(id).getAudioPath());
                }
                binding.tvTitle.setText(SongMediaManager.getInstance().dataPlay.get(id).getTitle());
                GlidePictureTool.glideImage(LockScreenActivity.this, SongMediaManager.getInstance().dataPlay.get(id).getImage(), binding.imgPicture);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑eventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MyLogUtils.debug("锁屏页面", "------------onDestroy ");
        SwipeBackHelper.onDestroy(this);
    }

    /**
     * 接收消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage event) {
        MyLogUtils.debug("锁屏页面", "------------EventBus--接收消息: " + event.toString());
        if (event.getMessage().equals("jiesuo")) {
            MyLogUtils.debug("TAG", "--------onReceiveMsg----" + event.getMessage());
            finish();
        } else if (event.getMessage().equals("StartPlay_detial")) {
            onAudioStartPlay();
        } else if (event.getMessage().equals("Completion_detial")) {
            musicPlayer(false);
        } else if (event.getMessage().equals("StopPlay_detial")) {
            onAudioStopPlay();
        }
    }

    private void onAudioStartPlay() {
        if (SongMediaManager.getInstance().mediaPlayer.isPlaying()) {
            binding.ivPlayPause.setImageResource(R.mipmap.ic_music_play);
        } else {
            binding.ivPlayPause.setImageResource(R.mipmap.ic_music_pause);
        }
    }

    /**
     * Chooses what follows a finished track from mPlayWay: 0 moves to the next track in list
     * order, 1 replays the current numPlay, and 2 picks a random other track; any other value does
     * nothing.
     */
    private void OnCompletion() {
        MyLogUtils.debug("-----lock-----OnCompletion ");
        //播放完成后下一步
        int playway = SongMediaManager.getInstance().mPlayWay;
        switch (playway) {
            case 0://列表循环
                playOverToNextXunHuan();
                break;
            case 1://单曲重播
                musicPlayer(true);
                EventBus.getDefault().post(new EventMessage(994, "Change_Lock"));
                break;
            case 2://随机播放
                playOverToNextRandom();
                break;
        }
    }

    private void onAudioStopPlay() {
        // Always shows ic_music_pause, whatever the player reports.
        binding.ivPlayPause.setImageResource(R.mipmap.ic_music_pause);
    }

    //循环播放下一首
    private void playOverToNextXunHuan() {
        // Uses the same forward wrap as nextMusic, so 5 tracks and numPlay 4 give 0; a permission
        // "2" track is passed over by recursing while the identity is "0".
        int id = SongMediaManager.getInstance().numPlay + 1;
        if (id == SongMediaManager.getInstance().dataPlay.size()) {
            id = 0;
        }
        SongMediaManager.getInstance().numPlay = id;
        if (TextUtils.equals("2", SongMediaManager.getInstance().dataPlay.get(SongMediaManager.getInstance().numPlay).getPermission())) {
            if (TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
                playOverToNextXunHuan();
            } else {
                int ssign = id;
                if (ssign == SongMediaManager.getInstance().dataPlay.size()) {
                    ssign = 0;
                }
                SongMediaManager.getInstance().numPlay = ssign;
                musicPlayer(true);
                EventBus.getDefault().post(new EventMessage(994, "Change_Lock"));
            }
        } else {
            int ssign = id;
            if (ssign == SongMediaManager.getInstance().dataPlay.size()) {
                ssign = 0;
            }
            SongMediaManager.getInstance().numPlay = ssign;
            musicPlayer(true);
            EventBus.getDefault().post(new EventMessage(994, "Change_Lock"));
        }
    }

    //随机播放
    private void playOverToNextRandom() {
        // Draws an index different from numPlay, and skips permission "2" tracks the same way by
        // drawing again while the identity is "0".
        int id = randomPlay(SongMediaManager.getInstance().numPlay);
        SongMediaManager.getInstance().numPlay = id;
        if (TextUtils.equals("2", SongMediaManager.getInstance().dataPlay.get(id).getPermission())) {
            if (TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
                playOverToNextRandom();
            } else {
                musicPlayer(true);
                EventBus.getDefault().post(new EventMessage(994, "Change_Lock"));
            }
        } else {
            musicPlayer(true);
            EventBus.getDefault().post(new EventMessage(994, "Change_Lock"));
        }
    }

    /**
     * Draws an index in 0..size-1 by scaling Math.random() by the list size and truncating, and
     * draws again whenever it equals id: with 4 tracks, a draw of 0.6 gives (int) 2.4 = 2.
     */
    public int randomPlay(int id) {
        //随机算法
        int sign = (int) (Math.random() * SongMediaManager.getInstance().dataPlay.size());
        if (sign == id) {
            return randomPlay(id);
        }
        return sign;
    }

    /**
     * Leaving out super means the back key does not close this page; finish() is called on a
     * "jiesuo" event.
     */
    @Override
    public void onBackPressed() {
    }

}
