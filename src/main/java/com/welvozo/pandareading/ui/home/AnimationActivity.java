/*
 * Builds an animation home screen from three requests made in onCreate: a paged strip of up to
 * three recommended videos, a two-item "recently played" grid, and category groups. Each request's
 * callback fills or hides its own section. The recommend callback, the change button and the three
 * image clicks share pageRecommend, haveMoreRecommend and mDataRecomment, so each click reads the
 * page that was loaded last. Clicks open AnimationDetialActivity or AnimationLatelyActivity with a
 * pageType constant, an id or groupId and a position. A VIP check runs before each detail launch:
 * it shows a toast instead of opening an item whose permission is "2" when the user's identity is
 * "0".
 */
package com.welvozo.pandareading.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.adapter.AnimAdapter;
import com.welvozo.pandareading.adapter.AnimTitleAdapter;
import com.welvozo.pandareading.adapter.AnimationListAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.AnimBean;
import com.welvozo.pandareading.bean.AnimationDetialBean;
import com.welvozo.pandareading.bean.AnimationMainBean;
import com.welvozo.pandareading.databinding.ActivityAnimationBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the item-click listener for two adapters and as AnimAdapter's more and child
 * callback, so one object handles every click on the screen.
 */
public class AnimationActivity extends BaseActivity implements OnItemClickListener, AnimAdapter.MoreInterface, AnimAdapter.ChildInterface {
    private ActivityAnimationBinding binding;

    /**
     * Holds the same object as this; it is used as the Context for intents and image loading, and
     * it is set in onCreate before any adapter or request uses it.
     */
    private AnimationActivity mContext = null;

    private AnimTitleAdapter mAdapterTitle;
    private AnimAdapter mAdapter;
    private AnimationListAdapter mAdapterLately;

    /**
     * These values travel under the "pageType" intent extra to AnimationLatelyActivity and
     * AnimationDetialActivity.
     */
    public static final int Anim_Type_Record = 1; //播放记录
    public static final int Anim_Type_Recommend = 2; //视频推荐
    public static final int Anim_Type_Other = 3; //其他跳转到动画页面
    public static final int Anim_Type_Home = 4; //首页

    private int pageRecommend = 1; //推荐页数
    private boolean haveMoreRecommend = false; //是否有更多

    /**
     * Holds only the page currently shown, up to three items because the request sets limit 3.
     * Index 0, 1 and 2 map to imgPicture1, 2 and 3.
     */
    private ArrayList<AnimationDetialBean> mDataRecomment = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAnimationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .statusBarDarkFont(true)    //状态栏字体是深色，不写默认为亮色
                .init();

        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        this.mContext = this;
        binding.viewTop.ivBack.setOnClickListener(view -> finish());
        binding.viewTop.tvTopTitle.setText("动画");

        setRecycleView();

        // The change button pages forward only when the last page filled all three slots, which is
        // the only case that sets haveMoreRecommend. Otherwise it reloads page 1, so a short last
        // page wraps the strip back to the start.
        binding.tvChange.setOnClickListener(view -> {
            //更换
            if (haveMoreRecommend) {
                //判断有更多，加载更多
                pageRecommend++;
                httpGetRecommendData(pageRecommend);
            }else{
                //重新加载第一页的
                pageRecommend = 1;
                httpGetRecommendData(pageRecommend);
            }
        });

