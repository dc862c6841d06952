/*
 * Shows a book's sentences as a horizontally paged, snapping list and plays each page's audio in
 * turn, handing off to ReadOverActivity after the last page. httpGetData builds the pages from the
 * server records, sets currentIndex to 0 and calls startChangeTextColor, which starts that page's
 * audio. The audio manager's stop callback calls toNext, which posts a NEXT_PAGE message 3100 ms
 * later. AutoChangeHandler then moves currentIndex forward, scrolls to that page and plays it.
 * Swiping, play taps and EventBus "hide"/"show" messages change the same shared state:
 * currentIndex, isPlaying and the pending handler messages.
 */
package com.welvozo.pandareading.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.adapter.ReadRvAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.AudioBean;
import com.welvozo.pandareading.bean.KeDaXunFeiBean;
import com.welvozo.pandareading.bean.ReadBookBean;
import com.welvozo.pandareading.bean.ReadBookWordDataBean;
import com.welvozo.pandareading.databinding.ActivityReadFollowBinding;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述: 跟读
 */
public class ReadSentenceActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, AudioMediaManager.MediaManagerLyListener, OnItemChildClickListener {
    /**
     * View binding inflated in onCreate; AutoChangeHandler also reaches into it to hide the cover
     * and update the page label.
     */
    private ActivityReadFollowBinding binding;

    private ReadSentenceActivity mContext = null;
    private ReadRvAdapter mAdapter;
    /**
     * Pages built from the server response; the adapter is given this same list, so indexes into
     * mData and mAdapter.getData() refer to the same pages.
     */
    private final ArrayList<ReadBookWordDataBean> mData = new ArrayList<>();
    /**
     * Intent extras read in onCreate; all five are passed on to ReadOverActivity in pageOver, and
     * getId and pageType also choose the request in httpGetData.
     */
    private String getId = "";
    private String getTitle = "";
    private String getBookCover = "";
    private String pageType = "";
    private String shape = "";

    /**
     * Auto-advance switch inside the popup. It is checked by default, and AutoChangeHandler moves
     * to the next page only while it stays checked.
     */
    private RadioButton rbOpen;
    private CommonPopupWindow window;
    private SeekBar sbNormal;
    private TextView tvSpeed;
    private CommonPopupWindow.LayoutGravity layoutGravity;
    private AudioMediaManager mAudioMediaManager;

