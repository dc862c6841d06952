/*
 * Shows a book's paragraphs as a stack of swipeable cards. Each card holds several paragraphs,
 * paged in a ViewPager of CardParagraphFragment, and the audio for each paragraph is played with
 * text highlighting. httpGetData loads the records into mDataParagraph and attaches the card
 * listener. Each forward card exit runs onTopCardViewFinish, which advances currentIndex;
 * setDataPage then rebuilds the fragments, resets currentParagraph to 0 and calls play. When audio
 * ends without user action, onAudioStopPlay calls toNext. toNext posts a delayed message to
 * AutoChangeHandler, which moves to the next paragraph or the next card, and past the last card
 * opens ReadOverActivity. A popup sets the speed and turns auto-advance on or off.
 */
package com.welvozo.pandareading.ui.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.adapter.ParagraphCardAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.AudioBean;
import com.welvozo.pandareading.bean.KeDaXunFeiBean;
import com.welvozo.pandareading.bean.ReadBookBean;
import com.welvozo.pandareading.bean.ReadBookDataBean;
import com.welvozo.pandareading.databinding.ActivityReadParagraphBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.AudioMediaManager;
import com.welvozo.pandareading.utils.DensityUtil;
import com.welvozo.pandareading.utils.EventMessage;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.PublicUtils;
import com.welvozo.pandareading.utils.ToastUtil;
import com.welvozo.pandareading.view.CommonPopupWindow;
import com.welvozo.pandareading.view.SongTextView;
import com.zc.swiple.SwipeFlingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three listener interfaces serve the speed SeekBar in the popup, the AudioMediaManager
 * playback callbacks and the per-card ViewPager, so all three feed the same shared index and
 * playing state.
 */
public class ReadParagraphActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, AudioMediaManager.MediaManagerLyListener, ViewPager.OnPageChangeListener {
    private ActivityReadParagraphBinding binding;
    private ReadParagraphActivity mContext = null;
    /**
     * Read by AutoChangeHandler and jumpNextPage; while false, queued auto-advance messages are
     * dropped. This class never changes it from true.
     */
    public boolean ifAutoNext = true;
    /**
     * getId, getTitle, getBookCover, pageType and shape are read from the launching Intent in
     * onCreate and passed unchanged to ReadOverActivity at every exit point.
     */
    private String getId = "";
    private String getTitle = "";
    private String getBookCover = "";
    private String shape = "";
    private boolean isFirst = true;
    /**
     * Flipped by ivChange to switch the current fragment between English and Chinese; play resets
     * it to true, so each newly played paragraph starts in English.
     */
    private boolean showEnglish = true;
    /**
     * One entry per card, filled once from the response in httpGetData; card index currentIndex
     * indexes this list and the card adapter shares it.
     */
    private ArrayList<ReadBookDataBean> mDataParagraph = new ArrayList<>();
    /**
     * Chooses the request: "erge" uses Url_Read_ErGe without memberid. "bookEnglish" shows
     * ivChange and forces paragraph type "2", and "bookChinese" forces type "1".
     */
    private String pageType = "";

    /**
     * Set by swipeRecallCard just before the come-back animation, so the following
     * onTopCardViewFinish is swallowed instead of advancing; forward swipes and nextCard clear it
     * first.
     */
    private boolean isRecallCard = false;
    /**
     * Index of the shown card, -1 until onTopCardViewFinish first increments it; it can reach
     * mDataParagraph.size() after the last card exits.
     */
    private int currentIndex = -1;
    /**
     * Index of the shown paragraph inside the current card and of its fragment in mFragments; -1
     * until setDataPage runs.
     */
    private int currentParagraph = -1;

