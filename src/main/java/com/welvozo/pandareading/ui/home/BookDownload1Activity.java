package com.welvozo.pandareading.ui.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.sc.zthelper.utils.FileDownload2Utils;
import com.welvozo.pandareading.BaseActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.UserInfo;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.base.BaseListener;
import com.welvozo.pandareading.bean.BookDetialBean;
import com.welvozo.pandareading.bean.BookInfo;
import com.welvozo.pandareading.bean.KeDaXunFeiBean;
import com.welvozo.pandareading.bean.ReadBookBean;
import com.welvozo.pandareading.bean.ReadBookDataBean;
import com.welvozo.pandareading.bean.ReadBookWordDataBean;
import com.welvozo.pandareading.databinding.ActivityBookDownloadBinding;
import com.welvozo.pandareading.http.HpCallback;
import com.welvozo.pandareading.http.HpGo;
import com.welvozo.pandareading.utils.AppUtils;
import com.welvozo.pandareading.utils.EventMessage;
import com.welvozo.pandareading.utils.FileUtil;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every step of one download run shares state through fields, because network and file callbacks
 * arrive later and must read and extend the same lists and counters.
 */
public class BookDownload1Activity extends BaseActivity {

    private ActivityBookDownloadBinding binding;
    /**
     * The activity itself, set in onCreate and used as the context for requests, image loading,
     * the network check and the permission request.
     */
    private BookDownload1Activity mContext = null;
    private BookDetialBean mData;
    /**
     * Book id taken from the intent extra "id". It is sent with every request, used as the key for
     * SqlUtil lookups and passed on to the detail screen.
     */
    private String getId = "";
    private String getBookCover = "";
    private String getTitle = "";
    private String getType = "";
    private int numFile = 0;
    /**
     * Starts at 1 and rises by one for each processed entry, including entries with no audio URL,
     * so the progress numerator runs one step ahead of the files actually finished.
     */
    private int numCurrentFile = 1;
    private ArrayList<BookDetialBean.VocabularyBean> wordLocal = new ArrayList<>();//本地生词缓存
    /**
     * Paragraph groups rebuilt with local file paths by downloadParagraph and serialized into the
     * book's duanluolist field.
     */
    private ArrayList<ReadBookDataBean> dataParagraph = new ArrayList<>();
    /**
     * Sentence entries rebuilt with local file paths by downloadSentenceAudio and serialized into
     * the book's records field.
     */
    private ArrayList<ReadBookWordDataBean> dataJuZi = new ArrayList<>();
    /**
     * Paragraph groups built from the server's page records, whose items hold remote audio URLs.
     * They are the source for numFile, for the cache comparison and for downloadParagraph.
     */
    private ArrayList<ReadBookDataBean> mDataParagraph = new ArrayList<>();
    /**
     * Sentence entries built from the server's page records, with the remote audio URL in
     * audioPath. They play the same role in sentence mode.
     */
    private ArrayList<ReadBookWordDataBean> mDataSentence = new ArrayList<>();
    /**
     * Raw page records from the latest paragraph response.
     */
    private ArrayList<ReadBookBean> dataBody = new ArrayList<>();
    /**
     * Set to true when a record carries transcription text, and to false when a record lacks it
     * and parsing stops.
     */
    private boolean haveAudioTransfer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // FLAG_KEEP_SCREEN_ON keeps the display awake while this window is visible, which covers
        // the whole sequential download.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;
        binding.ivBack.setOnClickListener(view -> finish());
        binding.tvTopTitle.setText(R.string.book_download);
        getId = getIntent().getStringExtra("id");
        // 请求获取绘本详情
        httpGetDetial();
        // 下载
        binding.imgDownload.setEnabled(false);
        binding.imgDownload.setOnClickListener(view -> {
            BookInfo bookBean = SqlUtil.INSTANCE.queryBook(getId);
            if (bookBean != null && !bookBean.getIsDownloadOver()) {
                binding.progressCircular.setProgress(0);
                binding.imgDownloadOk.setVisibility(View.GONE);
                toDownload();
            } else if (binding.progressCircular.getProgress() < 100) {
                toDownload();
            }
        });
        // Tapping the done icon reports the download again, which on success leads to the detail
        // screen.
        binding.imgDownloadOk.setOnClickListener(view -> {
            httpHaveDownload();
        });
    }

    private void canNext() {
        if (mData != null && mData.getPermission() != null) {
            if (TextUtils.equals("2", mData.getPermission())) {
                // 会员
                if (TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
                    ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
                } else {
                    toDownload();
                }
            } else {
                toDownload();
            }
        } else {
            toDownload();
        }
    }

    /**
     * 检测是否已经下载完成
     */
    private void toDownload() {
        // 查询绘本本地缓存
        boolean isDownload = false;
        // Local record for this book, or null if it was never saved.
        BookInfo bookBean = SqlUtil.INSTANCE.queryBook(getId);
        boolean wordAudio = false;
        boolean sentenceAudio = false;
        // Only a record marked complete is checked further. Otherwise both flags stay false and a
        // fresh download follows.
        if (bookBean != null && bookBean.getIsDownloadOver()) {
            String getWordAudio = bookBean.getWordAudio();
            if (!TextUtils.isEmpty(getWordAudio)) {
                MyLogUtils.debug("-----getWordAudio: " + getWordAudio);
                // The word cache counts as valid when its parsed list has as many entries as the
                // current vocabulary and the first entry's file exists on disk. Only that first
                // file is probed.
                ArrayList<BookDetialBean.VocabularyBean> dataWord = new Gson().fromJson(getWordAudio, new TypeToken<List<BookDetialBean.VocabularyBean>>() {
                }.getType());
                if (dataWord != null && dataWord.size() == mData.getVocabularyList().size()) {
                    if (dataWord.get(0) != null) {
                        String audio = dataWord.get(0).getAudio();
                        File fileOne = new File(audio);
                        if (fileOne.exists()) {
                            if (dataWord.size() == mData.getVocabularyList().size()) {
                                wordAudio = true;
                            }
                        }
                    }
                }
            }

            // The paragraph or sentence cache decides; a book without pages counts on its word
            // cache.
            sentenceAudio = (TextUtils.equals("1", mData.getShape()) ? mDataParagraph.isEmpty() : mDataSentence.isEmpty()) && wordAudio;
            // When the page list is non-empty or the word check failed, the mode-specific cache is
            // tested. A match there sets the flag whatever the word check gave.
            if (!sentenceAudio) {
                if (TextUtils.equals("1", mData.getShape())) {
                    //段落模式
                    String getParagraph = bookBean.getDuanluolist();
                    if (!TextUtils.isEmpty(getParagraph)) {
                        MyLogUtils.debug("-----getParagraph: " + getParagraph);
                        ArrayList<ReadBookDataBean> dataDuanLuo = new Gson().fromJson(getParagraph, new TypeToken<List<ReadBookDataBean>>() {
                        }.getType());
                        // A paragraph cache matches when it has as many groups as mDataParagraph,
                        // its first file exists and every group has the same item count. Example:
                        // groups of 4 and 5 items against a cache of 4 and 5 pass, but a cache of
                        // 4 and 4 fails.
                        if (dataDuanLuo != null && dataDuanLuo.size() == mDataParagraph.size()) {
                            if (dataDuanLuo.get(0) != null && new File(dataDuanLuo.get(0).getParagraphBean().get(0).getAudio()).exists()) {
                                sentenceAudio = true;
                                for (int i = 0; i < mDataParagraph.size(); i++) {
                                    int mDataPaNum = mDataParagraph.get(i).getParagraphBean().size();
                                    int dataDuLuoNum = dataDuanLuo.get(i).getParagraphBean().size();
                                    if (mDataPaNum != dataDuLuoNum) sentenceAudio = false;
                                }
                            }
                        }
                    }
                } else {
                    //句子模式
                    String getWords = bookBean.getRecords();
                    if (!TextUtils.isEmpty(getWords)) {
                        ArrayList<ReadBookWordDataBean> data = new Gson().fromJson(getWords, new TypeToken<List<ReadBookWordDataBean>>() {
                        }.getType());
                        // A sentence cache matches on an equal entry count plus an existing first
                        // file.
                        if (data != null && data.size() == mDataSentence.size()) {
                            if (data.get(0) != null) {
                                String audio = data.get(0).getAudioPath();
                                File fileOne = new File(audio);
                                if (fileOne.exists()) {
                                    if (data.size() == mDataSentence.size()) {
                                        sentenceAudio = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        if (sentenceAudio) {
            isDownload = true;
        }

        // isDownload can only become true inside the block where bookBean is non-null and
        // complete, so bookBean is not null here. A valid cache skips the network entirely and
        // goes straight to the completion report.
        if (isDownload && bookBean.getIsDownloadOver()) {
            //已经下载完成
            binding.progressCircular.setProgress(100);
            binding.imgDownloadOk.setVisibility(View.VISIBLE);

            httpHaveDownload();
            return;
        }

        // 检查网络
        if (!PublicUtils.IfHaveNetwork(mContext)) {
            ToastUtil.ShowShortToast("请连接网络");
            // Re-enabling the button lets the user try again once connected.
            binding.imgDownload.setEnabled(true);
            return;
        }
        // Example: 3 words and paragraph groups of 4 and 5 items give numFile 12; 3 words and 6
        // sentences give 9. Every branch that divides by numFile runs only when the list feeding
        // it is non-empty, so numFile is at least 1 there.
        numFile = mData.getVocabularyList().size();
        if (TextUtils.equals("1", mData.getShape())) {
            for (int i = 0; i < mDataParagraph.size(); i++) {
                int oneNum = mDataParagraph.get(i).getParagraphBean().size();
                numFile += oneNum;
            }
        } else {
            numFile += mDataSentence.size();
        }
        // 声明需要的权限
        String[] needPermissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // The chain starts at word 0 only when storage permission is granted. On denial nothing
        // starts and nothing is shown here.
        AppUtils.requestPermission(mContext, new BaseListener.SimpleListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                super.onSuccess(aBoolean);
                if (aBoolean) {
                    downLocalWord(0);
                }
            }
        }, needPermissions);
    }

    /**
     * Callback that receives the saved file's path; downloadFile uses it.
     */
    public interface DownloadUrlListener {
        void success(String path);
    }

    Toast toast;

    //生词单词音频下载
    private void downLocalWord(int num) {
        // 下载本地
        if (mData != null && mData.getVocabularyList() != null && mData.getVocabularyList().size() > 0) {
            // Handles the vocabulary entry at index num, copying its name, book id and file URL
            // into a local bean. The method calls itself for num + 1 only after this entry is
            // skipped or its download reports completion, so files download strictly one after
            // another. After the last entry it hands a BookInfo carrying the word list JSON to
            // downloadRead.
            BookDetialBean.VocabularyBean wordLocalOne = new BookDetialBean.VocabularyBean();
            wordLocalOne.setName(mData.getVocabularyList().get(num).getName());
            wordLocalOne.setBookid(mData.getVocabularyList().get(num).getBookid());
            wordLocalOne.setFileurl(mData.getVocabularyList().get(num).getFileurl());
            String getWordUrl = mData.getVocabularyList().get(num).getAudio();
            if (TextUtils.isEmpty(getWordUrl)) {
                numCurrentFile++;
                wordLocalOne.setAudio("");
                wordLocal.add(wordLocalOne);

                if (num == mData.getVocabularyList().size() - 1) {
                    //整理缓存字段
                    BookInfo bookBean = new BookInfo();
                    bookBean.setBookId(mData.getId());
                    String wordAudio = new Gson().toJson(wordLocal);
                    MyLogUtils.debug("------wordAudio: " + wordAudio);
                    bookBean.setWordAudio(wordAudio);
                    // 下载绘本
                    downloadRead(bookBean);
                } else {
                    downLocalWord(num + 1);
                }
                return;
            }
            //文件名称
            String fileName = getWordUrl.substring(getWordUrl.lastIndexOf(File.separator) + 1);
            // The file name is the text after the last separator, and files are saved flat under
            // FileUtil.SDPath. Example: ".../a/b.mp3" becomes "b.mp3", so two URLs ending in the
            // same name write to the same file.
            FileDownload2Utils.INSTANCE.downFileHttpUrlConnection(getWordUrl, new File(FileUtil.SDPath + fileName), new FileDownload2Utils.DownloadUrlProgressListener() {
                @Override
                public void success(double progress, File file) {
                    MyLogUtils.debug("------progress: " + progress);
                    // progress is a fraction where 1 marks completion, so it adds less than one
                    // point. Example: numCurrentFile 3, numFile 12, progress 0.5 gives 25.5, and
                    // the bar shows 25. Values above 100 are capped.
                    double currentInteger = numCurrentFile * 100.0 / numFile + progress;
                    MyLogUtils.debug("------currentInteger: " + currentInteger);
                    binding.progressCircular.setProgress(currentInteger > 100 ? 100 : (int) currentInteger);
                    // Intermediate callbacks only move the bar. The chain advances only from the
                    // callback that reports 1.
                    if (progress == 1) {
                        //下载完成
                        numCurrentFile++;
                        wordLocalOne.setAudio(file.getAbsolutePath());
                        wordLocal.add(wordLocalOne);
                        if (num == mData.getVocabularyList().size() - 1) {
                            //整理缓存字段
                            BookInfo bookBean = new BookInfo();
                            bookBean.setBookId(mData.getId());
                            String wordAudio = new Gson().toJson(wordLocal);
                            MyLogUtils.debug("------wordAudio: " + wordAudio);
                            bookBean.setWordAudio(wordAudio);
                            // 下载绘本
                            downloadRead(bookBean);
                        } else {
                            downLocalWord(num + 1);
                        }
                    }
                }
            });
        } else {
            // With no vocabulary the word cache is stored as empty and the chain moves straight on
            // to page audio.
            BookInfo bookBean = new BookInfo();
            bookBean.setBookId(mData.getId());
            MyLogUtils.debug("------wordAudio: ");
            bookBean.setWordAudio("");
            // 下载绘本
            downloadRead(bookBean);
        }
    }

    /**
     * Picks the page audio chain by shape. An empty page list finishes at once: the mode field is
     * stored as empty, the book is marked complete and saved, and completion is reported.
     */
    private void downloadRead(BookInfo bookBean) {
        // 下载绘本
        if (TextUtils.equals("1", mData.getShape())) {
            //段落模式
            if (mDataParagraph != null && mDataParagraph.size() > 0) {
                // Starts at group 0, item 0, with a fresh group bean and item list.
                downloadParagraph(0, 0, bookBean, new ReadBookDataBean(), new ArrayList<ReadBookDataBean.ParagraphBean>());
            } else {
                binding.progressCircular.setProgress(100);
                // This JSON is only logged; the stored paragraph field is set to an empty string.
                String paragraphJson = new Gson().toJson(dataParagraph);
                MyLogUtils.debug("------paragraphLocal: " + paragraphJson);
                bookBean.setDuanluolist("");
                bookBean.setIsDownloadOver(true);//绘本是否下载完成
                SqlUtil.INSTANCE.insertBook(bookBean);
                binding.imgDownloadOk.setVisibility(View.VISIBLE);

                httpHaveDownload();
            }
        } else {
            //句子模式
            if (mDataSentence != null && mDataSentence.size() > 0) {
                // Starts at sentence 0 with a fresh local bean.
                downloadSentenceAudio(0, new ReadBookWordDataBean(), bookBean);
            } else {
                binding.progressCircular.setProgress(100);
                bookBean.setRecords("");//句子转写字段
                bookBean.setIsDownloadOver(true);//绘本是否下载完成
                SqlUtil.INSTANCE.insertBook(bookBean);
                binding.imgDownloadOk.setVisibility(View.VISIBLE);

                httpHaveDownload();
            }
        }

    }

    /**
     * 第一个num 代表下载第几段落 第二个代表下载当前段落句子
     *
     * @param num 每段落标签
     */
    private void downloadParagraph(int num, int num1, BookInfo bookBean, ReadBookDataBean dataBean, ArrayList<ReadBookDataBean.ParagraphBean> tempParagraph) {
        // num selects the group and num1 the item within it. Each cached item holds only its local
        // audio path, and each cached group holds only its item list.
        ReadBookDataBean.ParagraphBean paLocal = new ReadBookDataBean.ParagraphBean();
        String paragraphUrl = mDataParagraph.get(num).getParagraphBean().get(num1).getAudio();
        if (TextUtils.isEmpty(paragraphUrl)) {
            numCurrentFile++;
            paLocal.setAudio("");
            tempParagraph.add(paLocal);
            // The last item of a group closes that group into dataParagraph. The next group then
            // starts with a new bean and list, and after the last group the JSON is stored, the
            // book is marked complete and completion is reported.
            if (num1 == mDataParagraph.get(num).getParagraphBean().size() - 1) {
                //当前标签段落下载完成
                dataBean.setParagraphBean(tempParagraph);
                dataParagraph.add(dataBean);

                if (num == mDataParagraph.size() - 1) {
                    //全部下载完成
                    binding.progressCircular.setProgress(100);
                    String paragraphJson = new Gson().toJson(dataParagraph);
                    MyLogUtils.debug("------paragraphLocal: " + paragraphJson);
                    bookBean.setDuanluolist(paragraphJson);
                    bookBean.setIsDownloadOver(true);
                    SqlUtil.INSTANCE.insertBook(bookBean);
                    binding.imgDownloadOk.setVisibility(View.VISIBLE);

                    httpHaveDownload();
                } else {
                    downloadParagraph(num + 1, 0, bookBean, new ReadBookDataBean(), new ArrayList<ReadBookDataBean.ParagraphBean>());
                }
            } else {
                downloadParagraph(num, num1 + 1, bookBean, dataBean, tempParagraph);
            }
            return;
        }
        //文件名称
        String fileName = paragraphUrl.substring(paragraphUrl.lastIndexOf(File.separator) + 1);

        FileDownload2Utils.INSTANCE.downFileHttpUrlConnection(paragraphUrl, new File(FileUtil.SDPath + fileName), new FileDownload2Utils.DownloadUrlProgressListener() {
            @Override
            public void success(double progress, File file) {
                // numCurrentFile * 100 / numFile is integer division, done before the fraction is
                // added. Example: 5 * 100 / 12 = 41, plus 0.3 gives 41.3, which rounds up to 42.
                // The result is capped at 100.
                int currentProgress = (int) Math.ceil(numCurrentFile * 100 / numFile + progress);
                if (currentProgress > 100) {
                    currentProgress = 100;
                }
                binding.progressCircular.setProgress(currentProgress);
                // As with words, only a completed file records its path and moves on to the next
                // item or group.
                if (progress == 1) {
                    //下载完成
                    numCurrentFile++;
                    paLocal.setAudio(file.getAbsolutePath());
                    tempParagraph.add(paLocal);
                    if (num1 == mDataParagraph.get(num).getParagraphBean().size() - 1) {
                        //当前标签段落下载完成
                        dataBean.setParagraphBean(tempParagraph);
                        dataParagraph.add(dataBean);
                        if (num == mDataParagraph.size() - 1) {
                            //全部下载完成
                            String paragraphJson = new Gson().toJson(dataParagraph);
                            MyLogUtils.debug("------paragraphLocal: " + paragraphJson);
                            bookBean.setDuanluolist(paragraphJson);
                            bookBean.setIsDownloadOver(true);
                            SqlUtil.INSTANCE.insertBook(bookBean);
                            binding.imgDownloadOk.setVisibility(View.VISIBLE);

                            httpHaveDownload();
                        } else {
                            downloadParagraph(num + 1, 0, bookBean, new ReadBookDataBean(), new ArrayList<ReadBookDataBean.ParagraphBean>());
                        }
                    } else {
                        downloadParagraph(num, num1 + 1, bookBean, dataBean, tempParagraph);
                    }
                }
            }
        });
    }

    /**
     * 句子音频下载
     *
     * @param nubBer 当前句子序号
     */
    private void downloadSentenceAudio(int nubBer, ReadBookWordDataBean juZiLocal, BookInfo bookBean) {
        // nubBer indexes mDataSentence. Each call handles one sentence and calls itself for the
        // next only after a skip or a finished download.
        String getJuZiUrl = mDataSentence.get(nubBer).getAudioPath();
        if (TextUtils.isEmpty(getJuZiUrl)) {
            // A sentence without audio is kept with an empty path so the cached count equals
            // mDataSentence's size.
            numCurrentFile++;
            juZiLocal.setAudioPath("");
            dataJuZi.add(juZiLocal);
            if (nubBer == mDataSentence.size() - 1) {
                //下载完成了
                binding.progressCircular.setProgress(100);
                String sentenceJson = new Gson().toJson(dataJuZi);
                MyLogUtils.debug("------sentenceLocal: " + sentenceJson);
                bookBean.setRecords(sentenceJson);
                bookBean.setIsDownloadOver(true);
                SqlUtil.INSTANCE.insertBook(bookBean);
                binding.imgDownloadOk.setVisibility(View.VISIBLE);

                httpHaveDownload();
            } else {
                downloadSentenceAudio(nubBer + 1, new ReadBookWordDataBean(), bookBean);
            }
            return;
        }
        String fileName = getJuZiUrl.substring(getJuZiUrl.lastIndexOf(File.separator) + 1);

        FileDownload2Utils.INSTANCE.downFileHttpUrlConnection(getJuZiUrl, new File(FileUtil.SDPath + fileName), new FileDownload2Utils.DownloadUrlProgressListener() {
            @Override
            public void success(double progress, File file) {

                // The fraction is scaled by 10 here. Example: numCurrentFile 5, numFile 12,
                // progress 0.5 gives 41 + 5 = 46. The result is capped at 100.
                int currentProgress = (int) Math.ceil(numCurrentFile * 100 / numFile + (progress * 10));
                if (currentProgress > 100) {
                    currentProgress = 100;
                }
                binding.progressCircular.setProgress(currentProgress);
                if (progress == 1) {
                    numCurrentFile++;
                    // The cached sentence bean carries only the local audio path, not the text or
                    // timing data.
                    juZiLocal.setAudioPath(file.getAbsolutePath());
                    dataJuZi.add(juZiLocal);
                    if (nubBer == mDataSentence.size() - 1) {
                        //下载完成了
                        String sentenceJson = new Gson().toJson(dataJuZi);
                        MyLogUtils.debug("------sentenceLocal: " + sentenceJson);
                        bookBean.setRecords(sentenceJson);
                        bookBean.setIsDownloadOver(true);
                        SqlUtil.INSTANCE.insertBook(bookBean);
                        binding.imgDownloadOk.setVisibility(View.VISIBLE);

                        httpHaveDownload();
                    } else {
                        downloadSentenceAudio(nubBer + 1, new ReadBookWordDataBean(), bookBean);
                    }
                }
            }
        });
    }

    /**
     * 获取绘本详情
     */
    private void httpGetDetial() {
        // The detail request sends the book id and the current member id.
        HttpParams params = new HttpParams();
        params.put("id", getId);
        params.put("memberid", UserInfo.Companion.getUser().getId());

        HpGo.newInstance().httpGet(BookDownload1Activity.this, false, Api.Url_BookDetial, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("TAG", "------获取绘本详情--body: " + body);
                // 缓存原始数据
                BookDetialBean bookDetialBean = new Gson().fromJson(body, BookDetialBean.class);
                // mData is set before the page request starts because that request's callback
                // reads mData.getShape().
                mData = bookDetialBean;
                // 请求绘本段落
                httpGetBookRead();

                getType = mData.getType();//绘本类型
                getTitle = mData.getName();//绘本名称
                binding.tvTitle.setText(mData.getName());
                binding.tvTime.setText(mData.getCreattime());
                // 封面
                getBookCover = mData.getImages();
                // The cover is loaded blurred into the background view through a custom target
                // that sets the drawable's current state.
                Glide.with(mContext).load(getBookCover)
                        .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(mContext)))
                        .into(new ViewTarget<ImageView, Drawable>(binding.imgBgGao) {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                Drawable current = resource.getCurrent();
                                binding.imgBgGao.setImageDrawable(current);
                            }
                        });
                //加载图片
                GlidePictureTool.glideImage(mContext, getBookCover, binding.imgPicture);
                // The comma-separated tag string is split into a list of titles.
                String img = mData.getTag();
                String[] split = img.split(",");
                ArrayList<String> titles = new ArrayList<>();
                for (String s : split) {
                    titles.add(s);
                }

            }

            @Override
            public void onFailed(int code, String msg, String jsonData) {
                ToastUtil.ShowShortToast("请求失败");
            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "------获取绘本详情--失败");
                ToastUtil.ShowShortToast("数据获取失败");
            }
        });
    }

    /**
     * 获取绘本句子段落
     */
    private void httpGetBookRead() {
        // The page request sends the same id and member id as the detail request.
        HttpParams params = new HttpParams();
        params.put("id", getId);
        params.put("memberid", UserInfo.Companion.getUser().getId());
        HpGo.newInstance().httpGet(BookDownload1Activity.this, true, Api.Url_Read_Book_Paragraph, params, new HpCallback() {
            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------读段落--body: " + body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // The body must contain "total" and a "records" array; otherwise a
                    // JSONException shows the failure toast and nothing downloads.
                    int total = jsonObject.getInt("total");
                    String records = jsonObject.getJSONArray("records").toString();
                    ArrayList<ReadBookBean> data = new Gson().fromJson(records, new TypeToken<List<ReadBookBean>>() {
                    }.getType());
                    dataBody = data;
                    if (data.size() > 0) {
                        if (TextUtils.equals("1", mData.getShape())) {
                            //段落模式
                            for (int k = 0; k < data.size(); k++) {
                                // A record with an empty paragraph list stops the loop and calls
                                // canNext with the groups built so far. Example: if the second of
                                // three records is empty, only the first group is kept.
                                if (data.get(k).getDuanluolist() != null && data.get(k).getDuanluolist().size() != 0) {
                                    ArrayList<ReadBookDataBean.ParagraphBean> dataParagraph = new ArrayList<>();
                                    // Only the first paragraph entry's transcription is tested. If
                                    // it is empty, parsing stops with a toast and canNext is never
                                    // called, so no download starts.
                                    if (data.get(k).getDuanluolist() != null && data.get(k).getDuanluolist().size() != 0 && !TextUtils.isEmpty(data.get(k).getDuanluolist().get(0).getAudioTransfer())) {
                                        haveAudioTransfer = true;
                                        //音频转写内容
                                        List<ReadBookBean.DuanluoBean> getDuanLuo = data.get(k).getDuanluolist();
                                        for (ReadBookBean.DuanluoBean music : getDuanLuo) {
                                            ReadBookDataBean.ParagraphBean dataChildBean = new ReadBookDataBean.ParagraphBean();
                                            List<KeDaXunFeiBean> getAudioTransfer = new Gson().fromJson(music.getAudioTransfer(), new TypeToken<List<KeDaXunFeiBean>>() {
                                            }.getType());
                                            List<SongTextView.TextContentData> textList = new ArrayList<>();
                                            String noteName = "";
                                            String audioTime = "";
                                            // Each transcription segment becomes a lyric entry
                                            // built from its bg, ed, onebest and speaker values
                                            // plus 18. The name joins all onebest texts, and
                                            // audioTime keeps the last non-null ed. Example:
                                            // segments "Hi" (ed 900) and "there" (ed 2100) give
                                            // the name "Hithere" and audioTime "2100".
                                            for (int i = 0; getAudioTransfer != null && i < getAudioTransfer.size(); i++) {
                                                textList.add(new SongTextView.TextContentData(
                                                        getAudioTransfer.get(i).getBg(),
                                                        getAudioTransfer.get(i).getEd(),
                                                        getAudioTransfer.get(i).getOnebest(),
                                                        getAudioTransfer.get(i).getSpeaker(),
                                                        18));
                                                noteName += getAudioTransfer.get(i).getOnebest();
                                                if (getAudioTransfer.get(i).getEd() != null) {
                                                    audioTime = getAudioTransfer.get(i).getEd();
                                                }
                                            }
                                            dataChildBean.setName(noteName);
                                            dataChildBean.setChinese(music.getChinese());
                                            dataChildBean.setAudio(music.getAudio());
                                            dataChildBean.setGeCi(textList);
                                            dataChildBean.setPlaying(false);//是否播放中
                                            dataChildBean.setAudioTime(audioTime);//时长
                                            dataParagraph.add(dataChildBean);
                                        }
                                    } else {
                                        ToastUtil.ShowShortToast("语音转写失败，请联系管理员");
                                        haveAudioTransfer = false;
                                        return;
                                    }

                                    // The group keeps the record's id, book id and image together
                                    // with its items, which still hold remote audio URLs.
                                    ReadBookDataBean bookDetialBean = new ReadBookDataBean();
                                    bookDetialBean.setId(data.get(k).getId());
                                    bookDetialBean.setBookid(data.get(k).getBookid());
                                    bookDetialBean.setImage(data.get(k).getImage());
                                    bookDetialBean.setParagraphBean(dataParagraph);
                                    mDataParagraph.add(bookDetialBean);
                                } else {

                                    canNext();
                                    return;

                                }
                            }
                        } else {
                            //句子模式
                            for (int i = 0; i < data.size(); i++) {
                                ArrayList<ReadBookDataBean.ParagraphBean> dataParagraph = new ArrayList<>();
                                // Any sentence record without transcription ends parsing with a
                                // toast and no download, leaving mDataSentence only partly filled.
                                if (TextUtils.isEmpty(data.get(i).getAudioTransfer())) {
                                    ToastUtil.ShowShortToast("语音转写失败，请联系管理员");
                                    haveAudioTransfer = false;
                                    return;
                                } else {
                                    haveAudioTransfer = true;
                                    ReadBookDataBean.ParagraphBean dataChildBean = new ReadBookDataBean.ParagraphBean();
                                    List<KeDaXunFeiBean> getAudioTransfer = new Gson().fromJson(data.get(i).getAudioTransfer(), new TypeToken<List<KeDaXunFeiBean>>() {
                                    }.getType());
                                    List<SongTextView.TextContentData> textList = new ArrayList<>();
                                    String noteName = "";
                                    String audioTime = "";
                                    // Same segment mapping as paragraph mode, but the lyric
                                    // entries are built with 35.
                                    for (int j = 0; j < getAudioTransfer.size(); j++) {
                                        textList.add(new SongTextView.TextContentData(
                                                getAudioTransfer.get(j).getBg(),
                                                getAudioTransfer.get(j).getEd(),
                                                getAudioTransfer.get(j).getOnebest(),
                                                getAudioTransfer.get(j).getSpeaker(),
                                                35));
                                        noteName += getAudioTransfer.get(j).getOnebest();
                                        if (getAudioTransfer.get(j).getEd() != null) {
                                            audioTime = getAudioTransfer.get(j).getEd();
                                        }
                                    }
                                    dataChildBean.setName(noteName);
                                    dataChildBean.setChinese(data.get(i).getChinese());
                                    dataChildBean.setAudio(data.get(i).getAudio());
                                    dataChildBean.setGeCi(textList);
                                    dataChildBean.setPlaying(false);//是否播放中
                                    dataChildBean.setAudioTime(audioTime);//时长
                                    dataParagraph.add(dataChildBean);

                                    // The sentence entry keeps the remote audio URL in audioPath,
                                    // which downloadSentenceAudio later replaces with a local path
                                    // in its own copy.
                                    ReadBookWordDataBean bookDetialBean = new ReadBookWordDataBean();
                                    bookDetialBean.setImage(data.get(i).getImage());
                                    bookDetialBean.setName(noteName);
                                    bookDetialBean.setChinese(data.get(i).getChinese());
                                    bookDetialBean.setAudioPath(data.get(i).getAudio());
                                    bookDetialBean.setGeCiAudio(textList);
                                    bookDetialBean.setStar(0);
                                    mDataSentence.add(bookDetialBean);
                                }
                            }
                        }
                    } else {
                        // With no records both page lists are cleared, so the chain downloads only
                        // word audio.
                        mDataParagraph.clear();
                        mDataSentence.clear();
                    }
                    canNext();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.ShowShortToast("数据获取失败");
                }
            }

            @Override
            public void onFailed(int code, String msg, String jsonData) {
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
     * 单个文件下载
     */
    private void downloadFile(String getUrl, DownloadUrlListener downloadUrlListener) {
        MyLogUtils.debug("------getUrl: " + getUrl);
        //文件名称
        String fileName = getUrl.substring(getUrl.lastIndexOf(File.separator) + 1);
        // OkGo saves the file as FileUtil.SDPath plus the URL's last segment and tags the request
        // with this activity. On success the listener gets the File's string form, which is its
        // path.
        OkGo.<File>get(getUrl)
                .tag(mContext)
                .execute(new FileCallback(FileUtil.SDPath, fileName) {  //文件下载时可以指定下载的文件目录和文件名
                    @Override
                    public void onSuccess(Response<File> response) {
                        // 请求成功
                        MyLogUtils.debug("------onSuccess: " + response.body().getAbsolutePath());
                        if (downloadUrlListener != null) {
                            downloadUrlListener.success(response.body().toString());
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // 下载进度
                        float fraction = progress.fraction;
                        // This bar update uses the single file's fraction alone, not the shared
                        // counters.
                        binding.progressCircular.setProgress((int) (fraction * 100));

                        MyLogUtils.debug("------progress: " + fraction);
                        super.downloadProgress(progress);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // A failure is only logged and the listener is not called.
                        super.onError(response);
                        MyLogUtils.debug("------onError: " + response.toString());

                    }
                });
    }

    /**
     * 通知服务端下载完成
     */
    private void httpHaveDownload() {
        // The completion report sends the member id and the book id as "booksid".
        HttpParams params = new HttpParams();
        params.put("memberid", UserInfo.Companion.getUser().getId());
        params.put("booksid", getId);

        HpGo.newInstance().httpGet(mContext, false, Api.Url_Book_Download, params, new HpCallback() {

            @Override
            public void onSuccess(String body) {
                MyLogUtils.debug("------下载完成提示--body: " + body);

                // Subscribers receive event code 2455 with this book's id.
                EventBus.getDefault().post(new EventMessage(2455, getId));

                // After 1000 ms the detail screen opens for the same book and this screen closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(mContext, BookDetialActivity.class).putExtra("id", getId));
                        finish();
                    }
                }, 1000);

            }

            @Override
            public void onFailed(int code, String msg, String jsonData) {
                // A failed report is only logged, and the user stays on this screen with the done
                // icon available to retry.
                MyLogUtils.debug("TAG", "===-----失败");

            }

            @Override
            public void onError(int code, String msg) {
                MyLogUtils.debug("TAG", "===-----失败");
            }

        });
    }
}
