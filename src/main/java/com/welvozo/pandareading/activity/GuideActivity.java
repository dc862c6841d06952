/*
 * Runs the first-launch flow: the user must accept the agreement panel before the guide pictures
 * load, and the guide ends in MainActivity. Declining stores read as false and closes the screen.
 * Accepting stores read as true and isFirstUse as false, hides the panel, starts App's deferred
 * setup and requests the pictures. The panel's links fetch the user agreement (type 1) or the
 * privacy policy (type 2) and open the text in WebActivity. The start button, an empty picture
 * list and a failed request all lead to nextActivity.
 */
package com.welvozo.pandareading.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager2.widget.ViewPager2;

import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.App;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.base.BannerData;
import com.welvozo.pandareading.databinding.ActivityGuideBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.ui.my.WebActivity;
import com.welvozo.pandareading.utils.CacheUtils;
import com.welvozo.pandareading.utils.DensityUtil;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 引导页面
 * */
public class GuideActivity extends BaseActivity {
    private GuideActivity mContext = null;
    private ActivityGuideBinding binding;

    /**
     * Pictures returned by httpBanner. The pager is created from this list, and updateUI reads the
     * size back from the pager.
     */
    ArrayList<BannerData> mData = new ArrayList<>();
    private int ANIMATION_DURATION = 1300; // 按钮渐显动画时长

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mContext = this;

        initView();
        // updateUI shows this button, with a fade, once the last page is selected.
        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextActivity();
            }
        });

    }

    private void initView() {
        binding.tvUserXy.setOnClickListener(view -> {
            // Each link sends its type code to httpGetData, which picks the page title from the
            // same code.
            httpGetData("1");
        });
        binding.tvUserYs.setOnClickListener(view -> {
            httpGetData("2");
        });
        binding.tvCancle.setOnClickListener(view -> {
            // 拒绝此服务，直接退出
            CacheUtils.saveCacheBoolean("read", mContext, false);
            mContext.finish();
        });
        binding.tvSure.setOnClickListener(view -> {
            CacheUtils.saveCacheBoolean("read", mContext, true);
            // Hiding the background and the panel uncovers the pager area, which httpBanner makes
            // visible once pictures arrive.
            binding.imgBg.setVisibility(View.GONE);
            binding.rlXieYi.setVisibility(View.GONE);
            CacheUtils.saveCacheBoolean("isFirstUse", mContext, false);

            App.getInstance().laterInit();// 用户点击同意，进入应用之后开始第三方初始化

            httpBanner();
        });
    }

    private void nextActivity() {
        App.getInstance().laterInit(); // 用户点击同意，进入应用之后开始第三方初始化

        // No flag guards this call, so each invocation launches MainActivity and then finishes.
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        finish();
    }

    /**
     * 获取引导页轮播图数据
     */
    private void httpBanner() {
        HttpParams params = new HttpParams();
        // The request carries position=1, and the reply is parsed as a JSON array of objects with
        // a pic field.
        params.put("position", 1, new boolean[0]);
        HpGo.newInstance().httpGet(mContext, false, Api.GUIDE_PIC, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("TAG", "------body: " + body);

                try {
                    JSONArray jsonArray = new JSONArray(body);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject temp = (JSONObject) jsonArray.get(i);

                        String pic = temp.getString("pic"); // 图片url地址
                        //轮播图数据
                        BannerData data = new BannerData();
                        data.setImagePath(pic);
                        data.setUrl("");
                        // Entries parsed before a JSONException stay in mData.
                        mData.add(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // An empty list skips the guide. It results from an empty array or from a parse
                // failure on the first element. The return keeps the pager hidden.
                if (mData.isEmpty()) {
                    nextActivity();
                    return;
                }

                // The pager is made visible only when mData holds pictures; otherwise the guide
                // is skipped.
                binding.viewpager.setVisibility(View.VISIBLE);
                setupViewPager(); //引导页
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


    //========================Viewpager2，支持大图滑动============================

    private void setupViewPager() {

        if (mData != null && mData.size() > 0) {
            // Pages auto-play at a 2000 ms interval with looping off and an 800 ms scroll. The
            // indicator sits 50 dp above the bottom, with slider sizes and colours taken from
            // dimension and colour resources.
            binding.viewpager.setAutoPlay(true)
                    .setCanLoop(false)
                    .setIndicatorMargin(0, 0, 0, DensityUtil.dp2px(50))
                    .setIndicatorSlideMode(4)
                    .setIndicatorSliderRadius(
                            (int) getResources().getDimension(R.dimen.dp_3),
                            (int) getResources().getDimension(R.dimen.dp_4))
                    .setScrollDuration(800)
                    .setIndicatorStyle(4)
                    .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.dp_4))
                    .setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.dp_4),
                            getResources().getDimensionPixelOffset(R.dimen.dp_10))
                    .setIndicatorSliderColor(getResources().getColor(R.color.green_49B850_alpha49),
                            getResources().getColor(R.color.main))
                    .setInterval(2000)
                    .setAdapter(new GuideAdapter())
                    .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            // Each selection decides whether the start button shows.
                            updateUI(position);
                        }
                    })
                    .create(mData);

        }
    }

    private void updateUI(int position) {
        // Example: with 4 pictures, selecting position 3 while the button is GONE makes it visible
        // and fades its alpha from 0 to 1 over 1300 ms. Selecting 0 to 2 hides it. In every other
        // case, including the last page with the button already showing, it is set to GONE.
        if (position == binding.viewpager.getData().size() - 1 &&
                binding.btnStart.getVisibility() == View.GONE) {
            binding.btnStart.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(binding.btnStart, "alpha", 0f, 1f).setDuration(ANIMATION_DURATION).start();
        } else {
            binding.btnStart.setVisibility(View.GONE);
        }
    }


    //=================获取用户协议、隐私政策=================

    private void httpGetData(String type) {
        HttpParams params = new HttpParams();
        // type is sent to Url_Web and compared again in onEnd to choose the title.
        params.put("type", type, new boolean[0]);
        HpGo.newInstance().httpGetTotal(this, false, Api.Url_Web, params, new HpCallbackTotal() {
            @Override
            public void onError(int code, String msg) {
                // A transport error is only logged; the user sees nothing.
                MyLogUtils.debug("TAG", "===-----失败");

            }

            @Override
            public void onEnd(String body) {
                MyLogUtils.debug("TAG", "------response: " + body);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(body);
                    // A code of 200 opens data.detail in WebActivity, and any other code shows msg
                    // as a toast. A missing field throws JSONException, and then nothing is shown.
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");

                    if (code == 200) {
                        JSONObject objectData = jsonObject.getJSONObject("data");
                        String detail = objectData.getString("detail");

                        if (TextUtils.equals("1", type)) {
                            WebActivity.goWeb(mContext, "用户协议", detail, 1);
                        } else if (TextUtils.equals("2", type)) {
                            WebActivity.goWeb(mContext, "隐私政策", detail, 1);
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


}