    /**
     * Attached to swipeCard only after the data is loaded, so none of these callbacks run against
     * an empty mDataParagraph.
     */
    private SwipeFlingView.onSwipeListener mSwipeListener = new SwipeFlingView.onSwipeListener() {
        @Override
        public void onStartDragCard() {
            MyLogUtils.debug("------1--------onStartDragCard");
        }

        @Override
        public boolean canLeftCardExit() {
            return true;
        }

        @Override
        public boolean canRightCardExit() {
            MyLogUtils.debug("------1--------canRightCardExit");
            return true;
        }

        @Override
        public void onPreCardExit() {
            MyLogUtils.debug("------1--------onPreCardExit");
        }

        @Override
        public void onLeftCardExit(View view, Object object, boolean isSelect) {
            MyLogUtils.debug("------1--------onLeftCardExit");
        }

        @Override
        public void onRightCardExit(View view, Object object, boolean isSelect) {
            MyLogUtils.debug("------1--------onLeftCardExit");
        }

        @Override
        public void onSuperLike(View view, Object object, boolean isSelect) {
            MyLogUtils.debug("------1--------onSuperLike");
        }

        @Override
        public void onTopCardViewFinish() {
            //滑动完成、消失时，显示下一张
            if (isRecallCard) {
                isRecallCard = false;
            } else {
                if (mDataParagraph.size() > 0) {
                    currentIndex++;
                    MyLogUtils.debug("-------onTopCardViewFinish   -- 当前页 " + currentIndex + " ,当前单词: " + currentParagraph);
                    mAudioMediaManager.stopAudioPlay();
                    if (currentIndex >= 0 && currentIndex < mDataParagraph.size()) {
                        setDataPage(currentIndex);
                        binding.tvPage.setText((currentIndex + 1) + "/" + mDataParagraph.size());
                    } else {
                        ToastUtil.ShowShortToast("最后一张");
                    }
                }
            }
            MyLogUtils.debug("------1--------onTopCardViewFinish");
        }

        @Override
        public void onAdapterAboutToEmpty(int itemsInAdapter) {
            MyLogUtils.debug("------1--------onAdapterAboutToEmpty" + itemsInAdapter);
        }

        @Override
        public void onAdapterEmpty() {
            // Pending auto-advance messages are removed first so none fire on this activity after
            // it hands over to ReadOverActivity.
            MyLogUtils.debug("------1--------onAdapterEmpty");
            mHandler.removeCallbacksAndMessages(null);
            MyLogUtils.debug("------shape: " + shape);
            startActivity(new Intent(mContext, ReadOverActivity.class)
                    .putExtra("id", getId)
                    .putExtra("pageType", pageType)
                    .putExtra("getTitle", getTitle)
                    .putExtra("shape", shape)
                    .putExtra("getBookCover", getBookCover));
            finish();
        }

        @Override
        public void onScroll(View view, float scrollProgressPercent) {
            MyLogUtils.debug("------1--------onScroll");
        }

        @Override
        public void onEndDragCard() {
            MyLogUtils.debug("------1--------onEndDragCard");
        }
    };

