/*
 * Shows the Chinese section: a banner strip and a list of book groups, both fetched over HTTP for
 * the current member when the screen opens. onCreate wires the title bar, builds the list adapter
 * and registers with EventBus before it fires the banner request and the group request, so the
 * callbacks always find an adapter. The group response is tagged with a display type per group id
 * and handed to the adapter. Banner taps and list taps open a web page, a book detail, a sort
 * screen or the login screen. An EventBus message of type 2455 reloads the groups, and onDestroy
 * unregisters the activity.
 */
package com.welvozo.pandareading.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.adapter.EnglishAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.BannerBean;
import com.welvozo.pandareading.bean.BookListBean;
import com.welvozo.pandareading.bean.EnglishDataBean;
import com.welvozo.pandareading.databinding.ActivityEnglishBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.ui.my.WebActivity;
import com.welvozo.pandareading.utils.DensityUtil;
import com.welvozo.pandareading.utils.EventMessage;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.view.banner.DataBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChineseActivity extends BaseActivity implements EnglishAdapter.OnServiceBookClickListener, EnglishAdapter.OnServiceItemClickListener {

    /**
     * Inflated at the start of onCreate; every view access below goes through it, so nothing may
     * touch views before that.
     */
    private ActivityEnglishBinding binding;
    //    再点击的上下文，一般是再点一个方法里使用，或内部类中，当前类点击使用this不能实现
    private ChineseActivity mContext = null;
    /**
     * Created in setRecycleView and later read by the response callback and by typeOneGroup.
     */
    private EnglishAdapter mAdapter;

    /**
     * Starts empty so the adapter has a list before the first response; onEnd replaces this
     * reference with the parsed list instead of filling it.
     */
    private List<EnglishDataBean> mData = new ArrayList<>();
    //标题
    private String title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEnglishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the display awake for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置状态栏黑色字体
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mContext = this;
        // Null when the starting Intent carries no "title" extra; the title view then shows empty
        // text.
        title=getIntent().getStringExtra("title");
        binding.viewTop.ivBack.setOnClickListener(view -> {
            finish();
        });
        binding.viewTop.tvTopTitle.setText(title);

        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before the two requests, because their callbacks call mAdapter.
        setRecycleView();

        httpGetBannerData();
        httpGetData();
    }

    private void setRecycleView() {
        // The adapter starts on the still-empty mData; real rows arrive through setNewInstance in
        // httpGetData.
        mAdapter = new EnglishAdapter(mData, getSupportFragmentManager(), true,"Chinese");
        binding.mRecycleView.setAdapter(mAdapter);
        // Stops the list from joining nested scrolling with its parent layout.
        binding.mRecycleView.setNestedScrollingEnabled(false);
        mAdapter.setOnServiceBookClickListener(this);
        mAdapter.setOnServiceItemClickListener(this);
    }

    /*********************** 网络请求 *********************************/
    private void httpGetBannerData() {
        HttpParams parms = new HttpParams();
        parms.put("memberid", UserInfo.Companion.getUser().getId());
        // This screen asks the banner endpoint for position 3; the English screen asks for
        // position 2.
        parms.put("position", 3);
        HpGo.newInstance().httpGet(mContext, true, Api.Url_Banner, parms, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("-------Banner--body: " + body);
                BannerBean bean = new Gson().fromJson(body, BannerBean.class);
                List<BannerBean.ListBean> list = bean.getList();
                // The parsed list goes straight to initBanner, which builds one page per entry, so
                // an empty list gives an empty banner.
                initBanner(binding.banner, list);
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
                // GONE hides the banner and also frees its space in the layout; onFailed leaves
                // the banner untouched.
                binding.banner.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(int code, String msg, String data) {

            }
        });
    }

    private void httpGetData() {
        HttpParams parms = new HttpParams();
        parms.put("memberid", UserInfo.Companion.getUser().getId());
        HpGo.newInstance().httpGetTotal(this, true, Api.Url_Chinese, parms, new HpCallbackTotal() {
            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
            }

            @Override
            public void onEnd(String body) {
                MyLogUtils.debug("------英语---body: " + body);
                // The TypeToken keeps the generic element type so Gson builds a List of
                // EnglishDataBean; Gson returns null for an empty body, which the null check
                // covers.
                List<EnglishDataBean> list = new Gson().fromJson(body, new TypeToken<List<EnglishDataBean>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    binding.tvEmpty.setVisibility(View.GONE);
                    // Group ids map to display types as 26→1, 27→2, 28→3, 29→4, 30→5, 31→6 and
                    // 32→4, so groups 29 and 32 share type 4; any other id keeps the type it was
                    // parsed with.
                    for (int i = 0; i < list.size(); i++) {
//                        目前取值id
                        if (TextUtils.equals("26", list.get(i).getGroupId())) {
                            list.get(i).setmType(1);
                        } else if (TextUtils.equals("27", list.get(i).getGroupId())) {
                            list.get(i).setmType(2);
                        } else if (TextUtils.equals("28", list.get(i).getGroupId())) {
                            list.get(i).setmType(3);
                        } else if (TextUtils.equals("29", list.get(i).getGroupId())) {
                            list.get(i).setmType(4);
                        } else if (TextUtils.equals("30", list.get(i).getGroupId())) {
                            list.get(i).setmType(5);
                        } else if (TextUtils.equals("31", list.get(i).getGroupId())) {
                            list.get(i).setmType(6);
                        } else if (TextUtils.equals("32", list.get(i).getGroupId())) {
                            list.get(i).setmType(4);
                        }
                    }
                    mData = list;
                    MyLogUtils.debug("---------mData: " + mData.size());
                    // setNewInstance hands the adapter the new list, and notifyDataSetChanged
                    // makes it redraw every row.
                    mAdapter.setNewInstance(mData);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Only the empty view changes here; rows from an earlier load stay in the
                    // adapter.
                    binding.tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //banner
    private void initBanner(Banner banner, List<BannerBean.ListBean> imglist) {
        List<DataBean> list = new ArrayList<>();
        for (int i = 0; i < imglist.size(); i++) {
            // Each banner page carries only the image URL; the other fields are fixed values.
            list.add(new DataBean(imglist.get(i).getImage(), "", 1, ""));
        }
        BannerImageAdapter adapter = new BannerImageAdapter<DataBean>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data.imageUrl)
                        .into(holder.imageView);
            }
        };
        banner.setAdapter(adapter);
        // Clicks read imglist at the same index as the page, which lines up because the pages were
        // built from imglist in order. Type "0" does nothing, "2" opens the content in WebActivity
        // and "1" opens a book; any other type is ignored.
        banner.setOnBannerListener((data, position) -> {
            if (TextUtils.equals("0", imglist.get(position).getType())) {

            } else if (TextUtils.equals("2", imglist.get(position).getType())) {
                WebActivity.goWeb(mContext, "详情", imglist.get(position).getContent(), 1);

            } else if (TextUtils.equals("1", imglist.get(position).getType())) {
                if (TextUtils.isEmpty(imglist.get(position).getBooksid())) {

                } else {
                    // A logged-out user, meaning one with an empty id, is sent to login instead of
                    // the book.
                    if (TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        String bookId = imglist.get(position).getBooksid();
                        startActivity(new Intent(mContext, BookDetialActivity.class).putExtra("id", imglist.get(position).getBooksid()));
                    }
                }
            }
        });
        // Rectangle indicator: the selected mark is 12dp wide, marks sit 4dp apart, and corners
        // are square.
        banner.setIndicator(new RectangleIndicator(this))
                .setIndicatorSelectedWidth(DensityUtil.dp2px(12f))
                .setIndicatorSpace(DensityUtil.dp2px(4f))
                .setIndicatorRadius(0);

    }

    /**
     * Called by the adapter when a category is tapped; the bookId argument is forwarded as the
     * "groupId" extra. Any type other than 1 opens BookSortDetialActivity with that id only.
     */
    @Override
    public void onServiceItemClick(View view, String bookId, int positionChild, int itemType) {
        // For type 1, the name and child list come from the group with id 26 in the adapter. So
        // positionChild must index that group's children.
        if (itemType==1){
            EnglishDataBean group = typeOneGroup();
            startActivity(new Intent(mContext,SortActivity.class)
                    .putExtra("name",group.getChildren().get(positionChild).getName())
                    .putExtra("data", (Serializable) group.getChildren().get(positionChild).getChildren())
                    .putExtra("groupId",bookId));
        }else{
            startActivity(new Intent(mContext,BookSortDetialActivity.class).putExtra("groupId",bookId));
        }
    }

    /**
     * Scans the adapter's current rows for group id "26" and returns the first match; for rows
     * with ids 27, 26 it returns the second. With no match it falls back to the first row.
     */
    private EnglishDataBean typeOneGroup() {
        for (EnglishDataBean group : mAdapter.getData()) {
            if (TextUtils.equals("26", group.getGroupId())) {
                return group;
            }
        }
        return mAdapter.getData().get(0);
    }

    @Override
    public void onServiceBookClick(View view, BookListBean data, int positionChild, int positionPartitionData, int type) {
        // The login check comes first, so a logged-out tap never reaches the detail screen.
        if (TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        String bookId = data.getId();
        startActivity(new Intent(mContext, BookDetialActivity.class).putExtra("id", data.getId()));
        MyLogUtils.debug("-----positionChild: " + positionChild);
    }
    /***********************************************                 EventBus广播相关代码          ***************************************************************/
    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage message) {
        // ThreadMode.MAIN delivers this on the UI thread, so the reload may touch views; messages
        // of other types are only logged.
        MyLogUtils.debug("TAG", "------------EventBus--接收消息: " + message.toString());
        if (message.getType() == 2455) {
            MyLogUtils.debug("TAG", "------ bookid: " + message.getMessage());
            httpGetData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from keeping a destroyed activity alive and from
        // delivering events to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
