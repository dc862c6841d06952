/*
 * Shows the end-of-session screen for follow reading: it reads book, audio and score details from
 * the launching intent, shows the title, the cover and a read-only three-star rating, and posts
 * the score to the server. The share button builds a link from the page type, the id extra and the
 * current user's id, then hands it to ShareUtils for the chosen platform. The again button starts
 * a new reading screen chosen by pageType and shape, passes on the same extras, and then closes
 * this screen. The click handlers read fields that onCreate fills from the extras.
 */
package com.welvozo.pandareading.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.BookDataBean2;
import com.welvozo.pandareading.databinding.ActivityReadFollowOverBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.share.ShareUtils;
import com.welvozo.pandareading.ui.dialog.ShareBottomDialog;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.utils.MediaUtil;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 跟读结束界面
 * */
public class FollowOverActivity extends BaseActivity {
    FollowOverActivity mContext = null;
    private ActivityReadFollowOverBinding binding;

    private ArrayList<BookDataBean2> mData = new ArrayList<>();
    /**
     * These fields are filled from intent extras in onCreate. Apart from pageType, any of the
     * strings can be null if the sender left the extra out, and they are passed on unchanged.
     */
    String getId = "";
    String getTitle = "";
    private String getBookCover = "";
    String pageType = "";
    private String shape = "";
    private String type = "";
    private String getChinese = "";
    /**
     * Comes from the "score" extra and is 0 when that extra is absent. It is shown as stars and is
     * also posted to the server.
     */
    private int score = 0;
    private String audioTransfer = "";
    private String getAudio = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReadFollowOverBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Keeps the display on while this screen is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;

        binding.ivBack.setOnClickListener(v -> this.finish());

        getId = getIntent().getStringExtra("id");
        getAudio = getIntent().getStringExtra("getAudio");
        audioTransfer = getIntent().getStringExtra("audioTransfer");
        getTitle = getIntent().getStringExtra("getTitle");
        getBookCover = getIntent().getStringExtra("getBookCover");
        pageType = getIntent().getStringExtra("pageType");
        shape = getIntent().getStringExtra("shape");
        // ReadFollowActivity3 sends no pageType.
        if (pageType == null) pageType = "";
        type = getIntent().getStringExtra("type");
        getChinese = getIntent().getStringExtra("getChinese");
        score = getIntent().getIntExtra("score", 0);

        httpGetData();
        // The score is posted only on the first creation, not when the activity is recreated.
        if (savedInstanceState == null) {
            httpGetSaveScore();
        }

        // The rating shows the score directly. For example, a score of 2 fills two of the three
        // stars.
        binding.ratingbar.setNumStars(3);
        binding.ratingbar.setRating(score);
        binding.ratingbar.setIsIndicator(true); // 是否只读，不可调
        MediaUtil.getInstance().changeMusic(mContext, "finish");

        binding.tvShare.setOnClickListener(v -> {
            ShareBottomDialog.create(mContext).beginDialog("", new ShareBottomDialog.ClickInterface() {
                @Override
                public void itemClick(String platform) {
                    // Any pageType that contains "book" gives share type "1", and every other
                    // value gives "2". For example, "ergeSilentReading" gives "2", and so does the
                    // empty value set when no pageType was sent.
                    String getType = "1";// 书籍 1类型
                    if (pageType.contains("book")) {
                        getType = "1";
                    } else {// 二格
                        getType = "2";
                    }
                    String memberid = UserInfo.Companion.getUser().getId();
                    String shareUrl = "https://www.app.example/web/#/?type=" + getType + "&id=" + getId + "&memberId=" + memberid;
                    MyLogUtils.debug("------getShare: " + shareUrl);
                    // Only the two platform keys checked here lead to a share. Any other key from
                    // the dialog does nothing.
                    if (TextUtils.equals(platform, "wechat")) {
                        ShareUtils.shareUrl(mContext, shareUrl, getString(R.string.app_name),
                                getTitle, ShareUtils.Type_Friends);
                    } else if (TextUtils.equals(platform, "wechatMoments")) {
                        ShareUtils.shareUrl(mContext, shareUrl, getString(R.string.app_name),
                                getTitle, ShareUtils.Type_Wechat_Moments);
                    }
                }
            });
        });

        binding.tvAgain.setOnClickListener(v -> {
            // This is an exact match, unlike the share check. Only "ergeSilentReading" goes back
            // to ErGeFollowActivity, which also gets the audio, type and Chinese-text extras.
            // Every other pageType goes through toFllowBook.
            if (pageType.equals("ergeSilentReading")) {
                startActivity(new Intent(mContext, ErGeFollowActivity.class)
                        .putExtra("audioTransfer", audioTransfer)
                        .putExtra("getAudio", getAudio)
                        .putExtra("id", getId)
                        .putExtra("getTitle", getTitle)
                        .putExtra("getBookCover", getBookCover)
                        .putExtra("shape", shape)
                        .putExtra("type", type)
                        .putExtra("getChinese", getChinese)
                        .putExtra("pageType", pageType));
            } else {
                toFllowBook();
            }
            // Closes this screen after the new session starts, so going back from that session
            // does not return here.
            finish();
        });

        binding.tvExpand.setText("拓展");
        binding.tvExpand.setOnClickListener(v -> {
            ToastUtil.ShowShortToast("开发中...");
        });
    }

    /**
     * Shape "1" opens the paragraph screen, and any other shape, including a missing one, opens
     * the sentence screen. Both screens get only the id, title, cover, shape and pageType extras.
     */
    private void toFllowBook() {
        if (TextUtils.equals("1", shape)) {
            startActivity(new Intent(mContext, FollowParagraphActivity.class)
                    .putExtra("id", getId)
                    .putExtra("getTitle", getTitle)
                    .putExtra("getBookCover", getBookCover)
                    .putExtra("shape", shape)
                    .putExtra("pageType", pageType));
        } else {
            startActivity(new Intent(mContext, FollowSentenceActivity.class)
                    .putExtra("id", getId)
                    .putExtra("getTitle", getTitle)
                    .putExtra("getBookCover", getBookCover)
                    .putExtra("shape", shape)
                    .putExtra("pageType", pageType));
        }
    }

    /**
     * Only sets the title text and loads the cover image from the extras. No network request is
     * made here.
     */
    private void httpGetData() {
        binding.tvTitle.setText(getTitle);
        GlidePictureTool.glideImageFix(mContext, getBookCover, binding.ivBook);
    }

    /**
     * Posts the score as "integral" together with the current user's id. On success the body is
     * only logged. On a failure or an error the message is shown as a toast, and the request is
     * not retried.
     */
    private void httpGetSaveScore() {
        HttpParams mParams = new HttpParams();
        mParams.put("integral", score);
        mParams.put("userId", UserInfo.Companion.getUser().getId());

        HpGo.newInstance().httpPost(this, true, Api.Url_Save_Score, mParams, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------读段落--member/integral: " + body);
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                ToastUtil.ShowShortToast(msg);
            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.ShowShortToast(error);
            }
        });
    }
}
