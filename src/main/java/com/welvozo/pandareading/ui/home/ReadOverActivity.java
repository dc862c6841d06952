/*
 * Shows the end-of-reading screen for one book, using the id, title, cover, page type and shape
 * received as intent extras. The cover is loaded twice: sharp into the book image and blurred into
 * the background. Both read-again buttons reopen a reader with the same extras and close this
 * screen. The word buttons only show a toast. Share opens a bottom dialog and builds a song or
 * book link from the book id and the current user's id, then sends it to WeChat friends or
 * Moments.
 */
package com.welvozo.pandareading.ui.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.databinding.ActivityReadOverBinding;
import com.welvozo.pandareading.share.ShareUtils;
import com.welvozo.pandareading.ui.dialog.ShareBottomDialog;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;
import com.welvozo.pandareading.view.image_blur.GlideBlurTransformation;

/**
 * 阅读结束界面: cover and title, read again, learn words and share.
 */
public class ReadOverActivity extends BaseActivity {
    ReadOverActivity mContext = null;
    private ActivityReadOverBinding binding;

    String getId = "";
    String getTitle = "";
    private String getBookCover = "";
    String pageType = "";
    private String shape = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReadOverBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        binding.ivBack.setOnClickListener(v -> finish());

        // ReadFollowActivity3 sends no pageType or shape: it reads again as a sentence book.
        getId = getIntent().getStringExtra("id");
        getTitle = getIntent().getStringExtra("getTitle");
        getBookCover = getIntent().getStringExtra("getBookCover");
        pageType = getIntent().getStringExtra("pageType");
        shape = getIntent().getStringExtra("shape");
        // Only pageType is defaulted, because contains() is called on it. shape may stay null;
        // TextUtils.equals in toReadBook accepts null and falls through to sentence reading.
        if (pageType == null) pageType = "";

        binding.tvTitle.setText(getTitle);
        GlidePictureTool.glideImageFix(mContext, getBookCover, binding.ivBook);
        // The custom ViewTarget sets drawable.getCurrent(), so when a container drawable arrives,
        // its active child is shown.
        Glide.with(mContext)
                .load(getBookCover)
                .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(mContext)))
                .into(new ViewTarget<ImageView, Drawable>(binding.imgBgGao) {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        binding.imgBgGao.setImageDrawable(drawable.getCurrent());
                    }
                });

        // Songs have no word study, as on the song detail screen.
        if (pageType.contains("erge")) {
            binding.groupToWord.setVisibility(View.GONE);
        }

        binding.tvPlay.setOnClickListener(v -> toReadBook());
        binding.tvPlayTop.setOnClickListener(v -> toReadBook());
        // Word study is not built yet; both word buttons only show a "开发中..." toast.
        binding.tvToWord.setOnClickListener(v -> ToastUtil.ShowShortToast("开发中..."));
        binding.tvToWordTop.setOnClickListener(v -> ToastUtil.ShowShortToast("开发中..."));

        binding.ivShare.setOnClickListener(v -> ShareBottomDialog.create(mContext).beginDialog("", new ShareBottomDialog.ClickInterface() {
            @Override
            public void itemClick(String type) {
                // The current user's id is appended to the shared link on every click, so the link
                // is built when a share target is chosen, not when the screen opens.
                String memberId = UserInfo.Companion.getUser().getId();
                // Songs share the song link of SongDetialActivity, books the book link of
                // BookDetialActivity.
                String share = pageType.contains("erge")
                        ? "https://www.reading-share.example/web/#/?type=2&id=" + getId + "&memberId=" + memberId
                        : "https://share.example/web/#/?type=1&id=" + getId + "&memberId=" + memberId;
                MyLogUtils.debug("------getShare: " + share);
                // Only the two known types share. Any other type string from the dialog does
                // nothing.
                if (TextUtils.equals(type, "wechat")) {
                    ShareUtils.shareUrl(mContext, share, getString(R.string.app_name), getTitle, ShareUtils.Type_Friends);
                } else if (TextUtils.equals(type, "wechatMoments")) {
                    ShareUtils.shareUrl(mContext, share, getString(R.string.app_name), getTitle, ShareUtils.Type_Wechat_Moments);
                }
            }
        }));
    }

    /**
     * 再读一遍: shape "1" reads paragraphs again, any other shape sentences.
     */
    private void toReadBook() {
        // Shape, pageType and the book fields are forwarded unchanged, so the reader gets the same
        // values this screen received. finish() keeps back from returning to this end screen.
        startActivity(new Intent(mContext, TextUtils.equals("1", shape) ? ReadParagraphActivity.class : ReadSentenceActivity.class)
                .putExtra("id", getId)
                .putExtra("getTitle", getTitle)
                .putExtra("getBookCover", getBookCover)
                .putExtra("shape", shape)
                .putExtra("pageType", pageType));
        finish();
    }
}