    private boolean isCardChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReadParagraphBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Full-screen reading: the status bar is hidden and the keep-screen-on flag stops the
        // display from sleeping during playback.
        ImmersionBar.hideStatusBar(getWindow());
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = ReadParagraphActivity.this;
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels queued NEXT_PAGE/NEXT_WORD messages before finishing so the handler does
                // not advance a closing activity.
                mHandler.removeCallbacksAndMessages(null);
                finish();
            }
        });

        // Orientation is only logged; layout does not change here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            MyLogUtils.debug("-------横屏");
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            MyLogUtils.debug("-------竖屏");
        }

        // getStringExtra returns null for a missing extra, which replaces the "" defaults;
        // TextUtils.equals used on pageType accepts null.
        getId = getIntent().getStringExtra("id");
        getTitle = getIntent().getStringExtra("getTitle");
        getBookCover = getIntent().getStringExtra("getBookCover");
        pageType = getIntent().getStringExtra("pageType");
        shape = getIntent().getStringExtra("shape");

        // Guarded so the activity is registered with EventBus at most once; onDestroy removes the
        // registration.
        if (!EventBus.getDefault().isRegistered(ReadParagraphActivity.this)) {
            EventBus.getDefault().register(ReadParagraphActivity.this);
        }

        // The media manager is created before the cards and the request, because the card and
        // playback callbacks call mAudioMediaManager directly.
        initMediaManagerLy();
        setRecycleView();
        httpGetData();
        if (TextUtils.equals("bookEnglish", pageType)) {
            binding.ivChange.setVisibility(View.VISIBLE);
        } else {
            binding.ivChange.setVisibility(View.INVISIBLE);
        }

        binding.ivPlay.setOnClickListener(v -> {
            MyLogUtils.debug("-------currentIndex ： " + currentIndex + "  currentParagraph：" + currentParagraph);
            MyLogUtils.debug("-------isPlaying ： " + isPlaying);
            // When stopped, the current paragraph restarts from the beginning; before the first
            // card is shown (index -1) there is nothing to play.
            if (!isPlaying) {
                if (currentIndex == -1 || currentParagraph == -1) {
                    return;
                }
                CardParagraphFragment nowFragment = mFragments.get(currentParagraph);
                nowFragment.resetChangeTextColor();
                play();
            } else {
                if (currentIndex == -1 || currentParagraph == -1) {
                    return;
                }
                // Index guard: both indices must address an existing paragraph before its audio
                // URL is read below.
                if (mDataParagraph.size() <= currentIndex || mDataParagraph.get(currentIndex).getParagraphBean().size() <= currentParagraph) {
                    return;
                }
                // Pause path: queued auto-advance is dropped too, so a paused paragraph is not
                // skipped by a message posted earlier.
                if (mAudioMediaManager.getMediaPlayer().isPlaying()) {
                    mHandler.removeCallbacksAndMessages(null);
                    mAudioMediaManager.pausePlay();
                    binding.ivPlay.setImageResource(R.drawable.animation_play_audio2);
                    ((Animatable) binding.ivPlay.getDrawable()).stop();
                    if (currentParagraph < mFragments.size()) {
                        CardParagraphFragment nowFragment = mFragments.get(currentParagraph);
                        nowFragment.pauseChangeTextColor();
                    }
                } else {
                    String audioUrl = mDataParagraph.get(currentIndex).getParagraphBean().get(currentParagraph).getAudio();
                    showEnglish = true;
                    if (currentParagraph < mFragments.size()) {
                        CardParagraphFragment nowFragment = mFragments.get(currentParagraph);
                        nowFragment.startChangeTextColor();
                        // Reapplies the current speed multiplier so the highlight pace matches the
                        // playback rate.
                        nowFragment.setYusu(value);
                    }
                    MyLogUtils.e("播放", "-------播放-------:" + audioUrl);
                    // Resume only when the paragraph has an audio URL; the icon animation still
                    // restarts either way.
                    if (!TextUtils.isEmpty(audioUrl)) {
                        mAudioMediaManager.reStart();
                    }
                    binding.ivPlay.setImageResource(R.drawable.animation_play_audio2);
                    ((Animatable) binding.ivPlay.getDrawable()).start();
                }
            }
        });

        binding.ivChange.setOnClickListener(v -> {
            showEnglish = !showEnglish;
            // currentIndex equals the list size only after the last card has exited, when
            // currentParagraph still addresses the last card's fragments; both branches toggle the
            // same fragment.
            if (currentIndex == mDataParagraph.size()) {
                if (showEnglish) {
                    mFragments.get(currentParagraph).showEN();
                } else {
                    mFragments.get(currentParagraph).showZH();
                }
            } else {
                if (currentIndex >= 0
                        && currentIndex < mDataParagraph.size()) {
                    if (showEnglish) {
                        mFragments.get(currentParagraph).showEN();
                    } else {
                        mFragments.get(currentParagraph).showZH();
                    }
                }
            }
        });

        binding.ivMore.setOnClickListener(v -> {
            // isClickAllowed throttles repeated taps before the popup is anchored to ivMore.
            if (!ToastUtil.isClickAllowed()) return;
            layoutGravity.setHoriGravity(4);
            window.showBashOfAnchor(binding.ivMore, layoutGravity, 0, 0);
        });

        // The popup is sized from dp values via DensityUtil. sbNormal is used right after
        // construction, so the listener set below depends on initView having filled these fields
        // by then.
        window = new CommonPopupWindow(mContext, R.layout.popup_read, DensityUtil.dp2px(244), DensityUtil.dp2px(165)) {
            @Override
            protected void initView() {
                View view = getContentView();
                sbNormal = view.findViewById(R.id.sbNormal);
                tvSpeed = view.findViewById(R.id.tvSpeed);
                radioGroup = view.findViewById(R.id.radioGroup);
                rbOpen = view.findViewById(R.id.rbOpen);
                rbClose = view.findViewById(R.id.rbClose);
                // Auto-advance starts enabled. The check is set before the listener is attached,
                // so initialisation does not call toNext.
                rbOpen.setChecked(true);
                rbOpen.setOnCheckedChangeListener((compoundButton, b) -> {
                    // Turning auto-advance on schedules the next step from the current position;
                    // turning it off cancels every queued message.
                    if (b) {
                        toNext();
                    } else {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                });
            }

            @Override
            protected void initEvent() {
            }
        };
        layoutGravity = new CommonPopupWindow.LayoutGravity(4);
        sbNormal.setOnSeekBarChangeListener(this);
    }

    /**
     * One dot view per paragraph of the current card, rebuilt in setDataPage and highlighted in
     * onPageSelected.
     */
    private ImageView[] mCircleImageViews;
    private ParagraphCardAdapter mAdapter;
    private CommonPopupWindow window;
    private CommonPopupWindow.LayoutGravity layoutGravity;
    private SeekBar sbNormal;
    private TextView tvSpeed;
    private RadioGroup radioGroup;
    private RadioButton rbOpen, rbClose;


    /**
     * Card navigation uses a touch overlay on viewCard, not direct drags. On ACTION_UP a mostly
     * horizontal move beyond 5 px picks the direction. Example: down at x=100, up at x=80 with 3
     * px vertical gives offsetX -20, a left swipe to the next card. Every event is consumed.
     */
    private void setRecycleView() {
        mAdapter = new ParagraphCardAdapter(ReadParagraphActivity.this);
        binding.swipeCard.setAdapter(mAdapter);
        binding.viewCard.setOnTouchListener(new View.OnTouchListener() {
            private float startX, startY, offsetX, offsetY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        offsetX = event.getX() - startX;
                        offsetY = event.getY() - startY;
                        if (Math.abs(offsetX) > Math.abs(offsetY)) {
                            if (offsetX < -5) {
                                //响应左滑事件
                                if (currentIndex == mDataParagraph.size() - 1) {
                                    MyLogUtils.debug("------这是最后一张--- currentIndex: " + currentIndex);
                                    return true;
                                } else {
                                    MyLogUtils.debug("------下一张 --- currentIndex: " + currentIndex);
                                }
                                mHandler.removeCallbacksAndMessages(null);
                                mAudioMediaManager.stopAudioPlay();
                                // Audio is already stopped when an animation is running, but no
                                // card change starts until the animation ends.
                                if (binding.swipeCard.isAnimationRunning()) {
                                    return true;
                                }
                                // Cleared so the resulting onTopCardViewFinish counts as a forward
                                // move and increments currentIndex.
                                isRecallCard = false;
                                binding.swipeCard.selectLeft(false);
                                MyLogUtils.debug("------currentIndex: " + currentIndex);
                            } else if (offsetX > 5) {
                                //响应右滑事件
                                if (currentIndex == 0) {
                                    MyLogUtils.debug("------这是第一张--- currentIndex: " + currentIndex);
                                    return true;
                                } else {
                                    MyLogUtils.debug("------上一张 --- currentIndex: " + currentIndex);
                                }
                                swipeRecallCard();
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * EventBus 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage eventMessage) {
        MyLogUtils.debug("TAG", "------------EventBus--接收消息: " + eventMessage.toString());
        if (eventMessage.getMessage().equals("hide")) {
            mHandler.removeCallbacksAndMessages(null);
            mAudioMediaManager.setMediaStop();
            isPlaying = false;
            binding.ivPlay.setImageResource(R.drawable.animation_play_audio2);
            ((Animatable) binding.ivPlay.getDrawable()).stop();
            if (currentParagraph >= 0 && currentParagraph < mFragments.size()) {
                CardParagraphFragment nowFragment = mFragments.get(currentParagraph);
                nowFragment.resetChangeTextColor();
            }
        } else if (eventMessage.getMessage().equals("show")) {
            toNext();
        }
    }

    /**
     * 上一卡
     */
    private void swipeRecallCard() {
        mHandler.removeCallbacksAndMessages(null);
        mAudioMediaManager.stopAudioPlay();
        isRecallCard = true;
        if (currentIndex > 0) {
            currentIndex--;
        } else {
            MyLogUtils.debug("------onTopCardViewFinish已经是第一张图片");
        }
        binding.swipeCard.selectComeBackCard(true);
        MyLogUtils.debug("-----1--撤回 currentIndex： " + currentIndex);
        mAudioMediaManager.stopAudioPlay();
        if (currentIndex >= 0 && currentIndex < mDataParagraph.size()) {
            setDataPage(currentIndex);
            binding.tvPage.setText((currentIndex + 1) + "/" + mDataParagraph.size());
        } else {
            ToastUtil.ShowShortToast("最后一张");
        }
    }

    /**
     * The "erge" branch omits memberid; every other pageType sends the logged-in user's id with
     * the book id.
     */
    private void httpGetData() {
        HttpParams params = new HttpParams();
        params.put("id", getId);
        String url = Api.Url_Read_Book_Paragraph;
        if (TextUtils.equals("erge", pageType)) {//儿歌
            url = Api.Url_Read_ErGe;
        } else {
            params.put("memberid", UserInfo.Companion.getUser().getId());
        }

        HpGo.newInstance().httpGet(this, true, url, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------读段落--body: " + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // The response must carry an integer "total" as well as "records"; a missing
                    // or non-integer value throws JSONException and goes to the catch below.
                    jsonObject.getInt("total");
                    JSONArray records = jsonObject.getJSONArray("records");
                    List<ReadBookBean> list = new Gson().fromJson(records.toString(), new TypeToken<List<ReadBookBean>>() {
                    }.getType());
                    // An empty record list shows a toast and closes the activity after 300 ms.
                    if (list.size() <= 0) {
                        ToastUtil.ShowShortToast("暂无数据");
                        new Handler().postDelayed(() -> {
                            finish();
                        }, 300);
                    } else {
                        // Each record becomes one card, and each of its duanluo entries becomes
                        // one ParagraphBean.
                        for (int i = 0; i < list.size(); i++) {
                            ArrayList<ReadBookDataBean.ParagraphBean> typeOne = new ArrayList<>();
                            for (ReadBookBean.DuanluoBean duanluoBean : list.get(i).getDuanluolist()) {
                                ReadBookDataBean.ParagraphBean bean = new ReadBookDataBean.ParagraphBean();
                                // audioTransfer is a JSON list of timed segments. One lyric entry
                                // spans from the first segment's bg to the last segment's ed and
                                // holds the whole paragraph name as its text.
                                List<KeDaXunFeiBean> keDaXunFeiList = new Gson().fromJson(duanluoBean.getAudioTransfer(), new TypeToken<List<KeDaXunFeiBean>>() {
                                }.getType());
                                List<SongTextView.TextContentData> mGeciList = new ArrayList<>();
                                if (!TextUtils.isEmpty(duanluoBean.getAudioTransfer()) && keDaXunFeiList != null && !keDaXunFeiList.isEmpty()) {
                                    mGeciList.add(new SongTextView.TextContentData(keDaXunFeiList.get(0).getBg(), keDaXunFeiList.get(keDaXunFeiList.size() - 1).getEd(), duanluoBean.getName(), "0", 35));
                                } else {
                                    // With no usable segment list, the lyric entry uses fixed
                                    // fallback timing values with the same paragraph text.
                                    mGeciList.add(new SongTextView.TextContentData("520", "5220", duanluoBean.getName(), "0", 35));
                                }
                                // The displayed text is carried only in geCi; the bean's own name
                                // is left empty.
                                bean.setName("");
                                bean.setChinese(duanluoBean.getChinese());
                                bean.setAudio(duanluoBean.getAudio());
                                bean.setGeCi(mGeciList);
                                bean.setPlaying(false);
                                // Gson returns null for a null or empty transcription string; the
                                // audio time is then empty, as for an empty list.
                                bean.setAudioTime(keDaXunFeiList == null || keDaXunFeiList.isEmpty() ? "" : keDaXunFeiList.get(keDaXunFeiList.size() - 1).getEd());
                                // The record's own type is used only when pageType is neither
                                // "bookEnglish" nor "bookChinese".
                                if (TextUtils.equals("bookEnglish", pageType)) {
                                    bean.setType("2");
                                } else if (TextUtils.equals("bookChinese", pageType)) {
                                    bean.setType("1");
                                } else {
                                    bean.setType(list.get(i).getType());
                                }
                                typeOne.add(bean);
                            }
                            ReadBookDataBean bookBean = new ReadBookDataBean();
                            bookBean.setId(list.get(i).getId());
                            bookBean.setBookid(list.get(i).getBookid());
                            bookBean.setImage(list.get(i).getImage());
                            bookBean.setImageLocal("");
                            bookBean.setParagraphBean(typeOne);
                            mDataParagraph.add(bookBean);
                        }
                        // The adapter receives the shared list before the fling listener is
                        // attached, so card callbacks only begin once data exists.
                        mAdapter.setData(mDataParagraph);
                        binding.swipeCard.setFlingListener(mSwipeListener);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.ShowShortToast("暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String msg, String data) {
                MyLogUtils.debug("------msg:" + msg);
                ToastUtil.ShowShortToast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("------msg:" + msg);
                ToastUtil.ShowShortToast(msg);
            }
        });
    }


    /**
     * 自动下一卡
     */
    private void nextCard() {
        if (binding.swipeCard.isAnimationRunning()) {
            return;
        }
        isRecallCard = false;
        if (currentIndex < mDataParagraph.size() - 1) {
            if (rbOpen.isChecked()) {
                binding.swipeCard.selectLeft(false);
            }
        } else {
            MyLogUtils.debug("--------全部播放完成");
            MyLogUtils.debug("------shape: " + shape);
            mHandler.removeCallbacksAndMessages(null);
            if (!isDestroyed()) {
                startActivity(new Intent(mContext, ReadOverActivity.class)
                        .putExtra("id", getId)
                        .putExtra("pageType", pageType)
                        .putExtra("getTitle", getTitle)
                        .putExtra("shape", shape)
                        .putExtra("getBookCover", getBookCover));
                finish();
            }
        }
    }

    // 不保存实例状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued auto-advance is cancelled, the player is released and the EventBus subscription
        // removed so no callbacks reach this activity after it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mAudioMediaManager.release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Playback speed multiplier shared by the player and the fragment highlight; set to 1 in
     * initMediaManagerLy and updated from the seek bar.
     */
    float value = 1;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progess, boolean isFromUser) {
        MyLogUtils.debug("------ seekid:" + seekBar.getId() + ", progess " + progess);
        // Each seek-bar step is half a unit: progress 3 gives value 1.5 and the label "1.5x". The
        // new rate goes to the player and to the visible fragment.
        value = progess * 0.5f;
        tvSpeed.setText(value + "x");
        mAudioMediaManager.setPlaySpeed(value);
        if (currentParagraph >= 0 && currentParagraph < mFragments.size()) {
            CardParagraphFragment nowFragment = mFragments.get(currentParagraph);
            nowFragment.setYusu(value);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Pages the current card's fragments straight from mFragments; setDataPage creates a fresh
     * instance for every card.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }

    private AudioMediaManager mAudioMediaManager;

    /**
     * Creates the player, registers this activity for its callbacks and starts both the player and
     * value at speed 1.0 so they agree before the seek bar is touched.
     */
    private void initMediaManagerLy() {
        mAudioMediaManager = new AudioMediaManager();
        mAudioMediaManager.setMediaManagerLyListener(this);
        mAudioMediaManager.initRecord();
        value = 1.0f;
        mAudioMediaManager.setPlaySpeed(1.0f);
    }

    /**
     * The recording callbacks of MediaManagerLyListener are not used by this screen.
     */
    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecordFinish(AudioBean mAudioBean) {

    }

    /**
     * True from onAudioStartPlay until onAudioStopPlay or a "hide" event. jumpNextPage will not
     * change cards while it is true.
     */
    private boolean isPlaying = false;

    @Override
    public void onAudioStartPlay() {
        isPlaying = true;
        binding.ivPlay.setImageResource(R.drawable.animation_play_audio2);
        ((Animatable) binding.ivPlay.getDrawable()).start();
        MyLogUtils.debug("-------0--播放音频 currentIndex: " + currentIndex);
        // 改变单词
        if (currentParagraph < mFragments.size()) {
            CardParagraphFragment nowFragment = mFragments.get(currentParagraph);
            nowFragment.startChangeTextColor();
            nowFragment.setYusu(value);
            binding.tvPage.setText((currentIndex + 1) + "/" + mDataParagraph.size());
        }
    }

    @Override
    public void onAudioPausePlay() {

    }

    /**
     * Stops are reported for user stops and for natural completion. Both reset the UI, but only a
     * stop not caused by the user schedules the next step.
     */
    @Override
    public void onAudioStopPlay(boolean byUser) {
        MyLogUtils.debug("-------0--播放音频 byUser: " + byUser);
        MyLogUtils.debug("-------0--isPlaying: " + isPlaying);
        isPlaying = false;
        binding.ivPlay.setImageResource(R.drawable.animation_play_audio2);
        ((Animatable) binding.ivPlay.getDrawable()).stop();
        if (currentParagraph < mFragments.size()) {
            CardParagraphFragment nowFragment = mFragments.get(currentParagraph);
            nowFragment.pauseChangeTextColor();
        }
        if (byUser) return;
        toNext();
    }

    /**
     * 播放完成
     */
    private void toNext() {
        if (currentIndex < 0) {
            return;
        }
        MyLogUtils.e("------播放完成", "currentParagraph:" + currentParagraph);
        MyLogUtils.e("------播放完成", "currentIndex:" + currentIndex);
        MyLogUtils.e("------播放完成", "当前页有多少单词:" + mDataParagraph.get(currentIndex).getParagraphBean().size());
        if (currentParagraph >= mDataParagraph.get(currentIndex).getParagraphBean().size() - 1) {//最后一个,跳转下一页
            mHandler.sendEmptyMessageDelayed(AutoChangeHandler.NEXT_PAGE, time);
        } else {
            if (rbOpen.isChecked()) {
                MyLogUtils.error("------onAudioStopPlay,AutoChangeHandler.NEXT_WORD");
                mHandler.sendEmptyMessageDelayed(AutoChangeHandler.NEXT_WORD, time);
            }
        }
    }

    /**
     * Delay in milliseconds (3100) between a paragraph's audio ending and the automatic advance.
     */
    private final int time = 3000 + 100;
    /**
     * Created during field initialisation on the thread constructing the activity, so messages are
     * handled on that thread's looper.
     */
    private Handler mHandler = new AutoChangeHandler(ReadParagraphActivity.this);
    /**
     * Fragments of the current card only; the list position equals the ViewPager position and
     * currentParagraph.
     */
    private ArrayList<CardParagraphFragment> mFragments = new ArrayList<>();

    /**
     * Holds the activity through a WeakReference so queued delayed messages do not keep a finished
     * activity reachable.
     */
    static class AutoChangeHandler extends Handler {

        public static final int NEXT_PAGE = 0x01;
        public static final int NEXT_WORD = 0x02;
        private WeakReference<ReadParagraphActivity> mActivity;

        public AutoChangeHandler(ReadParagraphActivity activity) {
            mActivity = new WeakReference<ReadParagraphActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other queued NEXT_PAGE is removed before dispatch, so at most one page change
            // results from the messages queued up to now.
            removeMessages(NEXT_PAGE);
            if (mActivity.get() == null) {
                return;
            }
            if (!mActivity.get().ifAutoNext) {
                return;
            }
            if (msg.what == NEXT_PAGE) {
                mActivity.get().jumpNextPage();//下一卡
            } else if (msg.what == NEXT_WORD) {
                mActivity.get().jumpNextWord();//下一单词
            }
        }
    }

    /**
     * 下一卡
     */
    public void jumpNextPage() {
        MyLogUtils.debug("--------下一页");
        if (ifAutoNext) {
            // The page advance is skipped while audio is still playing; currentParagraph is reset
            // to 0 only when auto-next will show a new card.
            if (!isPlaying) {
                if (rbOpen.isChecked()) {
                    currentParagraph = 0;
                }
                nextCard();
            }
        }
    }

    /**
     * 下一单词
     */
    public void jumpNextWord() {
        MyLogUtils.debug("--------下一个单词 currentParagraph: " + currentParagraph);
        // currentIndex must already address a card here; the NEXT_WORD that leads here is posted
        // only by toNext, which returns early while currentIndex is negative.
        if (currentParagraph < mDataParagraph.get(currentIndex).getParagraphBean().size() - 1) {
            currentParagraph = currentParagraph + 1;
            binding.viewPager.setCurrentItem(currentParagraph);
        } else {
            if (currentIndex < mDataParagraph.size() - 1) {
                jumpNextPage();
            } else {
                mHandler.removeCallbacksAndMessages(null);
                MyLogUtils.debug("------shape: " + shape);
                startActivity(new Intent(mContext, ReadOverActivity.class)
                        .putExtra("id", getId)
                        .putExtra("pageType", pageType)
                        .putExtra("getTitle", getTitle)
                        .putExtra("shape", shape)
                        .putExtra("getBookCover", getBookCover));
                finish();
            }
        }
    }

    private List<ReadBookDataBean.ParagraphBean> typeTwo;
    private MyPagerAdapter mAdapterPage;

    /**
     * Rebuilds the paragraph pager for the card at position, which must be a valid index into
     * mDataParagraph. The old fragments and adapter are detached first, then a new adapter is set.
     * The page listener is cleared and re-added so only one listener stays attached.
     */
    private void setDataPage(int position) {
        MyLogUtils.debug("----1--position: " + position);
        typeTwo = mDataParagraph.get(position).getParagraphBean();
        if (mFragments.size() > 0) {
            mFragments.clear();
            binding.viewPager.setAdapter(null);
        }
        MyLogUtils.debug("----2--typeTwo: " + typeTwo.size());
        for (int i = 0; i < typeTwo.size(); i++) {
            mFragments.add(CardParagraphFragment.getInstance(typeTwo.get(i)));
        }
        mAdapterPage = new MyPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(mAdapterPage);
        mAdapterPage.notifyDataSetChanged();
        // Keeps up to two pages on each side of the current one alive, so nearby paragraph
        // fragments are not recreated while paging.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.clearOnPageChangeListeners();
        binding.viewPager.addOnPageChangeListener(this);
        currentParagraph = 0;
        binding.viewPager.setCurrentItem(currentParagraph);
        // The first paragraph is started directly rather than through onPageSelected.
        play();
        //取小圆点背景
        if (mCircleImageViews != null && mCircleImageViews.length > 0) {
            binding.llVipBannerPoint.removeAllViews();
        }
        mCircleImageViews = new ImageView[typeTwo.size()];
        for (int i = 0; i < typeTwo.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_circle_point, null);
            mCircleImageViews[i] = view.findViewById(R.id.img_view_circle);
            if (i == 0) {
                mCircleImageViews[i].setImageResource(R.drawable.banner_dot);
            } else {
                mCircleImageViews[i].setImageResource(R.drawable.banner_dot_normal);
            }
            binding.llVipBannerPoint.addView(view);
        }
    }

    /**
     * Plays the current paragraph; both indices must be valid. Without a network the URL stays
     * empty, so the highlight starts but no audio plays and no stop callback will trigger
     * auto-advance.
     */
    private void play() {
        String audioUrl = "";
        if (PublicUtils.IfHaveNetwork(mContext)) {
            audioUrl = mDataParagraph.get(currentIndex).getParagraphBean().get(currentParagraph).getAudio();
        }
        showEnglish = true;
        if (currentParagraph < mFragments.size()) {
            CardParagraphFragment nowFragment = mFragments.get(currentParagraph);
            nowFragment.startChangeTextColor();
            nowFragment.setYusu(value);
        }
        MyLogUtils.debug("播放", "-------播放-------:" + audioUrl);
        if (!TextUtils.isEmpty(audioUrl)) {
            mAudioMediaManager.playAudio(audioUrl);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mHandler.removeCallbacksAndMessages(null);
        MyLogUtils.debug("----1---onPageScrolled: mAudioMediaManager.stopAudioPlay()" + position + "  -- 当前页 " + currentIndex + " ,当前单词: " + currentParagraph);
    }

    @Override
    public void onPageSelected(int position) {//手动滑动，自动播放
        mFragments.get(position).showEN();
        mFragments.get(position).resetChangeTextColor();
        MyLogUtils.debug("----2---onPageSelected: " + position + "  -- 当前页 " + currentIndex + " ,当前单词: " + currentParagraph);
        currentParagraph = position;
        MyLogUtils.debug("----3---onPageSelected:  ,当前单词音频路径: " + mDataParagraph.get(currentIndex).getParagraphBean().get(currentParagraph).getAudio());
        play();
        int selectedIndex = position % mCircleImageViews.length;
        for (int i = 0; i < mCircleImageViews.length; i++) {
            if (i == selectedIndex) {
                mCircleImageViews[i].setImageResource(R.drawable.banner_dot);
            } else {
                mCircleImageViews[i].setImageResource(R.drawable.banner_dot_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The change is only logged; no layout or state is rebuilt here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //监听竖屏和横屏 切换
        MyLogUtils.debug("------===onConfigurationChanged ");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels queued auto-advance before finishing; returning false skips the default
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mHandler.removeCallbacksAndMessages(null);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