        // The field is reset before the first load, and the record and category requests follow.
        // Each request's callback touches only its own views.
        pageRecommend = 1;
        httpGetRecommendData(pageRecommend);
        httpGetRecordData();
        httpGetData();
    }

    private void setRecycleView() {
        //分类列表
        LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(mContext);
        // Lays out the category title adapter as a horizontal list.
        linearLayoutManager0.setOrientation(RecyclerView.HORIZONTAL);
        mAdapterTitle = new AnimTitleAdapter(R.layout.item_img_tv_title_grid);
        binding.mRecycleViewTitle.setAdapter(mAdapterTitle);
        mAdapterTitle.setOnItemClickListener(this);

        //最近播放
        binding.rvLately.setLayoutManager(new GridLayoutManager(binding.rvLately.getContext(), 2, LinearLayoutManager.VERTICAL, false));

        // The false argument is passed through to AnimationListAdapter. Its meaning is defined in
        // that adapter.
        mAdapterLately = new AnimationListAdapter(R.layout.item_img_tv_linear2, false);
        binding.rvLately.setAdapter(mAdapterLately);
        mAdapterLately.setOnItemClickListener(this);

        // The header is inflated with attachToRoot false, so the adapter adds it to the list.
        // Hiding rvLately later hides this header as well.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_title_more, binding.mRecycleView, false);
        TextView tvTitle = headerView.findViewById(R.id.tvTitle);
        tvTitle.setText("最近播放");
        TextView tvMore = headerView.findViewById(R.id.tvMore);

        //点击更多
        tvMore.setOnClickListener(view -> startActivity(new Intent(mContext, AnimationLatelyActivity.class).putExtra("groupId", "").putExtra("pageType", Anim_Type_Record).putExtra("title", "最近播放")));

        // The header is the adapter's first row. The "more" click in it opens the full record list
        // with an empty groupId and Anim_Type_Record.
        mAdapterLately.addHeaderView(headerView);


        //分类列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);//这是设置水平还是垂直滑动的类
        binding.mRecycleView.setLayoutManager(layoutManager);
        mAdapter = new AnimAdapter(R.layout.item_recycleview);
        binding.mRecycleView.setAdapter(mAdapter);
        binding.mRecycleView.setNestedScrollingEnabled(false);

        mAdapter.setMoreInterface(this);
        mAdapter.setChildInterface(this);

        // The position extra is absolute across pages: (pageRecommend - 1) * 3 + slot. For
        // example, on page 2 the second image gives 3 + 1 = 4. Each click reads mDataRecomment, so
        // the list must already hold the item for that slot.
        binding.imgPicture1.setOnClickListener(view -> recommendToAnimDetial(0, (pageRecommend - 1) * 3 + 0, Anim_Type_Recommend, "", mDataRecomment.get(0).getId(), mDataRecomment.get(0).getName()));
        binding.imgPicture2.setOnClickListener(view -> recommendToAnimDetial(1, (pageRecommend - 1) * 3 + 1, Anim_Type_Recommend, "", mDataRecomment.get(1).getId(), mDataRecomment.get(1).getName()));
        binding.imgPicture3.setOnClickListener(view -> recommendToAnimDetial(2, (pageRecommend - 1) * 3 + 2, Anim_Type_Recommend, "", mDataRecomment.get(2).getId(), mDataRecomment.get(2).getName()));
    }

    /**
     * i indexes the current page in mDataRecomment and is used only for the permission check.
     * position is the absolute index built by the caller. pageOld takes the field's current page,
     * not a copy made at load time.
     */
    private void recommendToAnimDetial(int i, int position, int pageType, String groupId, String id, String title) {
        //跳转
        if (TextUtils.equals("2", mDataRecomment.get(i).getPermission()) && TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
            ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
        }else{
            startActivity(new Intent(mContext, AnimationDetialActivity.class)
                    .putExtra("position", position)
                    .putExtra("pageOld", pageRecommend)
                    .putExtra("pageType", pageType)
                    .putExtra("groupId", groupId)
                    .putExtra("id", id)
                    .putExtra("title", title)
            );
        }
    }

    /**
     * The parameter shadows the field. Callers keep the field in step before calling, except on
     * the empty-page wrap below, which sets the field itself.
     */
    private void httpGetRecommendData(int pageRecommend) {
        HttpParams httpParams = new HttpParams();

        httpParams.put("limit", 3);
        httpParams.put("page", pageRecommend);
        HpGo.newInstance().httpGet(this, true, Api.Url_Animation_Recommend, httpParams, new HpCallback() {
            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
                // Any error or failure hides the whole recommend block instead of leaving stale
                // images.
                binding.clRecommend.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String data) {
                MyLogUtils.debug("-------获取视频推荐列表: " + data);
                AnimBean animBean = new Gson().fromJson(data, AnimBean.class);

                // Cleared before parsing, so an empty or short page never leaves a true value from
                // an earlier page.
                haveMoreRecommend = false;

                if (animBean != null && animBean.getRecords() != null && animBean.getRecords().size() > 0) {

                    // The field is replaced rather than appended to, so image clicks always refer
                    // to the page just shown.
                    mDataRecomment = (ArrayList<AnimationDetialBean>) animBean.getRecords();

                    binding.clRecommend.setVisibility(View.VISIBLE);
                    GlidePictureTool.glideImage(mContext, mDataRecomment.get(0).getImages(), binding.imgPicture1);
                    setPermission(binding.tvTip1, mDataRecomment.get(0).getPermission());

                    // With one item, slots 2 and 3 are made invisible. With two or more, both
                    // slots are first made visible, and the next check decides slot 3. For
                    // example, two items show slots 1 and 2 and hide slot 3.
                    if (mDataRecomment.size() > 1) {
                        binding.imgPicture2.setVisibility(View.VISIBLE);
                        binding.ivPlay2.setVisibility(View.VISIBLE);
                        binding.imgPicture3.setVisibility(View.VISIBLE);
                        binding.ivPlay3.setVisibility(View.VISIBLE);

                        GlidePictureTool.glideImage(mContext, mDataRecomment.get(1).getImages(), binding.imgPicture2);
                        setPermission(binding.tvTip2, mDataRecomment.get(1).getPermission());
                    } else {
                        // INVISIBLE, not GONE, so slot 1 keeps its place in the layout.
                        binding.imgPicture2.setVisibility(View.INVISIBLE);
                        binding.ivPlay2.setVisibility(View.INVISIBLE);
                        binding.imgPicture3.setVisibility(View.INVISIBLE);
                        binding.ivPlay3.setVisibility(View.INVISIBLE);
                    }

                    if (mDataRecomment.size() > 2) {
                        binding.imgPicture3.setVisibility(View.VISIBLE);
                        binding.ivPlay3.setVisibility(View.VISIBLE);

                        // Only a full page of three sets this, which lets the change button
                        // request the next page.
                        haveMoreRecommend = true;

                        GlidePictureTool.glideImage(mContext, mDataRecomment.get(2).getImages(), binding.imgPicture3);
                        setPermission(binding.tvTip3, mDataRecomment.get(2).getPermission());
                    } else {
                        binding.imgPicture3.setVisibility(View.INVISIBLE);
                        binding.ivPlay3.setVisibility(View.INVISIBLE);
                    }

                } else {
                    // This pageRecommend is the parameter (the page requested), not the field. An
                    // empty later page wraps the field back to page 1 and reloads it.
                    if (pageRecommend == 1) {
                        binding.clRecommend.setVisibility(View.GONE);
                    } else {
                        AnimationActivity.this.pageRecommend = 1;
                        // This recursion stops after one extra request. Page 1 either shows items
                        // or hides the block; it never recurses again.
                        httpGetRecommendData(1);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                binding.clRecommend.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Handles "0", "1" and "2" as the existing comment lists. An empty value hides the tag. Any
     * other non-empty value shows the tag with whatever background and text it already had.
     */
    private void setPermission(TextView tvTip, String permission) {

        if (TextUtils.isEmpty(permission)) {
            tvTip.setVisibility(View.GONE);
        } else {
            //0：免费，1：限免，2：vip,
            tvTip.setVisibility(View.VISIBLE);

            if (TextUtils.equals("0", permission)) {
                tvTip.setBackground(getResources().getDrawable(R.drawable.shape_alpha_green_three90));
                tvTip.setText("免费");
            } else if (TextUtils.equals("1", permission)) {
                tvTip.setBackground(getResources().getDrawable(R.drawable.shape_alpha_black_three90));
                tvTip.setText("限免");
            } else if (TextUtils.equals("2", permission)) {
                tvTip.setBackground(getResources().getDrawable(R.drawable.shape_alpha_red_three90));
                tvTip.setText("VIP");
            }
        }
    }

    private void httpGetRecordData() {
        HttpParams httpParams = new HttpParams();

        // Asks only for the first two records, which fill one row of the two-column grid. The
        // header's "more" link opens the full record list.
        httpParams.put("limit", 2);
        httpParams.put("page", 1);
        httpParams.put("userid", UserInfo.Companion.getUser().getId());
        HpGo.newInstance().httpGet(this, true, Api.Url_Animation_Record, httpParams, new HpCallback() {
            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
            }

            @Override
            public void onSuccess(String data) {
                MyLogUtils.debug("-------获取播放记录列表: " + data);
                AnimBean animBean = new Gson().fromJson(data, AnimBean.class);
                if (animBean != null && animBean.getRecords() != null && animBean.getRecords().size() > 0) {
                    // setNewInstance replaces the adapter's list with the records returned.
                    mAdapterLately.setNewInstance(animBean.getRecords());
                } else {
                    // An empty result hides the whole grid, header included.
                    binding.rvLately.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int code, String msg, String data) {

            }
        });
    }

    private void httpGetData() {
        HttpParams httpParams = new HttpParams();

        // The response is read in onEnd and parsed as a JSON array of AnimationMainBean groups.
        HpGo.newInstance().httpGetTotal(this, true, Api.Url_Animation, httpParams, new HpCallbackTotal() {
            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
            }

            @Override
            public void onEnd(String data) {
                MyLogUtils.debug("-------获取动画分类列表: " + data);
                Type listType = new TypeToken<List<AnimationMainBean>>(){}.getType();
                List<AnimationMainBean> animationMainBeanList = new Gson().fromJson(data, listType);

                if(animationMainBeanList != null && animationMainBeanList.size() > 0) {

                    for (int i = 0; i < animationMainBeanList.size(); i++) {

                        // mType is set to 1 or 2 from groupId "1" or "2"; any other groupId leaves
                        // mType as it was.
                        if(TextUtils.equals("1", animationMainBeanList.get(i).getGroupId())){ //热门推荐数据
                            animationMainBeanList.get(i).setmType(1);
                        }else if(TextUtils.equals("2", animationMainBeanList.get(i).getGroupId())){ //分类数据
                            animationMainBeanList.get(i).setmType(2);
                        }
                    }

                    //热门推荐数据
                    mAdapterTitle.setNewInstance(animationMainBeanList.get(0).getChildren());
                    //分类数据
                    mAdapter.setNewInstance(animationMainBeanList.get(1).getChildren());
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Both adapters share this listener, so the adapter reference tells which list was tapped.
        if (adapter == mAdapterTitle) {
            //分类列表, 跳转到列表页面
            startActivity(new Intent(mContext, AnimationLatelyActivity.class).putExtra("pageType", Anim_Type_Other).putExtra("groupId",  mAdapterTitle.getData().get(position).getGroupId() ).putExtra("title",  mAdapterTitle.getData().get(position).getName()));

        } else if (adapter == mAdapterLately) {
            // The same VIP check as in recommendToAnimDetial. The id extra comes from
            // getDonghuaid, and pageOld is always 1 because the grid only ever shows the first
            // page of records.
            if (TextUtils.equals("2", mAdapterLately.getData().get(position).getPermission()) && TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
                ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
            }else{
                startActivity(new Intent(mContext, AnimationDetialActivity.class)
                        .putExtra("position", position)
                        .putExtra("pageOld", 1)
                        .putExtra("pageType", Anim_Type_Record)
                        .putExtra("groupId", "")
                        .putExtra("id", mAdapterLately.getData().get(position).getDonghuaid())
                        .putExtra("title", mAdapterLately.getData().get(position).getName())
                );
            }
        }
    }

    /**
     * position is the group's index in mAdapter's data. Its groupId and name decide which list
     * AnimationLatelyActivity shows.
     */
    @Override
    public void moreItemClick(View view, int position) {
        //更多 进入列表
        startActivity(new Intent(mContext, AnimationLatelyActivity.class).putExtra("pageType", Anim_Type_Other).putExtra("groupId", mAdapter.getData().get(position).getGroupId()).putExtra("title", mAdapter.getData().get(position).getName()));
    }

    @Override
    public void childItemClick(View view, int groupPosition, int childPosition) {
        // groupPosition picks the group in mAdapter, and childPosition picks the item in that
        // group's donghuasList. The position extra carries childPosition, and groupId comes from
        // the child item, not from the group.
        if (TextUtils.equals("2", mAdapter.getData().get(groupPosition).getDonghuasList().get(childPosition).getPermission()) && TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
            ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
        }else{
            startActivity(new Intent(mContext, AnimationDetialActivity.class)
                    .putExtra("position", childPosition)
                    .putExtra("pageOld", 1)
                    .putExtra("pageType", Anim_Type_Other)
                    .putExtra("groupId", mAdapter.getData().get(groupPosition).getDonghuasList().get(childPosition).getGroupId())
                    .putExtra("id", mAdapter.getData().get(groupPosition).getDonghuasList().get(childPosition).getId())
                    .putExtra("title", mAdapter.getData().get(groupPosition).getDonghuasList().get(childPosition).getName()));
        }
    }
}
