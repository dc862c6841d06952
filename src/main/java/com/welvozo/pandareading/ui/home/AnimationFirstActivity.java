/*
 * Shows the top-level animation groups as one vertical list. onCreate sets up the view binding,
 * status bar and toolbar, calls getData, then attaches an AnimationFirstAdapter to the list.
 * getData fetches the groups in one GET and, on success, gives the parsed beans to that adapter,
 * while failure and error only toast the message. Refresh and auto load-more are turned off, so
 * the list is filled once per onCreate.
 */
package com.welvozo.pandareading.ui.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.adapter.AnimationFirstAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.AnimationFirstBean;
import com.welvozo.pandareading.databinding.ActivityAnimationFirstBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.ToastUtil;

import java.util.List;

public class AnimationFirstActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate and passed to HpGo as the request's context.
     */
    private AnimationFirstActivity mContext = null;
    private ActivityAnimationFirstBinding binding;
    private AnimationFirstAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAnimationFirstBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mContext = this;
        binding.tabbar.ivBack.setOnClickListener(v -> finish());
        binding.tabbar.tvTopTitle.setText("看动画");

        getData();

        binding.list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new AnimationFirstAdapter(R.layout.item_ani_first);
        binding.list.setAdapter(adapter);

        // getData sends no paging parameters, so pull-to-refresh and auto load-more have nothing
        // to do and are switched off.
        binding.smartRefreshLayout.setEnableRefresh(false);
        binding.smartRefreshLayout.setEnableAutoLoadMore(false);
    }

    private void getData() {
        HttpParams params = new HttpParams();
        HpGo.newInstance().httpGet(mContext, true, Api.Url_Animation_Groups, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                Gson gson = new Gson();
                // The TypeToken subclass carries the generic List<AnimationFirstBean> type so Gson
                // builds beans, not maps; a body that is not a JSON array makes fromJson throw.
                List<AnimationFirstBean> beans = gson.fromJson(body, new TypeToken<List<AnimationFirstBean>>() {
                }.getType());

                adapter.setList(beans);
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                ToastUtil.ShowShortToast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.ShowShortToast(msg);
            }
        });
    }
}
