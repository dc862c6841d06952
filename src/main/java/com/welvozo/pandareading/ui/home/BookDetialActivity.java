/*
 * Shows one picture book's detail screen, with buttons to read or follow-read it, a collect toggle
 * and a share entry. onCreate reads the book id from the Intent, then requests the detail. The
 * parsed BookDetialBean in mData drives the labels, the tags, the vocabulary list and the collect
 * icon. mData stays null until that request succeeds, so every action handler checks it first. The
 * reading screens get the id, title, cover and type cached from the detail, and a membership check
 * in canNext gates each action. The audio player built in onCreate plays vocabulary words; it is
 * stopped by a "hide" event or by leaving for a reading screen, and released in onDestroy.
 */
package com.welvozo.pandareading.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.adapter.KeyWordsAdapter;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.bean.BookDetialBean;
import com.welvozo.pandareading.bean.BookInfo;
import com.welvozo.pandareading.bean.KeDaXunFeiBean;
import com.welvozo.pandareading.bean.ReadBookBean;
import com.welvozo.pandareading.bean.ReadBookDataBean;
import com.welvozo.pandareading.bean.ReadBookWordDataBean;
import com.welvozo.pandareading.databinding.ActivityBookDetialBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.share.ShareUtils;
import com.welvozo.pandareading.ui.dialog.ShareBottomDialog;
import com.welvozo.pandareading.utils.AudioMediaManager;
import com.welvozo.pandareading.utils.EventMessage;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.PublicUtils;
import com.welvozo.pandareading.utils.ToastUtil;
import com.welvozo.pandareading.utils.sql.SqlUtil;
import com.welvozo.pandareading.view.SongTextView;
import com.welvozo.pandareading.view.image_blur.GlideBlurTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绘本详情页
 */
public class BookDetialActivity extends BaseActivity implements OnItemClickListener {
    /**
     * View binding inflated in onCreate; every view access in the callbacks goes through it.
     */
    private ActivityBookDetialBinding binding;
    BookDetialActivity mContext = null;
    /**
     * Book id taken from the "id" Intent extra; it is the key for the detail, collect, share,
     * paragraph and local-database lookups.
     */
    String getId = "";
    /**
     * The cover URL, title and type below start empty and are filled only by a successful detail
     * response; the reading and follow screens receive them as extras.
     */
    private String getBookCover = "";
    private String getTitle = "";
    private String getType = "";
    /**
     * Null until the detail request succeeds. Its getShouchang value is "0" when the book is not
     * collected; otherwise it holds the collection record id used for deletion.
     */
    BookDetialBean mData;
    private boolean isPlaying = false;
    private AudioMediaManager mAudioMediaManager;
    private KeyWordsAdapter mAdapter;

    /**
     * Per-page reading data built by httpGetBookRead; it is appended to and only cleared when the
     * server returns no records.
     */
    private ArrayList<ReadBookDataBean> mDataParagraph = new ArrayList<>();
    /**
     * Holds the raw page records from httpGetBookRead; toReadBook forwards this list as the
     * "dataBody" extra exactly as it stands at click time.
     */
    private ArrayList<ReadBookBean> dataBody = new ArrayList<>();    //段落返回的数据，传递到下一页使用
    /**
     * Set by httpGetBookRead: true while pages carry transcription JSON, false as soon as one page
     * lacks it.
     */
    private boolean haveAudioTransfer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookDetialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the display awake while this screen is visible, for example during word audio
        // playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;
        binding.ivBack.setOnClickListener(view -> finish());
        binding.tvTopTitle.setText(R.string.book_detial);
        getId = getIntent().getStringExtra("id");

        // The registration check avoids a duplicate-subscriber exception from EventBus if onCreate
        // registers an instance already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The player must exist before any click can reach onItemClick, toReadBook or toFllowBook,
        // all of which use it.
        initMediaManagerLy();
        setRecycleView();
        // Asynchronous: until onSuccess runs, mData is null and the collect, share and read
        // handlers return without acting.
        httpGetDetial();

