/*
 * Plays the audio tracks of one group and lets the user browse other groups, switch songs and pick
 * a repeat mode. onCreate reads the song and group ids from the Intent, starts the music service
 * through MusicController, registers a receiver for the player's broadcasts, then loads the
 * group's songs and the list of all groups over HTTP. Songs flow from the server into mDataTwo,
 * the right-hand list, and are copied into mDataPlay, which is handed to MusicController in the
 * same order, so an index from the controller picks the matching entry of mDataPlay. The receiver
 * reacts to play, pause, track change and progress by updating the icons, title, blurred cover,
 * seek bar and lyrics, and it skips VIP-only songs for users without membership. Leaving through
 * the back arrow or the Back key stores the current song and the played time for the next launch.
 */
package com.welvozo.pandareading.ui.home;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.welvolia.sc_musicplayer.MusicPlayService;
import com.welvolia.sc_musicplayer.bean.LocalMusicInfo;
import com.welvolia.sc_musicplayer.controller.MusicController;
import com.welvolia.sc_musicplayer.util.MusicUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.adapter.MusicAdapter;
import com.welvozo.pandareading.adapter.MusicYiAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.MusicYiListBean;
import com.welvozo.pandareading.bean.SongListBean2;
import com.welvozo.pandareading.bean.WearSecondListBean;
import com.welvozo.pandareading.databinding.ActivityMusicDetialBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.CacheUtilMMKV;
import com.welvozo.pandareading.utils.DensityUtil;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.utils.GsonUtil;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.PublicUtils;
import com.welvozo.pandareading.utils.TimeUtils;
import com.welvozo.pandareading.utils.ToastUtil;
import com.welvozo.pandareading.utils.lrcview.LrcView;
import com.welvozo.pandareading.view.CommonPopupWindow;
import com.welvozo.pandareading.view.image_blur.GlideBlurTransformation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the group list's item clicks and the player buttons' clicks itself; onCreate wires both
 * to this instance.
 */
public class MusicDetialActivity extends BaseActivity implements OnItemClickListener, View.OnClickListener {

    /**
     * Set to this activity in onCreate before any adapter or popup is built, since setRecycleView
     * registers it as the group list's click listener and the popups and Glide calls take it as
     * their Context.
     */
    private MusicDetialActivity mContext = null;
    private String TAG = "MusicDetialActivity";

    private ActivityMusicDetialBinding binding;

    /**
     * mAdapterOne shows the groups, mAdapterTwo shows mDataTwo, and mAdapterPopup lives in the
     * bottom popup and is given mDataPlay, so its positions match the controller's.
     */
    private MusicYiAdapter mAdapterOne;
    private MusicAdapter mAdapterTwo;
    private MusicAdapter mAdapterPopup;
    /**
     * windowListTwo is the bottom play-list popup built in initPopupTwoWindow; windowPlayWay is
     * the small repeat-mode chooser built at the end of onCreate.
     */
    private CommonPopupWindow windowListTwo, windowPlayWay;
    /**
     * Found inside windowListTwo's content view; the play-list button scrolls it to the current
     * song.
     */
    private RecyclerView mRecyclerViewPlaying;

    /**
     * Stays null until a reply to a request with empty search text arrives; while it is null, even
     * an empty search goes to the server.
     */
    private ArrayList<MusicYiListBean> mDataOneTotal;//全部分组数据
    /**
     * The groups from the latest search; when the search box holds text, a tap on the left list
     * indexes this list instead of mDataOneTotal.
     */
    private ArrayList<MusicYiListBean> mDataOneSearch;
    /**
     * What the right list shows, which can differ from what plays: tapping a group refills it
     * while the player keeps its own list.
     */
    private ArrayList<SongListBean2> mDataTwo = new ArrayList<>();//列表显示
    /**
     * Mirrors the list last handed to MusicController entry for entry, so
     * MusicController.getCurrentPlayIndex() indexes it directly; it is refilled only from
     * mDataTwo, and only right before a new list goes to the controller.
     */
    private ArrayList<SongListBean2> mDataPlay = new ArrayList<>();//播放列表

    /**
     * Index in mDataOneTotal of the group whose songs fill mDataTwo.
     */
    private int showTwoIndexInOne = 0;

    /**
     * The song id from the Intent; each load plays the entry with this id, or index 0 when no
     * entry has it.
     */
    private String songID;
    /**
     * lastMusicId starts as songID and lastMusicGroupId as the Intent's group id;
     * lastMusicPlayTime starts null and the loads only ever set it to "0".
     */
    private String lastMusicId, lastMusicGroupId, lastMusicPlayTime;
    /**
     * 0, 1 and 2 stand for list loop, single-song loop and random play, as changePlayMode maps
     * them; any other value leaves the controller's mode as it is.
     */
    public int playWay = 0;//存储音频循环方式


    boolean isRun = true;
    /**
     * Built with vertical gravity 32, and set to 32 again before each show of windowPlayWay.
     */
    private CommonPopupWindow.LayoutGravity layoutGravity;

    /**
     * Copied into setPlayIsShow of each row built for the right list, so it decides whether new
     * rows get the playing style.
     */
    private boolean isListPlayShow = false;
    /**
     * True while a full load is being processed: httpGetData stores its argument here, and the
     * response handler reads it back when the reply arrives, not when the request was sent.
     * getEarListByGroudID's handler sets it for its own run, and both handlers clear it at the end
     * of a full load.
     */
    private boolean isFirst = false;
    /**
     * The last text passed to httpGetData; the TextWatcher below uses a local of the same name, so
     * this field changes only through httpGetData.
     */
    private String getSearch = "";


