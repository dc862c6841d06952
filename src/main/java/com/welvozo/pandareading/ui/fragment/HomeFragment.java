/*
 * Builds the app's home screen: a header with the user's name, avatar and VIP badge, and a
 * sectioned list of banners, category tiles and book and animation shelves. The list is filled by
 * a chain of requests (banner, then title tiles, then home sections, then the user profile if
 * logged in). Each step appends rows to the shared `dates` list and calls notifyDataSetChanged
 * before starting the next step. Adapter click callbacks route to detail or list screens, and most
 * routes send a guest with an empty user id to login instead. On creation a version check either
 * shows a blocking update dialog or schedules a popup ad.
 */
package com.welvozo.pandareading.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.activity.LoginActivity;
import com.welvozo.pandareading.adapter.HomeFragmentListAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.base.BaseListener;
import com.welvozo.pandareading.bean.AnimationDetialBean;
import com.welvozo.pandareading.bean.BannerBean;
import com.welvozo.pandareading.bean.BookListBean;
import com.welvozo.pandareading.bean.HomeBean;
import com.welvozo.pandareading.bean.HomeListItemBean;
import com.welvozo.pandareading.bean.HomeTitleBean;
import com.welvozo.pandareading.bean.InfoBean;
import com.welvozo.pandareading.bean.PopupBannerBean;
import com.welvozo.pandareading.databinding.FragmentHomeV2Binding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.http.HpGo1;
import com.welvozo.pandareading.ui.dialog.IDialogListener;
import com.welvozo.pandareading.ui.dialog.ImageDialog;
import com.welvozo.pandareading.ui.home.AnimationActivity;
import com.welvozo.pandareading.ui.home.AnimationDetialActivity;
import com.welvozo.pandareading.ui.home.AnimationFirstActivity;
import com.welvozo.pandareading.ui.home.BookDetialActivity;
import com.welvozo.pandareading.ui.home.ChildSongActivity;
import com.welvozo.pandareading.ui.home.ChineseActivity;
import com.welvozo.pandareading.ui.home.EnglishActivity;
import com.welvozo.pandareading.ui.home.MustReadActivity;
import com.welvozo.pandareading.ui.home.SearchActivity;
import com.welvozo.pandareading.ui.home.WearEarActivity;
import com.welvozo.pandareading.ui.my.VipPartenActivity;
import com.welvozo.pandareading.ui.my.WebActivity;
import com.welvozo.pandareading.utils.AppUtils;
import com.welvozo.pandareading.utils.CacheUtilMMKV;
import com.welvozo.pandareading.utils.DensityUtil;
import com.welvozo.pandareading.utils.EventMessage;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.PublicUtils;
import com.welvozo.pandareading.utils.ToastUtil;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's click listener, so every tap inside a list row arrives in one of the
 * on...Click methods below with the row type and indexes.
 */
public class HomeFragment extends Fragment implements HomeFragmentListAdapter.OnServiceItemClickListener {

    private FragmentHomeV2Binding binding;
    /**
     * Banner entries from the last successful banner response; onBannerClick indexes into this
     * list, so it must match the banner row the adapter is showing.
     */
    private ArrayList<BannerBean.ListBean> mDataBanner = new ArrayList<>();
    /**
     * Rows backing the adapter, in order: banner row at index 0, then the title-tile row, then up
     * to four section rows. The request callbacks mutate this list and then call
     * notifyDataSetChanged.
     */
    private ArrayList<HomeListItemBean> dates = new ArrayList<>();
    private MainActivity mainActivity = null;
    private HomeFragmentListAdapter mListAdapter;
    private Context mContext;
    /**
     * Holds the update dialog created in showDialogTip.
     */
    private AlertDialog adb;

    /**
     * Set true in onCreateView and cleared once the popup-ad response arrives; httpGetVersion
     * reads it to decide whether to schedule the popup.
     */
    private boolean needShowAd = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding is inflated without attaching to the container, and its root is what this
        // method returns.
        binding = FragmentHomeV2Binding.inflate(inflater, container, false);

        mContext = getContext();

        // Uses viewTop as the status bar spacer so the header content starts below the status bar.
        ImmersionBar.with(this).statusBarView(binding.viewTop).init();

        // The host must be a MainActivity, or this cast throws ClassCastException; the reference
        // is later used for toVipFragment, setPoint and the popup dialog.
        mainActivity = (MainActivity) getActivity();

