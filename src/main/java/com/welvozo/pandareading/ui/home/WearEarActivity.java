/*
 * Lists the ear-training groups in a vertical list. One GET without parameters fetches a JSON
 * array, which Gson turns into WearEarListBean items for WearFirstAdapter. Pull-to-refresh and
 * auto load-more are turned off, so the list is filled once each time the screen is created. A
 * failed or errored request shows its message as a toast and leaves the list empty.
 */
package com.welvozo.pandareading.ui.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.adapter.WearFirstAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.WearEarListBean;
import com.welvozo.pandareading.databinding.ActivityWearEarBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.List;

public class WearEarActivity extends BaseActivity {

    private WearEarActivity mContext = null;
    private ActivityWearEarBinding binding;

    private WearFirstAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWearEarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mContext = this;

        binding.tabbar.ivBack.setOnClickListener(v -> finish());
        binding.tabbar.tvTopTitle.setText("磨耳朵");

        // The success callback writes into adapter, which is only assigned below, so this relies
        // on the response arriving after onCreate has finished.
        getData();
        binding.list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new WearFirstAdapter(R.layout.item_wear_first);
        binding.list.setAdapter(adapter);

        binding.smartRefreshLayout.setEnableRefresh(false);
        // Refresh and automatic load-more are both off, and no listener is set, so the list never
        // reloads from the refresh layout.
        binding.smartRefreshLayout.setEnableAutoLoadMore(false);
    }

    private void getData() {
        HttpParams params = new HttpParams();
        HpGo.newInstance().httpGet(mContext,true, Api.Url_Ear_Groups, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                Gson gson = new Gson();
                // A TypeToken is needed because List<WearEarListBean> loses its element type at
                // runtime; a plain List.class would not yield WearEarListBean items.
                Type type = new TypeToken<List<WearEarListBean>>() {}.getType();
                List<WearEarListBean> listBeans = gson.fromJson(body, type);
                // setList replaces whatever the adapter held with the parsed groups.
                adapter.setList(listBeans);
            }

            @Override
            public void onFailed(int code, String msg, String body) {
                // The message from the server is shown exactly as it was received.
                ToastUtil.ShowShortToast(msg);
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtil.ShowShortToast(msg);
            }
        });
    }
}
