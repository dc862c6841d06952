/*
 * Plays one animation in the embedded player above a list of related entries, and lets the user
 * switch entries by tapping a row or using the player's next control. onCreate reads the id,
 * category, list type, starting page and position from the intent. It requests the detail for that
 * id to start playback, and fills the list from the passed data or from one of three paged
 * endpoints chosen by pageType. The shared state is currentPosition plus each row's play flag.
 * Every selection rebuilds mJzDataSource, calls playChangeUrl and then isNext, which updates the
 * next button, title and scroll and saves a play record. Player playback and the wake lock follow
 * the resume and pause callbacks.
 */
package com.welvozo.pandareading.ui.home;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.adapter.AnimationDetialAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.AnimBean;
import com.welvozo.pandareading.bean.AnimationDetialBean;
import com.welvozo.pandareading.databinding.ActivityAnimationDetialBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.share.ShareUtils;
import com.welvozo.pandareading.ui.dialog.ShareBottomDialog;
import com.welvozo.pandareading.utils.MediaExo;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;
import com.welvozo.pandareading.view.AGVideo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//动画详情页--会播放URL
public class AnimationDetialActivity extends BaseActivity implements OnItemClickListener, AGVideo.JzVideoListener {
    private ActivityAnimationDetialBinding binding;
    /**
     * Holds this activity so anonymous callbacks can pass it as the context and as the player
     * listener.
     */
    AnimationDetialActivity mContext = null;
    String title = "";
    /**
     * Id of the animation opened from the intent; used for the detail request, to find its row in
     * the category list, in the share link, and as the play-record id while the list is empty.
     */
    String getId = "";
    private AnimationDetialAdapter mAdapter ;
    private LinearLayoutManager manager;
    /**
     * Category id sent with every category list request.
     */
    private String groupId = "";
    /**
     * Source of the entry being played; it is rebuilt on each selection before playChangeUrl reads
     * it.
     */
    private JZDataSource mJzDataSource;
    private int pageType = 0;//1:播放记录;2:猜你喜欢;4:传入的列表;其他:分类动画;
    /**
     * Index in the adapter data of the entry being played; it starts from the intent's "position"
     * and may be replaced by the category lookup. Each list refresh marks only this row as
     * playing.
     */
    private int currentPosition = 0;
    private int position;
    /**
     * Page the calling screen had reached; it is copied into page so the first request can cover
     * all earlier pages at once.
     */
    private int pageOld = 1;
    /**
     * Current page for paging; load more increments it before issuing the request.
     */
    private int page = 1;
    /**
     * Milliseconds to wait before the second scroll that pins the current row to the top.
     */
    private int delayTime = 1000;