        // onCreateView can run again for the same fragment instance when its view is recreated,
        // while unregistering happens only in onDestroy, so the check prevents a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Set before httpGetVersion starts, because its response callback reads this flag.
        needShowAd = true;
        httpGetVersion();
        setRecycleView();

        binding.tvSearch.setOnClickListener(view -> startActivity(new Intent(getActivity(), SearchActivity.class)));
        // Tapping the empty-state view restarts the whole request chain from the banner step.
        binding.tvEmpty.setOnClickListener(view -> httpGetBannerData());
        // Starts the banner → title → sections → profile chain that fills the list.
        httpGetBannerData();
        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator closes after 1500 ms whether or not the reload chain has
            // finished.
            refreshLayout.finishRefresh(1500);
            //刷新数据。
            httpGetBannerData();
        });

        binding.viewToVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A guest, identified by an empty user id, is sent to login; a logged-in user is
                // switched to the VIP tab of the host activity.
                if (TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    mainActivity.toVipFragment();
                }
            }
        });

        // Fills the header right away from the cached user, before any profile request returns.
        setInfoMes();

        return binding.getRoot();
    }

    /**
     * Binds the adapter to the same `dates` list the request callbacks fill, and registers this
     * fragment for the row click callbacks.
     */
    private void setRecycleView() {
        mListAdapter = new HomeFragmentListAdapter();
        mListAdapter.setNewInstance(dates);
        binding.list.setAdapter(mListAdapter);
        mListAdapter.setOnServiceItemClickListener(this);
    }

    /**
     * Requests external-storage read and write permissions, once through RxPermissions and once
     * through AppUtils.requestPermission.
     */
    private void premissionsGet() {

        RxPermissions rxPermissions = new RxPermissions(getActivity());

        //读SD，写SD权限
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Throwable {

                    }
                });

        BaseListener.SimpleListener<Boolean> MyStartStringCallBack = new BaseListener.SimpleListener<Boolean>() {
            @Override
            public void onSuccess(Boolean allPermissionGranted) {
                super.onSuccess(allPermissionGranted);
                if (allPermissionGranted) {

                } else {

                }
            }
        };

        AppUtils.requestPermission(getActivity(), MyStartStringCallBack
                , new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }


    /**
     * For a logged-in user, fetches an authorization record by uid and stores its warrant_id and
     * expire_at on the cached user, then saves it. If expire_at is not a decimal long,
     * Long.parseLong throws NumberFormatException before anything is stored.
     */
    private void getXSInfo() {

        if (!TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {

            HttpParams params = new HttpParams();
            params.put("uid", UserInfo.Companion.getUser().getId(), new boolean[0]);
            HpGo1.newInstance().httpGet(getActivity(), false, Api.getSXAuth, params, new HpCallback() {
                @Override
                public void onSuccess(String body) {
                    LogUtils.e(body);

                    String warrantId = JsonUtils.getString(body, "warrant_id");
                    long expireAt = Long.parseLong(JsonUtils.getString(body, "expire_at"));

                    UserInfo user = UserInfo.Companion.getUser();
                    user.setWarrantId(warrantId);
                    user.setExpireAt(expireAt);

                    UserInfo.Companion.saveUser(user);
                }

                @Override
                public void onFailed(int state, String body, String msg) {
                    LogUtils.e(state);
                }

                @Override
                public void onError(int state, String msg) {
                    LogUtils.e(state);
                }
            });

        }

    }


    /**
     * First step of the page load. It sends the user id as memberid (empty for a guest) and
     * position 1. A success resets the page and chains into httpGetTitle, so a refresh rebuilds
     * every row instead of appending duplicates.
     */
    private void httpGetBannerData() {

        HttpParams params = new HttpParams();
        params.put("memberid", UserInfo.Companion.getUser().getId(), new boolean[0]);
        params.put("position", 1, new boolean[0]);
        HpGo.newInstance().httpGet(getActivity(), false, Api.Url_Banner, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                // The lists are cleared only when new data has arrived, so on failure the
                // previously shown rows stay in place and only the empty view is added.
                dates.clear();
                mDataBanner.clear();
                MyLogUtils.debug("------banner---body: " + body);
                BannerBean mBean = new Gson().fromJson(body, BannerBean.class);
                // mDataBanner is replaced by the parsed list; the cast holds because Gson fills a
                // List field with an ArrayList by default.
                mDataBanner = (ArrayList<BannerBean.ListBean>) mBean.getList();
                // Constructor arguments are: row type, banner list, tile list, book list, video
                // list, then the English, Chinese, animation and must-read section names. The
                // banner row starts with empty names, and httpGetData fills them in later.
                dates.add(new HomeListItemBean(HomeListItemBean.TYPE_BANNER, mDataBanner, null, null, null, "", "", "", ""));
                mListAdapter.notifyDataSetChanged();

                httpGetTitle();
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                // Failure leaves `dates` as it was and shows the empty view, whose click restarts
                // the chain.
                mListAdapter.notifyDataSetChanged();
                binding.tvEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
                mListAdapter.notifyDataSetChanged();
                binding.tvEmpty.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Second step of the chain. It fetches the category tiles, appends one locally built tile,
     * adds them as a single TYPE_TOP row and then calls httpGetData.
     */
    private void httpGetTitle() {
        HttpParams params = new HttpParams();
        HpGo.newInstance().httpGet(getActivity(), false, Api.Url_Get_Home_Title, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------title---body: " + body);
                List<HomeTitleBean> mList = new Gson().fromJson(body, new TypeToken<List<HomeTitleBean>>() {
                }.getType());

                // The local tile has an empty id, and onTitleClick treats an empty id as a
                // not-yet-available entry and only shows a toast.
                HomeTitleBean homeTitleBean = new HomeTitleBean();
                homeTitleBean.setId("");
                homeTitleBean.setImages("");
                homeTitleBean.setName("学单词");
                // Gson returns an ArrayList for a List TypeToken, so add works here and the cast
                // when building the row holds.
                mList.add(homeTitleBean);

                dates.add(new HomeListItemBean(
                        HomeListItemBean.TYPE_TOP
                        , null
                        , (ArrayList<HomeTitleBean>) mList
                        , null, null, "", "", "", ""));
                mListAdapter.notifyDataSetChanged();

                httpGetData();
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                mListAdapter.notifyDataSetChanged();
                binding.tvEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
                mListAdapter.notifyDataSetChanged();
                binding.tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Third step of the chain. It appends one row for each section the response contains, in the
     * fixed order must-read, English, Chinese, animations. A section whose list is null gets no
     * row, while an empty list still gets one.
     */
    private void httpGetData() {
        HttpParams params = new HttpParams();
        params.put("memberid", UserInfo.Companion.getUser().getId(), new boolean[0]);
        HpGo.newInstance().httpGet(getActivity(), false, Api.Url_Home, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------首页列表---body: " + body);
                HomeBean homeBean = new Gson().fromJson(body, HomeBean.class);

                if (homeBean.getMustReadBooks() != null) {
                    dates.add(new HomeListItemBean(
                            HomeListItemBean.TYPE_Must_Read
                            , null, null
                            , (ArrayList<BookListBean>) homeBean.getMustReadBooks()
                            , null
                            , homeBean.getEnglishName(), homeBean.getChineseName(), homeBean.getDonghuasName(), homeBean.getMustReadNmae()));
                }
                if (homeBean.getEnglishBooks() != null) {
                    dates.add(new HomeListItemBean(
                            HomeListItemBean.TYPE_Two_Eng
                            , null, null
                            , (ArrayList<BookListBean>) homeBean.getEnglishBooks()
                            , null
                            , homeBean.getEnglishName(), homeBean.getChineseName(), homeBean.getDonghuasName(), homeBean.getMustReadNmae()));
                }
                if (homeBean.getChineseBooks() != null) {
                    dates.add(new HomeListItemBean(
                            HomeListItemBean.TYPE_Two_China
                            , null, null
                            , (ArrayList<BookListBean>) homeBean.getChineseBooks()
                            , null
                            , homeBean.getEnglishName(), homeBean.getChineseName(), homeBean.getDonghuasName(), homeBean.getMustReadNmae()));
                }
                if (homeBean.getDonghuas() != null) {
                    dates.add(new HomeListItemBean(
                            HomeListItemBean.TYPE_3
                            , null, null, null
                            , (ArrayList<AnimationDetialBean>) homeBean.getDonghuas()
                            , homeBean.getEnglishName(), homeBean.getChineseName(), homeBean.getDonghuasName(), homeBean.getMustReadNmae()));
                }

                // Copies section names onto every row, including the banner and tile rows built
                // with empty names, but only for sections with at least one item. For example,
                // with English books present and an empty Chinese list, the banner row receives
                // the English name but keeps "" as its Chinese name.
                for (HomeListItemBean dataItem : dates) {
                    if (homeBean.getChineseBooks() != null && homeBean.getChineseBooks().size() > 0) {
                        dataItem.setChineseName(homeBean.getChineseName());
                    }
                    if (homeBean.getEnglishBooks() != null && homeBean.getEnglishBooks().size() > 0) {
                        dataItem.setEnglishName(homeBean.getEnglishName());
                    }
                    if (homeBean.getDonghuas() != null && homeBean.getDonghuas().size() > 0) {
                        dataItem.setDonghuasName(homeBean.getDonghuasName());
                    }
                    if (homeBean.getMustReadBooks() != null && homeBean.getMustReadBooks().size() > 0) {
                        dataItem.setMustReadNmae(homeBean.getMustReadNmae());
                    }
                }

                mListAdapter.notifyDataSetChanged();
                // The empty view is hidden only here, after all three list requests have
                // succeeded.
                binding.tvEmpty.setVisibility(View.GONE);

                // Last step of the chain, run only for a logged-in user: refresh the profile shown
                // in the header.
                if (UserInfo.Companion.isLogin()) {
                    httpGetInfo();
                }
            }

            // Section failure shows the empty view but keeps the banner and tile rows already
            // added.
            @Override
            public void onFailed(int code, String msg, String data) {
                binding.tvEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
                binding.tvEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Used as this fragment's show/hide hook. It hides the root view when the menu is not visible
     * and refreshes the header each time it becomes visible. getView is null until onCreateView
     * has returned, hence the guard.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        //相当于Fragment的onResume

        if (getView() != null) {

            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
            // This reads back the visibility just set, so the branch runs exactly when menuVisible
            // is true.
            if (getView().getVisibility() == View.VISIBLE) {
                MyLogUtils.debug("TAG", "------home ---显示---");

                setInfoMes();
            }
        }
    }

    /**
     * Fills the header from the cached user. An empty id shows the login prompt and the plain
     * badge. Otherwise it loads the avatar, falling back to the default head image on error, and
     * shows the VIP badge only when identity is "1" or "2".
     */
    private void setInfoMes() {
        if (TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
            binding.imgVip.setImageResource(R.mipmap.ic_home_vip_normal);
            binding.tvName.setText("登录/注册");
        } else {
            UserInfo user = UserInfo.Companion.getUser();
            Glide.with(mContext).load(user.getAvatar()).error(R.mipmap.ic_head_default).into(binding.imgHead);
            binding.tvName.setText(user.getNickName());

            if (TextUtils.equals("1", user.getIdentity()) || TextUtils.equals("2", user.getIdentity())) {
                binding.imgVip.setImageResource(R.mipmap.ic_home_vip);
            } else {
                binding.imgVip.setImageResource(R.mipmap.ic_home_vip_normal);
            }

            // The host's setPoint is called only on the logged-in branch.
            mainActivity.setPoint();
        }
    }


    /**
     * Handles taps on the tile row only; other row types are ignored. Ids route as follows: "1"
     * English, "2" Chinese, "3" and "9" require login first, "4" child songs. An empty id shows a
     * toast, and any other id does nothing.
     */
    @Override
    public void onTitleClick(View view, String id, int type) {
        if (type == HomeListItemBean.TYPE_TOP) {

            if (TextUtils.isEmpty(id)) {
                ToastUtil.ShowShortToast("开发中...");
            } else {
                if (TextUtils.equals("1", id)) {
                    startActivity(new Intent(getActivity(), EnglishActivity.class).putExtra("title", getString(R.string.english_book)));
                } else if (TextUtils.equals("2", id)) {
                    startActivity(new Intent(getActivity(), ChineseActivity.class).putExtra("title", getString(R.string.chinese_book)));
                } else if (TextUtils.equals("3", id)) {
                    if (TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        // The haveNotification flag is cleared before the screen opens, so it is
                        // reset even if the user backs out at once.
                        CacheUtilMMKV.INSTANCE.saveBooleanParam("haveNotification", false);
                        startActivity(new Intent(mContext, WearEarActivity.class));
                    }
                } else if (TextUtils.equals("4", id)) {
                    startActivity(new Intent(mContext, ChildSongActivity.class).putExtra("oneId", ""));
                } else if (TextUtils.equals("9", id)) {
                    if (TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                        return;
                    }
                    startActivity(new Intent(mContext, AnimationFirstActivity.class).putExtra("oneId", ""));
                }
            }

        }
    }

    /**
     * Handles a section header's "more" tap by row type; only the animation section requires
     * login.
     */
    @Override
    public void onSortClick(View view, int position, int childPosition, int type) {
        if (type == HomeListItemBean.TYPE_Must_Read) {
            startActivity(new Intent(mContext, MustReadActivity.class));
        } else if (type == HomeListItemBean.TYPE_Two_Eng) {
            startActivity(new Intent(getActivity(), EnglishActivity.class).putExtra("title", getString(R.string.english_book)));
        } else if (type == HomeListItemBean.TYPE_Two_China) {
            startActivity(new Intent(getActivity(), ChineseActivity.class).putExtra("title", getString(R.string.chinese_book)));
        } else if (type == HomeListItemBean.TYPE_3) {
            if (TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
                startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
            startActivity(new Intent(mContext, AnimationActivity.class).putExtra("oneId", ""));
        }
    }

    /**
     * Requires login, then reads the book id from the tapped row's book list after checking that
     * both the row index and the item index are in range, so a stale index opens nothing.
     */
    @Override
    public void onBookClick(View view, int position, int childPosition, int type) {
        if (TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

        // Rebinds all rows before navigating.
        mListAdapter.notifyDataSetChanged();
        if (mListAdapter.getData().size() > position) {
            if (mListAdapter.getData().get(position).getmDataBook().size() > childPosition) {
                String id = mListAdapter.getData().get(position).getmDataBook().get(childPosition).getId();
                startActivity(new Intent(mContext, BookDetialActivity.class)
                        .putExtra("id", mListAdapter.getData().get(position).getmDataBook().get(childPosition).getId()));
            }
        }
    }

    /**
     * Requires login. An item whose permission is "2" is blocked with a VIP toast only when
     * identity is exactly "0"; for example, permission "2" with identity "1" opens the player.
     */
    @Override
    public void onVideoClick(View view, int position, int childPosition, int type) {

        if (TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }

        if (TextUtils.equals("2", mListAdapter.getData().get(position).getmDataVideo().get(childPosition).getPermission())) {
            if (TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
                ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
                return;
            }
        }

        // The player receives the whole video list of the tapped row plus the tapped index, so it
        // can move between items; pageType marks the home screen as the source.
        startActivity(new Intent(mContext, AnimationDetialActivity.class)
                .putExtra("position", childPosition)
                .putExtra("pageOld", 1)
                .putExtra("pageType", AnimationActivity.Anim_Type_Home)
                .putExtra("data", mListAdapter.getData().get(position).getmDataVideo())
                .putExtra("groupId", "")
                .putExtra("id", mListAdapter.getData().get(position).getmDataVideo().get(childPosition).getId())
                .putExtra("title", mListAdapter.getData().get(position).getmDataVideo().get(childPosition).getName()));
    }

    /**
     * Opens the English book list with its title string.
     */
    @Override
    public void onEnglishClick(View view, int position, int childPosition) {
        startActivity(new Intent(getActivity(), EnglishActivity.class).putExtra("title", getString(R.string.english_book)));
    }

    /**
     * Opens the Chinese book list with its title string.
     */
    @Override
    public void onChineseClick(View view, int position, int childPosition) {
        startActivity(new Intent(getActivity(), ChineseActivity.class).putExtra("title", getString(R.string.chinese_book)));
    }

    /**
     * Uses position as an index into mDataBanner and acts on the banner's type. "0" does nothing,
     * "2" opens its content in the web screen, and "1" opens the book detail when booksid is
     * non-empty, with login required. Any other type is ignored.
     */
    @Override
    public void onBannerClick(String id, int position, int childPosition) {
        if (TextUtils.equals("0", mDataBanner.get(position).getType())) {
            //无内容
        } else if (TextUtils.equals("2", mDataBanner.get(position).getType())) {
            WebActivity.goWeb(getActivity(), "详情", mDataBanner.get(position).getContent(), 1);
        } else if (TextUtils.equals("1", mDataBanner.get(position).getType())) {
            if (!TextUtils.isEmpty(mDataBanner.get(position).getBooksid())) {
                if (TextUtils.isEmpty(UserInfo.Companion.getUser().getId())) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                String id1 = mDataBanner.get(position).getBooksid();
                startActivity(new Intent(mContext, BookDetialActivity.class).putExtra("id", mDataBanner.get(position).getBooksid()));
            }
        }
    }


    /**
     * Runs on the main thread; only events of type 2455 are acted on, and they reload the whole
     * page from the banner step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        MyLogUtils.debug("TAG", "------------EventBus--接收消息: " + msg.toString());
        if (msg.getType() == 2455) {
            MyLogUtils.debug("TAG", "------ bookid: " + msg.getMessage());
            //接收event事件，绘制页面

            httpGetBannerData();

        }
    }

    /**
     * Refreshes the header whenever the fragment resumes, for example after returning from login.
     */
    @Override
    public void onResume() {
        super.onResume();

        setInfoMes();
    }

    /**
     * Unregisters here to match the registration made in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Merges the server profile into the cached user. Avatar and nickname are replaced only when
     * the server value is non-empty; otherwise the cached value is shown. The remaining fields are
     * overwritten with whatever the server sent. Parse or view errors are caught and only printed.
     */
    private void httpGetInfo() {
        HttpParams params = new HttpParams();
        params.put("userId", UserInfo.Companion.getUser().getId(), new boolean[0]);
        HpGo.newInstance().httpGet(getActivity(), false, Api.Url_User_Info, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------个人信息---body: " + body);
                try {
                    InfoBean mInfoBean = new Gson().fromJson(body, InfoBean.class);
                    UserInfo user = UserInfo.Companion.getUser();

                    if (!TextUtils.isEmpty(mInfoBean.getHeadImg())) {
                        user.setAvatar(mInfoBean.getHeadImg());
                        Glide.with(mContext).load(mInfoBean.getHeadImg()).error(R.mipmap.ic_head_default).into(binding.imgHead);
                    } else {
                        Glide.with(mContext).load(user.getAvatar()).error(R.mipmap.ic_head_default).into(binding.imgHead);
                    }
                    if (!TextUtils.isEmpty(mInfoBean.getNickName())) {
                        user.setNickName(mInfoBean.getNickName());
                        binding.tvName.setText(mInfoBean.getNickName());
                    } else {
                        binding.tvName.setText(user.getNickName());
                    }

                    user.setBirthday(mInfoBean.getBirthday());
                    user.setSex(mInfoBean.getSex());
                    user.setAge(mInfoBean.getAge());
                    user.setIntegral(mInfoBean.getIntegral());
                    user.setTelPhone(mInfoBean.getPhone());
                    user.setIdentity(mInfoBean.getIdentity());
                    user.setQrcode(mInfoBean.getQrcode());
                    user.setType(mInfoBean.getType());

                    // The user is saved before the badge is chosen, so the badge reflects the
                    // identity just received.
                    UserInfo.Companion.saveUser(user);

                    if (TextUtils.equals("1", user.getIdentity()) || TextUtils.equals("2", user.getIdentity())) {
                        binding.imgVip.setImageResource(R.mipmap.ic_home_vip);
                    } else {
                        binding.imgVip.setImageResource(R.mipmap.ic_home_vip_normal);
                    }

                    mainActivity.setPoint();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String data) {

            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
            }
        });
    }

    /**
     * Fetches the popup images and shows them in an ImageDialog. needShowAd is cleared on
     * response, so another version check does not schedule a second popup until onCreateView runs
     * again. Confirming opens the VIP screen.
     */
    private void httpPopupBanner() {
        HttpParams params = new HttpParams();
        params.put("memberid", UserInfo.Companion.getUser().getId(), new boolean[0]);
        HpGo.newInstance().httpGet(getActivity(), false, Api.Url_Popup_PIC, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("TAG", "------dataPopup---body: " + body);
                Gson gson = new Gson();
                ArrayList<PopupBannerBean> dataTemp = gson.fromJson(body, new TypeToken<List<PopupBannerBean>>() {
                }.getType());

                needShowAd = false;
                ImageDialog.create(mContext).beginShow(getActivity(), mainActivity, dataTemp, new IDialogListener() {
                    @Override
                    public void onSure() {
                        startActivity(new Intent(getActivity(), VipPartenActivity.class));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                MyLogUtils.debug("TAG", "===-----失败");
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
            }
        });
    }

    /**
     * Reads the raw response envelope. If code is 200, it compares the server version with the
     * local one as integers; otherwise it toasts msg. For example, server "12" vs local "11" shows
     * the update dialog, while "11" vs "11" schedules the popup ad. A non-numeric version throws
     * NumberFormatException, which the JSONException catch does not cover.
     */
    private void httpGetVersion() {
        HttpParams params = new HttpParams();
        params.put("type", 1, new boolean[0]);
        HpGo.newInstance().httpGetTotal(getActivity(), true, Api.Url_Get_Version, params, new HpCallbackTotal() {
            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
            }

            @Override
            public void onEnd(String s) {
                MyLogUtils.debug("TAG", "------response: " + s);
                try {
                    JSONObject json = new JSONObject(s);
                    int codevalue = json.getInt("code");
                    String msg = json.getString("msg");
                    if (codevalue == 200) {
                        JSONObject data = json.getJSONObject("data");
                        String version = data.getString("version");
                        String url = data.getString("url");
                        String updateContent = data.getString("updateContent");
                        String localVersionCode = DensityUtil.getAppVersionName(mContext, "code");
                        int serverVersion = Integer.parseInt(version);
                        int localVersion = Integer.parseInt(localVersionCode);
                        if (serverVersion > localVersion) {
                            //更新
                            showDialogTip(url, updateContent);
                        } else {
                            //不更新
                            if (needShowAd) {
                                // The popup request runs 1000 ms later and is skipped if the
                                // fragment was detached in the meantime.
                                binding.getRoot().postDelayed(() -> {
                                    if (isDetached()) {
                                        return;
                                    }
                                    httpPopupBanner();
                                }, 1000);
                            }
                        }
                    } else {
                        ToastUtil.ShowShortToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds a full-width, transparent-background update dialog from download_tip that cannot be
     * dismissed by back or an outside tap. Update validates the url, downloads with progress text
     * and installs the file when the download finishes. Cancel calls System.exit(0), so declining
     * the update ends the app process.
     */
    private void showDialogTip(String url, String updateContent) {
        MyLogUtils.debug("TAG", "---------------showDialogTip ");
        LayoutInflater inflaterDl = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflaterDl.inflate(R.layout.download_tip, null);

        TextView txtTitle = layout.findViewById(R.id.txtTitle);
        final TextView progress = layout.findViewById(R.id.progress);
        TextView txtUpdateContent = layout.findViewById(R.id.txtUpdateContent);
        TextView txtCancle = layout.findViewById(R.id.txtCancle);
        final TextView txtUpdate = layout.findViewById(R.id.txtUpdate);

        // An empty updateContent leaves the layout's own text. Otherwise it is rendered as HTML
        // and made scrollable for long release notes.
        if (!updateContent.equals("")) {
            txtUpdateContent.setText(Html.fromHtml(updateContent));
            txtUpdateContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        // The dialog is shown first because AlertDialog installs its default layout when shown;
        // setting the window content afterwards replaces that layout with this one.
        adb = new AlertDialog.Builder(mContext).show();
        Window window = adb.getWindow();
        // Without a window the dialog stays shown with its default content and no buttons are
        // wired.
        if (window == null) {
            return;
        }

        window.setContentView(layout);

        // 对话框透明背景、宽度铺满
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams ls = window.getAttributes();
        ls.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ls.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(ls);

        adb.setCancelable(false);
        adb.setCanceledOnTouchOutside(false);

        txtUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A url that fails PublicUtils.checkIfUrl only shows a toast and leaves the button
                // enabled.
                if (!PublicUtils.checkIfUrl(url)) {
                    ToastUtil.ShowShortToast("请配置升级链接");
                    return;
                }

                // Disabling the button before the download starts stops repeated taps from
                // starting parallel downloads.
                txtUpdate.setEnabled(false);
                PublicUtils.toWeb(mContext, url, new PublicUtils.DownLoadListener() {
                    @Override
                    public void onProgress(int process) {
                        progress.setText("下载中：" + process + "%");
                    }

                    @Override
                    public void onFinish(File file) {
                        // The downloaded file is handed straight to PublicUtils.installApk.
                        PublicUtils.installApk(file, mContext);
                    }

                    @Override
                    public void onErr() {
                    }
                });
            }
        });

        txtCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                System.exit(0);
            }

        });

    }

}
