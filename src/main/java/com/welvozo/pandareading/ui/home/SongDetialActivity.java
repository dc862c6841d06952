/*
 * Shows the detail screen for one children's song whose id arrives as the "id" intent extra.
 * onCreate reads that id, sets up an audio manager and a keyword list, starts the detail request,
 * and wires the buttons. When the request succeeds it stores the song in mData and fills the
 * title, the folding description, a blurred backdrop, the cover and the tag labels. The favourite
 * button toggles between add and delete requests, with the shouchang field serving both as the
 * flag and as the favourite record's id. The read, follow and silent-reading buttons open other
 * activities, picking paragraph or sentence screens from the song's shape field. A separate parser
 * turns paged reading records into paragraph beans whose timing comes from parsed audio-transfer
 * lists.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.welvozo.pandareading.bean.KeDaXunFeiBean;
import com.welvozo.pandareading.bean.ReadBookBean;
import com.welvozo.pandareading.bean.ReadBookDataBean;
import com.welvozo.pandareading.bean.SongListBean;
import com.welvozo.pandareading.databinding.ActivityBookDetialBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.share.ShareUtils;
import com.welvozo.pandareading.ui.dialog.ShareBottomDialog;
import com.welvozo.pandareading.utils.AudioMediaManager;
import com.welvozo.pandareading.utils.GlidePictureTool;
import com.welvozo.pandareading.utils.MyLogUtils;
import com.welvozo.pandareading.utils.ToastUtil;
import com.welvozo.pandareading.view.SongTextView;
import com.welvozo.pandareading.view.image_blur.GlideBlurTransformation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 儿歌详情
 */
public class SongDetialActivity extends BaseActivity implements OnItemClickListener {
    /**
     * Inflated in onCreate and used by every handler, including network callbacks that run after
     * the request returns.
     */
    private ActivityBookDetialBinding binding;
    /**
     * Set to this activity in onCreate and used as the context for intents, Glide loads and the
     * share dialog.
     */
    SongDetialActivity mContext = null;
    /**
     * Stays null until the detail request succeeds, and is set back to null if Gson parses the
     * body to null, so every button handler checks it first. Its shouchang value is "0" when the
     * song is not a favourite; otherwise it holds the favourite record id used for deletion.
     */
    SongListBean mData;
    private KeyWordsAdapter mAdapter;
    /**
     * Replaced in onCreate by the "id" extra, which is null if the extra is absent. It is sent as
     * "id" to the detail and reading requests, as "ergesid" to the favourite add request, and is
     * embedded in the share link.
     */
    String getId = "";

    private boolean isPlaying = false;
    /**
     * 音频播放器
     */
    private AudioMediaManager mAudioMediaManager;
    /**
     * Filled by httpGetBookRead, which appends one bean per accepted record. A successful response
     * with records only appends to it; only a response with an empty records list clears it.
     */
    private ArrayList<ReadBookDataBean> mDataParagraph = new ArrayList<>();
    //整句朗读多个段落
    private ArrayList<ReadBookBean> dataBody = new ArrayList<>();
    /**
     * Overwritten for each record in the parsing loops, so after a parse it reflects only the last
     * record examined.
     */
    private boolean haveAudioTransfer = false;

