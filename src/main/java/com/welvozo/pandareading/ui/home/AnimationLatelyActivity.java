/*
 * Lists the animations of one group, or the current user's play history, in a paged list with
 * pull-to-refresh and load-more. onCreate reads groupId, title and pageType from the intent.
 * pageType picks whether httpGetRecord (record type) or httpGetData (any other type) serves the
 * first load, refresh and load-more, and title picks a single-column or two-column layout. Both
 * loaders share the page counter: a refresh resets it to 1 and replaces the list, a load-more
 * bumps it and appends, and an empty or failed later page rolls it back. Tapping an item opens
 * AnimationDetialActivity through an activity-result launcher, and coming back reloads page 1 in
 * record mode.
 */
package com.welvozo.pandareading.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.adapter.AnimationListAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.AnimBean;
import com.welvozo.pandareading.bean.AnimationDetialBean;
import com.welvozo.pandareading.bean.BookDataBean2;
import com.welvozo.pandareading.databinding.IncludeRecycleviewBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;

import java.util.ArrayList;

public class AnimationLatelyActivity extends BaseActivity implements OnItemClickListener {

    private IncludeRecycleviewBinding binding;
    private AnimationLatelyActivity mContext = null;
    private AnimationListAdapter mAdapter;
    private ArrayList<BookDataBean2> mData = new ArrayList<>();
    /**
     * Registered in setListener during onCreate, since AndroidX requires registerForActivityResult
     * before the activity starts; onItemClick launches through it.
     */
    private ActivityResultLauncher launcher;
    private String groupId = "";
    private String title = "";
    /**
     * Falls back to AnimationActivity.Anim_Type_Other when the intent has no pageType extra; only
     * Anim_Type_Record switches to the history loader.
     */
    private int pageType = 0;
    /**
     * One-based page shared by both loaders and passed to the detail screen as pageOld.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IncludeRecycleviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Keeps the screen on while this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        groupId = getIntent().getStringExtra("groupId");
        title = getIntent().getStringExtra("title");
        pageType = getIntent().getIntExtra("pageType", AnimationActivity.Anim_Type_Other);

        binding.viewTop.ivBack.setOnClickListener(v -> finish());
        binding.viewTop.tvTopTitle.setText(title);
        initRV();
        setListener();

        // finishRefresh(1500) ends the spinner after a fixed 1500 ms, not when the response
        // arrives; the reload itself starts right after.
        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(1500);
            if (pageType == AnimationActivity.Anim_Type_Record) httpGetRecord(false);
            else httpGetData(false);
        });
        binding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(1500);
            if (pageType == AnimationActivity.Anim_Type_Record) httpGetRecord(true);
            else httpGetData(true);
        });

        //请求数据
        if (pageType == AnimationActivity.Anim_Type_Record)
            httpGetRecord(false);
        else
            httpGetData(false);

    }

    private void initRV() {
        // Only this exact title gets the single-column list with the item_img_tv_linear1 row; any
        // other title, including a null extra, gets a two-column grid.
        if (TextUtils.equals(title, "最近播放")) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(RecyclerView.VERTICAL);
            binding.mRecyclerView.setLayoutManager(manager);
            mAdapter = new AnimationListAdapter(R.layout.item_img_tv_linear1, true);
        } else {
            binding.mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
            mAdapter = new AnimationListAdapter(R.layout.item_img_tv_linear2, false);
        }
        binding.mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 获取分类下的动画列表
     */
    private void httpGetData(boolean loadMore) {
        // Load-more asks for the next page (page 3 becomes 4); anything else restarts at page 1,
        // whose result later replaces the list.
        if (loadMore) {
            page++;
        } else {
            page = 1;
        }
        // Snapshot of the page this request is for; the failure callbacks roll back only while
        // page still equals it, so a failure of page 3 after a later load-more moved page to 4
        // leaves 4 alone.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        params.put("groupId", groupId);
        params.put("limit", 100);
        params.put("page", page);
        HpGo.newInstance().httpGet(this, false, Api.Url_Animation_Sort, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------获取分类下的动画列表--body: " + body);
                AnimBean bean = new Gson().fromJson(body, AnimBean.class);

                // A non-empty result replaces the list when the current page is 1, appends
                // otherwise, and hides the empty hint; a null bean goes straight to the empty
                // branch.
                if (bean != null && bean.getRecords().size() > 0) {
                    if (page == 1) {
                        mAdapter.setNewInstance(bean.getRecords());
                    } else {
                        mAdapter.addData(bean.getRecords());
                    }
                    binding.tvEmpty.setVisibility(View.GONE);
                } else {
                    // Nothing came back: page 1 clears the list and shows the empty hint, while a
                    // later page undoes its increment, so page 2 returning nothing sets page back
                    // to 1 and the next load-more asks for 2 again.
                    if (page == 1) {
                        mAdapter.setNewInstance(null);
                        binding.tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        page--;
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                // A failed page 1 clears the list but keeps the empty hint hidden, unlike an empty
                // success; a later page is rolled back only if no newer request has changed page.
                if (page == 1) {
                    mAdapter.setNewInstance(null);
                    binding.tvEmpty.setVisibility(View.GONE);
                } else if (page == requestPage) {
                    page--;
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Same handling as onFailed, with a debug log and no toast.
                MyLogUtils.debug("TAG", "===-----失败");

                if (page == 1) {
                    mAdapter.setNewInstance(null);
                    binding.tvEmpty.setVisibility(View.GONE);
                } else if (page == requestPage) {
                    page--;
                }
            }
        });
    }

    /**
     * 获取 最近播放列表
     */
    private void httpGetRecord(boolean loadMore) {
        if (loadMore) {
            page++;
        } else {
            page = 1;
        }
        final int requestPage = page;
        HttpParams params = new HttpParams();
        params.put("limit", 100);
        params.put("page", page);
        // The current user's id is sent along with limit and page.
        params.put("userid", UserInfo.Companion.getUser().getId());
        MyLogUtils.debug("-------获取最近播放列表 params: " + params.toString());
        HpGo.newInstance().httpGet(this, true, Api.Url_Animation_Record, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("-------获取最近播放列表: " + body);
                AnimBean bean = new Gson().fromJson(body, AnimBean.class);
                // The hint is hidden first and shown again only when page 1 comes back empty;
                // otherwise paging matches httpGetData.
                binding.tvEmpty.setVisibility(View.GONE);
                if (bean != null && bean.getRecords().size() > 0) {
                    if (page == 1) {
                        mAdapter.setNewInstance(bean.getRecords());
                    } else {
                        mAdapter.addData(bean.getRecords());
                    }
                    binding.tvEmpty.setVisibility(View.GONE);
                } else {
                    if (page == 1) {
                        mAdapter.setNewInstance(null);
                        binding.tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        page--;
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                if (page == 1) {
                    mAdapter.setNewInstance(null);
                    binding.tvEmpty.setVisibility(View.GONE);
                } else if (page == requestPage) {
                    page--;
                }
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");

                if (page == 1) {
                    mAdapter.setNewInstance(null);
                    binding.tvEmpty.setVisibility(View.GONE);
                } else if (page == requestPage) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Items with permission "2" are blocked for users whose identity is "0": they get a toast
        // and the detail screen is not opened.
        if (TextUtils.equals("2", mAdapter.getData().get(position).getPermission()) &&
                TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
            ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
            return;
        }
        String donghuaid = mAdapter.getData().get(position).getDonghuaid();
        // donghuaid wins when present; a null or empty one falls back to the item's own id.
        String id = (TextUtils.isEmpty(donghuaid)) ?
                mAdapter.getData().get(position).getId() : donghuaid;
        // Passes the tapped position, the current page, pageType and the item's group, id and name
        // to the detail screen.
        launcher.launch(new Intent(mContext, AnimationDetialActivity.class)
                .putExtra("position", position)
                .putExtra("pageOld", page)
                .putExtra("pageType", pageType)
                .putExtra("groupId", mAdapter.getData().get(position).getGroupId())
                .putExtra("id", id)
                .putExtra("title", mAdapter.getData().get(position).getName()));
    }

    private void setListener() {
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Any result, whatever its code, reloads page 1 in record mode only; other
                        // page types keep their list as it was.
                        if (pageType == AnimationActivity.Anim_Type_Record) httpGetRecord(false);
                    }
                });
    }

}