        binding.imgCollection.setOnClickListener(view -> {     //收藏
            // Ignores taps before the detail has loaded, since the current collect state is
            // unknown then.
            if (mData == null) return;
            if (TextUtils.equals("0", mData.getShouchang())) {  //收藏
                httpCollectAdd();
            } else {    //删除收藏
                httpCollectDelete();
            }
        });

        binding.imgShare.setOnClickListener(view -> ShareBottomDialog.create(mContext).beginDialog("", new ShareBottomDialog.ClickInterface() {
            @Override
            public void itemClick(String type) {
                if (mData == null) return;
                // The share link carries both the book id and the current user's id as query
                // parameters.
                String id = UserInfo.Companion.getUser().getId();
                String share = "https://share.example/web/#/?type=1&id=" + getId + "&memberId=" + id;
                MyLogUtils.debug("------getShare: " + share);
                // Only the "wechat" and "wechatMoments" type strings send anything; any other type
                // from the dialog is ignored.
                if (TextUtils.equals(type, "wechat")) {
                    ShareUtils.shareUrl(mContext, share, getString(R.string.app_name),
                            mData.getName(), ShareUtils.Type_Friends);
                } else if (TextUtils.equals(type, "wechatMoments")) {
                    ShareUtils.shareUrl(mContext, share, getString(R.string.app_name),
                            mData.getName(), ShareUtils.Type_Wechat_Moments);
                }
            }
        }));

