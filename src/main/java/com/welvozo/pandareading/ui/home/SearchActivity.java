/*
 * Runs a live picture-book search whose single paged response fills two lists: English books and
 * Chinese books. Text edits, pull-to-refresh and an EventBus message of type 2455 each start a
 * fresh page-1 request through httpGetData, while load-more asks for the next page. That method
 * and its callbacks share page and searchGeneration. Each fresh search raises the generation, so
 * callbacks from older searches return without touching the screen. Tapping a row in either list
 * opens the book detail screen, or the login screen when the user has no id.
 */
package com.welvozo.pandareading.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.adapter.SearchAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.SearchBean;
import com.welvozo.pandareading.databinding.ActivitySearchBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.EventMessage;
import com.welvozo.pandareading.utils.MyLogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**   搜索
 *
 */
public class SearchActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Holds this activity so the listeners and callbacks can build Intents from it.
     */
    private SearchActivity mContext = null;
    private SearchAdapter mAdapterEnglish, mAdapterChinese;

    private ActivitySearchBinding binding;
    /**
     * The last trimmed query, sent as the "name" parameter. It is written by the text watcher and
     * by both refresh listeners, and the EventBus path reuses it as it stands.
     */
    private String searchStr = "";
    /**
     * Page number most recently requested. A fresh search resets it to 1, load-more raises it, and
     * a failed later page can step it back.
     */
    private int page = 1;
    /** Raised by every request that is not a load-more; responses from an older value are ignored. */
    private int searchGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this) .statusBarView(binding.viewTop).statusBarDarkFont(true).init();

        mContext = SearchActivity.this;

        binding.ivBack.setOnClickListener((v) -> finish());

        //防止mEventBus.getInstance().regist重复调用
        if (! EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initRVEnglish();
        initRVChinese();

        // Both lists stay hidden until a response that has rows for them arrives.
        binding.mRecyclerViewEnglish.setVisibility(View.GONE);
        binding.mRecyclerViewChinese.setVisibility(View.GONE);


        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field only hides the clear button. No request is sent and the last
                // results stay on screen.
                if (s == null || s.length() == 0) {
                    binding.ivClear.setVisibility(View.GONE);
                } else {
                    binding.ivClear.setVisibility(View.VISIBLE);
                    // Every non-empty edit sends a request, so typing "cat" sends three. Replies
                    // for "c" or "ca" that arrive after the "cat" request was sent fail the
                    // generation check and are dropped.
                    searchStr = s.toString().trim();
                    httpGetData(false);
                }
            }
        });

        binding.ivClear.setOnClickListener((v) -> {
            // Setting empty text fires afterTextChanged with length 0, which hides this button.
            binding.etSearch.setText("");
        });

        binding.tvCancel.setOnClickListener((v) -> finish());

        // 刷新
        binding.smartRefreshLayout.setOnRefreshListener((refreshlayout) -> {
            searchStr = binding.etSearch.getText().toString().trim();
            // The spinner closes after a fixed 1500 ms delay, whether or not the request has
            // returned. An empty query sends nothing.
            refreshlayout.finishRefresh(1500);
            if (!TextUtils.isEmpty(searchStr))
                httpGetData(false);

        });
        // 加载
        binding.smartRefreshLayout.setOnLoadMoreListener((refreshlayout) -> {
            searchStr =  binding.etSearch.getText().toString().trim();
            // When the query is empty httpGetData is not called, so page stays unchanged.
            refreshlayout.finishLoadMore(1500);
            if (!TextUtils.isEmpty(searchStr))
                httpGetData(true);
        });

    }

    /**
     * Both adapters use this activity as their click listener, so onItemClick tells them apart by
     * comparing adapter identity.
     */
    private void initRVEnglish() {
        mAdapterEnglish = new SearchAdapter(R.layout.item_search);
        binding.mRecyclerViewEnglish.setAdapter(mAdapterEnglish);
        binding.mRecyclerViewEnglish.setNestedScrollingEnabled(false);
        mAdapterEnglish.setOnItemClickListener(this);

        // Inflating with the RecyclerView as parent but not attaching lets the header take that
        // parent's layout params before the adapter adds it.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_top_txt, binding.mRecyclerViewEnglish, false);;
        TextView tvTitle = headerView.findViewById(R.id.tvTitle);
        tvTitle.setText("英文绘本");
        mAdapterEnglish.addHeaderView(headerView);
    }

    private void initRVChinese() {
        mAdapterChinese = new SearchAdapter(R.layout.item_search);
        binding.mRecyclerViewChinese.setAdapter(mAdapterChinese);
        binding.mRecyclerViewChinese.setNestedScrollingEnabled(false);
        mAdapterChinese.setOnItemClickListener(this);

        View headerView = LayoutInflater.from(this).inflate(R.layout.item_top_txt, binding.mRecyclerViewChinese, false);;
        TextView tvTitle = headerView.findViewById(R.id.tvTitle);
        tvTitle.setText("中文绘本");
        mAdapterChinese.addHeaderView(headerView);
    }

    /**
     * position is used as an index into getData() of whichever adapter was tapped.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MyLogUtils.debug("------position: "+position);

        //如果用户未登录, 跳转登录页面登录
        if(TextUtils.isEmpty(UserInfo.Companion.getUser().getId())){
            // A user who is not logged in goes to login instead of the book detail screen.
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }


        // If the adapter matches neither list, id stays "" and the detail screen is still opened
        // with it.
        String id = "";
        if(adapter == mAdapterEnglish){
            id = mAdapterEnglish.getData().get(position).getId();
            mAdapterEnglish.getData().get(position).getIsDownload();
        }else if(adapter == mAdapterChinese){
            id = mAdapterChinese.getData().get(position).getId();
            mAdapterChinese.getData().get(position).getIsDownload();
        }

        startActivity(new Intent(mContext, BookDetialActivity.class)
                .putExtra("id",id));

    }

    /**
     * Runs on the main thread. A type-2455 message re-runs the current query from page 1, and its
     * message text is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        MyLogUtils.debug("TAG", "------------EventBus--接收消息: " + msg.toString());

        if (msg.getType() == 2455) {
            MyLogUtils.debug("TAG", "------ bookid: " + msg.getMessage());
            httpGetData(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the guarded register in onCreate, so the activity receives no events
        // after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
    }

    /**
     * 请求  数据
     */
    private void httpGetData(boolean isLoadMore){
        if(isLoadMore){
            page++;
        }else{
            page =1;
            // Any request that is not a load-more starts a new generation, which makes every reply
            // still outstanding stale.
            searchGeneration++;
        }
        // These copies keep the values from send time, so each callback can compare them with the
        // fields as they are when the reply arrives.
        final int generation = searchGeneration;
        final int requestPage = page;

        HttpParams params = new HttpParams();
        // Asks for up to 100 rows per page. One page number drives both lists.
        params.put("limit", 100, new boolean[0]);
        params.put("page", page, new boolean[0]);
        params.put("name", searchStr, new boolean[0]);
        // The member id is sent even when it is empty.
        params.put("memberid", UserInfo.Companion.getUser().getId(), new boolean[0]);

        HpGo.newInstance().httpGet(this, false, Api.Url_Home_Search, params, new HpCallback(){

            @Override
            public void onSuccess(String response) {
                MyLogUtils.debug("------body: " + response);
                // A reply from an older search is discarded before parsing.
                if (generation != searchGeneration) return;

                SearchBean bean = new Gson().fromJson(response, SearchBean.class);

                // When English rows arrive, page 1 replaces the list and later pages append to it.
                // An empty page 1 hides the list, while an empty later page leaves it as it was.
                if(bean!=null && bean.getEnglishList()!=null && bean.getEnglishList().size()>0){
                    binding.tvEmpty.setVisibility(View.GONE);
                    binding.mRecyclerViewEnglish.setVisibility(View.VISIBLE);

                    // requestPage is the page this request asked for.
                    if(requestPage==1){
                        mAdapterEnglish.setNewInstance(bean.getEnglishList());
                    }else{
                        mAdapterEnglish.addData(bean.getEnglishList());
                    }

                }else if(requestPage == 1){
                    binding.mRecyclerViewEnglish.setVisibility(View.GONE);
                }

                // The Chinese list follows the same replace, append or hide rules, using
                // getChineseLish().
                if(bean!=null && bean.getChineseLish() != null && bean.getChineseLish().size()>0){
                    binding.tvEmpty.setVisibility(View.GONE);
                    binding.mRecyclerViewChinese.setVisibility(View.VISIBLE);

                    if(requestPage==1){
                        mAdapterChinese.setNewInstance(bean.getChineseLish());
                    }else{
                        mAdapterChinese.addData(bean.getChineseLish());
                    }
                }else if(requestPage == 1){
                    binding.mRecyclerViewChinese.setVisibility(View.GONE);
                }


                // The empty view appears only when both lists came back empty on page 1. Either
                // list with rows hides it in the blocks above.
                boolean englishEmpty = bean == null || bean.getEnglishList() == null || bean.getEnglishList().size() == 0;
                boolean chineseEmpty = bean == null || bean.getChineseLish() == null || bean.getChineseLish().size() == 0;
                if(englishEmpty && chineseEmpty && requestPage == 1){
                    binding.tvEmpty.setVisibility(View.VISIBLE);
                }

            }
            @Override
            public void onFailed(int code, String errMsg, String response) {
                // On a page-1 failure both lists are hidden and the empty view is shown.
                if (generation != searchGeneration) return;
                // Failures on later pages leave the rows already loaded in place and step page back.
                if(requestPage == 1){
                    binding.tvEmpty.setVisibility(View.VISIBLE);
                    binding.mRecyclerViewEnglish.setVisibility(View.GONE);
                    binding.mRecyclerViewChinese.setVisibility(View.GONE);
                } else if (requestPage == page) {
                    // The step back happens only if no newer load-more has moved page on. If page
                    // 2 fails while page is still 2, page returns to 1 and the next load-more asks
                    // for page 2 again. If page 3 was already requested, page stays at 3.
                    page--;
                }
            }
            @Override
            public void onError(int code, String errMsg) {
                MyLogUtils.debug("TAG", "===-----失败");
                // Handled the same way as onFailed: a stale reply is ignored, page 1 shows the
                // empty view, and a later page steps back.
                if (generation != searchGeneration) return;
                if(requestPage == 1){
                    binding.tvEmpty.setVisibility(View.VISIBLE);
                    binding.mRecyclerViewEnglish.setVisibility(View.GONE);
                    binding.mRecyclerViewChinese.setVisibility(View.GONE);
                } else if (requestPage == page) {
                    page--;
                }
            }
        });
    }

}