    /**
     * The id must be read before httpGetDetial runs because that request sends it. The listeners
     * can be attached after the request starts because each one checks mData before using it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookDetialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the display awake while this activity's window is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvTopTitle.setText(R.string.song_detial);

        getId = getIntent().getStringExtra("id");

        initMediaManagerLy();
        setRecycleView();
        // Asynchronous, so mData is still null when onCreate returns and any tap before the
        // response arrives only shows a toast.
        httpGetDetial();

        //加入收藏
        binding.imgCollection.setOnClickListener(view -> {
            if (mData == null) {
                ToastUtil.ShowShortToast("暂无数据");
                return;
            }
            // "0" selects add, and any other value is treated as the favourite id to delete.
            // Example: after an add response with id "57", shouchang becomes "57", so the next tap
            // sends a delete for "57" and then resets the value to "0".
            if (TextUtils.equals("0", mData.getShouchang())) {
                httpCollectAdd();
            } else {
                httpCollectDelete();
            }
        });

        binding.imgShare.setOnClickListener(view -> {//分享
            if (mData == null) {
                ToastUtil.ShowShortToast("暂无数据");
                return;
            }
            //分享
            ShareBottomDialog.create(mContext).beginDialog("", new ShareBottomDialog.ClickInterface() {
                @Override
                public void itemClick(String type) {
                    // The member id is read at tap time and added to the share link next to the
                    // song id.
                    String memberId = UserInfo.Companion.getUser().getId();
                    String getShare = "https://www.reading-share.example/web/#/?type=2&id=" + getId + "&memberId=" + memberId;
                    MyLogUtils.debug("------getShare: " + getShare);
                    if (TextUtils.equals(type, "wechat")) {
                        ShareUtils.shareUrl(mContext, getShare, getString(R.string.app_name), mData.getName(), ShareUtils.Type_Friends);
                    } else if (TextUtils.equals(type, "wechatMoments")) {//分成到朋友圈
                        ShareUtils.shareUrl(mContext, getShare, getString(R.string.app_name), mData.getName(), ShareUtils.Type_Wechat_Moments);
                    }
                }
            });
        });

        binding.imgRead.setOnClickListener(view -> toReadBook());
        // The shared layout's read button gets a song icon and new label here, and the study-word
        // button is hidden because this screen does not use it.
        binding.tvRead.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_song_1, 0, 0);
        binding.tvRead.setText("学儿歌");
        binding.tvRead.setOnClickListener(view -> toReadBook());
        binding.tvStudyWord.setVisibility(View.GONE);
        binding.tvFollowRead.setOnClickListener(view -> toFllowBook());
        binding.tvPractice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_song_3, 0, 0);
        binding.tvPractice.setText("整首默读");
        // Sends the song's audio, transfer data, text and shape to ErGeFollowActivity with
        // pageType "ergeSilentReading". A null or empty Chinese text is replaced with "", because
        // TextUtils.isEmpty is true for both.
        binding.tvPractice.setOnClickListener(view -> {
            if (mData == null) {
                ToastUtil.ShowShortToast("暂无数据");
                return;
            }
            startActivity(new Intent(mContext, ErGeFollowActivity.class)
                    .putExtra("id", getId)
                    .putExtra("audioTransfer", mData.getAudioTransfer())
                    .putExtra("getAudio", mData.getAudio())
                    .putExtra("getTitle", mData.getName())
                    .putExtra("getBookCover", mData.getImages())
                    .putExtra("shape", mData.getShape())
                    .putExtra("type", mData.getType())
                    .putExtra("getChinese", TextUtils.isEmpty(mData.getChinese()) ? "" : mData.getChinese())
                    .putExtra("pageType", "ergeSilentReading")
            );
        });

    }


    /**
     * Shape "1" opens the paragraph reading screen and "2" opens the sentence screen. Any other
     * value, including null, starts nothing, which differs from toFllowBook.
     */
    private void toReadBook() {
        if (mData == null) {
            ToastUtil.ShowShortToast("暂无数据");
            return;
        }
        if (TextUtils.equals("1", mData.getShape())) {
            startActivity(new Intent(mContext, ReadParagraphActivity.class)
                    .putExtra("id", getId)
                    .putExtra("getTitle", mData.getName())
                    .putExtra("getBookCover", mData.getImages())
                    .putExtra("shape", mData.getShape())
                    .putExtra("pageType", "erge")
                    .putExtra("dataBody", dataBody)
            );
        } else if (TextUtils.equals("2", mData.getShape())) {
            startActivity(new Intent(mContext, ReadSentenceActivity.class)
                    .putExtra("id", getId)
                    .putExtra("getTitle", mData.getName())
                    .putExtra("getBookCover", mData.getImages())
                    .putExtra("shape", mData.getShape())
                    .putExtra("pageType", "erge")
                    .putExtra("dataBody", dataBody)
            );
        }
    }

    /**
     * Shape "1" opens paragraph follow-reading. Every other value, including "2" and null, falls
     * through to sentence follow-reading.
     */
    private void toFllowBook() {
        if (mData == null) {
            ToastUtil.ShowShortToast("暂无数据");
            return;
        }
        if (TextUtils.equals("1", mData.getShape())) {
            startActivity(new Intent(mContext, FollowParagraphActivity.class)
                    .putExtra("id", getId)
                    .putExtra("getTitle", mData.getName())
                    .putExtra("getBookCover", mData.getImages())
                    .putExtra("shape", mData.getShape())
                    .putExtra("pageType", "erge")
            );
        } else {
            startActivity(new Intent(mContext, FollowSentenceActivity.class)
                    .putExtra("id", getId)
                    .putExtra("getTitle", mData.getName())
                    .putExtra("getBookCover", mData.getImages())
                    .putExtra("shape", mData.getShape())
                    .putExtra("pageType", "erge")
            );
        }
    }