    /**
     * Order matters: the adapters and the play-list popup are built before the two requests whose
     * callbacks fill them, and the receiver is registered before either request, so the broadcasts
     * that follow the first playback reach it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMusicDetialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        songID = getIntent().getStringExtra("id");
        // The opened song is also the one whose saved progress a load may restore.
        lastMusicId = songID;

        lastMusicGroupId = getIntent().getStringExtra("groupID");
        LogUtils.e(songID);

        // 一直亮着屏幕
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = MusicDetialActivity.this;
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitActivity();
            }
        });
        binding.tvTopTitle.setText(R.string.ear_grinding);

        initMediaManagerLy();


        // 获取电源管理器对象
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus fails on a second registration of the same object, hence the guard; the
            // empty @Subscribe method at the end of the class is what makes this object
            // registrable at all.
            EventBus.getDefault().register(this);
        }
        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter();
        // These actions are sent by MusicPlayService and handled in MyBroadcastReceiver.
        intentFilter.addAction(MusicPlayService.ACTION_PAUSE);
        intentFilter.addAction(MusicPlayService.ACTION_PLAY);
        intentFilter.addAction(MusicPlayService.ACTION_NEXT);
        intentFilter.addAction(MusicPlayService.ACTION_PRV);
        intentFilter.addAction(MusicPlayService.ACTION_CLOSE);
        intentFilter.addAction(MusicPlayService.ACTION_PROGRESS);

        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);    // 耳机插拔等
        intentFilter.setPriority(1000);    // 设置一个比较高的优先级
        // Created once per activity; onDestroy unregisters this same object.
        if (myBroad == null) {
            myBroad = new MyBroadcastReceiver();
        }
        // Registered on the application Context and not exported to other apps; onDestroy has to
        // unregister it from that same application Context, because it does not go away with the
        // activity.
        ContextCompat.registerReceiver(getApplicationContext(), myBroad, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);


        // The adapters and the popup are set up before the requests below, whose callbacks write
        // into them.
        setRecycleView();//左侧组列表
        setRecycleViewTwo();//右侧列表
        initPopupTwoWindow();

        // Loads the opened group's songs and starts playback; with no group id in the Intent
        // nothing is requested and nothing is played from here.
        getEarListByGroudID(lastMusicGroupId);
        // The panel's full group list (an empty name answers every group); the player stays.
        httpGetData(false, "");

        // Favourite and share are hidden on this screen.
        binding.imgCollection.setVisibility(View.GONE);
        binding.imgShare.setVisibility(View.GONE);

        // All six buttons are dispatched by view id in onClick.
        binding.ivPlayBefore.setOnClickListener(this);
        binding.ivPlayPause.setOnClickListener(this);
        binding.ivPlayNext.setOnClickListener(this);
        binding.ivPlayWay.setOnClickListener(this);
        binding.ivPlayList.setOnClickListener(this);
        binding.ivList.setOnClickListener(this);

        //歌词拖动
        binding.lrcView.setDraggable(true, new LrcView.OnPlayClickListener() {
            @Override
            public boolean onPlayClick(LrcView view, long time) {
                MyLogUtils.debug(TAG, "------time: " + time);
                // The dragged lyric line's time goes straight to the controller, which gets the
                // seek bar's progress through the same seekTo; both come from the values the
                // progress broadcasts carry.
                MusicController.seekTo(time);
                return true;
            }
        });

        //点击歌词，没有实现实际功能
        binding.lrcView.setOnTapListener((view, x, y) -> {
        });

        //拖动进度条
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                MyLogUtils.debug(TAG, "------ seekBar --onProgressChanged- getProgress:  " + seekBar.getProgress());
                // Only user drags seek: setProgress from the progress broadcast also fires this
                // callback, with fromUser false, so those updates do not seek again.
                if (fromUser)
                    MusicController.seekTo(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                MyLogUtils.debug(TAG, "------ seekBar --onStartTrackingTouch- getProgress:  " + seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MyLogUtils.debug(TAG, "------ seekBar --onStopTrackingTouch- getProgress:  " + seekBar.getProgress());
            }
        });


        //左侧列表，返回按钮
        binding.ivBackPopupOne.setOnClickListener(v -> {
            // Closes the innermost visible layer first, the song list and then the group panel,
            // and exits only when both are hidden, in the same order as the Back key.
            if (binding.mRecyclerViewTwo.getVisibility() == View.VISIBLE) {
                binding.mRecyclerViewTwo.setVisibility(View.GONE);
            } else {
                if (binding.llPopup.getVisibility() == View.VISIBLE) {
                    binding.llPopup.setVisibility(View.GONE);
                } else {
                    exitActivity();
                }
            }
        });

        //编辑框，搜索文字
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text of only spaces counts as empty and, once the full list is
                // loaded, restores it without a request.
                String getSearch = s.toString().trim();
                //当编辑框字符串改变时，查找数据
                httpGetData(isFirst, getSearch);
            }
        });//=====end addTextChangedListener//

        // The chooser is 65 by 150 dp; each of its three icons sets the button image and playWay,
        // applies the mode through changePlayMode and closes the popup.
        windowPlayWay = new CommonPopupWindow(mContext, R.layout.popup_play_way, DensityUtil.dp2px(65f), DensityUtil.dp2px(150f)) {
            @Override
            protected void initView() {
                View view = getContentView();
                ImageView ivSequence = view.findViewById(R.id.ivSequence);
                ImageView ivSingleCycle = view.findViewById(R.id.ivSingleCycle);
                ImageView ivRandom = view.findViewById(R.id.ivRandom);
                ivSequence.setOnClickListener(v -> {
                    binding.ivPlayWay.setImageResource(R.mipmap.ic_music_sequence);
                    ToastUtil.ShowShortToast("循环播放");
                    playWay = 0;
                    changePlayMode();
                    windowPlayWay.closeWindow();
                });
                ivSingleCycle.setOnClickListener(v -> {
                    binding.ivPlayWay.setImageResource(R.mipmap.ic_music_single_cycle);
                    ToastUtil.ShowShortToast("单曲循环");
                    playWay = 1;
                    changePlayMode();
                    windowPlayWay.closeWindow();
                });
                ivRandom.setOnClickListener(v -> {
                    binding.ivPlayWay.setImageResource(R.mipmap.ic_music_random);
                    ToastUtil.ShowShortToast("随机播放");
                    playWay = 2;
                    changePlayMode();
                    windowPlayWay.closeWindow();
                });
            }

            @Override
            protected void initEvent() {

            }
        };
        layoutGravity = new CommonPopupWindow.LayoutGravity(32);

    }//=================end onCreate=================//


    /**
     * 设置播放模式
     */
    private void changePlayMode() {
        // Called after each new list is handed to MusicController and after each choice in the
        // chooser, so the controller gets the current playWay again each time.
        switch (playWay) {
            case 0:
                MusicController.setPlayMode(MusicController.PLAY_MODE.PLAY_MODE_ALL_LOOP);
                break;
            case 1:
                MusicController.setPlayMode(MusicController.PLAY_MODE.PLAY_MODE_ONE_LOOP);
                break;
            case 2:
                MusicController.setPlayMode(MusicController.PLAY_MODE.PLAY_MODE_RANDOM_LOOP);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stores a fixed value under the "screen" key on every resume; the second log shows
        // whether the locker service is running.
        CacheUtilMMKV.INSTANCE.saveParam("screen", "jiesuo");
        MyLogUtils.debug(TAG, "------onResume : " + CacheUtilMMKV.INSTANCE.getParam("screen"));
        MyLogUtils.debug(TAG, "------service2 : " + serverIsRunning());
    }


    /**
     * 判断服务是否开启
     *
     * @return true or false
     */
    private boolean serverIsRunning() {
        // Matches a running service by its full class name; an empty result gives false, as does
        // no match.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningService.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : runningService) {
            if ("com.welvozo.pandareading.ui.lock.LockerService".equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    //返回列表项，或列表
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here alone, with the super call skipped for it, so every Back press
        // walks the same layers as the back arrow: the song list, then the group panel, then the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.mRecyclerViewTwo.getVisibility() == View.VISIBLE) {
                binding.mRecyclerViewTwo.setVisibility(View.GONE);
            } else {
                if (binding.llPopup.getVisibility() == View.VISIBLE) {
                    binding.llPopup.setVisibility(View.GONE);
                } else {
                    exitActivity();
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Saves the shown time text, the group id and the current song id of the play list, then
     * closes. Saving happens only when the play index is in range of the play list.
     */
    private void exitActivity() {
        // The index comes from the controller and indexes mDataPlay, which holds the player's
        // songs in the same order; a negative or out-of-range index skips saving, but the activity
        // still finishes.
        int currentNumber = MusicController.getCurrentPlayIndex();
        if (currentNumber >= 0 && mDataPlay.size() > currentNumber) {
            MyLogUtils.debug(TAG, "------time: " + binding.txtTimeProgress.getText() + "\n ---currentNumber: " + currentNumber + "\n ---groupId: "
                    + mDataPlay.get(currentNumber).getGroupId() + "\n ---id: "
                    + mDataPlay.get(currentNumber).getId());
            //获取并存储播放进度
            CacheUtilMMKV.INSTANCE.saveParam("musicPlayTime", binding.txtTimeProgress.getText().toString());
            // The saved time is the formatted text of txtTimeProgress; the raw position is kept
            // separately under "progress" by the progress broadcast.
            CacheUtilMMKV.INSTANCE.saveParam("musicGroupId", mDataPlay.get(currentNumber).getGroupId());
            // On the next launch, a load seeks to the saved progress only when this id equals the
            // opened song's id.
            CacheUtilMMKV.INSTANCE.saveParam("musicId", mDataPlay.get(currentNumber).getId());
        }
        finish();
    }


    /**
     * Reads a whole asset into one String, using a buffer sized by available() and the platform's
     * default charset; returns null when opening or reading throws IOException.
     */
    private String getLrcText(String fileName) {
        String getData = null;
        try {
            InputStream is = getAssets().open(fileName);
            byte[] bytes = new byte[is.available()];
            is.read(bytes);
            is.close();
            getData = new String(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return getData;
    }

    /**
     * Must run before any list is given to MusicController; onCreate calls it before either
     * request is sent.
     */
    private void initMediaManagerLy() {
        //初始化数据
        MusicController.initMusicService();
    }


    /**
     * 左侧列表
     */
    private void setRecycleView() {
        mAdapterOne = new MusicYiAdapter(R.layout.item_music_yi);
        binding.mRecyclerViewOne.setAdapter(mAdapterOne);
        // Group clicks go to onItemClick, through mContext, which is this activity.
        mAdapterOne.setOnItemClickListener(mContext);
    }


    /**
     * Builds the right song list. A tap makes the shown group the play list: it copies mDataTwo
     * into mDataPlay, hands the same songs in the same order to the controller and plays the
     * tapped position, which is valid in both lists because they now match.
     */
    private void setRecycleViewTwo() {
        mAdapterTwo = new MusicAdapter(R.layout.item_music);
        mAdapterTwo.setOnItemClickListener((adapter, view, position) -> {
            // Permission "2" with identity "0" stops here with a toast; nothing changes and
            // nothing plays.
            if (TextUtils.equals("2", mAdapterTwo.getData().get(position).getPermission())) {
                if (TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
                    ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
                    return;
                }
            }
            isListPlayShow = true;

            // Every row gets the playing style, since the shown group is now the play list.
            for (int i = 0; i < mAdapterTwo.getData().size(); i++) {
                mAdapterTwo.getData().get(i).setPlayIsShow(isListPlayShow);
                mDataTwo.get(i).setPlayIsShow(isListPlayShow);
            }

            mDataPlay.clear();
            mDataPlay.addAll(mDataTwo);
            mAdapterTwo.notifyDataSetChanged();

            // The popup's adapter holds mDataPlay once a load or the play-list button has given it
            // that list, so this redraws it with the newly copied group.
            mAdapterPopup.notifyDataSetChanged();


            // Each song becomes a LocalMusicInfo with the title as name, the audio path as source
            // and the image as album; every rebuild of the controller's list uses this same
            // mapping.
            ArrayList<LocalMusicInfo> mList = new ArrayList<>();
            for (SongListBean2 bean : mDataPlay) {
                LocalMusicInfo sc_musicInfo = new LocalMusicInfo();
                sc_musicInfo.setName(bean.getTitle());
                sc_musicInfo.setSource(bean.getAudioPath());
                sc_musicInfo.setAlbum(bean.getImage());
                mList.add(sc_musicInfo);
            }
            MusicController.setPlayMusicList(mList);
            MusicController.playIndex(position);
            changePlayMode();

            // Closes the song list and the group panel so the player shows again.
            binding.mRecyclerViewTwo.setVisibility(View.GONE);
            binding.llPopup.setVisibility(View.GONE);
            isFirst = false;

            MyLogUtils.debug(TAG, "-------mDataTwo 赋值" + mDataTwo.size()
                    + "\n------mDataPlay: " + mDataPlay.size());

        });
        binding.mRecyclerViewTwo.setAdapter(mAdapterTwo);
    }


    private void initPopupTwoWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // On a screen 2400 pixels tall this gives 1440 pixels; the width fills the screen.
        int s = (int) (dm.heightPixels * 0.6);//弹窗高度==屏幕高度的0.6倍
        windowListTwo = new CommonPopupWindow(this, R.layout.popup_recycleview, ViewGroup.LayoutParams.MATCH_PARENT, s) {
            @Override
            protected void initView() {
                View view = getContentView();
                mRecyclerViewPlaying = view.findViewById(R.id.mRecyclerViewPlaying);
                ImageView ivClose = view.findViewById(R.id.ivClose);
                EditText etSearch = view.findViewById(R.id.etSearch);
                etSearch.setVisibility(View.GONE);//隐藏搜索框

                ivClose.setOnClickListener(v -> {
                    windowListTwo.closeWindow();
                });
                mAdapterPopup = new MusicAdapter(R.layout.item_music);
                // The popup's position indexes the popup's own list, which holds the songs of the
                // player in the same order, so it maps to the same song in the controller.
                mAdapterPopup.setOnItemClickListener((adapter, view1, position) -> {
                    /**
                     * 点击，关闭窗口
                     */

                    if (TextUtils.equals("2", mAdapterPopup.getData().get(position).getPermission())) {
                        // Same VIP rule as the right list: permission "2" with identity "0" blocks
                        // the tap with a toast and leaves the popup open.
                        if (TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
                            ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
                            return;
                        }
                    }
                    isListPlayShow = true;

                    // Rows are marked only in the popup's list; the right list is just redrawn,
                    // since it may show a different group.
                    for (int i = 0; i < mAdapterPopup.getData().size(); i++) {
                        mAdapterPopup.getData().get(i).setPlayIsShow(isListPlayShow);
                    }

                    mAdapterPopup.notifyDataSetChanged();
                    mAdapterTwo.notifyDataSetChanged();

                    // Rebuilt from mDataPlay unchanged, so the controller gets the same songs
                    // again and playIndex moves to the tapped one.
                    ArrayList<LocalMusicInfo> mList = new ArrayList<>();
                    for (SongListBean2 bean : mDataPlay) {
                        LocalMusicInfo sc_musicInfo = new LocalMusicInfo();
                        sc_musicInfo.setName(bean.getTitle());
                        sc_musicInfo.setSource(bean.getAudioPath());
                        sc_musicInfo.setAlbum(bean.getImage());
                        mList.add(sc_musicInfo);
                    }
                    MusicController.setPlayMusicList(mList);
                    MusicController.playIndex(position);
                    changePlayMode();

                    windowListTwo.closeWindow();
                });
                mRecyclerViewPlaying.setAdapter(mAdapterPopup);
            }

            @Override
            protected void initEvent() {
            }

            //设置关闭时背景恢复原样
            @Override
            protected void initWindow() {
                super.initWindow();
                // Undoes the dimming that the play-list button applies when it shows this popup,
                // restoring full alpha and clearing the dim flag however the popup gets closed.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = MusicDetialActivity.this.getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        MusicDetialActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        MusicDetialActivity.this.getWindow().setAttributes(lp);
                    }
                });
            }
        };
    }



    /**
     * 根据groupId获取列表
     */
    private void getEarListByGroudID(String groupId) {
        if (TextUtils.isEmpty(groupId)) return;
        HttpParams params = new HttpParams();
        // One page of up to 1000 tracks for the given group.
        params.put("groupId", groupId, new boolean[0]);
        params.put("limit", 1000, new boolean[0]);
        params.put("page", 1, new boolean[0]);
        HpGo.newInstance().httpGet(mContext, true, Api.Url_Ear_Tracks, params, new HpCallback() {
            @Override
            public void onSuccess(String data) {
                // The records become rows of mDataTwo; a row is styled as playing only when its id
                // equals songID.
                List<MusicYiListBean.EarListBean> getEarList = GsonUtil.parseJsonToBean(data, WearSecondListBean.class).getRecords();
                // Marks a full load in progress; both ways out of this handler clear it again.
                isFirst = true;
                if (isFirst) {
                    for (MusicYiListBean.EarListBean bean : getEarList) {
                        SongListBean2 bean1 = new SongListBean2();
                        bean1.setId(bean.getId());
                        bean1.setGroupId(bean.getGroupId());
                        bean1.setImage(bean.getImages());
                        bean1.setAudioPath(bean.getAudio());
                        bean1.setPermission(bean.getPermission());
                        bean1.setTitle(bean.getName());
                        if (songID.equals(bean1.getId())) {
                            bean1.setPlayIsShow(true);
                        } else {
                            bean1.setPlayIsShow(false);
                        }
                        mDataTwo.add(bean1);
                    }
                    // The play list becomes a copy of the rows, and both adapters and the
                    // controller get them in that one order, so controller indexes match
                    // mDataPlay.
                    mDataPlay.clear();
                    mDataPlay.addAll(mDataTwo);
                    mAdapterTwo.setNewInstance(mDataTwo);
                    mAdapterTwo.notifyDataSetChanged();

                    mAdapterPopup.setNewInstance(mDataPlay);
                    mAdapterPopup.notifyDataSetChanged();


                    ArrayList<LocalMusicInfo> mList = new ArrayList<>();
                    // Index of songID in the list, or 0 when it is absent; for example, ids 4, 7
                    // and 9 with songID 7 give index 1.
                    int playIndex = 0;
                    for (int i = 0; i < mDataPlay.size(); i++) {
                        LocalMusicInfo sc_musicInfo = new LocalMusicInfo();
                        sc_musicInfo.setName(mDataPlay.get(i).getTitle());
                        sc_musicInfo.setSource(mDataPlay.get(i).getAudioPath());
                        sc_musicInfo.setAlbum(mDataPlay.get(i).getImage());
                        mList.add(sc_musicInfo);


                        if (mDataPlay.get(i).getId().equals(songID)) {
                            playIndex = i;
                        }
                    }
                    MusicController.setPlayMusicList(mList);
                    MusicController.playIndex(playIndex);
                    isListPlayShow = true;
                    changePlayMode();


                    MyLogUtils.debug(TAG, "-------mDataPlay 赋值");

                    /*本地上次播放记录*/
                    boolean isFind = false;
                    for (int i = 0; i < mDataTwo.size(); i++) {
                        // lastMusicId equals songID here, so this finds the same song again and
                        // plays it, seeking only when the id saved at the last exit is this song.
                        // Example: opening id 7 after leaving id 7 at progress 83000 seeks to
                        // 83000; opening id 9 plays it without seeking.
                        if (TextUtils.equals(lastMusicId, mDataTwo.get(i).getId())) {
                            isFind = true;

                            String progress = CacheUtilMMKV.INSTANCE.getParam("progress");
                            MyLogUtils.debug(TAG, "-------当前进度 ：" + progress);
                            // A missing or non-numeric stored value makes parseLong throw, and
                            // time stays 0.
                            long time = 0;
                            try {
                                time = Long.parseLong(progress);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            MusicController.playIndex(i);
                            // The stored progress belongs to the song saved at exit.
                            if (TextUtils.equals(lastMusicId, CacheUtilMMKV.INSTANCE.getParam("musicId"))) {
                                MusicController.seekTo(time);
                            }
                            break;
                        }
                    }
                    // When the remembered song is not in this group, continuePlay is called
                    // instead of a jump to it.
                    if (!isFind) {
                        MusicController.continuePlay();
                    }

                    // A negative index means nothing is selected. Returning here keeps mDataPlay
                    // from being indexed with it; the first load is over either way.
                    int currentNumber = MusicController.getCurrentPlayIndex();
                    if (currentNumber < 0) {
                        isFirst = false;
                        return;
                    }
                    // With lastMusicPlayTime still empty, as on its first use, it becomes "0";
                    // whichever branch runs, the panel ends hidden by the next statement.
                    if (TextUtils.isEmpty(lastMusicPlayTime) || mDataPlay.size() <= currentNumber) {
                        binding.llPopup.setVisibility(View.VISIBLE);
                        lastMusicPlayTime = "0";
                    } else {
                        MyLogUtils.debug(TAG, "----1---lastMusicPlayTime: " + lastMusicPlayTime);
                        MyLogUtils.debug(TAG, "----4---currentNumber: " + currentNumber);
                    }

                    binding.llPopup.setVisibility(View.GONE);

                    if (!mDataPlay.isEmpty()) {
                        binding.tvTitle.setText(mDataPlay.get(currentNumber).getTitle());
                    }
                    // Sets the title again and loads the blurred background and the round cover of
                    // the current song.
                    setImgBg();

                    isFirst = false;


//===================end if (isFirst)===========//
                } else {
                    mAdapterOne.setNewInstance(mDataOneSearch);
                    mAdapterOne.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                // onFailed and onError only toast the server's message; the lists and the player
                // keep their state.
                ToastUtil.ShowShortToast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.ShowShortToast(msg);
            }
        });
    }//========end getEarListByGroudID=======//


    /**
     * 左侧组列表及，右侧歌曲列表数据
     */
    private void httpGetData(boolean isFirst, String getSearch) {
        // The flag and the text are kept in fields because the response handler reads them when
        // the reply arrives, so a later call made before then changes how this reply is handled.
        this.isFirst = isFirst;
        this.getSearch = getSearch;
        if (isFirst) {
            // A full load gives the right-list rows it builds the playing style.
            isListPlayShow = true;
        } else {
            //如果搜索框文字清空列表显示，否则搜索匹配文字列表显示
            if (TextUtils.isEmpty(getSearch) && mDataOneTotal != null) {
                // An empty search makes no request once the full group list is loaded. It
                // restores that list and flips isListPlayShow on each clear.
                isListPlayShow = !isListPlayShow;
                mAdapterOne.setNewInstance(mDataOneTotal);
                mAdapterOne.notifyDataSetChanged();
                return;
            } else {
                isListPlayShow = false;
            }
        }
        HttpParams params = new HttpParams();
        params.put("name", this.getSearch, new boolean[0]);
        HpGo.newInstance().httpGetTotal(this, true, Api.Url_Ear_Grinding_Yi, params, new HpCallbackTotal() {
            @Override
            public void onEnd(String response) {
                MyLogUtils.debug(TAG, "------获取磨耳朵列表--response: " + response);
                try {
                    // The reply is read as JSON with an int "code" and a "msg": only code 200 is
                    // handled, any other code shows msg, and a malformed reply is only printed.
                    JSONObject JSOMobject = new JSONObject(response);
                    int code = JSOMobject.getInt("code");//错误编码
                    String msg = JSOMobject.getString("msg");//错误消息
                    if (code == 200) {
                        MyLogUtils.debug(TAG, "------isFirst: " + MusicDetialActivity.this.isFirst);
                        // Read from the field now, not from the argument of the call that sent
                        // this request.
                        if (MusicDetialActivity.this.isFirst) {
                            // The groups arrive under "paramgroupList"; a full load keeps them as
                            // both the full list and the current search list.
                            mDataOneTotal = new Gson().fromJson(JSOMobject.getString("paramgroupList"),
                                    new TypeToken<ArrayList<MusicYiListBean>>() {
                                    }.getType());

                            //解析获得的网络数据，放入适配器
                            mAdapterOne.setNewInstance(mDataOneTotal);//把全部源数据放入适配器当中
                            mAdapterOne.notifyDataSetChanged();

                            mDataOneSearch = mDataOneTotal;

                            ArrayList<MusicYiListBean.EarListBean> groupEarList = new ArrayList<>();
                            // With a remembered song, the group whose id equals lastMusicGroupId
                            // is loaded. If no group matches, groupEarList stays empty and mDataTwo
                            // keeps its old contents.
                            if (!TextUtils.isEmpty(lastMusicId)) {
                                MyLogUtils.debug(TAG, "-------lastMusicId: " + lastMusicId);
                                for (int i = 0; i < mDataOneTotal.size(); i++) {
                                    if (TextUtils.equals(lastMusicGroupId, mDataOneTotal.get(i).getGroupId())) {
                                        showTwoIndexInOne = i;

                                        mDataTwo.clear();
                                        groupEarList = mDataOneTotal.get(showTwoIndexInOne).getEarList();
                                        break;
                                    }
                                }
                            } else {
                                // Without a remembered song, the panel opens and the group at
                                // showTwoIndexInOne, 0 until a group is tapped, fills the list;
                                // its id becomes lastMusicGroupId.
                                binding.llPopup.setVisibility(View.VISIBLE);
                                mDataTwo.clear();
                                groupEarList = mDataOneTotal.get(showTwoIndexInOne).getEarList();
                                lastMusicGroupId = mDataOneTotal.get(showTwoIndexInOne).getGroupId();
                            }

                            MyLogUtils.debug(TAG, "-------showTwoIndexInOne: " + showTwoIndexInOne);
                            //for ->>> 把数据设置到列表二中
                            for (MusicYiListBean.EarListBean bean : groupEarList) {
                                SongListBean2 bean1 = new SongListBean2();
                                bean1.setId(bean.getId());
                                bean1.setGroupId(bean.getGroupId());
                                bean1.setImage(bean.getImages());
                                bean1.setAudioPath(bean.getAudio());
                                bean1.setPermission(bean.getPermission());
                                bean1.setTitle(bean.getName());
                                bean1.setPlayIsShow(isListPlayShow);
                                mDataTwo.add(bean1);
                            }
                            // From here the steps match getEarListByGroudID's handler: copy into
                            // mDataPlay, feed both adapters and the controller in one order, play
                            // songID's index, restore the remembered song, then show its title and
                            // cover.
                            mDataPlay.clear();
                            mDataPlay.addAll(mDataTwo);
                            mAdapterTwo.setNewInstance(mDataTwo);
                            mAdapterTwo.notifyDataSetChanged();

                            mAdapterPopup.setNewInstance(mDataPlay);
                            mAdapterPopup.notifyDataSetChanged();

                            ArrayList<LocalMusicInfo> mList = new ArrayList<>();
                            int playIndex = 0;
                            for (int i = 0; i < mDataPlay.size(); i++) {
                                LocalMusicInfo sc_musicInfo = new LocalMusicInfo();
                                sc_musicInfo.setName(mDataPlay.get(i).getTitle());
                                sc_musicInfo.setSource(mDataPlay.get(i).getAudioPath());
                                sc_musicInfo.setAlbum(mDataPlay.get(i).getImage());
                                mList.add(sc_musicInfo);

                                if (mDataPlay.get(i).getId().equals(songID)) {
                                    playIndex = i;
                                }
                            }
                            MusicController.setPlayMusicList(mList);
                            MusicController.playIndex(playIndex);
                            changePlayMode();


                            MyLogUtils.debug(TAG, "-------mDataPlay 赋值");

                            /*本地上次播放记录*/
                            boolean isFind = false;
                            for (int i = 0; i < mDataTwo.size(); i++) {
                                if (TextUtils.equals(lastMusicId, mDataTwo.get(i).getId())) {
                                    isFind = true;

                                    String progress = CacheUtilMMKV.INSTANCE.getParam("progress");
                                    MyLogUtils.debug(TAG, "-------当前进度 ：" + progress);
                                    long time = 0;
                                    try {
                                        time = Long.parseLong(progress);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    MusicController.playIndex(i);
                                    if (TextUtils.equals(lastMusicId, CacheUtilMMKV.INSTANCE.getParam("musicId"))) {
                                        MusicController.seekTo(time);
                                    }
                                    break;
                                }
                            }
                            if (!isFind) {
                                MusicController.continuePlay();
                            }

                            int currentNumber = MusicController.getCurrentPlayIndex();
                            if (currentNumber < 0) {
                                MusicDetialActivity.this.isFirst = false;
                                return;
                            }

                            if (TextUtils.isEmpty(lastMusicPlayTime) || mDataPlay.size() <= currentNumber) {
                                binding.llPopup.setVisibility(View.VISIBLE);
                                lastMusicPlayTime = "0";
                            } else {
                                MyLogUtils.debug(TAG, "----1---lastMusicPlayTime: " + lastMusicPlayTime);
                                MyLogUtils.debug(TAG, "----4---currentNumber: " + currentNumber);
                            }

                            binding.llPopup.setVisibility(View.GONE);

                            if (!mDataPlay.isEmpty()) {
                                binding.tvTitle.setText(mDataPlay.get(currentNumber).getTitle());
                            }
                            setImgBg();

                            MusicDetialActivity.this.isFirst = false;


//===================end if (isFirst)===========//
                        } else {
                            // Outside a full load only the left list changes; the player, mDataTwo
                            // and mDataPlay keep their contents.
                            mDataOneSearch = new Gson().fromJson(JSOMobject.getString("paramgroupList"),
                                    new TypeToken<ArrayList<MusicYiListBean>>() {
                                    }.getType());
                            // An empty search text means this reply is the full list, so later
                            // empty searches are served from mDataOneTotal without a request;
                            // onCreate's first fetch fills it this way.
                            if (TextUtils.isEmpty(MusicDetialActivity.this.getSearch)) mDataOneTotal = mDataOneSearch;
                            mAdapterOne.setNewInstance(mDataOneSearch);
                            mAdapterOne.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.ShowShortToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {
                // A failed request is only logged; the lists keep what they showed.
                MyLogUtils.debug(TAG, "===-----失败");
            }
        });

    }


    /**
     * Indexes mDataPlay with the controller's current index, so that index has to be in range
     * whenever this is called. On a destroyed activity it finishes instead of starting Glide
     * loads.
     */
    private void setImgBg() {
        if (isDestroyed()) {
            finish();
        } else {
            int currentNumber = MusicController.getCurrentPlayIndex();
            binding.tvTitle.setText(mDataPlay.get(currentNumber).getTitle());
            String imgUrl = mDataPlay.get(currentNumber).getImage();
            //背景图片处理
            Glide.with(mContext)
                    .load(imgUrl)
                    .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(mContext)))//高斯模糊
                    .into(new ViewTarget<ImageView, Drawable>(binding.imgBgGao) {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // getCurrent() takes the drawable that is showing now, which is then
                            // set on imgBgGao directly.
                            Drawable current = resource.getCurrent();
                            binding.imgBgGao.setImageDrawable(current);
                        }
                    });
            //圆形图片
            GlidePictureTool.glideImage(mContext, imgUrl, binding.imgPicture);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        /**
         * 左侧列表点击
         */
        if (adapter == mAdapterOne) {
            showTwoIndexInOne = position;
            List<MusicYiListBean.EarListBean> groupEarList = new ArrayList<>();
            // position indexes the list the group adapter shows: the full list during a full load
            // or with an empty search box, otherwise the last search result.
            if (isFirst) {
                groupEarList = mDataOneTotal.get(position).getEarList();
            } else {
                if (TextUtils.isEmpty(getSearch)) {
                    groupEarList = mDataOneTotal.get(position).getEarList();
                } else {
                    groupEarList = mDataOneSearch.get(position).getEarList();
                }
            }

            // A group with no songs leaves the shown list as it was.
            if (groupEarList.size() <= 0) {
                return;
            }

            // Rows get the playing style only when the tapped group is the one now playing, judged
            // by the group id of the first song in each list. Example: while group A plays,
            // tapping B builds plain rows and tapping A again builds styled ones; with nothing
            // loaded yet, the previous isListPlayShow stays.
            if (mDataPlay.size() > 0) {
                if (TextUtils.equals(groupEarList.get(0).getGroupId(), mDataPlay.get(0).getGroupId())) {
                    isListPlayShow = true;
                } else {
                    isListPlayShow = false;
                }
            }

            // Only mDataTwo is refilled; mDataPlay and the controller keep playing the old group
            // until a song in this list is tapped.
            mDataTwo.clear();
            //for ->>> 把数据设置到列表二中
            for (int i = 0; i < groupEarList.size(); i++) {
                SongListBean2 bean1 = new SongListBean2();
                bean1.setId(groupEarList.get(i).getId());
                bean1.setGroupId(groupEarList.get(i).getGroupId());
                bean1.setImage(groupEarList.get(i).getImages());
                bean1.setAudioPath(groupEarList.get(i).getAudio());
                bean1.setPermission(groupEarList.get(i).getPermission());
                bean1.setTitle(groupEarList.get(i).getName());
                bean1.setPlayIsShow(isListPlayShow);
                bean1.setPlayIsShow(isListPlayShow);

                mDataTwo.add(bean1);
            }
            mAdapterTwo.setNewInstance(mDataTwo);
            mAdapterTwo.notifyDataSetChanged();

            binding.mRecyclerViewTwo.setVisibility(View.VISIBLE);

        }
    }


    @Override
    protected void onDestroy() {
        // Undoes what onCreate set up: the EventBus registration, the controller started by
        // initMediaManagerLy and the receiver, which is unregistered from the application Context
        // it was registered on.
        super.onDestroy();
        isRun = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MusicController.close();

        //注销广播接收
        if (myBroad != null) {
            getApplicationContext().unregisterReceiver(myBroad);
        }
    }


    /**
     * Redraws both song lists; the pause branch of the receiver calls it right after redrawing
     * them itself.
     */
    public void onAudioStopPlay() {
        MyLogUtils.debug(TAG, "------ onAudioStopPlay ");
        mAdapterTwo.notifyDataSetChanged();
        mAdapterPopup.notifyDataSetChanged();
    }

    /**
     * true shows the ic_music_play image and false shows ic_music_pause; the receiver passes true
     * on play broadcasts and false on pause broadcasts.
     */
    private void changePlayImage(boolean isPlaying) {
        if (isPlaying) {
            binding.ivPlayPause.setImageResource(R.mipmap.ic_music_play);
        } else {
            binding.ivPlayPause.setImageResource(R.mipmap.ic_music_pause);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPlayBefore:
                // Previous and next only ask the controller to move; this method changes no view
                // for them.
                MusicController.playPre();
                break;
            case R.id.ivPlayPause:
                playPauseClickUi();
                break;
            case R.id.ivPlayNext:
                MusicController.playNext();
                break;
            case R.id.ivPlayWay:
                //点击切换播放方式
                if (!ToastUtil.isClickAllowed()) {
                    return;
                }
                // The same gravity value, 32, that layoutGravity was built with is set again
                // before each show.
                layoutGravity.setVertGravity(32);
                windowPlayWay.showBashOfAnchor(binding.ivPlayWay, layoutGravity, DensityUtil.dp2px(-10f), 0);
                break;
            case R.id.ivPlayList:
                //浮窗显示播放列表
                if (mDataPlay.size() == 0) {
                    ToastUtil.ShowShortToast("正在加载数据，请稍等...");
                } else {
                    // The popup adapter gets mDataPlay if it has no rows yet, so it lists what the
                    // controller plays.
                    if (mAdapterPopup.getData() == null || mAdapterPopup.getData().size() == 0) {
                        mAdapterPopup.setNewInstance(mDataPlay);
                        mAdapterPopup.notifyDataSetChanged();
                    }
                    MyLogUtils.debug(TAG, "-----mAdapterPopup: " + new Gson().toJson(mAdapterPopup.getData()));
                    MyLogUtils.debug(TAG, "-----CurrentPlayIndex: " + MusicController.getCurrentPlayIndex());


                    // Only the row at the controller's index gets the playing style; a negative
                    // index leaves every row plain.
                    int playPosition = MusicController.getCurrentPlayIndex();
                    List<SongListBean2> mDataPopup = mAdapterPopup.getData();

                    //设置播放样式
                    for (int i = 0; i < mDataPopup.size(); i++) {
                        if (i == playPosition) {
                            mDataPopup.get(i).setPlayIsShow(true);
                        } else {
                            mDataPopup.get(i).setPlayIsShow(false);
                        }
                    }
                    mAdapterPopup.notifyDataSetChanged();
                    windowListTwo.getPopupWindow().setAnimationStyle(R.style.dialog_bottom_animation);
                    windowListTwo.showAtLocation(binding.clParent, Gravity.BOTTOM, 0, 0);
                    // Dims the activity behind the popup to half alpha; the popup's dismiss
                    // listener restores it.
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);

                    // Scrolls to the current song 200 ms after the popup was shown.
                    mRecyclerViewPlaying.postDelayed(() -> {
                        RecyclerView.LayoutManager layoutManager = mRecyclerViewPlaying.getLayoutManager();
                        layoutManager.scrollToPosition(MusicController.getCurrentPlayIndex());
                    }, 200);
                }
                break;
            case R.id.ivList:
                // Slides in the group panel; a tap on a group then opens its song list.
                enterAnimation();

                break;
        }
    }

    private void playPauseClickUi() {
        // Without a network only a toast appears, and the play state is left alone.
        if (!PublicUtils.IfHaveNetwork(mContext)) {
            ToastUtil.ShowShortToast("请连接网络");
            return;
        }
        MyLogUtils.debug(TAG, "------ivPlayPause  ");
        if (MusicController.isPlaying()) {
            MusicController.pausePlay();
        } else {
            MusicController.continuePlay();
        }
    }


    /**
     * True unless the current song has permission "2" and the user's identity is "0": "2" with "0"
     * gives false, "2" with "1" gives true, "1" with "0" gives true. It reads mDataPlay at the
     * controller's index, and every caller checks that mDataPlay is not empty first.
     */
    public boolean checkPlayPermission() {
        int currentNumber = MusicController.getCurrentPlayIndex();
        return !(TextUtils.equals("2", mDataPlay.get(currentNumber).getPermission())
                && TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity()));
    }


    /**
     * Plays the first free song that follows the current VIP-only one in the player's order
     * (single cycle goes no further than the list's end), by its index, so that every broadcast of
     * one move lands on that same song; else pauses, so the skip ends.
     */
    private void skipVipSong() {
        // Reads the service's ExoPlayer directly, so the service instance must already exist; the
        // walk follows the player's own timeline and shuffle order.
        Player player = MusicPlayService.musicPlayService.exoPlayer;
        // REPEAT_MODE_ONE becomes OFF, because asking the timeline for the next index under it
        // returns the same item; OFF makes the walk stop at the end with C.INDEX_UNSET.
        int repeat = player.getRepeatMode() == Player.REPEAT_MODE_ALL ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF;
        int current = player.getCurrentMediaItemIndex();
        // Ends at C.INDEX_UNSET or on wrapping back to the starting index. Example: four songs, 1
        // and 2 VIP-only, 3 free, no shuffle, repeat off, current 1: i becomes 2, then 3, and
        // index 3 plays. If 3 were VIP-only too, the next index is unset and playback pauses; with
        // repeat all, index 0 is tried before the walk stops at 1.
        for (int i = current; (i = player.getCurrentTimeline().getNextWindowIndex(i, repeat,
                player.getShuffleModeEnabled())) != C.INDEX_UNSET && i != current; ) {
            // Timeline indexes are used on mDataPlay, which holds the player's songs in the same
            // order.
            if (!TextUtils.equals("2", mDataPlay.get(i).getPermission())) {
                MusicController.playIndex(i);
                return;
            }
        }
        MusicController.pausePlay();
    }


    // 进入动画
    private TranslateAnimation mEnterAnim;
    //    1.RELATIVE_TO_SELF; 相对自身
    //    2.RELATIVE_TO_PARENT; 相对父容器
    private AlphaAnimation alphaEnter, alphaExit;

    /**
     * Shows the group panel and animates it in over 500 ms, sliding up from one panel height below
     * while fading from transparent to opaque.
     */
    private void enterAnimation() {
        binding.llPopup.setVisibility(View.VISIBLE);
        // 下面的动画  也可以放到xml然后用AnimationUtils.loadAnimation
        if (mEnterAnim == null) {
            // Both animations are built once and reused; each call starts a new set made from
            // them.
            mEnterAnim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
            mEnterAnim.setDuration(500);
        }
        if (alphaEnter == null) {
            alphaEnter = new AlphaAnimation(0f, 1f);
            alphaEnter.setDuration(500);
        }
        // false lets each animation keep its own interpolator instead of sharing one set on the
        // AnimationSet.
        AnimationSet enterSet = new AnimationSet(false);
        enterSet.addAnimation(mEnterAnim);
        enterSet.addAnimation(alphaEnter);
        binding.llPopup.startAnimation(enterSet);
        mEnterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // 退出动画
    private TranslateAnimation mExitAnim;

    /**
     * The reverse of enterAnimation: slides the panel down by its own height while fading it out,
     * then hides it and clears isFirst when the slide ends.
     */
    private void exitAnimation() {

        if (mExitAnim == null) {
            mExitAnim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
            mExitAnim.setDuration(500);
            // Attached only once, when the slide is first built, so repeated exits do not stack
            // listeners.
            mExitAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The panel stays visible while it animates and is hidden only at the end.
                    binding.llPopup.setVisibility(View.GONE);
                    isFirst = false;

                    MyLogUtils.debug(TAG, "------isFirst: " + isFirst);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        if (alphaExit == null) {
            alphaExit = new AlphaAnimation(1f, 0f);
            alphaExit.setDuration(500);
        }
        AnimationSet exitSet = new AnimationSet(false);
        exitSet.addAnimation(mExitAnim);
        exitSet.addAnimation(alphaExit);
        binding.llPopup.startAnimation(exitSet);
    }


    /**
     * Registered without a handler, so onReceive runs on the main thread and can touch the
     * activity's views and lists directly.
     */
    class MyBroadcastReceiver extends BroadcastReceiver {
        //重写广播的onReceive方法，广播若通过sendBroadcast()方法发送，则通过该onReceive()方法接收
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each case matches one of the actions added to the filter in onCreate.
            switch (action) {
                case MusicPlayService.ACTION_PAUSE:
                    //暂停
                    MyLogUtils.debug("磨耳朵，暂停");
                    // The icon changes even without network; only the list redraw needs a
                    // connection.
                    changePlayImage(false);
                    if (PublicUtils.IfHaveNetwork(mContext)) {
                        mAdapterTwo.notifyDataSetChanged();
                        mAdapterPopup.notifyDataSetChanged();

                        onAudioStopPlay();
                    } else {
                        ToastUtil.ShowShortToast("请连接网络");
                    }
                    break;
                case MusicPlayService.ACTION_PLAY:
                    //播放
                    MyLogUtils.debug("磨耳朵，播放");
                    if (PublicUtils.IfHaveNetwork(mContext)) {
                        // Before a load fills mDataPlay there is no current song to check, so the
                        // broadcast is dropped, icon change included.
                        if (mDataPlay.isEmpty()) {
                            return;
                        }
                        // A VIP-only song ("2") is skipped for a user whose identity is "0" by
                        // playing the next free song, or pausing where none can be reached.
                        if (!checkPlayPermission()) {
                            skipVipSong();
                        }
                        changePlayImage(true);
                        setImgBg();
                        MyLogUtils.debug(TAG, "------ivPlayPause  ");
                        mAdapterTwo.notifyDataSetChanged();
                        mAdapterPopup.notifyDataSetChanged();
                    } else {
                        ToastUtil.ShowShortToast("请连接网络");
                    }
                    break;
                case MusicPlayService.ACTION_NEXT:
                    // 下一首
                    MyLogUtils.debug("磨耳朵，下一曲");
                    // The player moved on (by itself or by a tap): a VIP-only song is skipped as
                    // in the "play" branch, or playback pauses where no free song can be reached.
                    if (!mDataPlay.isEmpty() && !checkPlayPermission()) {
                        skipVipSong();
                        break;
                    }
                    // Otherwise the title comes from the music utility's current song rather than
                    // from mDataPlay.
                    binding.tvTitle.setText(MusicUtil.getInstance().getCurrPlayMusicInfo().getName());
                    break;
                case MusicPlayService.ACTION_PRV:
                    // 上一首
                    MyLogUtils.debug("磨耳朵，上一曲");
                    if (!mDataPlay.isEmpty() && !checkPlayPermission()) {
                        skipVipSong();
                        break;
                    }
                    binding.tvTitle.setText(MusicUtil.getInstance().getCurrPlayMusicInfo().getName());
                    break;
                case MusicPlayService.ACTION_CLOSE:
                    //关闭
                    MyLogUtils.debug("磨耳朵，关闭");
                    break;
                case MusicPlayService.ACTION_PROGRESS:
                    //更新进度
                    if (intent.hasExtra("progress")) {
                        long duration = intent.getLongExtra("duration", 0);
                        long progress = intent.getLongExtra("progress", 0);

                        MyLogUtils.debug("磨耳朵，更新进度:duration=" + duration + ",progress=" + progress);


                        binding.lrcView.updateTime(progress);
                        // The maximum is set before the progress because SeekBar clamps progress
                        // to its current maximum; both long values are cast to int.
                        binding.seekbar.setMax((int) duration);
                        binding.seekbar.setProgress((int) progress);
                        //格式化播放时间
                        String[] proDur = TimeUtils.INSTANCE.getCurrentProgressAndTotalDuration(progress, duration);
                        // proDur holds the formatted played time at index 0 and the total at 1.
                        // exitActivity later saves the first as shown text, while the raw position
                        // is stored under "progress" for the loads to restore.
                        binding.txtTimeProgress.setText(proDur[0]);
                        binding.txtTimeMax.setText(proDur[1]);

                        //获取并存储播放进度
                        CacheUtilMMKV.INSTANCE.saveParam("progress", progress + "");
                    }
                    break;

            }
        }
    }

    /**
     * Created in onCreate and unregistered in onDestroy; it is null only before onCreate.
     */
    MyBroadcastReceiver myBroad;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBusMsg(String data) {

    }


}
