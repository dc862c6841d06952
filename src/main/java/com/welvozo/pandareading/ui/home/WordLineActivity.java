/*
 * Loads the book's paragraph records for the current member from Api.Url_Read_Book_Paragraph and
 * uses them only as a gate: a non-empty list fills the linking view with a fixed set of eight
 * entries, and an empty one shows a toast and closes the page after 300 ms. The four intent extras
 * read in onCreate are kept in fields so they can be forwarded unchanged to WordImgActivity once
 * the user finishes linking. The result listener turns the view's verdict into the star text, then
 * replaces this page with the next one after 300 ms.
 */
package com.welvozo.pandareading.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.LinkDataBean;
import com.welvozo.pandareading.bean.ReadBookBean;
import com.welvozo.pandareading.databinding.ActivityWordLineBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;
import com.welvozo.pandareading.view.LinkLineViewH;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WordLineActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate and used as the Context for the Intent built inside the
     * delayed Runnable, where "this" would be the Runnable.
     */
    private WordLineActivity mContext = null;
    private ActivityWordLineBinding binding;
    /**
     * The "" defaults are overwritten in onCreate; getStringExtra returns null for a missing key,
     * so these fields can be null and are forwarded as null.
     */
    private String getId = "";
    private String getTitle = "";
    private String getBookCover = "";
    private String pageType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWordLineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the screen from turning off while this page is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mContext = this;
        binding.ivBack.setOnClickListener(v -> finish());

        // These are the same keys put on the WordImgActivity intent, so id, title, cover and
        // pageType are passed along untouched.
        getId = getIntent().getStringExtra("id");
        getTitle = getIntent().getStringExtra("getTitle");
        getBookCover = getIntent().getStringExtra("getBookCover");
        pageType = getIntent().getStringExtra("pageType");

        // The request starts on every onCreate, so a recreated activity fetches again.
        httpGetData();
    }

    //获取数据
    private void httpGetData() {
        //提交参数
        HttpParams params = new HttpParams();
        params.put("id", getId);
        // Needs a logged-in user, because the result of getUser() is dereferenced directly.
        params.put("memberid", UserInfo.Companion.getUser().getId());
        HpGo.newInstance().httpGet(this, true, Api.Url_Read_Book_Paragraph, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------读段落--" + "body: " + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // getInt throws JSONException when "total" is missing or not a number, which
                    // jumps to the catch and leaves the view empty; the value itself is not kept.
                    jsonObject.getInt("total");
                    // The "records" array is turned back into a string so Gson can parse it into
                    // ReadBookBean objects using the TypeToken for List<ReadBookBean>.
                    String records = jsonObject.getJSONArray("records").toString();
                    List<ReadBookBean> dataList = new Gson().fromJson(records, new TypeToken<List<ReadBookBean>>() {
                    }.getType());
                    // Only the number of records matters here; the entries given to the view come
                    // from the fixed values below, not from dataList.
                    if (dataList.size() > 0) {
                        ArrayList<LinkDataBean> testData = new ArrayList<>();
                        LinkDataBean link1 = new LinkDataBean();
                        link1.setContent("apple");
                        link1.setQ_num(0);
                        // Type "0" entries hold a word and sit in column 0, rows 0 to 3; the type
                        // "1" entries below hold an image URL and sit in column 1. q_num runs
                        // 0,1,2,3 down column 0 and 3,2,1,0 down column 1, so "apple" (q_num 0,
                        // row 0) shares its q_num with the image in row 3.
                        link1.setType("0");
                        link1.setCol(0);
                        link1.setRow(0);

                        testData.add(link1);

                        LinkDataBean link2 = new LinkDataBean();
                        link2.setContent("banana");
                        link2.setQ_num(1);
                        link2.setType("0");
                        link2.setCol(0);
                        link2.setRow(1);

                        testData.add(link2);

                        LinkDataBean link3 = new LinkDataBean();
                        link3.setContent("pear");
                        link3.setQ_num(2);
                        link3.setType("0");
                        link3.setCol(0);
                        link3.setRow(2);

                        testData.add(link3);

                        LinkDataBean link4 = new LinkDataBean();
                        link4.setContent("watermelon");
                        link4.setQ_num(3);
                        link4.setType("0");
                        link4.setCol(0);
                        link4.setRow(3);
                        testData.add(link4);

                        LinkDataBean link11 = new LinkDataBean();
                        link11.setContent("https://img0.baidu.com/it/u=379074082,2152561745&fm=26&fmt=auto");
                        link11.setQ_num(3);
                        link11.setType("1");
                        link11.setCol(1);
                        link11.setRow(0);

                        testData.add(link11);

                        LinkDataBean link13 = new LinkDataBean();
                        link13.setContent("https://img0.baidu.com/it/u=3041180202,2603337752&fm=26&fmt=auto");
                        link13.setQ_num(2);
                        link13.setType("1");
                        link13.setCol(1);
                        link13.setRow(1);

                        testData.add(link13);

                        LinkDataBean link15 = new LinkDataBean();
                        link15.setContent("https://img0.baidu.com/it/u=26888630,1771541634&fm=26&fmt=auto");
                        link15.setQ_num(1);
                        link15.setType("1");
                        link15.setCol(1);
                        link15.setRow(2);

                        testData.add(link15);

                        LinkDataBean link17 = new LinkDataBean();
                        link17.setContent("https://img2.baidu.com/it/u=3124128583,3581270320&fm=26&fmt=auto");
                        link17.setQ_num(0);
                        link17.setType("1");
                        link17.setCol(1);
                        link17.setRow(3);

                        testData.add(link17);
                        // Hands all eight entries to the view in one call, after the list is
                        // complete.
                        binding.linkLineView.setData(testData);

                        binding.linkLineView.setOnChoiceResultListener(new LinkLineViewH.OnChoiceResultListener() {
                            @Override
                            public void onResultSelected(boolean isRight, int rightNum, int wrongNum, String answerResult) {
                                String result = "-----正确个数：" + rightNum + " ---wrongNum: " + wrongNum;
                                MyLogUtils.debug("------ " + "正确与否：" + isRight + "\n" + result);
                                if (isRight) {
                                    binding.tvStar.setText("3");
                                } else {
                                    binding.tvStar.setText("0");
                                }
                                // After 300 ms this opens WordImgActivity with the same four
                                // extras and finishes this page, so Back from the next page does
                                // not land here again.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        startActivity(new Intent(mContext, WordImgActivity.class)
                                                .putExtra("id", getId)
                                                .putExtra("getTitle", getTitle)
                                                .putExtra("getBookCover", getBookCover)
                                                .putExtra("pageType", pageType));
                                        finish();
                                    }
                                }, 300);
                            }
                        });

                    } else {
                        ToastUtil.ShowShortToast("暂无数据");
                        // With no records the toast is shown first and the page closes 300 ms
                        // later.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 300);
                    }

                } catch (JSONException e) {
                    // A parse error is only printed; no toast is shown and the page stays open
                    // with nothing to link.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                // Request failures show the returned message and leave the page open without data.
                ToastUtil.ShowShortToast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.ShowShortToast(msg);
            }
        });
    }

}