        // Tapping the cover and tapping the read button both open the same reading flow.
        binding.imgPicture.setOnClickListener(view -> toReadBook());
        binding.tvRead.setOnClickListener(view -> toReadBook());
        binding.tvStudyWord.setOnClickListener(view -> {
            // The study-word and practice buttons only run the membership check and then show a
            // placeholder toast.
            if (!canNext()) return;
            ToastUtil.ShowShortToast("开发中...");
        });
        binding.tvFollowRead.setOnClickListener(view -> toFllowBook());
        binding.tvPractice.setOnClickListener(view -> {
            if (!canNext()) return;
            ToastUtil.ShowShortToast("开发中...");
        });

    }

    private void initMediaManagerLy() {
        // Prepares the player at normal speed (1); the same instance serves every word tap until
        // onDestroy releases it.
        mAudioMediaManager = new AudioMediaManager();
        mAudioMediaManager.initRecord();
        mAudioMediaManager.setPlaySpeed(1);
    }

    /**
     * Delivered on the main thread, so stopping playback here does not race with the click
     * handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage notify) {
        MyLogUtils.debug("TAG", "------------EventBus--接收消息: " + notify.toString());
        // A "hide" message stops any word audio in progress; a "show" message has no effect.
        if (notify.getMessage().equals("hide")) {
            mAudioMediaManager.stopAudioPlay();
        } else if (notify.getMessage().equals("show")) {
        }
    }

    private void setRecycleView() {
        // Each vocabulary item is bound with item_img_tv_bg; this activity receives the item taps
        // through onItemClick.
        mAdapter = new KeyWordsAdapter(R.layout.item_img_tv_bg);
        binding.mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Returns true unless the book has permission "2" and the user's identity is "0"; only that
     * combination shows the VIP toast and blocks. For example, permission "2" with identity "1"
     * passes, while permission "2" with identity "0" is refused. A null mData also passes, so
     * callers must still null-check it.
     */
    private boolean canNext() {
        if (mData == null || mData.getPermission() == null || !TextUtils.equals("2", mData.getPermission())
                || !TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity()))
            return true;
        ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
        return false;
    }

    /**
     * 开始阅读
     */
    private void toReadBook() {
        if (!canNext()) return;
        if (mData == null) return;
        // Stops word audio before switching screens so it does not keep playing over the reader.
        mAudioMediaManager.stopAudioPlay();
        // Shape "1" opens the paragraph reader and shape "2" the sentence reader; any other shape
        // opens nothing. pageType is "bookEnglish" only when the cached type is "1".
        if (TextUtils.equals("1", mData.getShape())) {  //段落
            startActivity(new Intent(mContext, ReadParagraphActivity.class)
                    .putExtra("id", getId)
                    .putExtra("getTitle", getTitle)
                    .putExtra("getBookCover", getBookCover)
                    .putExtra("shape", mData.getShape())
                    .putExtra("pageType", TextUtils.equals("1", getType) ? "bookEnglish" : "bookChinese")
                        .putExtra("dataBody", dataBody)
                            );
        } else if (TextUtils.equals("2", mData.getShape())) {
            startActivity(new Intent(mContext, ReadSentenceActivity.class)
                    .putExtra("id", getId)
                    .putExtra("getTitle", getTitle)
                    .putExtra("getBookCover", getBookCover)
                    .putExtra("shape", mData.getShape())
                    .putExtra("pageType", TextUtils.equals("1", getType) ? "bookEnglish" : "bookChinese")
                    .putExtra("dataBody", dataBody)
            );
        }
    }

    /**
     * 跟读
     */
    private void toFllowBook() {
        // Unlike toReadBook, this stops playback before the null check and sends any shape other
        // than "1" to the sentence follow screen. It passes no "dataBody" extra.
        if (!canNext()) return;
        mAudioMediaManager.stopAudioPlay();
        if (mData == null) return;
        if (TextUtils.equals("1", mData.getShape())) {  //段落
            startActivity(new Intent(mContext, FollowParagraphActivity.class)
                    .putExtra("id", getId)
                    .putExtra("getTitle", getTitle)
                    .putExtra("getBookCover", getBookCover)
                    .putExtra("shape", mData.getShape())
                    .putExtra("pageType", TextUtils.equals("1", getType) ? "bookEnglish" : "bookChinese"));
        } else {
            startActivity(new Intent(mContext, FollowSentenceActivity.class)
                    .putExtra("id", getId)
                    .putExtra("getTitle", getTitle)
                    .putExtra("getBookCover", getBookCover)
                    .putExtra("shape", mData.getShape())
                    .putExtra("pageType", TextUtils.equals("1", getType) ? "bookEnglish" : "bookChinese"));
        }
    }

    Toast toast;

    /**
     * 获取详情数据
     */
    private void httpGetDetial() {
        // Sends the book id and the current user's id, so the response can report this user's
        // collect state in shouchang.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", getId);
        httpParams.put("memberid", UserInfo.Companion.getUser().getId());
        HpGo.newInstance().httpGet(this, false, Api.Url_BookDetial, httpParams, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("TAG", "------获取绘本详情--body: " + body);
                // The whole response body is mapped onto BookDetialBean; a null body is not
                // guarded before its getters are used.
                BookDetialBean bean = new Gson().fromJson(body, BookDetialBean.class);
                mData = bean;
                // Type "1" shows the view count and the word-study label. Any other type hides the
                // view count and relabels the screen as a Chinese book with character study.
                if (TextUtils.equals("1", bean.getType())) {
                    binding.tvLookNum.setVisibility(View.VISIBLE);
                    binding.tvStudyWord.setText("学单词");
                    binding.tvStudyWord.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_study, 0, 0);
                } else {
                    binding.tvLookNum.setVisibility(View.GONE);
                    binding.tvVoiceSort.setText("中文图书");
                    binding.tvVoiceSort.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    binding.tvStudyWord.setText("学汉字");
                    binding.tvStudyWord.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_study_2, 0, 0);
                }
                // Cached for the pageType extra: "1" becomes "bookEnglish", and anything else
                // becomes "bookChinese".
                getType = bean.getType();
                getTitle = bean.getName();
                binding.tvTitle.setText(bean.getName());

                binding.tvLookNum.setText(bean.getViem_num() + "次");

                // The description is HTML-rendered and folds after 3 lines with an ellipsis, plus
                // an expand label the user can tap.
                binding.tvContent.setText(Html.fromHtml(bean.getContent()));
                binding.tvContent.setForbidFold(false);
                binding.tvContent.setFoldLine(3);
                binding.tvContent.setEllipsize("...");
                binding.tvContent.setUnfoldText("  展开");
                binding.tvContent.setFoldColor(Color.parseColor("#116AD1"));
                binding.tvContent.setVisibility(View.VISIBLE);


                //--------加载高斯图片--------
                getBookCover = bean.getImages();
                // The cover is loaded twice: blurred into the background view here, and unblurred
                // into the picture view below.
                Glide.with(mContext)
                        .load(getBookCover)
                        .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(mContext)))
                        .into(new ViewTarget<ImageView, Drawable>(binding.imgBgGao) {
                            @Override
                            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                // getCurrent returns the drawable currently shown, for example the
                                // active frame of a state or level drawable, before it is set on
                                // the background.
                                Drawable current = drawable.getCurrent();
                                binding.imgBgGao.setImageDrawable(current);
                            }
                        });


                GlidePictureTool.glideImageFix(mContext, getBookCover, binding.imgPicture);
                //-----------设置标签布局---------------------
                String[] split = bean.getTag() == null ? new String[0] : bean.getTag().split(",");
                ArrayList<String> strings = new ArrayList<>();
                for (String str : split) {
                    strings.add(str);
                }
                // The numeric arguments are passed to the label view's own layout routine; their
                // units are defined there.
                binding.labs.addLabs(strings, 10, R.color.color_83B149, R.drawable.shape_green_kuang_all90, 5, 13);


                // The vocabulary heading is shown only when there are words; with no words the
                // adapter keeps whatever it already had.
                if (bean.getVocabularyList() != null && bean.getVocabularyList().size() > 0) {
                    binding.tvWord.setVisibility(View.VISIBLE);
                    mAdapter.setNewInstance(bean.getVocabularyList());
                } else
                    binding.tvWord.setVisibility(View.GONE);

                // Only "0" counts as not collected; any other value, such as a record id, shows
                // the filled icon.
                if (TextUtils.equals("0", mData.getShouchang())) {
                    binding.imgCollection.setImageResource(R.mipmap.ic_collection_n);
                } else {
                    binding.imgCollection.setImageResource(R.mipmap.ic_collection_y);
                }

            }

            @Override
            public void onFailed(int code, String msg, String data) {
                // Both failure paths hide the description and show a toast; the other views keep
                // their layout defaults.
                binding.tvContent.setVisibility(View.GONE);
                ToastUtil.ShowShortToast("请求失败");
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "------获取绘本详情--失败");
                binding.tvContent.setVisibility(View.GONE);
                ToastUtil.ShowShortToast("数据获取失败");
            }
        });
    }

    /**
     * 收藏绘本
     */
    private void httpCollectAdd() {
        HttpParams httpParams = new HttpParams();
        // Sends the book id and user id; the server's reply supplies the new collection record's
        // id.
        httpParams.put("booksid", getId);
        httpParams.put("memberid", UserInfo.Companion.getUser().getId());
        HpGo.newInstance().httpGet(this, false, Api.Url_Book_Collection_Add, httpParams, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("TAG", "------保存我的儿歌收藏--body: " + body);
                try {
                    JSONObject json = new JSONObject(body);
                    // Stores the returned record id in shouchang, for example {"id":"57"} makes it
                    // "57". This is what httpCollectDelete later sends, and it makes the collect
                    // click choose delete next time.
                    mData.setShouchang(json.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the filled icon is set even when the reply has no
                // "id" and shouchang stays "0".
                binding.imgCollection.setImageResource(R.mipmap.ic_collection_y);
            }

            @Override
            public void onFailed(int code, String msg, String data) {
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "------收藏绘本失败--失败");
            }
        });
    }

    /**
     * 删除绘本收藏
     */
    private void httpCollectDelete() {
        HttpParams httpParams = new HttpParams();
        // The record id is sent both as the "ids" parameter and appended to the delete URL, for
        // example the delete base URL followed by "57".
        httpParams.put("ids", mData.getShouchang());
        String urlStr = Api.Url_Book_Collect_Delete + mData.getShouchang();
        HpGo.newInstance().httpDelete(this, false, urlStr, httpParams, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("TAG", "------删除绘本收藏--body: " + body);
                binding.imgCollection.setImageResource(R.mipmap.ic_collection_n);
                // Resets to "0" so the next collect tap adds again.
                mData.setShouchang("0");
            }

            @Override
            public void onFailed(int code, String msg, String data) {
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "------获取儿歌详情--失败");
            }
        });
    }


    /**
     * 点击播放单词发音
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Word playback is subject to the same membership check as reading.
        if (!canNext()) return;
        // This read runs before the range check below and only feeds the log line.
        String audioUrl = mAdapter.getData().get(position).getAudio();
        MyLogUtils.debug("-----getAudioUrl: " + audioUrl);
        // Both branches play the tapped word's audio; only the branch taken when a network is
        // available checks that position is inside the adapter's data.
        if (PublicUtils.IfHaveNetwork(mContext)) {
            if (position >= 0 && position < mAdapter.getData().size()) {
                mAudioMediaManager.playAudio(mAdapter.getData().get(position).getAudio());
            }
        } else {
            mAudioMediaManager.playAudio(mAdapter.getData().get(position).getAudio());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player built in initMediaManagerLy; the EventBus unregister that follows
        // stops "hide" events from reaching this destroyed activity.
        mAudioMediaManager.release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 获取本书的段落---初始化传递到下一页数据
     */
    private void httpGetBookRead() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", getId);
        httpParams.put("memberid", UserInfo.Companion.getUser().getId());

        // Unlike the other requests here, this one passes true as the second argument to
        // HpGo.httpGet.
        HpGo.newInstance().httpGet(this, true, Api.Url_Read_Book_Paragraph, httpParams, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------读段落--body: " + body);
                try {
                    JSONObject jsonObj = new JSONObject(body);
                    // The value is not kept, but getInt throws JSONException when "total" is
                    // missing, which skips the whole parse through the catch below.
                    jsonObj.getInt("total");
                    String records = jsonObj.getJSONArray("records").toString();
                    ArrayList<ReadBookBean> data = new Gson().fromJson(records, new TypeToken<List<ReadBookBean>>() {
                    }.getType());
                    // The raw records are kept for the "dataBody" extra before any per-page
                    // parsing, even if that parsing stops early.
                    dataBody = data;

                    if (data.size() > 0) {
                        // Shape "1" books carry a paragraph list per page. Other shapes carry one
                        // transcription per page and use the else branch.
                        if (TextUtils.equals("1", mData.getShape())) {
                            for (int m = 0; m < data.size(); m++) {
                                ArrayList<ReadBookDataBean.ParagraphBean> paragraphBeans = new ArrayList<>();
                                // Only the first paragraph of each page is checked for
                                // transcription JSON. A page that fails this check returns from
                                // the whole callback, so pages already added to mDataParagraph
                                // stay and later pages are not parsed.
                                if (data.get(m).getDuanluolist() == null || data.get(m).getDuanluolist().size() == 0
                                        || TextUtils.isEmpty(data.get(m).getDuanluolist().get(0).getAudioTransfer())) {
                                    haveAudioTransfer = false;
                                    return;
                                } else {
                                    haveAudioTransfer = true;
                                    for (ReadBookBean.DuanluoBean it : data.get(m).getDuanluolist()) {
                                        ReadBookDataBean.ParagraphBean paragraphBean = new ReadBookDataBean.ParagraphBean();
                                        // Each paragraph's audioTransfer is a JSON array of timed
                                        // segments (bg, ed, onebest, speaker) parsed into
                                        // KeDaXunFeiBean.
                                        List<KeDaXunFeiBean> audioTransfer = new Gson().fromJson(it.getAudioTransfer(), new TypeToken<List<KeDaXunFeiBean>>() {
                                        }.getType());
                                        List<SongTextView.TextContentData> dataList = new ArrayList<>();
                                        if (audioTransfer != null && audioTransfer.size() != 0) {
                                            String name = "";
                                            for (int i = 0; i < audioTransfer.size(); i++) {
                                                // Each segment becomes one timed text line for
                                                // SongTextView with 18 as its last argument. The
                                                // sentence branch below passes 35 there instead.
                                                dataList.add(new SongTextView.TextContentData(
                                                        audioTransfer.get(i).getBg(),
                                                        audioTransfer.get(i).getEd(),
                                                        audioTransfer.get(i).getOnebest(),
                                                        audioTransfer.get(i).getSpeaker(),
                                                        18));
                                                // The paragraph's name is the segments joined with
                                                // no separator. For example, "Hello" (0–1200) and "
                                                // world" (1200–2500) give "Hello world".
                                                name = name + audioTransfer.get(i).getOnebest();
                                            }
                                            paragraphBean.setName(name);
                                            paragraphBean.setChinese(it.getChinese());
                                            paragraphBean.setAudio(it.getAudio());
                                            paragraphBean.setGeCi(dataList);
                                            paragraphBean.setPlaying(false);
                                            // With the example above, the audio time is 2500, the
                                            // ed of the last segment.
                                            paragraphBean.setAudioTime(audioTransfer.get(audioTransfer.size() - 1).getEd()); //最后一句时间即为该语音的结束时间
                                            paragraphBeans.add(paragraphBean);
                                        } else {
                                            ToastUtil.ShowShortToast("语音转写失败");
                                            // A paragraph with an empty transcription is skipped
                                            // with a toast. Its page is still added below, even if
                                            // every paragraph was skipped and its list is empty.
                                            continue;
                                        }
                                    }

                                    ReadBookDataBean bookDataBean = new ReadBookDataBean();
                                    bookDataBean.setId(data.get(m).getId());
                                    bookDataBean.setBookid(data.get(m).getBookid());
                                    bookDataBean.setImage(data.get(m).getImage());
                                    bookDataBean.setParagraphBean(paragraphBeans);
                                    mDataParagraph.add(bookDataBean);
                                }
                            }
                        } else {
                            for (int m = 0; m < data.size(); m++) {
                                ArrayList<ReadBookDataBean.ParagraphBean> paragraphBeans = new ArrayList<>();
                                // A page without transcription JSON returns from the whole
                                // callback. Pages added before it stay in mDataParagraph.
                                if (TextUtils.isEmpty(data.get(m).getAudioTransfer())) {
                                    haveAudioTransfer = false;
                                    return;
                                } else {
                                    haveAudioTransfer = true;
                                    ReadBookDataBean.ParagraphBean paragraphBean = new ReadBookDataBean.ParagraphBean();
                                    // Here the transcription belongs to the page itself, so each
                                    // page yields exactly one ParagraphBean.
                                    List<KeDaXunFeiBean> audioTransfer = new Gson().fromJson(data.get(m).getAudioTransfer(), new TypeToken<List<KeDaXunFeiBean>>() {
                                    }.getType());
                                    List<SongTextView.TextContentData> dataList = new ArrayList<>();
                                    if (audioTransfer != null && audioTransfer.size() != 0) {
                                        String name = "";
                                        for (int i = 0; i < audioTransfer.size(); i++) {
                                            dataList.add(new SongTextView.TextContentData(
                                                    audioTransfer.get(i).getBg(),
                                                    audioTransfer.get(i).getEd(),
                                                    audioTransfer.get(i).getOnebest(),
                                                    audioTransfer.get(i).getSpeaker(),
                                                    35));
                                            name = name + audioTransfer.get(i).getOnebest();
                                        }
                                        paragraphBean.setName(name);
                                        paragraphBean.setChinese(data.get(m).getChinese());
                                        paragraphBean.setAudio(data.get(m).getAudio());
                                        paragraphBean.setGeCi(dataList);
                                        paragraphBean.setPlaying(false);
                                        // The audio time comes from the end time of the last
                                        // segment, as in the paragraph branch.
                                        paragraphBean.setAudioTime(audioTransfer.get(audioTransfer.size() - 1).getEd()); //最后一句时间即为该语音的结束时间
                                        paragraphBeans.add(paragraphBean);

                                        ReadBookDataBean bookDataBean = new ReadBookDataBean();
                                        bookDataBean.setId(data.get(m).getId());
                                        bookDataBean.setBookid(data.get(m).getBookid());
                                        bookDataBean.setImage(data.get(m).getImage());
                                        bookDataBean.setParagraphBean(paragraphBeans);
                                        // In this branch a page is added only when its
                                        // transcription parsed to at least one segment; an empty
                                        // one skips the page with a toast.
                                        mDataParagraph.add(bookDataBean);
                                    } else {
                                        ToastUtil.ShowShortToast("语音转写失败");
                                        continue;
                                    }
                                }
                            }
                        }
                    } else {
                        // An empty records array is the only case that clears earlier results.
                        mDataParagraph.clear();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                MyLogUtils.debug("------msg:" + msg);
                ToastUtil.ShowShortToast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("------msg:" + msg);
                ToastUtil.ShowShortToast(msg);
            }
        });
    }

    /**
     * 判断是否下载过
     */
    private void ifHaveDownload() {
        // Looks up the locally stored book by id; null means it was never saved, and then no
        // database write happens below.
        BookInfo bookInfo = SqlUtil.INSTANCE.queryBook(getId);
        boolean download = false;
        if (bookInfo != null) {
            // Paragraph books (shape "1") are checked through the stored paragraph JSON. All other
            // shapes use the stored word records. mData must be non-null here.
            if (TextUtils.equals("1", mData.getShape())) {             //根据段落优先判断
                String data = bookInfo.getDuanluolist();
                if (TextUtils.isEmpty(data) || TextUtils.isEmpty(data)) {
                    download = false;
                } else {
                    ArrayList<ReadBookDataBean> dataList = new Gson().fromJson(data, new TypeToken<List<ReadBookDataBean>>() {
                    }.getType());
                    // Only the first audio of the first page is tested; one existing file counts
                    // as downloaded for the whole book.
                    if (dataList != null && dataList.size() > 0 && dataList.get(0).getParagraphBean().size() > 0) {
                        ArrayList<ReadBookDataBean.ParagraphBean> paragraphBeans = (ArrayList<ReadBookDataBean.ParagraphBean>) dataList.get(0).getParagraphBean();
                        if (paragraphBeans != null && paragraphBeans.size() > 0) {
                            String audio = paragraphBeans.get(0).getAudio();
                            download = new File(audio).exists();
                        }
                    }
                }
            } else {                                                                    //判断单词绘本
                String records = bookInfo.getRecords();
                if (TextUtils.isEmpty(records)) {
                    download = false;
                } else {
                    ArrayList<ReadBookWordDataBean> dataList = new Gson().fromJson(records, new TypeToken<List<ReadBookWordDataBean>>() {
                    }.getType());
                    // The word-book check uses the first record's audioPath. The list is indexed
                    // without a size check, so empty stored records would throw here.
                    String audioPath = dataList.get(0).getAudioPath();
                    download = new File(audioPath).exists();
                }
            }
        }

        // When the audio file is missing, the stored row is marked not fully downloaded and
        // written back through insertBook, so a later screen can offer the download again.
        if (!download) {      //文件未存在-将数据库中的是否下载关闭
            if (bookInfo != null) {
                bookInfo.setIsDownloadOver(false);
                SqlUtil.INSTANCE.insertBook(bookInfo);
            }
            MyLogUtils.debug("----下载数据已被删除");
        } else {
            MyLogUtils.debug("----已下载");
        }
    }
}
