/*
 * Lists the children's song categories and sends each click to the matching screen. onCreate sets
 * the title, hides the banner, builds a SongAdapter around mData and sends one request to
 * Api.Url_Song. httpGetData parses the body as a list of SongBean, marks the group with groupId
 * "1" as type 1 and gives it an extra child named "收藏", marks groupId "2" as type 2, and replaces
 * the adapter data. The adapter's two callbacks open the collection, sub-category, category or
 * song detail screen; song clicks first check login and permission.
 */
package com.welvozo.pandareading.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.adapter.SongAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.SongBean;
import com.welvozo.pandareading.bean.SongListBean;
import com.welvozo.pandareading.databinding.ActivityEnglishBinding;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChildSongActivity extends BaseActivity implements SongAdapter.OnSongBookClickListener, SongAdapter.OnSongItemClickListener {
    private ChildSongActivity mContext = null;
    private ActivityEnglishBinding binding;
    private SongAdapter mAdapter;

    /**
     * Starts empty for the adapter and is replaced by the parsed list when a non-empty response
     * arrives.
     */
    private ArrayList<SongBean> mData = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEnglishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        //保持屏幕长亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;
        binding.viewTop.ivBack.setOnClickListener(view -> finish());
        binding.viewTop.tvTopTitle.setText("学儿歌");
        binding.cardBanner.setVisibility(View.GONE);
        setRecycleView();
        httpGetData();
    }

    private void setRecycleView() {
        mAdapter = new SongAdapter(mData, getSupportFragmentManager(), false);
        binding.mRecycleView.setAdapter(mAdapter);
        binding.mRecycleView.setNestedScrollingEnabled(false);
        mAdapter.setOnSongBookClickListener(this);
        mAdapter.setOnSongItemClickListener(this);
    }


    private void httpGetData() {

        HttpParams params = new HttpParams();
        // No parameters are sent; errors are only logged, so the list stays empty.
        HpGo.newInstance().httpGetTotal(this, true, Api.Url_Song, params, new HpCallbackTotal() {
            @Override
            public void onError(int code, String errorString) {
                MyLogUtils.debug("TAG", "===-----失败: " + errorString);
            }

            @Override
            public void onEnd(String body) {

                MyLogUtils.debug("TAG", "------获取学儿歌分类列表--response: " + body);
                // A TypeToken keeps the List<SongBean> element type, which a plain class literal
                // cannot carry to Gson.
                Type type = new TypeToken<List<SongBean>>() {
                }.getType();
                //解析成大集合
                List<SongBean> data = new Gson().fromJson(body, type);
                // A null or empty result leaves the current list untouched.
                if (data != null && data.size() > 0) {

                    for (int i = 0; i < data.size(); i++) {
                        // The added "收藏" child has an empty groupId and is appended after the
                        // group's existing children; this needs getChildren() to be non-null for
                        // group "1". Groups with other ids keep their default mType.
                        if (TextUtils.equals("1", data.get(i).getGroupId())) {
                            data.get(i).setmType(1);
                            SongBean.ChildrenBean songListBean = new SongBean.ChildrenBean();
                            songListBean.setGroupId("");
                            songListBean.setName("收藏");
                            data.get(i).getChildren().add(songListBean);
                        } else if (TextUtils.equals("2", data.get(i).getGroupId())) {
                            data.get(i).setmType(2);
                        }
                    }
                    // The cast holds because Gson builds a List field as an ArrayList.
                    mData = (ArrayList<SongBean>) data;
                    mAdapter.setNewInstance(mData);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void onSongItemClick(View view, String groupId, String name, int groupPosition, int type) {

        // Checked before type, so the "收藏" entry added in httpGetData always opens
        // SongCollectionActivity.
        if (TextUtils.equals("收藏", name)) {
            startActivity(new Intent(mContext, SongCollectionActivity.class));
            return;
        }

        // For type 1, name and children are read from the adapter's group whose groupId is "1",
        // with groupPosition indexing its children.
        if (type == 1) {//儿歌二级分类
            // SortErGeActivity gets the child's name and its own children list under "data", plus
            // the clicked groupId.
            SongBean group = findGroupOne();
            startActivity(new Intent(mContext, SortErGeActivity.class)
                    .putExtra("name", group.getChildren().get(groupPosition).getName())
                    .putExtra("data", group.getChildren().get(groupPosition).getChildren())
                    .putExtra("groupId", groupId));
        } else {
            startActivity(new Intent(mContext, SongSortDetialActivity.class)
                    .putExtra("groupId", groupId)
                    .putExtra("name", name));
        }
    }

    /**
     * Returns the first group whose groupId is "1", else the first group; it needs at least one
     * group in the adapter, since get(0) throws on an empty list.
     */
    private SongBean findGroupOne() {
        for (SongBean bean : mAdapter.getData()) {
            if (TextUtils.equals("1", bean.getGroupId())) {
                return bean;
            }
        }
        return mAdapter.getData().get(0);
    }

    @Override//儿歌详情
    public void onSongBookClick(View view, SongListBean data, int position, int type, int groupPosition) {

        // A user with an empty id is sent to the login screen instead.
        if (TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }

        // A song with permission "2" is blocked for a user whose identity is "0", with a short VIP
        // toast instead of the detail screen.
        if (TextUtils.equals("2", data.getPermission()) && TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
            ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
            return;
        }

        // SongDetialActivity receives the song id under the "id" key.
        startActivity(new Intent(mContext, SongDetialActivity.class)
                .putExtra("id", data.getId()));

        MyLogUtils.debug("-----positionChild: " + position);
    }

}
