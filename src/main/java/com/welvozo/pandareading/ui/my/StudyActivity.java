/*
 * Study report screen showing the user's avatar and name, reading totals for a month or overall,
 * and a paged list of study records. The radio tabs choose which totals httpGetStudyCount
 * requests. Pull-to-refresh and load-more move mPage and call httpGetStudyDetailList, which either
 * replaces or extends mlistData and refreshes the adapter. When a page load fails, mPage is rolled
 * back so the same page is asked for again. The share button captures the current screen as an
 * image and hands it to ShareUtils.
 */
package com.welvozo.pandareading.ui.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.adapter.StudyAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.StudyCountListBean;
import com.welvozo.pandareading.databinding.ActivityMyStudyBinding;
import com.welvozo.pandareading.http.HpCallbackTotal;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.share.ShareUtils;
import com.welvozo.pandareading.ui.dialog.ShareBottomDialog;
import com.welvozo.pandareading.utils.BitmapUtil;
import com.welvozo.pandareading.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    ActivityMyStudyBinding binding;
    StudyActivity mContext = null;
    private StudyAdapter mAdapter;

    /**
     * Filled in place by the list callback and followed by notifyDataSetChanged, so the adapter
     * sees the changes without setNewInstance being called again.
     */
    private ArrayList<StudyCountListBean> mlistData = new ArrayList<>();
    /**
     * 1-based page number: raised before a load-more request, reset to 1 on refresh, and lowered
     * again when that request fails.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyStudyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        binding.ivBack.setOnClickListener(view -> {
            finish();
        });
        binding.tvTopTitle.setText(R.string.study_report);

        binding.rgTab.setOnCheckedChangeListener(this);
        initRecycle();
        // The listener is set before this call, so if rbMouth was not already checked, this can
        // also fire onCheckedChanged and request type 1 again, alongside the explicit call below.
        binding.rbMouth.setChecked(true);
        httpGetStudyCount(1);
        httpGetStudyDetailList();
        setInfo();

        binding.tvRead.setOnClickListener(clickView -> {
            ShareBottomDialog.create(mContext).beginDialog("", new ShareBottomDialog.ClickInterface() {
                @Override
                public void itemClick(String name) {
                    if (TextUtils.equals(name, "wechat")) {
                        // The bitmap is taken from the parent view at tap time, so the image shows
                        // whatever totals and rows are on screen at that moment.
                        Bitmap bitmap = BitmapUtil.loadBitmapFromView(binding.parent);
                        ShareUtils.shareImageToWx(mContext, bitmap, ShareUtils.Type_Friends);
                    } else if (TextUtils.equals(name, "wechatMoments")) {
                        Bitmap bitmap = BitmapUtil.loadBitmapFromView(binding.parent);
                        ShareUtils.shareImageToWx(mContext, bitmap, ShareUtils.Type_Wechat_Moments);
                    }
                }
            });
        });


    }

    private void initRecycle() {
        mAdapter = new StudyAdapter(R.layout.item_study);
        mAdapter.setNewInstance(mlistData);
        binding.mRecyclerView.setAdapter(mAdapter);

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                httpGetStudyDetailList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                httpGetStudyDetailList();
            }
        });

    }

    /**
     * Totals are read from "data", falling back to "page"; if neither key is present or code isn't
     * 200, only the server's msg is shown and the labels keep their previous text.
     */
    private void httpGetStudyCount(int type) {
        /*type 1月度2累计*/
        HttpParams params = new HttpParams();
        params.put("memberid", UserInfo.Companion.getUser().getId(), new boolean[0]);
        params.put("type", type, new boolean[0]);

        HpGo.newInstance().httpGetTotal(this, true, Api.Url_GET_STUDY_DURATION, params, new HpCallbackTotal() {
            @Override
            public void onEnd(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");

                    JSONObject dataObject = null;
                    if (jsonObject.has("data")) {
                        dataObject = jsonObject.getJSONObject("data");
                    } else if (jsonObject.has("page")) {
                        dataObject = jsonObject.getJSONObject("page");
                    }
                    if (dataObject != null && code == 200) {
                        String booknumSum = dataObject.getString("booknumSum");
                        String wordnumSum = dataObject.getString("wordnumSum");
                        String lengthSum = dataObject.getString("lengthSum");

                        // Each server value is shown with its unit appended: minutes, books, and a
                        // counter suffix for words.
                        binding.tvTime11.setText(lengthSum + "分钟");
                        binding.tvTime21.setText(booknumSum + "本");
                        binding.tvTime31.setText(wordnumSum + "个");
                    } else {
                        ToastUtil.ShowShortToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the previous totals stay on screen.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Requests up to 100 records for page mPage.
     */
    private void httpGetStudyDetailList() {
        HttpParams params = new HttpParams();
        params.put("memberid", UserInfo.Companion.getUser().getId(), new boolean[0]);
        params.put("page", mPage, new boolean[0]);
        params.put("limit", 100, new boolean[0]);

        HpGo.newInstance().httpGetTotal(this, true, Api.Url_GET_STUDY_LIST, params, new HpCallbackTotal() {
            @Override
            public void onEnd(String response) {
                // Both indicators are stopped before parsing, so the spinner ends on success, on
                // an error code and on bad JSON alike.
                binding.smartRefreshLayout.finishRefresh();
                binding.smartRefreshLayout.finishLoadMore();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 200) {
                        JSONObject pageObject = jsonObject.getJSONObject("page");
                        // Page 1 replaces the list and later pages append to it; e.g. a refresh
                        // sets mPage to 1, clears the list and adds the first records, then a
                        // load-more with mPage 2 adds the next batch after them.
                        if (mPage == 1) {
                            mlistData.clear();
                        }
                        JSONArray records = pageObject.getJSONArray("records");
                        for (int i = 0; i < records.length(); i++) {
                            JSONObject recordObject = records.getJSONObject(i);
                            String length = recordObject.getString("length");
                            String memberid = recordObject.getString("memberid");
                            String createTime = recordObject.getString("createTime");
                            String booknum = recordObject.getString("booknum");
                            String wordnum = recordObject.getString("wordnum");
                            mlistData.add(new StudyCountListBean(length, memberid, createTime, booknum, wordnum));
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Rolls back the increment from onLoadMore; e.g. a failed request for page
                        // 3 sets mPage back to 2, so the next load-more asks for page 3 again, and
                        // page 1 is never lowered to 0.
                        if (mPage > 1) mPage--;
                        ToastUtil.ShowShortToast(msg);
                    }
                } catch (JSONException e) {
                    if (mPage > 1) mPage--;
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mPage > 1) mPage--;
                binding.smartRefreshLayout.finishRefresh();
                binding.smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Checked ids other than the two tabs are ignored.
        switch (checkedId) {
            case R.id.rbMouth:
                httpGetStudyCount(1);
                break;
            case R.id.rbTotal:
                httpGetStudyCount(2);
                break;
        }
    }

    private void setInfo() {
        UserInfo user = UserInfo.Companion.getUser();
        // If the avatar fails to load, Glide shows the default head image instead.
        Glide.with(mContext).load(user.getAvatar()).error(R.mipmap.ic_head_default).into(binding.imgHead);
        binding.tvName.setText(user.getNickName());
    }
}