    /**
     * When a swipe settles, the snapped page becomes the current page and its audio starts.
     */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    // With PagerSnapHelper one page fills the view once idle, so the last
                    // completely visible position is the snapped page; it is -1 when no item is
                    // fully shown, which the range check below rejects.
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) binding.mRecyclerView.getLayoutManager();
                    int visibleItemPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
                    MyLogUtils.debug("TAG", "---------visibleItemPosition " + visibleItemPosition + "----currentIndex: " + currentIndex);
                    // Example: currentIndex 0 and the user swipes to page 1, so
                    // visibleItemPosition is 1; the pending auto-advance is cancelled and page 1
                    // starts playing. Settling back on the same page does nothing.
                    if (currentIndex != visibleItemPosition && visibleItemPosition >= 0 && visibleItemPosition < mAdapter.getData().size()) {
                        mHandler.removeCallbacksAndMessages(null);
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            mAdapter.getData().get(i).setRecording(false);
                            // currentIndex still holds the page being left at this point, so only
                            // that page is flagged for change.
                            mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
                        }
                        currentIndex = visibleItemPosition;
                        startChangeTextColor();
                        binding.tvPage.setText((currentIndex + 1) + "/" + mData.size() + "\n共 " + mData.size() + "页");
                    }
                    break;
            }
        }
    };
    /**
     * Index of the page being shown or played. It stays -1 until data loads, and most handlers
     * range-check it before use.
     */
    private int currentIndex = -1;
    /**
     * Delay in milliseconds between one page's audio ending and the automatic move to the next
     * page.
     */
    private final int time = 3100;
    /**
     * All pending auto-advance work is queued on this handler, which is why each user action that
     * takes over first calls removeCallbacksAndMessages(null).
     */
    private Handler mHandler = new AutoChangeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReadFollowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Full screen with the screen kept on, so the display does not sleep while pages advance
        // on their own.
        ImmersionBar.hideStatusBar(getWindow());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = ReadSentenceActivity.this;

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.removeCallbacksAndMessages(null);
                finish();
            }
        });
        // httpGetData calls pageType.contains, so callers must supply the "pageType" extra.
        getId = getIntent().getStringExtra("id");
        getTitle = getIntent().getStringExtra("getTitle");
        getBookCover = getIntent().getStringExtra("getBookCover");
        pageType = getIntent().getStringExtra("pageType");
        shape = getIntent().getStringExtra("shape");
        // Opens an overlay with the current page's image. It is ignored before data loads, while
        // currentIndex is -1.
        binding.ivZoomBig.setOnClickListener(view -> {
            if (currentIndex < 0 || currentIndex >= mData.size()) {
                return;
            }
            binding.rlCover.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mData.get(currentIndex).getImage()).skipMemoryCache(false).into(binding.coverBig);
        });
        binding.ivZoomClose.setOnClickListener(view -> binding.rlCover.setVisibility(View.GONE));

        // EventBus throws on a second registration of the same subscriber, so the registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The audio manager and adapter are created before the request, because its success
        // callback uses both.
        initMediaManagerLy();
        setRecycleView();
        httpGetData();
        binding.tvStar.setVisibility(View.GONE);
        // Taps are throttled by ToastUtil.isClickAllowed; the popup is shown anchored to the more
        // button.
        binding.ivMore.setOnClickListener(view -> {
            if (!ToastUtil.isClickAllowed()) {
                return;
            }
            layoutGravity.setHoriGravity(4);
            window.showBashOfAnchor(binding.ivMore, layoutGravity, 0, 0);
        });
        // Settings popup of 244 by 165 dp. sbNormal is used right after construction, so this
        // relies on initView having run by then.
        window = new CommonPopupWindow(mContext, R.layout.popup_read, DensityUtil.dp2px(244), DensityUtil.dp2px(165)) {
            @Override
            protected void initView() {
                View view = getContentView();
                sbNormal = view.findViewById(R.id.sbNormal);
                tvSpeed = view.findViewById(R.id.tvSpeed);
                rbOpen = view.findViewById(R.id.rbOpen);
                rbOpen.setChecked(true);
                // Turning auto-advance on schedules the next page through toNext; turning it off
                // cancels any pending advance.
                rbOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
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
     * Horizontal list with a PagerSnapHelper, so each swipe lands on exactly one page.
     */
    private void setRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.mRecyclerView.setLayoutManager(linearLayoutManager);
        binding.mRecyclerView.setHasFixedSize(true);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(binding.mRecyclerView); //自动居中显示

        // getId is passed to the adapter along with the item layout.
        mAdapter = new ReadRvAdapter(R.layout.item_read_chinese, getId);
        binding.mRecyclerView.setAdapter(mAdapter);
        binding.mRecyclerView.addOnScrollListener(mOnScrollListener);
        mAdapter.setOnItemChildClickListener(this);
    }


    /**
     * Fetches the page records and turns each one into a ReadBookWordDataBean. A pageType
     * containing "erge" uses the children's-song endpoint with no member id; every other pageType
     * uses the paragraph endpoint plus the logged-in user's id.
     */
    private void httpGetData() {
        HttpParams params = new HttpParams();
        params.put("id", getId);
        String httpUrl;
        if (pageType.contains("erge")) {
            httpUrl = Api.Url_Read_ErGe;
        } else {
            httpUrl = Api.Url_Read_Book_Paragraph;
            params.put("memberid", UserInfo.Companion.getUser().getId());
        }
        HpGo.newInstance().httpGet(this, true, httpUrl, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------读段落--body: " + body);
                try {
                    JSONObject result = new JSONObject(body);
                    // The value is not kept, but a missing "total" key throws JSONException and
                    // falls through to the "no data" toast.
                    result.getInt("total");
                    String recordsJson = result.getJSONArray("records").toString();
                    List<ReadBookBean> records = new Gson().fromJson(recordsJson, new TypeToken<List<ReadBookBean>>() {
                    }.getType());
                    MyLogUtils.debug("------语音转写失败" + new Gson().toJson(records));
                    // An empty result shows a toast and closes the screen after 300 ms instead of
                    // showing an empty pager.
                    if (records.size() <= 0) {
                        mData.clear();
                        ToastUtil.ShowShortToast("暂无数据");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 300);
                        return;
                    }
                    for (int i = 0; i < records.size(); i++) {
                        ReadBookBean mHomeBean = records.get(i);
                        String voiceToData = mHomeBean.getAudioTransfer();
                        // Each record's audioTransfer JSON is parsed into timed segments; the
                        // checks below treat a null or empty list as having no timing.
                        List<KeDaXunFeiBean> keDaXunFeiBeans = new Gson().fromJson(mHomeBean.getAudioTransfer(), new TypeToken<List<KeDaXunFeiBean>>() {
                        }.getType());
                        List<SongTextView.TextContentData> textLyricBeans = new ArrayList<>();
                        if (!TextUtils.isEmpty(voiceToData) && keDaXunFeiBeans != null && !keDaXunFeiBeans.isEmpty()) {
                            // One text entry covers the whole sentence, from the first segment's
                            // bg to the last segment's ed. Example: segments 100–900 and 950–2000
                            // give a span of 100 to 2000.
                            textLyricBeans.add(new SongTextView.TextContentData(keDaXunFeiBeans.get(0).getBg(), keDaXunFeiBeans.get(keDaXunFeiBeans.size() - 1).getEd(), mHomeBean.getName(), "0", 35));
                        } else {
                            // With no usable timing, fixed begin and end values are used for the
                            // text entry.
                            textLyricBeans.add(new SongTextView.TextContentData("520", "5220", mHomeBean.getName(), "0", 35));
                        }
                        String keyword = mHomeBean.getName() + "";
                        ReadBookWordDataBean mHomeBean2 = new ReadBookWordDataBean();
                        mHomeBean2.setImage(mHomeBean.getImage());
                        mHomeBean2.setName(keyword);
                        mHomeBean2.setChinese(mHomeBean.getChinese());
                        mHomeBean2.setAudioPath(mHomeBean.getAudio());
                        mHomeBean2.setGeCiAudio(textLyricBeans);
                        mHomeBean2.setStar(0);
                        // Audio length is the last segment's end value, or an empty string when
                        // there are no segments.
                        mHomeBean2.setAudioTime(keDaXunFeiBeans == null || keDaXunFeiBeans.isEmpty() ? "" : keDaXunFeiBeans.get(keDaXunFeiBeans.size() - 1).getEd());
                        // The "bookEnglish" and "bookChinese" page types force type "2" and "1";
                        // any other page type keeps the record's own type.
                        if (TextUtils.equals("bookEnglish", pageType)) {
                            mHomeBean2.setType("2");
                        } else if (TextUtils.equals("bookChinese", pageType)) {
                            mHomeBean2.setType("1");
                        } else {
                            mHomeBean2.setType(mHomeBean.getType());
                        }
                        mHomeBean2.setPlaying(false);
                        mHomeBean2.setRecording(false);
                        mHomeBean2.setEnglish(true);
                        mHomeBean2.setChangeAdapter(false);
                        mData.add(mHomeBean2);
                    }
                    // Shows the first page and starts its audio. Example: 3 records give the label
                    // "1/3" and "共 3页".
                    mAdapter.setNewInstance(mData);
                    currentIndex = 0;
                    binding.tvPage.setText((currentIndex + 1) + "/" + mData.size() + "\n共 " + mData.size() + "页");
                    startChangeTextColor();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.ShowShortToast("暂无数据");
                }

            }

            @Override
            public void onFailed(int code, String message, String data) {
                ToastUtil.ShowShortToast(message);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtil.ShowShortToast(message);
            }
        });
    }

    /**
     * Handles the play and language-switch buttons inside a page.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.ivPlay:
                //播放录音
                if (isPlaying) {
                    return;
                }
                // The page flagged here is the one at currentIndex before it is moved to the
                // tapped position below.
                mAdapter.getData().get(currentIndex).setEnglish(true);
                ConstraintLayout parent = (ConstraintLayout) view.getParent();
                final TextView tvChinese = parent.findViewById(R.id.tvChinese);
                tvChinese.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
                if (isPlaying) {
                    return;
                }
                // Cancels a pending auto-advance so it cannot fire over the replayed page.
                mHandler.removeCallbacksAndMessages(null);
                currentIndex = position;
                startChangeTextColor();
                break;
            case R.id.ivChange:
                // Toggles the current page between English and Chinese, showing tvChinese only in
                // Chinese mode.
                mAdapter.getData().get(currentIndex).setEnglish(!mAdapter.getData().get(currentIndex).isEnglish());
                ConstraintLayout parent1 = (ConstraintLayout) view.getParent();
                final TextView tvChinese1 = parent1.findViewById(R.id.tvChinese);
                if (mAdapter.getData().get(currentIndex).isEnglish()) {
                    tvChinese1.setVisibility(View.GONE);
                } else {
                    tvChinese1.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, clears the queued auto-advance messages and releases the
        // audio manager.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        //关闭音频流
        mAudioMediaManager.release();
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage message) {
        MyLogUtils.debug("TAG", "------------EventBus--接收消息: " + message.toString());
        // "hide" stops audio and any pending advance and clears every page's playing flag; "show"
        // resumes the chain through toNext.
        if (message.getMessage().equals("hide")) {
            mHandler.removeCallbacksAndMessages(null);
            mAudioMediaManager.setMediaStop();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setPlaying(false);
                mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
            }
            mAdapter.notifyDataSetChanged();
            isPlaying = false;
        } else if (message.getMessage().equals("show")) {
            toNext();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MyLogUtils.debug("------ seekid:" + seekBar.getId() + ", progess" + progress);
        // Each seek-bar step is half a speed unit. Example: progress 2 gives 1.0x and progress 3
        // gives 1.5x.
        value = progress * 0.5f;
        tvSpeed.setText(value + "x");
        // The current page's SongTextView exists only while that item is bound, so it may be null;
        // the audio manager gets the new speed either way.
        SongTextView tvIse = (SongTextView) mAdapter.getViewByPosition(currentIndex, R.id.tvIse);
        if (tvIse != null) {
            tvIse.setPlaySpeed(value);
        }
        mAudioMediaManager.setPlaySpeed(value);
    }

    /**
     * Current playback speed, starting at 1.0 in initMediaManagerLy and changed by the seek bar.
     */
    float value;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 录音工具类和监听
     */
    private void initMediaManagerLy() {
        // Creates the audio manager, routes its callbacks to this activity and sets speed 1.0
        // before any page plays.
        mAudioMediaManager = new AudioMediaManager();
        mAudioMediaManager.setMediaManagerLyListener(this);
        mAudioMediaManager.initRecord();
        value = 1.0f;
        mAudioMediaManager.setPlaySpeed(value);
    }


    /**
     * Marks only the current page as playing and reapplies the speed to its SongTextView, so the
     * text follows the audio at the chosen rate.
     */
    @Override
    public void onAudioStartPlay() {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).setPlaying(currentIndex == i);
            mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
        }

        SongTextView tvIse = (SongTextView) mAdapter.getViewByPosition(currentIndex, R.id.tvIse);
        if (tvIse != null) {
            tvIse.setPlaySpeed(value);
        }

        mAdapter.notifyDataSetChanged();
        isPlaying = true;
        MyLogUtils.debug("-----11--音频开始播放 " + currentIndex);
    }

    /**
     * When a page's audio ends, every playing flag is cleared and isPlaying goes false, so toNext
     * can schedule the next page or finish.
     */
    @Override
    public void onAudioStopPlay(boolean isInitative) {
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).setPlaying(false);
            mAdapter.getData().get(i).setChangeAdapter(currentIndex == i);
        }
        mAdapter.notifyDataSetChanged();
        isPlaying = false;
        MyLogUtils.debug("-----11--音频播放完 " + currentIndex);
        //切换下一个
        toNext();
    }

    @Override
    public void onAudioPausePlay() {

    }

    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecordFinish(AudioBean audioBean) {

    }

    private boolean isPlaying = false;

    /**
     * Schedules the next page when a later page exists and no audio is playing. Otherwise, on the
     * last page it calls pageOver directly. With an empty list and currentIndex -1, the second
     * branch is taken. While isPlaying is true, neither branch runs.
     */
    private void toNext() {
        if ((currentIndex < mData.size() - 1 && currentIndex >= 0) && !isPlaying) {
            MyLogUtils.debug("-----02-----开始倒计时 自动播放下一条");
            mHandler.sendEmptyMessageDelayed(AutoChangeHandler.NEXT_PAGE, time);
        } else if (!isPlaying && currentIndex >= mData.size() - 1) {
            MyLogUtils.debug("-----03--音频播放完 ");
            pageOver();
        }
    }

    /**
     * Starts playback for currentIndex and switches that page back to its English view.
     */
    private void startChangeTextColor() {
        // Audio is requested only when a network is available, and only then is the page marked
        // as playing. It is still switched back to the English view.
        if (currentIndex >= 0 && currentIndex < mAdapter.getData().size()) {
            if (PublicUtils.IfHaveNetwork(mContext)) {
                mAudioMediaManager.playAudio(mAdapter.getData().get(currentIndex).getAudioPath());
                // isPlaying is set before any start callback arrives, so taps and toNext are held
                // off from this point.
                isPlaying = true;
            }
            mAdapter.getData().get(currentIndex).setEnglish(true);
            TextView tvChinese = (TextView) mAdapter.getViewByPosition(currentIndex, R.id.tvChinese);
            if (tvChinese != null && tvChinese.getVisibility() != View.GONE) {
                tvChinese.setVisibility(View.GONE);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The resource must be a drawable that implements Animatable, or the cast fails.
     */
    private void startPlayAudioAnimation(final ImageView ivPlayCover, final int animation) {
        ivPlayCover.setImageResource(animation);
        Animatable mAnimationDrawable = (Animatable) ivPlayCover.getDrawable();
        mAnimationDrawable.start();
    }

    /**
     * [开始/结束] 播放录音动画
     */
    private void stopPlayAudioAnimation(final ImageView ivPlayCover, final int animation) {
        ivPlayCover.setImageResource(animation);
        Animatable mAnimationDrawable = (Animatable) ivPlayCover.getDrawable();
        mAnimationDrawable.stop();
    }

    /**
     * Runs the delayed page advance. It holds the activity only weakly, so queued messages do not
     * keep a finished activity alive.
     */
    static class AutoChangeHandler extends Handler {
        private WeakReference<ReadSentenceActivity> mActivity;
        public static final int NEXT_PAGE = 1;

        public AutoChangeHandler(ReadSentenceActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Drops any other queued NEXT_PAGE, so one delivery causes at most one advance.
            removeMessages(NEXT_PAGE);
            final ReadSentenceActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case NEXT_PAGE:
                    MyLogUtils.debug("-----隐藏大图----------------");
                    // Fades and shrinks the cover overlay over 500 ms, then hides it and resets
                    // scale and alpha so the next zoom shows at full size.
                    activity.binding.rlCover.animate().alpha(0)
                            .scaleX(0f)
                            .scaleY(0f)
                            .setDuration(500)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    activity.binding.rlCover.setVisibility(View.GONE);
                                    activity.binding.rlCover.setScaleX(1f);
                                    activity.binding.rlCover.setScaleY(1f);
                                    activity.binding.rlCover.setAlpha(1f);
                                }
                            });
                    MyLogUtils.debug("-----1---倒计时---3秒后下一个单词 --- currentIndex: " + activity.currentIndex);
                    // With auto-advance off, currentIndex is left unchanged.
                    if (activity.rbOpen.isChecked()) {
                        activity.currentIndex++;
                        if (activity.currentIndex >= 0 && activity.currentIndex < activity.mData.size()) {
                            activity.binding.mRecyclerView.scrollToPosition(activity.currentIndex);
                            // Pages without an audio path are shown but not played, so no stop
                            // callback follows to schedule a further advance.
                            if (!TextUtils.isEmpty(activity.mData.get(activity.currentIndex).getAudioPath())) {
                                activity.startChangeTextColor();
                            }
                            activity.binding.tvPage.setText((activity.currentIndex + 1) + "/" + activity.mData.size() + "\n共" + activity.mData.size() + "页");
                        } else if (activity.currentIndex == activity.mData.size()) {
                            //播放完毕
                            activity.binding.mRecyclerView.scrollToPosition(activity.currentIndex);
                            MyLogUtils.debug("------下一页 --- currentIndex: " + activity.currentIndex);
                            activity.pageOver();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Cancels pending advances, opens the finish screen with the same book extras and closes this
     * screen.
     */
    private void pageOver() {
        for (ReadBookWordDataBean mBean : mData) {
            mBean.getStar();
        }
        mData.size();
        mHandler.removeCallbacksAndMessages(null);
        startActivity(new Intent(mContext, ReadOverActivity.class).putExtra("id", getId).putExtra("pageType", pageType).putExtra("getTitle", getTitle).putExtra("shape", shape).putExtra("getBookCover", getBookCover));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels any pending auto-advance before finishing, so no queued message runs after
        // the screen closes.
        if (keyCode == event.KEYCODE_BACK) {
            mHandler.removeCallbacksAndMessages(null);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
