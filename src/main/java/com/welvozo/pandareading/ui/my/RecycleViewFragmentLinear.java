/*
 * Lists pictures from a paged endpoint in a vertical list. Pull-to-refresh reloads page 1 and
 * load-more fetches the next page. create stores a page id and a type in the arguments, and
 * onCreateView starts loading only when the type is "first". setMenuVisibility reloads page 1
 * whenever the fragment becomes visible. The page field is shared by the listeners and the
 * callback: load-more advances it before the request, and a failed load-more steps it back only if
 * no newer request has moved it. Each array entry's "pic" becomes a BookDataBean2 with a fixed
 * title.
 */
package com.welvozo.pandareading.ui.my;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.adapter.MyWrongAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.BookDataBean2;
import com.welvozo.pandareading.databinding.FragmentRecycleviewBinding;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的图册---RecycleView列表布局
 */
public class RecycleViewFragmentLinear extends Fragment implements OnItemClickListener {

    private Context mContext;
    private MyWrongAdapter mAdapter;
    private ArrayList<BookDataBean2> mData = new ArrayList<>();
    /**
     * page is the one-based cursor sent with each request. pageId stays -1 until onCreateView
     * reads the arguments.
     */
    private int page = 1, pageSize = 10, pageId = -1;
    private String pageType = "";
    private FragmentRecycleviewBinding binding;

    /**
     * 定义新建本Fragment的方法，向Fragment传递参数
     */
    public static RecycleViewFragmentLinear create(int page, String from) {
        // Values go into the arguments Bundle, which the system keeps across fragment re-creation;
        // onCreateView reads them back.
        Bundle bundle = new Bundle();
        bundle.putInt("pageId", page);
        bundle.putString("pageType", from);
        RecycleViewFragmentLinear fragment = new RecycleViewFragmentLinear();
        fragment.setArguments(bundle);//将Bundle值传递到Fragment中
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRecycleviewBinding.inflate(inflater, container, false);
        mContext = getContext();
        Bundle args = getArguments();
        // Without arguments, pageId stays -1 and pageType stays empty, so no initial load happens.
        if (args != null) {
            pageId = args.getInt("pageId");
            pageType = args.getString("pageType");
        }

        // The adapter must be set up before httpGetData runs, because its callbacks use mAdapter.
        setRecycleView();
        // 首页显示，发开始请求
        if (TextUtils.equals("first", pageType)) {
            httpGetData(false);
        }

        return binding.getRoot();
    }

    private void setRecycleView() {

        //RecycleView
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        binding.mRecyclerView.setLayoutManager(manager1);

        mAdapter = new MyWrongAdapter(R.layout.item_my_wrong);
        binding.mRecyclerView.setAdapter(mAdapter);
        // Item clicks are routed to this fragment's onItemClick.
        mAdapter.setOnItemClickListener(this);

        //下拉 上拉
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh animation closes after a fixed 1500 ms, regardless of the request.
                refreshLayout.finishRefresh(1500);
                httpGetData(false);
            }
        });
        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1500);
                // Load-more also closes its animation after 1500 ms and then requests the next
                // page.
                httpGetData(true);
            }
        });
    }

    /**
     * 获取图片列表
     */
    private void httpGetData(boolean isLoadMore) {
        // Load-more advances the page and anything else resets it to 1.
        if (isLoadMore) {
            page++;
        } else page = 1;
        // Snapshot of the page this request asked for. The error callback uses it to tell whether
        // a later request has changed page since.
        final int requestPage = page;
        HttpParams params = new HttpParams();
        // Only the page number is sent as a query parameter.
        params.put("page", page);
        HpGo.newInstance().httpGetTotal(getActivity(), true, Api.GUIDE_PIC,
                params, new HpCallbackTotal() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        MyLogUtils.debug("TAG", "===-----失败");
                        // Example: load-more raises page from 2 to 3. If that request fails while
                        // page is still 3, page returns to 2 and the next load-more retries 3. If
                        // a refresh has meanwhile set page to 1, nothing is undone.
                        if (isLoadMore && page == requestPage) page--;
                        // A failed refresh that still sees page 1 hands the adapter null, emptying
                        // the shown list.
                        if (!isLoadMore && page == 1) {
                            mData = null;
                            mAdapter.setNewInstance(mData);
                        }
                    }

                    @Override
                    public void onEnd(String response) {
                        MyLogUtils.debug("TAG", "------response: " + response);
                        int code;
                        String msg;
                        try {
                            JSONObject response_obj = new JSONObject(response);
                            code = response_obj.getInt("code");
                            msg = response_obj.getString("msg");
                            // The list may arrive under "data" or, failing that, "page". If code
                            // is 200 but neither key exists, result stays empty and parsing it
                            // throws JSONException, which is caught below.
                            Object myData = null;
                            if (response_obj.has("data")) {
                                myData = response_obj.get("data");
                            } else if (response_obj.has("page")) {
                                myData = response_obj.get("page");
                            }
                            String result = "";
                            // The value's JSON text is kept so it can be re-parsed as an array
                            // once the code is known.
                            if (myData != null)
                                result = myData.toString();

                            if (code == 200) {
                                JSONArray array = new JSONArray(result);
                                // 之前的失败回调可能已将列表置空
                                if (mData == null) mData = new ArrayList<>();
                                // Decided by the current page, which a refresh or load-more
                                // started after this request may have changed.
                                if (page == 1) mData.clear();
                                // Page 1 fills mData directly, while other pages collect into a
                                // fresh list that is appended. As a result, mData only ever holds
                                // page-1 rows.
                                ArrayList<BookDataBean2> got = page == 1 ? mData : new ArrayList<>();
                                for (int x = 0; x < array.length(); x++) {
                                    JSONObject object = (JSONObject) array.get(x);
                                    // A missing "pic" key throws JSONException, which stops the
                                    // loop and skips the adapter update.
                                    String pic = object.getString("pic");
                                    BookDataBean2 bean2 = new BookDataBean2();
                                    bean2.setImage(pic);
                                    // Every item gets the same fixed title.
                                    bean2.setTitle("Smiles make any day better");
                                    got.add(bean2);
                                }
                                if (page == 1) {
                                    mAdapter.setNewInstance(mData);
                                    // Success on page 1 hides the empty-view text even when the
                                    // array had no entries.
                                    binding.tvEmpty.setVisibility(View.GONE);
                                } else {
                                    mAdapter.addData(got);
                                }

                            } else {
                                // A non-200 code changes the view only on page 1, where it clears
                                // the list and shows the empty text. On later pages, the rows stay
                                // and page is not stepped back.
                                if (page == 1) {
                                    if (mAdapter != null) {
                                        mData = null;
                                        mAdapter.setNewInstance(mData);
                                    }
                                    binding.tvEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void premissionsGet() {
        // Requests storage, camera and microphone permissions together; requestEachCombined emits
        // one combined Permission result to the consumer.
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Throwable {

                    }
                });
    }


    /**
     * fragment显示或隐藏再次调用的事件
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Before the view exists, getView() is null and only the superclass state changes.
        if (getView() != null) {
            // The view's visibility mirrors the flag, so the branch below takes the reload path
            // exactly when menuVisible is true.
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);

            // 刷新list
            if (getView().getVisibility() == View.VISIBLE) {
                // Each time the fragment becomes visible, it reloads from page 1.
                httpGetData(false);
            } else {
                MyLogUtils.debug("TAG", "------mine---隐藏---");
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }
}