    /**
     * 初始化
     */
    private void initMediaManagerLy() {
        // Built, initialised for recording, then set to 1.0f playback speed. onDestroy releases
        // this instance, which it can rely on because onCreate always runs this method.
        mAudioMediaManager = new AudioMediaManager();
        mAudioMediaManager.initRecord();
        mAudioMediaManager.setPlaySpeed(1.0f);
    }

    private void setRecycleView() {
        // The activity registers itself as the item listener, so taps are delivered to
        // onItemClick.
        mAdapter = new KeyWordsAdapter(R.layout.item_img_tv_bg);
        binding.mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    //根据id获取初步详情
    private void httpGetDetial() {
        // Sends the song id and the current member id. The response body is deserialised directly
        // into a SongListBean, with no envelope to unwrap.
        HttpParams params = new HttpParams();
        params.put("id", getId, new boolean[0]);
        params.put("memberid", UserInfo.Companion.getUser().getId(), new boolean[0]);
        HpGo.newInstance().httpGet(this, false, Api.Url_Song_Detial, params,
                new HpCallback() {
                    @Override
                    public void onSuccess(String body) {
                        MyLogUtils.debug("TAG", "------获取儿歌详情--body: " + body);
                        SongListBean data = new Gson().fromJson(body, SongListBean.class);
                        // Assigned before the null check, so a null parse also clears any earlier
                        // data and the button handlers fall back to their "no data" toast.
                        mData = data;
                        if (data == null) {
                            binding.tvContent.setVisibility(View.GONE);
                            return;
                        }
                        binding.tvTitle.setText(data.getName());
                        //阅读量,评论,点赞
                        binding.tvLookNum.setVisibility(View.GONE);
                        binding.tvVoiceSort.setVisibility(View.GONE);
                        binding.tvWord.setVisibility(View.GONE);
                        // The content is interpreted as HTML before display.
                        binding.tvContent.setText(Html.fromHtml(data.getContent()));
                        // The description collapses after three lines, ends in an ellipsis, and
                        // shows a coloured unfold label that expands it.
                        binding.tvContent.setForbidFold(false);
                        binding.tvContent.setFoldLine(3);
                        binding.tvContent.setEllipsize("...");
                        binding.tvContent.setUnfoldText("  展开");
                        binding.tvContent.setFoldColor(Color.parseColor("#116AD1"));
                        binding.tvContent.setVisibility(View.VISIBLE);

                        String getPicture = data.getImages();
                        // A blurred copy of the cover is drawn into imgBgGao through a custom
                        // ViewTarget that sets resource.getCurrent(). The unblurred cover is
                        // loaded separately into imgPicture.
                        Glide.with(mContext)
                                .load(getPicture)
                                .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(mContext)))
                                .into(new ViewTarget<ImageView, Drawable>(binding.imgBgGao) {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        Drawable current = resource.getCurrent();
                                        binding.imgBgGao.setImageDrawable(current);
                                    }
                                });
                        GlidePictureTool.glideImage(mContext, getPicture, binding.imgPicture);
                        if (TextUtils.isEmpty(data.getTag())) {
                            binding.labs.setVisibility(View.GONE);
                        } else {
                            // Tags are comma-separated; for example "a,b" yields two labels.
                            // String.split drops trailing empty pieces, so "a,b," still yields
                            // two, while "a,,b" keeps an empty middle label.
                            String[] tags = data.getTag().split(",");
                            ArrayList<String> list2 = new ArrayList<>();
                            for (String str : tags) {
                                list2.add(str);
                            }
                            binding.labs.addLabs(list2, 10,
                                    R.color.color_83B149, R.drawable.shape_green_kuang_all90, 5, 13);
                        }

                        // The icon mirrors the favourite state, using the not-collected icon only
                        // for "0".
                        if (TextUtils.equals("0", mData.getShouchang())) {
                            binding.imgCollection.setImageResource(R.mipmap.ic_collection_n);
                        } else {
                            binding.imgCollection.setImageResource(R.mipmap.ic_collection_y);
                        }

                        MyLogUtils.debug("TAG", "------获取儿歌详情--getAudio： " + mData.getAudio());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors are only logged and onFailed does nothing, so the views keep
                        // their layout defaults and mData stays as it was.
                        MyLogUtils.debug("TAG", "------获取儿歌详情--失败");
                    }

                    @Override
                    public void onFailed(int code, String msg, String data) {
                    }

                });
    }

    //保存我的儿歌收藏
    private void httpCollectAdd() {
        // On success the "id" from the response JSON becomes shouchang, so the next toggle deletes
        // that record. If the id cannot be read, shouchang keeps its old value but the icon still
        // switches to collected.
        HttpParams params = new HttpParams();
        params.put("ergesid", getId, new boolean[0]);
        params.put("memberid", UserInfo.Companion.getUser().getId(), new boolean[0]);
        HpGo.newInstance().httpGet(this, false, Api.Url_Song_Collect_Add, params,
                new HpCallback() {
                    @Override
                    public void onSuccess(String body) {
                        MyLogUtils.debug("TAG", "------保存我的儿歌收藏--body: " + body);
                        try {
                            JSONObject obj = new JSONObject(body);
                            // Assumes mData is non-null, which the click handler guarantees before
                            // calling this method.
                            mData.setShouchang(obj.getString("id"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        binding.imgCollection.setImageResource(R.mipmap.ic_collection_y);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        MyLogUtils.debug("TAG", "------获取儿歌详情--失败");
                    }

                    @Override
                    public void onFailed(int code, String msg, String data) {
                    }

                });
    }

    //删除我的儿歌收藏
    private void httpCollectDelete() {
        // Runs only when shouchang is not "0". The favourite id is sent both as the "ids"
        // parameter and as a suffix of the delete URL.
        HttpParams params = new HttpParams();
        params.put("ids", mData.getShouchang(), new boolean[0]);
        String getHttpUrl = Api.Url_Song_Collect_Delete + mData.getShouchang();
        HpGo.newInstance().httpDelete(this, false, getHttpUrl, params,
                new HpCallback() {
                    @Override
                    public void onSuccess(String body) {
                        MyLogUtils.debug("TAG", "------删除我的儿歌收藏--body: " + body);

                        // On success the icon and the flag both return to the not-collected state,
                        // so the next tap adds the favourite again.
                        binding.imgCollection.setImageResource(R.mipmap.ic_collection_n);
                        mData.setShouchang("0");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        MyLogUtils.debug("TAG", "------获取儿歌详情--失败");
                    }

                    @Override
                    public void onFailed(int code, String msg, String data) {
                    }

                });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player created in initMediaManagerLy.
        mAudioMediaManager.release();
    }

    //获取二介段落
    private void httpGetBookRead() {
        // Expects a JSON object with "total" and a "records" array; the records are deserialised
        // into ReadBookBean entries. When records are non-empty, mData must already be loaded,
        // because its shape chooses the branch.
        HttpParams params = new HttpParams();
        params.put("id", getId, new boolean[0]);
        HpGo.newInstance().httpGet(SongDetialActivity.this, true, Api.Url_Read_ErGe, params,
                new HpCallback() {
                    @Override
                    public void onSuccess(String body) {
                        MyLogUtils.debug("------读段落--body: " + body);
                        JSONObject obj;
                        try {
                            obj = new JSONObject(body);
                            int total = obj.getInt("total");
                            String records = obj.getJSONArray("records").toString();
                            List<ReadBookBean> arrays = new Gson().fromJson(records, new TypeToken<List<ReadBookBean>>() {
                            }.getType());
                            dataBody = dataBody;
                            // A non-empty page is appended to mDataParagraph; an empty page clears
                            // the accumulated list instead.
                            if (arrays.size() > 0) {
                                // Shape "1": each record becomes one ReadBookDataBean whose
                                // children are built from its duanluo entries.
                                if (TextUtils.equals("1", mData.getShape())) {//段落
                                    for (int j = 0; j < arrays.size(); j++) {
                                        ArrayList<ReadBookDataBean.ParagraphBean> childList = new ArrayList<>();
                                        //段落
                                        if (arrays.get(j).getDuanluolist() == null || arrays.get(j).getDuanluolist().size() == 0 ||
                                                TextUtils.isEmpty(arrays.get(j).getDuanluolist().get(0).getAudioTransfer())) {
                                            haveAudioTransfer = false;
                                        } else {
                                            haveAudioTransfer = true;
                                        }
                                        // Within each record, one ParagraphBean is built per
                                        // duanluo entry whose audio transfer parses to a non-empty
                                        // list, because its first and last items are read directly.
                                        for (ReadBookBean.DuanluoBean duanluoBean : arrays.get(j).getDuanluolist()) {
                                            ReadBookDataBean.ParagraphBean data = new ReadBookDataBean.ParagraphBean();
                                            // Gson returns null for a null or empty transfer
                                            // string, and the check below catches that case.
                                            List<KeDaXunFeiBean> getTransfer = new Gson().fromJson(duanluoBean.getAudioTransfer(), new TypeToken<List<KeDaXunFeiBean>>() {
                                            }.getType());

                                            List<SongTextView.TextContentData> labelList = new ArrayList<>();
                                            // An entry whose transfer parses to nothing is
                                            // skipped with a toast, as in the sentence branch.
                                            if (getTransfer == null || getTransfer.size() == 0) {
                                                ToastUtil.ShowShortToast("语音转写失败");
                                                continue;
                                            }
                                            // One label spans the whole entry, from the first
                                            // item's bg to the last item's ed. Example: items (bg
                                            // 0, ed 1200) and (bg 1200, ed 3400) give a label from
                                            // 0 to 3400 and an audio time of 3400. Paragraph
                                            // labels pass 18 where sentence labels pass 35.
                                            labelList.add(new SongTextView.TextContentData(getTransfer.get(0).getBg(),
                                                    getTransfer.get(getTransfer.size() - 1).getEd(),
                                                    duanluoBean.getName(),
                                                    "0",
                                                    18));
                                            // Concatenating with "" turns a null name into the
                                            // text "null" instead of leaving it null.
                                            data.setName(duanluoBean.getName() + "");
                                            data.setChinese(duanluoBean.getChinese());
                                            data.setAudio(duanluoBean.getAudio());
                                            data.setGeCi(labelList);
                                            data.setPlaying(false);
                                            data.setAudioTime(getTransfer.get(getTransfer.size() - 1).getEd());
                                            childList.add(data);
                                        }

                                        // The record-level bean copies id, bookid, image and type
                                        // from the record. It is added even when every duanluo
                                        // entry was skipped, leaving an empty child list.
                                        ReadBookDataBean dataParagraphDa = new ReadBookDataBean();
                                        dataParagraphDa.setId(arrays.get(j).getId());
                                        dataParagraphDa.setBookid(arrays.get(j).getBookid());
                                        dataParagraphDa.setImage(arrays.get(j).getImage());
                                        dataParagraphDa.setParagraphBean(childList);
                                        dataParagraphDa.setType(arrays.get(j).getType());
                                        mDataParagraph.add(dataParagraphDa);
                                    }
                                } else {//整句
                                    // Sentence mode: each record is itself the only entry, so a
                                    // record whose transfer parses to nothing is skipped
                                    // completely and adds no bean.
                                    for (int j = 0; j < arrays.size(); j++) {
                                        ArrayList<ReadBookDataBean.ParagraphBean> childList = new ArrayList<>();
                                        if (TextUtils.isEmpty(arrays.get(j).getAudioTransfer())) {
                                            haveAudioTransfer = false;
                                        } else {
                                            haveAudioTransfer = true;
                                        }
                                        ReadBookDataBean.ParagraphBean data = new ReadBookDataBean.ParagraphBean();

                                        List<KeDaXunFeiBean> getTransfer = new Gson().fromJson(arrays.get(j).getAudioTransfer(), new TypeToken<List<KeDaXunFeiBean>>() {
                                        }.getType());

                                        List<SongTextView.TextContentData> labelList = new ArrayList<>();
                                        if (getTransfer == null || getTransfer.size() == 0) {
                                            ToastUtil.ShowShortToast("语音转写失败");
                                            continue;
                                        }
                                        // Built the same way as in the paragraph branch: the span
                                        // runs from the first item's bg to the last item's ed, and
                                        // the same last ed becomes the audio time.
                                        labelList.add(new SongTextView.TextContentData(getTransfer.get(0).getBg(),
                                                getTransfer.get(getTransfer.size() - 1).getEd(),
                                                arrays.get(j).getName(),
                                                "0",
                                                35));
                                        data.setName(arrays.get(j).getName() + "");
                                        data.setChinese(arrays.get(j).getChinese());
                                        data.setAudio(arrays.get(j).getAudio());
                                        data.setGeCi(labelList);
                                        data.setPlaying(false);
                                        data.setAudioTime(getTransfer.get(getTransfer.size() - 1).getEd());
                                        childList.add(data);

                                        ReadBookDataBean dataParagraphDa = new ReadBookDataBean();
                                        dataParagraphDa.setId(arrays.get(j).getId());
                                        dataParagraphDa.setBookid(arrays.get(j).getBookid());
                                        dataParagraphDa.setImage(arrays.get(j).getImage());
                                        dataParagraphDa.setParagraphBean(childList);
                                        dataParagraphDa.setType(arrays.get(j).getType());
                                        mDataParagraph.add(dataParagraphDa);
                                    }
                                }
                            } else {
                                mDataParagraph.clear();
                            }

                        } catch (JSONException e) {
                            // A JSON error only prints a stack trace, so mDataParagraph keeps any
                            // beans appended before the failure.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, String data) {
                        // A failure and an error are handled the same way: the message is logged
                        // and shown as a toast.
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
}