    /**
     * Created in onCreate, but held only between onResume and onPause.
     */
    private PowerManager.WakeLock mWakeLock = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAnimationDetialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the screen on while this window is showing, in addition to the wake lock.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }

        mContext = this;
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        //全面屏，隐藏底部导航栏
        hideBottomUIMenu();

        title = getIntent().getStringExtra("title");
        getId = getIntent().getStringExtra("id");
        groupId = getIntent().getStringExtra("groupId");
        // Any value other than home, recommend or record falls through to the category branch
        // below.
        pageType = getIntent().getIntExtra("pageType", AnimationActivity.Anim_Type_Other);
        pageOld =  getIntent().getIntExtra("pageOld", 0);
        currentPosition = getIntent().getIntExtra("position", 0);
        MyLogUtils.debug("-------currentPosition: " + currentPosition + " ---pageOld: " + pageOld);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvName.setText(title);
        // The first fetch asks page 1 for page times the page size, so it covers everything the
        // previous screen had loaded; for example, a category list with pageOld 3 requests a limit
        // of 300.
        page = pageOld;
        initRV();
        // The detail request runs in parallel with the list load, and its callback calls isNext.
        // If the list is still empty at that point, the play record is saved under getId.
        httpGetDetial();
        // Home lists arrive whole as a serializable extra, so no request is made; the loop marks
        // only the starting row as playing.
        if(pageType == AnimationActivity.Anim_Type_Home){
            ArrayList<AnimationDetialBean> data = (ArrayList<AnimationDetialBean>) getIntent().getSerializableExtra("data");
            for (int i = data.size()-1; i >= 0; i--) {
                data.get(i).setPlay(currentPosition == i);
            }
            mAdapter.setNewInstance(data);

            manager.scrollToPositionWithOffset(currentPosition,0);//显示第几个,距离顶部高度是0
        }else{
            if(pageType == AnimationActivity.Anim_Type_Recommend){
                httpGetRecommendData(false, true);
            } else if(pageType == AnimationActivity.Anim_Type_Record){
                httpGetRecord(false, true);
            }else{
                httpGetData(false,true);
            }
        }
        // Pull to refresh only closes the spinner after 1500 ms; nothing is reloaded.
        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //刷新回调
            refreshLayout.finishRefresh(1500);
        });
        // Load more advances page and appends the next page from the matching endpoint. For home
        // lists there is no source to page, so only the spinner closes.
        binding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //加载更多回调
            refreshLayout.finishLoadMore(1500);
            page++;
             if(pageType != AnimationActivity.Anim_Type_Home){
                 if(pageType == AnimationActivity.Anim_Type_Recommend){
                     httpGetRecommendData(true, false);
                 }else  if(pageType == AnimationActivity.Anim_Type_Record){
                     httpGetRecord(true, false);
                 }else{
                     httpGetData(true,false);
                 }
             }
        });
        // The lock button works only while playing: it sets the lock flag and then enters
        // fullscreen.
        binding.ivSuo.setOnClickListener(v -> {
            if(binding.mPlayer.mediaInterface.isPlaying()){
                binding.mPlayer.setSuo(true);
                binding.mPlayer.gotoFullscreen();
            } else{
                ToastUtil.ShowShortToast("请先开启播放");
            }

        });
        // The share link always uses getId, the entry this screen was opened with, even after
        // another row is played. Only the two keys checked below share anything; any other key
        // does nothing.
        binding.ivShare.setOnClickListener(v -> ShareBottomDialog.create(mContext).beginDialog("", new ShareBottomDialog.ClickInterface() {
            @Override
            public void itemClick(String shareWechat) {
                String memberId = UserInfo.Companion.getUser().getId();
                String getShare =  "https://share.example/web/#/?type=3&id=" + getId + "&memberId=" + memberId;
                MyLogUtils.debug("------getShare: " + getShare);
                if(TextUtils.equals(shareWechat, "wechat")){
                    ShareUtils.shareUrl(mContext, getShare, getString(R.string.app_name), title, ShareUtils.Type_Friends);
                }else if(TextUtils.equals(shareWechat, "wechatMoments")){
                    ShareUtils.shareUrl(mContext, getShare, getString(R.string.app_name), title, ShareUtils.Type_Wechat_Moments);
                }

            }
        }));

    }

    //全面屏，隐藏底部导航栏
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API 12 to 18 sets the decor view's visibility to GONE; API 19 and later sets
            // hide-navigation with immersive on the window attributes instead.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(attributes);
        }
    }
    /**
     * Builds a vertical list with nested scrolling disabled, and registers this activity to
     * receive row taps.
     */
    private void initRV(){
        //动画库适配器
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.mRecyclerView.setLayoutManager(manager);
        mAdapter =  new AnimationDetialAdapter(R.layout.item_img_tv_linear_anim);
        binding.mRecyclerView.setAdapter(mAdapter);
        binding.mRecyclerView.setNestedScrollingEnabled(false);//禁止嵌套滑动
        mAdapter.setOnItemClickListener(this);
    }

    //获取单个的播放地址
    private void httpGetDetial() {
        // Sends the opened id, reads the payload from "data" or else from "page", and starts
        // playback only when code is 200 and the payload parses. A missing "code" or "msg" raises
        // JSONException, which is only printed.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", getId);
        HpGo.newInstance().httpGetTotal(this, false, Api.Url_Animation_Detial, httpParams, new HpCallbackTotal() {
            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG","===-----失败");
            }
            @Override
            public void onEnd(String body) {
                MyLogUtils.debug("-------获取动画详情: " + body);
                try {
                    JSONObject obj = new JSONObject(body);
                    int code = obj.getInt("code");
                    String msg = obj.getString("msg");
                    Object datas = null;
                    if(obj.has("data")){
                        datas = obj.get("data");
                    }else if(obj.has("page")){
                        datas = obj.get("page");
                    }
                    String data = "";
                    if(datas != null){
                        data = datas.toString();
                    }
                    if (code == 200) {
                        // Gson returns null for an empty string, so a missing payload leaves the
                        // player untouched.
                        AnimationDetialBean bean = new Gson().fromJson(data, AnimationDetialBean.class);
                        if (!TextUtils.isEmpty(data) && bean != null) {
                            // The listener is attached before setUp and start, so next, back and
                            // the other player callbacks reach this activity.
                            binding.mPlayer.setJzVideoListener(mContext);
                            mJzDataSource = new JZDataSource(bean.getVideo(), "");
                            // Plays through the MediaExo engine, then isNext updates the next
                            // button and title for the starting row.
                            binding.mPlayer.setUp(mJzDataSource, Jzvd.SCREEN_NORMAL, MediaExo.class);
                            binding.mPlayer.startVideo();
                            isNext(currentPosition);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //保存播放记录
    private void httpGetSavePlay(String id) {
        // Reports the played entry for the current user; the callback only parses and logs the
        // response and changes nothing on screen.
        HttpParams httpParams = new HttpParams();
        httpParams.put("donghuaid", id);
        httpParams.put("userid", UserInfo.Companion.getUser().getId());
        MyLogUtils.debug("-------保存播放记录: " + httpParams.toString());
        HpGo.newInstance().httpGetTotal(this, false, Api.Url_Animation_Record_Save, httpParams, new HpCallbackTotal() {
            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG","===-----失败");
            }

            @Override
            public void onEnd(String body) {
                MyLogUtils.debug("-------保存播放记录: " + body);
                try {
                    JSONObject obj = new JSONObject(body);
                    int code = obj.getInt("code");
                    String msg = obj.getString("msg");
                    Object datas = null;
                    if(obj.has("data")){
                        datas = obj.get("data");
                    }else if(obj.has("page")){
                        datas = obj.get("page");
                    }
                    String data = "";
                    if(datas != null){
                        data = datas.toString();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //根据分类ID获取动画列表
    private void httpGetData(boolean is_more, boolean is_first ) {
        // The first load asks page 1 for page×100 items, and later loads ask 100 items at page.
        // For example, with page 2 the first load gets items 1–200, and load more then requests
        // page 3, which is items 201–300.
        HttpParams httpParams = new HttpParams();
        if(is_first){
            httpParams.put("limit",page*100);
            httpParams.put("page",1);
        }else{
            httpParams.put("limit",100);
            httpParams.put("page",page);
        }
        httpParams.put("groupId", groupId);
        MyLogUtils.debug("-------params: " + httpParams.toString());
        HpGo.newInstance().httpGet(this, false, Api.Url_Animation_Sort, httpParams, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------获取分类下的动画列表--body: " + body);
                AnimBean bean = new Gson().fromJson(body, AnimBean.class);
                if (null != bean && bean.getRecords().size() > 0) {
                    if(is_first){
                        // A first load replaces the list; a load-more call appends to it.
                        mAdapter.setList(bean.getRecords());
                    }else{
                        mAdapter.addData(bean.getRecords());
                    }
                    List<AnimationDetialBean> data = mAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        // Only on the first load is the opened id located in the list; if it is
                        // absent, the intent's position stays in effect.
                        if(is_first && data.get(i).getId().equals(getId)){
                            currentPosition = i;
                        }
                    }
                    //设置播放第几条状态,未播放: false; 播放中: true
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setPlay(currentPosition == i);
                    }
                    mAdapter.notifyDataSetChanged();
                    // scrollToPosition only brings the row into view; the delayed call below
                    // places it at the top edge.
                    manager.scrollToPosition(currentPosition);
                    MyLogUtils.debug("-------currentPosition: " + currentPosition );

                    new Handler().postDelayed(new Runnable() {//延迟后再次定位
                        public void run() {
                            //设置位置
                            manager.scrollToPositionWithOffset(currentPosition,0);//显示第几个,距离顶部高度是0
                        }
                    }, delayTime);
                }else{
                    // An empty first response clears the list; an empty later page leaves the
                    // loaded rows as they are.
                    if(is_first){
                        mAdapter.setNewInstance(null);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
                // An error clears the list only on the first load; onFailed below checks page == 1
                // instead.
                if(is_first){
                    mAdapter.setNewInstance(null);
                }
            }

            @Override
            public void onFailed(int code, String msg, String body) {
                if (page == 1)
                    mAdapter.setNewInstance(null);
            }
        });
    }

    //获取播放记录
    private void httpGetRecord(boolean is_more, boolean is_first) {
        // Same paging scheme as the category list with 100 per page, but currentPosition is not
        // searched for here, so the intent's position is used as is.
        MyLogUtils.debug("-------page: " + page + " --- limit: " + page * 10 + " ---isFirst: " + is_first);
        HttpParams httpParams = new HttpParams();
        if(is_first){
            httpParams.put("limit", page * 100);
            httpParams.put("page", 1);
        }else{
            httpParams.put("limit",100);
            httpParams.put("page",page);
        }
        httpParams.put("userid", UserInfo.Companion.getUser().getId());
        MyLogUtils.debug("-------params: " + httpParams.toString());
        HpGo.newInstance().httpGet(this, true, Api.Url_Animation_Record, httpParams, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("-------播放记录: " + body);

                AnimBean bean = new Gson().fromJson(body, AnimBean.class);
                if (null != bean && bean.getRecords().size() > 0) {
                    if(is_first){
                        mAdapter.setNewInstance(bean.getRecords());
                    }else{
                        mAdapter.addData(bean.getRecords());
                    }

                    //设置播放第几条状态,未播放: false; 播放中: true
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setPlay(currentPosition == i);
                    }
                    mAdapter.notifyDataSetChanged();
                    // With a negative position no row is marked playing and no scrolling is done.
                    if(currentPosition >= 0){
                        manager.scrollToPositionWithOffset(currentPosition,0);//显示第几个,距离顶部高度是0
                        MyLogUtils.debug("-------currentPosition: " + currentPosition );

                        new Handler().postDelayed(new Runnable() {//延迟后再次定位
                            public void run() {
                                manager.scrollToPositionWithOffset(currentPosition,0);//显示第几个,距离顶部高度是0
                            }
                        }, delayTime);
                    }

                }else{
                    if(is_first){
                        mAdapter.setNewInstance(null);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
                // On error the list is cleared only when page is 1; on failure it is cleared only
                // for the first load.
                if(page == 1){
                    mAdapter.setNewInstance(null);
                }
            }

            @Override
            public void onFailed(int code, String msg, String body) {
                if (is_first){
                    mAdapter.setNewInstance(null);
                }
            }
        });
    }

    //猜你喜欢
    private void httpGetRecommendData(boolean is_more, boolean is_first ) {
        MyLogUtils.debug("-------page: " + page + " --- limit: " + page * 10);

        HttpParams httpParams = new HttpParams();

        if(is_first){
            // The recommend list pages by 3; a first load with pageOld 4 asks page 1 for 12 items.
            httpParams.put("limit",page*3);
            httpParams.put("page",1);
        }else{
            httpParams.put("limit",3);
            httpParams.put("page",page);
        }
        MyLogUtils.debug("-------params: " + httpParams.toString());
        HpGo.newInstance().httpGet(this, true, Api.Url_Animation_Recommend, httpParams, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("-------获取视频推荐列表: " + body);
                AnimBean bean = new Gson().fromJson(body, AnimBean.class);
                if (null != bean && bean.getRecords().size() > 0) {
                    if(is_first){
                        mAdapter.setNewInstance(bean.getRecords());
                    }else{
                        mAdapter.addData(bean.getRecords());
                    }
                    //设置播放第几条状态,未播放: false; 播放中: true
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).setPlay(currentPosition == i);
                    }
                    mAdapter.notifyDataSetChanged();
                    manager.scrollToPositionWithOffset(currentPosition,0);//显示第几个,距离顶部高度是0
                    MyLogUtils.debug("-------currentPosition: " + currentPosition );

                    new Handler().postDelayed(new Runnable() {//延迟后再次定位
                        public void run() {
                            manager.scrollToPositionWithOffset(currentPosition,0);//显示第几个,距离顶部高度是0
                        }
                    }, delayTime);

                }else{
                    if(is_first){
                        mAdapter.setNewInstance(null);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors and failures leave the current list as it is.
                MyLogUtils.debug("TAG", "===-----失败");
            }

            @Override
            public void onFailed(int code, String msg, String body) {

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Rows with permission "2" are blocked for users whose identity is "0": only a toast
        // appears, and the selection and playback do not change.
        if(TextUtils.equals("2", mAdapter.getData().get(position).getPermission())
                && TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())){
            ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
        }else{
            currentPosition = position;
            // The source must be set before playChangeUrl, which reads it.
            mJzDataSource = new JZDataSource(mAdapter.getData().get(currentPosition).getVideo(), "");

            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setPlay(i == position);
            }
            mAdapter.notifyDataSetChanged();
            playChangeUrl();

            // After switching, the next button, title and scroll are updated, and a play record is
            // saved for this row.
            isNext(currentPosition);
        }
    }

    /**
     * The parts and speed controls of the player have no action on this screen.
     */
    @Override
    public void selectPartsClick() {

    }

    @Override
    public void speedClick() {

    }

    /**
     * The player's next control steps through the same path used for automatic advance.
     */
    @Override
    public void nextClick() {
        MyLogUtils.debug("TAG","===-----nextClick---currentPosition: " + currentPosition);
        setAGVideoOverToNext();
    }

    //自动播放下一集
    private void setAGVideoOverToNext() {
        // Gives the search a budget of one try per row, so skipping blocked rows stops after a
        // single lap.
        setAGVideoOverToNext(mAdapter.getData().size());
    }

    /**
     * left counts the remaining tries, and each blocked row uses one. An empty list returns at
     * once. If every row is blocked, the calls end after size steps without playing, and
     * currentPosition is back where it started.
     */
    private void setAGVideoOverToNext(int left) {
        if (left <= 0) return;
        currentPosition= currentPosition + 1;
        // Wraps past the end to the first row; for example, with 3 rows, position 2 advances to 0.
        if (currentPosition == mAdapter.getData().size()) {
            currentPosition = 0;
        }
        if(TextUtils.equals("2", mAdapter.getData().get(currentPosition).getPermission())
                && TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())){
            MyLogUtils.debug("TAG","===-----nextClick---vip跳过: " + currentPosition);
            setAGVideoOverToNext(left - 1);
        }else{
            MyLogUtils.debug("TAG","===-----nextClick---size: " + mAdapter.getData().size());
            // Playback switches before the play flags are reset, and every row but the new one is
            // cleared.
            mJzDataSource = new JZDataSource(mAdapter.getData().get(currentPosition).getVideo(), "");
            playChangeUrl();
            isNext(currentPosition);
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setPlay(i == currentPosition);
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void backClick() {
        //---点击返回：1.全屏时表示退出全屏;2.小屏时表示返回上一页面
        if(binding.mPlayer.screen == AGVideo.SCREEN_FULLSCREEN){
            MyLogUtils.debug("------backClick ");
            AGVideo.backPress();
        }else{
            finish();
        }

    }

    @Override
    public void throwingScreenClick() {
        // The cast control only shows a toast.
        ToastUtil.ShowShortToast("投屏");
    }

    @Override
    protected void onResume() {
        // Playback resumes with the activity, and the wake lock is taken on each resume to pair
        // with the release in onPause.
        Jzvd.goOnPlayOnResume();
        super.onResume();
        if(mWakeLock != null){
            mWakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
        if (mWakeLock != null){
            mWakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player instance when the page is destroyed.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Jzvd consumes back when it has a fullscreen player to exit; otherwise the activity
        // closes.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    //判断是否为最后一部，是则不显示下一个按钮，小于最后一部显示下一个
    private void isNext(int positionTest){
        // Hides the next button on the last row or in a one-row list; for example, with 5 rows,
        // position 4 hides it. Automatic advance still wraps to the first row.
        if(positionTest == mAdapter.getData().size() -1 ||mAdapter.getData().size() ==1){
            binding.mPlayer.changeNextBottonUi(false);
            MyLogUtils.debug("------11---isNext: false");
        }else{
            binding.mPlayer.changeNextBottonUi(true);
            MyLogUtils.debug("------12---isNext: true" + "  ----position: " + positionTest);
        }

        // 改变标题
        if(mAdapter != null && mAdapter.getData() != null && positionTest >= 0 && positionTest < mAdapter.getData().size()){
            binding.tvName.setText(mAdapter.getData().get(positionTest).getName());
            MyLogUtils.debug("------name: " + mAdapter.getData().get(positionTest).getName()+ "  ----position: " + positionTest);

            manager.scrollToPositionWithOffset(positionTest,0);//显示第几个,距离顶部高度是0
        }

        // With an empty list the record is saved under the opened id; a position past the end
        // saves nothing.
        if(mAdapter.getData() == null || mAdapter.getData().size() == 0){
            httpGetSavePlay(getId);
        } else if(mAdapter.getData().size() > positionTest){
            httpGetSavePlay(mAdapter.getData().get(positionTest).getDonghuaid());
        }
    }

    /**
     * Hands the current mJzDataSource to the player, so callers must assign it first.
     */
    private void playChangeUrl(){
        binding.mPlayer.changeUrl(mJzDataSource,0);
    }


}
