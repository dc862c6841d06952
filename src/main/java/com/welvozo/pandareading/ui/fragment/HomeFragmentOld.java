/*
 * Builds the home screen. onCreateView inflates the view binding and creates the list adapters. It
 * then fires five GET requests whose success callbacks parse the JSON body with Gson and fill the
 * banner, the title row, the must-read list, the English and Chinese picture-book grids and three
 * video slots. The two picture-book grids share one endpoint and load one after the other, because
 * the type-1 callback starts the type-2 request. Clicks on list items are routed by comparing the
 * clicked adapter with the adapter fields, and the search and "more" buttons open activities
 * directly.
 */
package com.welvozo.pandareading.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.adapter.HomeListAdapter;
import com.welvozo.pandareading.adapter.HomeTitleAdapter;
import com.welvozo.pandareading.adapter.PictureBookAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.AnimationDetialBean;
import com.welvozo.pandareading.bean.BannerBean;
import com.welvozo.pandareading.bean.BookDataBean2;
import com.welvozo.pandareading.bean.BookListBean;
import com.welvozo.pandareading.bean.BookSortListBean;
import com.welvozo.pandareading.bean.HomeTitleBean;
import com.welvozo.pandareading.bean.HomeVideoBean;
import com.welvozo.pandareading.databinding.FragmentHomeBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.ui.home.AnimationActivity;
import com.welvozo.pandareading.ui.home.BookDownloadActivity;
import com.welvozo.pandareading.ui.home.ChildSongActivity;
import com.welvozo.pandareading.ui.home.EnglishActivity;
import com.welvozo.pandareading.ui.home.MusicDetialActivity;
import com.welvozo.pandareading.ui.home.MustReadActivity;
import com.welvozo.pandareading.ui.home.SearchActivity;
import com.welvozo.pandareading.utils.DensityUtil;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.view.banner.DataBean;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页界面
 */
public class HomeFragmentOld extends Fragment implements OnItemClickListener {

    /**
     * Assigned in onCreateView and read later by the request callbacks to reach the banner and the
     * video slots.
     */
    private FragmentHomeBinding binding;

    private Context mContext;
    private ArrayList<BookDataBean2> dataBeans = new ArrayList<>();

    /**
     * The callbacks below replace these lists whole rather than appending to them. The ArrayList
     * casts rely on Gson building List fields as ArrayList, which is its default.
     */
    private ArrayList<BannerBean.ListBean> mDataBanner = new ArrayList<>();
    private ArrayList<BookListBean> mDataMustRead = new ArrayList<>();
    private ArrayList<BookListBean> mDataEnglish = new ArrayList<>();
    private ArrayList<BookListBean> mDataChinese = new ArrayList<>();
    private ArrayList<AnimationDetialBean> mDataVideo = new ArrayList<>();

    private HomeTitleAdapter homeTitleAdapter;
    private HomeListAdapter homeReadAdapter;
    private PictureBookAdapter mAdapterEnglish;
    private PictureBookAdapter mAdapterChinese;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentHomeBinding.inflate(inflater, container, false);

        // Kept so that the Intents and Glide loads in the click handlers and callbacks have a
        // Context.
        mContext = getContext();

        // This must run before the requests below, because their success callbacks call
        // setNewInstance on these adapters.
        setRecycleView();


        httpGetBannerData();
        httpGetTitle();
        httpMastReadData();
        // Only type 1 is requested here, and the success callback then requests type 2.
        httpEnglishData(1);
        httpVideoData();

