/*
 * Shows a full-screen guide pager whose pictures come from Api.GUIDE_PIC, then opens MainActivity.
 * onCreate wires the views and sends the request. The callback fills mData and sets up the pager,
 * or leaves at once when the list is empty or the request fails. Every way out goes through
 * nextActivity: the start button, the skip view, a last-page drag, the delayed jump and the
 * countdown. The ifNext flag there keeps MainActivity to one launch. onDestroy cancels the
 * countdown and clears mHandler, so no queued jump runs after the screen closes.
 */
package com.welvozo.pandareading.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.App;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.base.BannerData;
import com.welvozo.pandareading.databinding.ActivityAdsBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.DensityUtil;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.view.banner.DataBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdsActivity extends BaseActivity {
    private AdsActivity mContext = null;
    private ActivityAdsBinding binding;
    private CountDownTimer count; // 倒计时
    /**
     * Set once MainActivity has been started; any later call to nextActivity only finishes this
     * screen.
     */
    boolean ifNext = false;
    /**
     * Filled by httpBanner from the server reply and read by setupViewPager and the page callback;
     * nothing in this class removes entries.
     */
    ArrayList<BannerData> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAdsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 应用运行时，保持屏幕高亮，不锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mContext = this;

        initView();

        httpBanner();

        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextActivity();
            }
        });
    }

    private void initView() {
        binding.llSkip.setVisibility(View.GONE);
        // Clicking skip cancels the countdown before leaving, so the timer's onFinish cannot fire
        // after the jump.
        binding.llSkip.setOnClickListener(view -> {
            if (count != null) {
                count.cancel();
            }
            nextActivity();
        });
    }

    private void nextActivity() {
        // App's deferred setup is started on every call, ahead of the ifNext guard.
        App.getInstance().laterInit();
        if (count != null) {
            count.cancel();
        }
        // The pager callback, the delayed runnable, the buttons and the timer can each reach this
        // method. The flag keeps MainActivity to a single launch, while finish still runs on every
        // call.
        if (!ifNext) {
            startActivity(new Intent(AdsActivity.this, MainActivity.class));
            ifNext = true;
        }
        finish();
    }

    /**
     * 倒计时
     */
    private void initSplash(final int jumpSec) {
        // Total time is (jumpSec - 1) * 3000 + 1000 ms, with a tick each second. For jumpSec 3
        // that is 2 * 3000 + 1000 = 7000 ms. Each tick shows the remaining whole seconds,
        // truncated by the integer division.
        count = new CountDownTimer((jumpSec - 1) * 3000 + 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                binding.tvTime.setText((millisUntilFinished / 1000) + "s");
            }

            public void onFinish() {
                nextActivity();
            }

        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (count != null) {
            count.cancel();
        }
        // Drops the 350 ms runnable posted by the page callback, so it cannot start MainActivity
        // after this activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }


    private void httpBanner() {
        HttpParams params = new HttpParams();
        // The request carries no parameters; the reply body is parsed as a JSON array of objects,
        // each with a pic field.
        HpGo.newInstance().httpGet(mContext, false, Api.GUIDE_PIC, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("TAG", "------body: " + body);

                try {
                    JSONArray jsonArray = new JSONArray(body);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // An element that is not an object throws ClassCastException, and a
                        // missing pic throws JSONException. Both land in the catch below, and the
                        // entries added before the failure are kept.
                        JSONObject temp = (JSONObject) jsonArray.get(i);

                        String pic = temp.getString("pic"); // 图片url地址

                        //轮播图数据
                        BannerData data = new BannerData();
                        data.setImagePath(pic);
                        data.setUrl("");
                        mData.add(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This runs even after a parse error. With an empty mData the pager is left
                // unconfigured and the screen moves straight on to MainActivity.
                setupViewPager(); //引导页
                if (mData.isEmpty()) {
                    nextActivity();
                }

            }

            @Override
            public void onFailed(int code, String msg, String data) {
                MyLogUtils.debug("TAG", "===-----失败");
                nextActivity();
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
                nextActivity();
            }
        });
    }


    /**
     * Builds a looping picture carousel on the given Banner. Each BannerData becomes a DataBean
     * holding only its image path, Glide loads every page centre-cropped, and the rectangle
     * indicator is sized in dp converted to pixels.
     */
    private void initBanner(Banner banner, List<BannerData> picList) {
        List<DataBean> list = new ArrayList<>();

        for (int i = 0; i < picList.size(); i++) {
            DataBean bean = new DataBean(picList.get(i).getImagePath(), "", 1, "");
            list.add(bean);
        }

        //3s滚动一次
        banner.setAdapter(new BannerImageAdapter<DataBean>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
                //图片加载自己实现
                Glide.with(holder.itemView)
                        .load(data.imageUrl)
                        .centerCrop()
                        .into(holder.imageView);
            }
        }, false);

        banner.isAutoLoop(true);
        banner.setIndicator(new RectangleIndicator(mContext));

        banner.setIndicatorSelectedWidth(DensityUtil.dp2px(12));
        banner.setIndicatorSpace(DensityUtil.dp2px(4));
        banner.setIndicatorRadius(0);
        banner.setLoopTime(3000);

    }


    //========================Viewpager2，支持大图滑动============================


    boolean needResetStat = false;
    /**
     * Makes sure the delayed last-page jump is posted only once, however often onPageScrolled
     * fires.
     */
    boolean lastPagePosted = false;
    private final Handler mHandler = new Handler();

    private void setupViewPager() {
        setTop();  // 调整一下setupViewPager（）中ViewPager底部的指示器位置

        if (mData != null && mData.size() > 0) {
            binding.viewpager.setScrollDuration(600)
                    .setIndicatorSliderGap(60)
                    .setAdapter(new GuideAdapter())
                    .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                            // 判断是否是最后一页，并且是否需要跳转
                            if (position == mData.size() - 1 && needResetStat && positionOffset == 0) {
                                nextActivity();
                            } else {
                                needResetStat = false;
                            }
                            // 另外一种方式：判断为最后一页时，延时一段时间之后再跳转
                            if (position == mData.size() - 1 && mData.size() > 1 && !lastPagePosted) {
                                lastPagePosted = true;
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!ifNext) {
                                            nextActivity();
                                        }
                                    }
                                }, 350);
                            }
                        }

                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            super.onPageScrollStateChanged(state);
                            // Any state change, whether drag start, settling or idle, sets the
                            // flag that the next onPageScrolled reads.
                            needResetStat = true;
                        }
                    })
                    .create(mData);
        }
    }

    private void setTop() {
        // The indicator container is looked up inside the pager, and the cast below expects
        // RelativeLayout params.
        RelativeLayout rl = binding.viewpager.findViewById(R.id.bvp_layout_indicator);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
        // Removing the bottom rule and adding a 50 dp top margin moves the indicator from the
        // pager's bottom edge to near its top.
        linearParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearParams.topMargin = DensityUtil.dp2px(50);
        rl.setLayoutParams(linearParams);
    }


}