        binding.tvSearch.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        });

        binding.ivEnglish.setOnClickListener(view -> {
            // EnglishActivity serves both picture-book sections, and the "title" extra is the only
            // thing that tells them apart.
            Intent intent = new Intent(getActivity(), EnglishActivity.class).putExtra("title", getString(R.string.english_book));
            startActivity(intent);
        });

        binding.ivChinese.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), EnglishActivity.class).putExtra("title", getString(R.string.chinese_book));
            startActivity(intent);
        });

        binding.tvReadMore.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), MustReadActivity.class);
            startActivity(intent);
        });

        binding.tvEnglishModularMore.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), EnglishActivity.class).putExtra("title", "英文绘本");
            startActivity(intent);
        });

        binding.tvChineseModularMore.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), EnglishActivity.class).putExtra("title", "国学馆");
            startActivity(intent);
        });


        return binding.getRoot();

    }

    private void setRecycleView() {

        homeTitleAdapter = new HomeTitleAdapter(R.layout.item_img_tv_title_linear);
        // Every adapter registers this fragment as its item listener, which is why onItemClick has
        // to compare adapter references.
        binding.mRecycleView1.setAdapter(homeTitleAdapter);
        homeTitleAdapter.setOnItemClickListener(this);

        HomeTitleAdapter homeReadAdapter2 = new HomeTitleAdapter(R.layout.item_img_tv_title_linear);

        homeReadAdapter = new HomeListAdapter(R.layout.item_img_tv_linear, 3);
        binding.mRecyclerViewRead.setAdapter(homeReadAdapter);
        homeReadAdapter.setOnItemClickListener(this);


        mAdapterEnglish = new PictureBookAdapter(R.layout.item_img_tv_grid, 41);
        binding.mRecyclerViewEnglish.setAdapter(mAdapterEnglish);
        mAdapterEnglish.setOnItemClickListener(this);

        mAdapterChinese = new PictureBookAdapter(R.layout.item_img_tv_grid, 42);
        binding.mRecyclerViewChinese.setAdapter(mAdapterChinese);
        mAdapterChinese.setOnItemClickListener(this);

    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {


        // The identity checks pick the section. An adapter that matches none of the four fields is
        // ignored.
        if (adapter == homeTitleAdapter) {

            // Title items map by position: 0 opens music, 1 opens child songs and 2 opens
            // animation. Any other position does nothing.
            if (position == 0) {

                startActivity(new Intent(mContext, MusicDetialActivity.class)
                        .putExtra("oneId", ""));

            } else if (position == 1) {

                startActivity(new Intent(mContext, ChildSongActivity.class)
                        .putExtra("oneId", ""));

            } else if (position == 2) {

                startActivity(new Intent(mContext, AnimationActivity.class)
                        .putExtra("oneId", ""));

            }

        } else if (adapter == homeReadAdapter) {

            // All three book lists open BookDownloadActivity, passing "id" as an empty string.
            startActivity(new Intent(mContext, BookDownloadActivity.class)
                    .putExtra("id", ""));

        } else if (adapter == mAdapterEnglish) {

            startActivity(new Intent(mContext, BookDownloadActivity.class)
                    .putExtra("id", ""));

        } else if (adapter == mAdapterChinese) {

            startActivity(new Intent(mContext, BookDownloadActivity.class)
                    .putExtra("id", ""));

        }

    }


    /**
     * 获取banner轮播图
     */
    private void httpGetBannerData() {
        //创建请求参数
        HttpParams params = new HttpParams();
        // The current user's id goes to the server as memberid.
        params.put("memberid", UserInfo.Companion.getUser().getId());
        HpGo.newInstance().httpGet(getActivity(), true, Api.Url_Banner, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("---------body: " + body);
                // The whole body is parsed as a BannerBean, and its list then replaces
                // mDataBanner.
                BannerBean bannerBean = new Gson().fromJson(body, BannerBean.class);

                mDataBanner = (ArrayList<BannerBean.ListBean>) bannerBean.getList();

                // Each successful response builds a new banner adapter from the latest list.
                initBanner(binding.banner, mDataBanner);


            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
            }

            @Override
            public void onFailed(int code, String returnMsg, String body) {

            }
        });
    }

    /**
     * 获取标题
     */
    private void httpGetTitle() {
        //创建请求参数
        HttpParams params = new HttpParams();

        HpGo.newInstance().httpGet(getActivity(), true, Api.Url_Get_Home_Title, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {

                // The TypeToken keeps the generic element type through erasure, so Gson builds
                // HomeTitleBean items instead of generic maps.
                List<HomeTitleBean> list = new Gson().fromJson(body, new TypeToken<List<HomeTitleBean>>() {
                }.getType());
                homeTitleAdapter.setNewInstance(list);

            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
            }

            @Override
            public void onFailed(int code, String returnMsg, String body) {

            }
        });
    }


    private void httpMastReadData() {

        //创建请求参数
        HttpParams params = new HttpParams();

        // Only the first page of three records is requested, which fills the short must-read row.
        params.put("limit", 3);
        params.put("page", 1);
        params.put("type", 0);

        HpGo.newInstance().httpGet(getActivity(), true, Api.Url_MustRead, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("---------body: " + body);
                BookSortListBean bookSortListBean = new Gson().fromJson(body, BookSortListBean.class);

                mDataMustRead = (ArrayList<BookListBean>) bookSortListBean.getRecords();

                homeReadAdapter.setNewInstance(mDataMustRead);
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
            }

            @Override
            public void onFailed(int code, String returnMsg, String body) {

            }
        });

    }


    /**
     * 获取英文绘本和国学馆
     * @param type 英文 1 ；国学馆 2
     */
    private void httpEnglishData(int type) {

        //创建请求参数
        HttpParams params = new HttpParams();

        // The English and Chinese requests differ only in type, 1 or 2. Each asks for the first
        // page of six records.
        params.put("limit", 6);
        params.put("page", 1);
        params.put("type", type);

        HpGo.newInstance().httpGet(getActivity(), true, Api.Url_Home_English_Chinese, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("---------body: " + body);
                BookSortListBean bookSortListBean = new Gson().fromJson(body, BookSortListBean.class);

                // 获取英文绘本
                if(type == 1){
                    mDataEnglish = (ArrayList<BookListBean>) bookSortListBean.getRecords();

                    mAdapterEnglish.setNewInstance(mDataEnglish);

                    // Recursing with type 2 reuses this same method. Its callback takes the type
                    // == 2 branch and issues no further request.
                    httpEnglishData(2);

                }else if (type == 2){

                    // 获取国学馆
                    mDataChinese = (ArrayList<BookListBean>) bookSortListBean.getRecords();
                    mAdapterChinese.setNewInstance(mDataChinese);

                }


            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
            }

            @Override
            public void onFailed(int code, String returnMsg, String body) {

            }
        });
    }

    /**
     * 获取视频
     */
    private void httpVideoData() {

        //创建请求参数
        HttpParams params = new HttpParams();

        params.put("limit", 3);
        params.put("page", 1);
        params.put("type", 0);

        HpGo.newInstance().httpGet(getActivity(), true, Api.Url_Home_Video, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("---------body: " + body);
                HomeVideoBean animationBean = new Gson().fromJson(body, HomeVideoBean.class);
                mDataVideo = (ArrayList<AnimationDetialBean>) animationBean.getRecords();

                // Each video slot is filled if its record exists and hidden if not. For example,
                // with two records the first two slots are filled and only groupVideo3 is hidden.
                // With one record, groupVideo2 and groupVideo3 are both hidden here, and
                // groupVideo3 is hidden again by the third check. With none, all three groups are
                // hidden.
                if (mDataVideo.size() > 0) {
                    GlidePictureTool.glideImage(mContext,
                            mDataVideo.get(0).getImages(),
                            binding.imgVideo1);
                    binding.tvVideoTitle1.setText(mDataVideo.get(0).getName());
                } else {
                    binding.groupVideo.setVisibility(View.GONE);

                }

                // The else branch hides slot 3 along with slot 2, since a missing second record
                // means no third record either.
                if (mDataVideo.size() > 1) {
                    GlidePictureTool.glideImage(mContext,
                            mDataVideo.get(1).getImages(),
                            binding.imgVideo2);
                    binding.tvVideoTitle2.setText(mDataVideo.get(1).getName());
                } else {
                    binding.groupVideo2.setVisibility(View.GONE);
                    binding.groupVideo3.setVisibility(View.GONE);

                }
                if (mDataVideo.size() > 2) {
                    GlidePictureTool.glideImage(mContext,
                            mDataVideo.get(2).getImages(),
                            binding.imgVideo3);
                    binding.tvVideoTitle3.setText(mDataVideo.get(2).getName());
                } else {
                    binding.groupVideo3.setVisibility(View.GONE);

                }

            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
            }

            @Override
            public void onFailed(int code, String returnMsg, String body) {

            }
        });
    }


    private void initBanner(Banner banner, ArrayList<BannerBean.ListBean> list) {

        List<DataBean> data = new ArrayList<>();
        // Only the image URL from each banner entry is carried into DataBean. The other
        // constructor arguments are fixed constants.
        for (int i = 0; i < list.size(); i++) {
            data.add(new DataBean(list.get(i).getImage(), "", 1, ""));
        }

        BannerImageAdapter bannerAdapter = new BannerImageAdapter<DataBean>(data) {
            @Override
            public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
                // Tying the Glide request to holder.itemView scopes the image load to that item
                // view.
                Glide.with(holder.itemView)
                        .load(data.imageUrl)
                        .into(holder.imageView);
            }
        };
        banner.setAdapter(bannerAdapter);
        banner.setOnBannerListener((data1, position) -> {
        });
        // The indicator is a rectangle strip. The selected bar is 12dp wide with 4dp between bars,
        // and a radius of 0 gives square corners. DensityUtil.dp2px converts the dp values to
        // pixels.
        banner.setIndicator(new RectangleIndicator(getActivity()));

        banner.setIndicatorSelectedWidth(DensityUtil.dp2px(12));
        banner.setIndicatorSpace(DensityUtil.dp2px(4));
        banner.setIndicatorRadius(0);

    }


    private void premissionsGet() {
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.requestEachCombined(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Throwable {
            }
        });
    }

    /**
     * The menu-visibility callback also sets the visibility of the root view, hiding the whole
     * page with GONE when the menu is not visible.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Before onCreateView has produced a view there is nothing to toggle, so the method
        // returns early.
        if (this.getView() == null) {
            return;
        }
        this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        if (this.getView().getVisibility() == View.VISIBLE) {

        } else {
            MyLogUtils.debug("TAG", "------home ---隐藏---");
        }
    }
}
