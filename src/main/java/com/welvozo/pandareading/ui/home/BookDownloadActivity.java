/*
 * Downloads a book's word, page and sentence media to local storage, saves the book as finished,
 * reports the download to the server and then opens the book's detail screen. On start it loads
 * the book detail, then the reading records. It turns each record's transcription JSON into page
 * paragraphs when the shape is "1", or into sentence cards otherwise, and then runs the download
 * check without a tap. The check compares the saved database record with the loaded content. It
 * either skips straight to the report or starts a chain of downloads, one file at a time: each
 * word's image then audio, then each page's image and paragraph audios, or each sentence's image
 * and audio. Each step starts the next one from the previous file's completion callback and shares
 * the progress counters and result lists; the alive flag, cleared in onDestroy, stops the chain.
 */
package com.welvozo.pandareading.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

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

public class BookDownloadActivity extends BaseActivity {
    /**
     * Holds this activity; it is used as the context for requests, Glide, storage paths and
     * intents, including inside callbacks.
     */
    private BookDownloadActivity mContext = null;
    private ActivityBookDownloadBinding binding;
    /**
     * Book id from the intent's "id" extra; it is sent with every request, used as the database
     * key and passed on to the detail screen.
     */
    private String getId = "";
    private String getBookCover = "";
    private String getTitle = "";
    private String getType = "";
    /**
     * Book detail from the server; it is set before the records request starts, because that
     * callback and every download step read its shape and vocabulary list.
     */
    private BookDetialBean mData;
    /**
     * Cleared in onDestroy; every download callback, the report callback and the delayed
     * navigation return early when it is false, which ends the chain.
     */
    private boolean isAlive = true;
    /**
     * Files the current download expects: two per word, plus one image per page and one audio per
     * paragraph, or two per sentence; it is the divisor of the progress value.
     */
    private int numTotalFile = 0;
    /**
     * One-based count of files handled so far, raised after each finished or skipped file, so the
     * first file already reports one file's share of progress.
     */
    private int numCurrentFile = 1;
    /**
     * Local copies of the vocabulary carrying downloaded paths, filled word by word and stored as
     * JSON in the book's word audio field after the last word.
     */
    private ArrayList<BookDetialBean.VocabularyBean> wordLocal = new ArrayList<>();
    /**
     * Pages rebuilt with local image and audio paths during download, stored as JSON in the book's
     * paragraph list after the last page.
     */
    private ArrayList<ReadBookDataBean> dataParagraph = new ArrayList<>();
    /**
     * Sentence cards with local image and audio paths built during download, stored as JSON in the
     * book's records field after the last sentence.
     */
    private ArrayList<ReadBookWordDataBean> dataJuZi = new ArrayList<>();
    /**
     * Pages built from the server records when the shape is "1"; they are the source of the
     * paragraph downloads and the reference for the cache comparison.
     */
    private ArrayList<ReadBookDataBean> mDataParagraph = new ArrayList<>();
    /**
     * Sentence cards built from the server records for other shapes; they are the source of the
     * sentence downloads and the reference for the cache comparison.
     */
    private ArrayList<ReadBookWordDataBean> mDataSentence = new ArrayList<>();
    /**
     * Raw reading records as parsed from the server response.
     */
    private ArrayList<ReadBookBean> dataBody = new ArrayList<>();
    private boolean haveAudioTransfer = false;//有音频转写数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        premissionsGet();
        binding = ActivityBookDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the display awake while this screen is open, which covers the whole download
        // chain.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvTopTitle.setText(R.string.book_download);


        // The detail request starts at once; its success requests the records, and the records
        // success runs the gate and download check, so the first run needs no tap.
        getId = getIntent().getStringExtra("id");
        httpGetDetial();

        binding.imgDownload.setEnabled(false);
        binding.imgDownload.setOnClickListener(view -> {
            BookInfo db = SqlUtil.INSTANCE.queryBook(getId);
            // With no record or a finished one, a tap reruns the check only while the ring is
            // below 100, so it does nothing after completion. With an unfinished record, the ring
            // is reset and the done mark hidden before the download starts over.
            if (db == null || db.getIsDownloadOver()) {
                if (binding.progressCircular.getProgress() < 100) {
                    canNext();
                }
            } else {
                binding.progressCircular.setProgress(0);
                binding.imgDownloadOk.setVisibility(View.GONE);
                canNext();
            }
        });
        binding.imgDownloadOk.setOnClickListener(view ->
        {
            httpHaveDownload();
        });
    }

    /**
     * Gate before any download, called from the button and from the records response.
     */
    private void canNext() {
        // Stops with a VIP prompt when the book's permission is "2" and the user's identity is
        // "0"; every other case, a null permission included, goes on to the download check.
        if (mData != null && mData.getPermission() != null && TextUtils.equals("2", mData.getPermission()) && TextUtils.equals("0", UserInfo.Companion.getUser().getIdentity())) {
            ToastUtil.ShowShortToast("开通VIP,即可享受会员权益");
            return;
        }
        toDownload();
    }

    /**
     * Decides whether the saved copy is complete and, if so, reports and moves on. Otherwise it
     * counts the files and, once storage permission is granted, starts the chain at word 0.
     */
    private void toDownload() {
        boolean haveDownload = false;//判断是否已存在
        // A missing or unfinished record leaves haveDownload false, which leads to a new download
        // when there is network and permission.
        BookInfo bookInfoDB = SqlUtil.INSTANCE.queryBook(getId);
        if (bookInfoDB != null && bookInfoDB.getIsDownloadOver()) {//下载完成
            // With no vocabulary the word part counts as done. Otherwise it is done only when the
            // saved word list matches the vocabulary in size and the first entry's audio file
            // still exists.
            boolean isHaveDownloadWord = mData.getVocabularyList() == null || mData.getVocabularyList().size() == 0;
            if (!TextUtils.isEmpty(bookInfoDB.getWordAudio())) {
                String json = bookInfoDB.getWordAudio();
                MyLogUtils.debug("-----getWordAudio: " + json);
                ArrayList<BookDetialBean.VocabularyBean> list = new Gson().fromJson(json, new TypeToken<List<BookDetialBean.VocabularyBean>>() {
                }.getType());
                // Of the saved words, only the first entry's audio file is checked on disk.
                if (list != null && list.size() == mData.getVocabularyList().size() && list.get(0) != null) {
                    File f = new File(list.get(0).getAudio());
                    if (f.exists() && list.size() == mData.getVocabularyList().size()) {
                        isHaveDownloadWord = true;
                    }
                }
            }
            // The page cache decides; a book without pages counts on its word cache.
            boolean isHaveDownload = (TextUtils.equals("1", mData.getShape()) ? mDataParagraph.size() == 0 : mDataSentence.size() == 0) && isHaveDownloadWord;
            // When pages or sentences are loaded, the saved JSON for the current shape decides the
            // result.
            if (!isHaveDownload) {
                if (TextUtils.equals("1", mData.getShape())) {
                    if (!TextUtils.isEmpty(bookInfoDB.getDuanluolist())) {
                        String json = bookInfoDB.getDuanluolist();
                        MyLogUtils.debug("-----getParagraph: " + json);
                        ArrayList<ReadBookDataBean> list = new Gson().fromJson(json, new TypeToken<List<ReadBookDataBean>>() {
                        }.getType());
                        // The saved page count must match first. Then each page's paragraph count
                        // must match and every non-empty saved audio path must exist; any mismatch
                        // leaves the flag false.
                        if (list != null && list.size() == mDataParagraph.size() && list.get(0) != null) {
                            isHaveDownload = true;
                            for (int i = 0; i < mDataParagraph.size(); i++) {
                                if (mDataParagraph.get(i).getParagraphBean().size() != list.get(i).getParagraphBean().size()) {
                                    isHaveDownload = false;
                                }
                                for (ReadBookDataBean.ParagraphBean item : list.get(i).getParagraphBean()) {
                                    if (!TextUtils.isEmpty(item.getAudio()) && !new File(item.getAudio()).exists()) {
                                        isHaveDownload = false;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(bookInfoDB.getRecords())) {
                        String json = bookInfoDB.getRecords();
                        ArrayList<ReadBookWordDataBean> list = new Gson().fromJson(json, new TypeToken<List<ReadBookWordDataBean>>() {
                        }.getType());
                        // For sentences, only the count and the first saved sentence's audio file
                        // are checked.
                        if (list != null && list.size() == mDataSentence.size() && list.get(0) != null) {
                            File f = new File(list.get(0).getAudioPath());
                            if (f.exists() && list.size() == mDataSentence.size()) {
                                isHaveDownload = true;
                            }
                        }
                    }
                }
            }
            // A complete page cache (for a book without pages, a complete word cache), together
            // with the finished flag, is enough to skip downloading again.
            if (isHaveDownload && bookInfoDB.getIsDownloadOver()) {
                haveDownload = true;
            }
        }
        // A complete copy shows a full ring and the done mark, then reports the same way as after
        // a fresh download.
        if (haveDownload && bookInfoDB.getIsDownloadOver()) {
            binding.progressCircular.setProgress(100);
            binding.imgDownloadOk.setVisibility(View.VISIBLE);
            httpHaveDownload();
            return;
        }
        // Offline, the button is enabled so the user can tap to try again later.
        if (!PublicUtils.IfHaveNetwork(mContext)) {
            ToastUtil.ShowShortToast("请连接网络");
            binding.imgDownload.setEnabled(true);
            return;
        }
        // Example: 3 words and two pages with 2 and 3 paragraphs give 3*2 + 2 + 5 = 13 files; with
        // 4 sentences instead, the total is 6 + 8 = 14.
        numTotalFile = mData.getVocabularyList().size() * 2;
        if (TextUtils.equals("1", mData.getShape())) {
            numTotalFile += mDataParagraph.size();
            for (int i = 0; i < mDataParagraph.size(); i++) {
                numTotalFile += mDataParagraph.get(i).getParagraphBean().size();
            }
        } else {
            numTotalFile += mDataSentence.size() * 2;
        }
        // Storage permissions are requested before anything is written; when the listener reports
        // false, no download starts.
        AppUtils.requestPermission(mContext, new BaseListener.SimpleListener<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                super.onSuccess(value);
                if (value) {
                    downLocalWordImage(0);
                }
            }
        }, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 单词图片
     */
    private void downLocalWordImage(int numWork) {
        if (mData != null && mData.getVocabularyList() != null && mData.getVocabularyList().size() > 0) {
            // A fresh bean keeps only the name and book id, plus the local paths added later, not
            // the server URLs.
            BookDetialBean.VocabularyBean wordLocalOne = new BookDetialBean.VocabularyBean();
            wordLocalOne.setName(mData.getVocabularyList().get(numWork).getName());
            wordLocalOne.setBookid(mData.getVocabularyList().get(numWork).getBookid());
            String fileUrl = mData.getVocabularyList().get(numWork).getFileurl();
            // A word without an image still counts as one handled file, so the progress stays in
            // step with numTotalFile.
            if (TextUtils.isEmpty(fileUrl)) {
                numCurrentFile++;
                wordLocalOne.setFileurl("");
                BookInfo bookInfo = null;
                // The book record is created only for the last word, because only the last word's
                // audio step uses it; for the other words it stays null.
                if (numWork == mData.getVocabularyList().size() - 1) {//最后一个
                    bookInfo = new BookInfo();
                    bookInfo.setBookId(mData.getId());
                }
                downLocalWordAudio(numWork, wordLocalOne, bookInfo);
                return;
            }

            if (!checkAlive()) return;
            // The local name is the URL's text after its last separator; images are saved into a
            // ".nomedia" folder under the storage path, audio files directly in it.
            String fileName = fileUrl.substring(fileUrl.lastIndexOf(File.separator) + 1);
            FileDownload2Utils.INSTANCE.downFileHttpUrlConnection(fileUrl, new File(getSDPath(mContext) + "/.nomedia/" + fileName), new FileDownload2Utils.DownloadUrlProgressListener() {
                @Override
                public void success(double v, File file) {
                    if (!checkAlive()) return;
                    // Each callback updates the ring, and only v equal to 1 moves on. Example: 13
                    // files, counter 4 and v 0.5 give (400 + 0.5) / 13 ≈ 30.8, shown as 31; values
                    // above 100 are capped.
                    double progress = (Math.ceil(100 * numCurrentFile) + v) / numTotalFile;
                    binding.progressCircular.setProgress(progress > 100 ? 100 : (int) Math.round(progress));
                    if (v == 1) {
                        BookInfo bookInfo = null;
                        if (numWork == mData.getVocabularyList().size() - 1) {//最后一个
                            bookInfo = new BookInfo();
                            bookInfo.setBookId(mData.getId());
                        }
                        numCurrentFile++;
                        wordLocalOne.setFileurl(file.getAbsolutePath());
                        downLocalWordAudio(numWork, wordLocalOne, bookInfo);
                    }
                }
            });
        } else {
            // No vocabulary: a new record with an empty word audio field goes on to the reading
            // content.
            BookInfo bookInfo = new BookInfo();
            bookInfo.setBookId(mData.getId());
            MyLogUtils.debug("------wordAudio: ");
            bookInfo.setWordAudio("");

            downloadRead(bookInfo);
        }
    }

    /**
     * Second half of a word: downloads its audio into the storage path, appends the word to
     * wordLocal, then fetches the next word's image. After the last word it stores the whole list
     * as JSON and moves to the reading content. bookBean is non-null only for the last word, which
     * is the only branch that reads it.
     */
    private void downLocalWordAudio(int numWork, BookDetialBean.VocabularyBean wordBean, BookInfo bookBean) {
        String audioUrl = mData.getVocabularyList().get(numWork).getAudio();
        // A word without audio is still added, with an empty audio path, and counts as one handled
        // file.
        if (TextUtils.isEmpty(audioUrl)) {
            numCurrentFile++;
            wordBean.setAudio("");
            wordLocal.add(wordBean);
            if (numWork == mData.getVocabularyList().size() - 1) {//最后一个
                String wordAudio = new Gson().toJson(wordLocal);
                bookBean.setWordAudio(wordAudio);
                downloadRead(bookBean);
            } else {
                downLocalWordImage(numWork + 1);
            }
            return;
        }
        if (!checkAlive()) return;
        String fileName = audioUrl.substring(audioUrl.lastIndexOf(File.separator) + 1);
        // Audio is saved directly under the storage path, unlike images, which go into the
        // ".nomedia" folder.
        FileDownload2Utils.INSTANCE.downFileHttpUrlConnection(audioUrl, new File(getSDPath(mContext) + fileName), new FileDownload2Utils.DownloadUrlProgressListener() {
            @Override
            public void success(double v, File file) {
                if (!checkAlive()) return;
                double progress = (Math.ceil(100 * numCurrentFile) + v) / numTotalFile;
                binding.progressCircular.setProgress(progress > 100 ? 100 : (int) Math.round(progress));
                if (v == 1) {
                    numCurrentFile++;
                    wordBean.setAudio(file.getAbsolutePath());
                    wordLocal.add(wordBean);
                    if (numWork == mData.getVocabularyList().size() - 1) {//最后一个
                        String wordAudio = new Gson().toJson(wordLocal);
                        MyLogUtils.debug("------wordAudio: " + wordAudio);
                        bookBean.setWordAudio(wordAudio);
                        downloadRead(bookBean);
                    } else {
                        downLocalWordImage(numWork + 1);
                    }
                }
            }
        });
    }

    /**
     * 判断下载阅读文件
     */
    private void downloadRead(BookInfo bookBean) {
        if (TextUtils.equals("1", mData.getShape())) {
            // An empty if-branch: a non-empty list falls through to the first page's image below.
            if (mDataParagraph != null && mDataParagraph.size() > 0) {
            } else {
                binding.progressCircular.setProgress(100);
                String paragraph = new Gson().toJson(dataParagraph);
                MyLogUtils.debug("------paragraphLocal: " + paragraph);
                bookBean.setDuanluolist("");
                bookBean.setIsDownloadOver(true);
                SqlUtil.INSTANCE.insertBook(bookBean);

                binding.imgDownloadOk.setVisibility(View.VISIBLE);
                httpHaveDownload();
                return;
            }
            downloadParagraphImage(0, bookBean, new ReadBookDataBean());
        } else {
            if (mDataSentence != null && mDataSentence.size() > 0) {
            } else {
                binding.progressCircular.setProgress(100);
                bookBean.setRecords("");
                bookBean.setIsDownloadOver(true);
                SqlUtil.INSTANCE.insertBook(bookBean);

                binding.imgDownloadOk.setVisibility(View.VISIBLE);
                httpHaveDownload();
                return;
            }
            downloadSentenceImage(0, bookBean);
        }
    }

    /**
     * 段落图片
     */
    private void downloadParagraphImage(int c, BookInfo bookBean, ReadBookDataBean readBook) {
        // Same empty-content case as in downloadRead, handled here because this method is also
        // entered from the paragraph step.
        if (mDataParagraph != null && mDataParagraph.size() > 0) {
        } else {
            binding.progressCircular.setProgress(100);
            String paragraph = new Gson().toJson(dataParagraph);
            MyLogUtils.debug("------paragraphLocal: " + paragraph);
            bookBean.setDuanluolist("");
            bookBean.setIsDownloadOver(true);
            SqlUtil.INSTANCE.insertBook(bookBean);

            binding.imgDownloadOk.setVisibility(View.VISIBLE);
            httpHaveDownload();
            return;
        }
        String imgUrl = mDataParagraph.get(c).getImage();
        ReadBookDataBean readBookOne = readBook;
        // Without an image the page keeps an empty image field; with one, only the local image
        // path is set.
        if (TextUtils.isEmpty(imgUrl)) {
            numCurrentFile++;
            readBookOne.setImage("");
            downloadParagraph(c, 0, bookBean, readBookOne, new ArrayList<ReadBookDataBean.ParagraphBean>());
            return;
        }

        if (!checkAlive()) return;
        String fileName = imgUrl.substring(imgUrl.lastIndexOf(File.separator) + 1);
        FileDownload2Utils.INSTANCE.downFileHttpUrlConnection(imgUrl, new File(getSDPath(mContext) + "/.nomedia/" + fileName), new FileDownload2Utils.DownloadUrlProgressListener() {
            @Override
            public void success(double v, File file) {
                if (!checkAlive()) return;
                double progress = (Math.ceil(100 * numCurrentFile) + v) / numTotalFile;
                binding.progressCircular.setProgress(progress > 100 ? 100 : (int) Math.round(progress));
                if (v == 1) {
                    numCurrentFile++;
                    readBookOne.setImageLocal(file.getAbsolutePath());
                    ArrayList<ReadBookDataBean.ParagraphBean> paragraphTwoData = new ArrayList<>();
                    downloadParagraph(c, 0, bookBean, readBookOne, paragraphTwoData);
                }


            }
        });
    }

    /**
     * Downloads audio c of page num and adds a bean holding only its local path to
     * paragraphTwoData. After a page's last paragraph, the page joins dataParagraph and the next
     * page's image starts; after the last page, the list is saved. Example: pages with 2 and 3
     * paragraphs run image 0, (0,0), (0,1), image 1, (1,0), (1,1), (1,2).
     */
    private void downloadParagraph(int num, int c, BookInfo bookBean, ReadBookDataBean readBookOne, ArrayList<ReadBookDataBean.ParagraphBean> paragraphTwoData) {
        ReadBookDataBean.ParagraphBean paragraphTwo = new ReadBookDataBean.ParagraphBean();
        // Pages reach this point with at least one paragraph, because the records parser adds a
        // page only when its paragraph list is non-empty.
        String url = mDataParagraph.get(num).getParagraphBean().get(c).getAudio();
        if (TextUtils.isEmpty(url)) {
            numCurrentFile++;
            paragraphTwo.setAudio("");
            paragraphTwoData.add(paragraphTwo);
            // Two last-index tests are needed: the inner one ends the page, the outer one ends the
            // book.
            if (c == mDataParagraph.get(num).getParagraphBean().size() - 1) {//最后一个
                readBookOne.setParagraphBean(paragraphTwoData);
                dataParagraph.add(readBookOne);
                if (num == mDataParagraph.size() - 1) {//最后一个
                    binding.progressCircular.setProgress(100);
                    String paragraph = new Gson().toJson(dataParagraph);
                    MyLogUtils.debug("------paragraphLocal: " + paragraph);
                    bookBean.setDuanluolist(paragraph);
                    bookBean.setIsDownloadOver(true);
                    SqlUtil.INSTANCE.insertBook(bookBean);

                    binding.imgDownloadOk.setVisibility(View.VISIBLE);
                    httpHaveDownload();
                } else {
                    downloadParagraphImage(num+1, bookBean, new ReadBookDataBean());
                }
            } else {
                downloadParagraph(num, c + 1, bookBean, readBookOne, paragraphTwoData);
            }
            return;
        }

        if (!checkAlive()) return;
        String fileName = url.substring(url.lastIndexOf(File.separator) + 1);
        FileDownload2Utils.INSTANCE.downFileHttpUrlConnection(url, new File(getSDPath(mContext) + fileName), new FileDownload2Utils.DownloadUrlProgressListener() {
            @Override
            public void success(double v, File file) {
                if (!checkAlive()) return;
                double progress = (Math.ceil(100 * numCurrentFile) + v) / numTotalFile;
                binding.progressCircular.setProgress(progress > 100 ? 100 : (int) Math.round(progress));
                if (v == 1) {
                    numCurrentFile++;
                    paragraphTwo.setAudio(file.getAbsolutePath());
                    paragraphTwoData.add(paragraphTwo);
                    if (c == mDataParagraph.get(num).getParagraphBean().size() - 1) {//最后一个
                        readBookOne.setParagraphBean(paragraphTwoData);
                        dataParagraph.add(readBookOne);
                        if (num == mDataParagraph.size() - 1) {//最后一个
                            String paragraph = new Gson().toJson(dataParagraph);
                            MyLogUtils.debug("------paragraphLocal: " + paragraph);
                            bookBean.setDuanluolist(paragraph);
                            bookBean.setIsDownloadOver(true);
                            SqlUtil.INSTANCE.insertBook(bookBean);

                            binding.imgDownloadOk.setVisibility(View.VISIBLE);
                            httpHaveDownload();
                        } else {
                            ReadBookDataBean paragraphTwoData2 = new ReadBookDataBean();
                            downloadParagraphImage(num + 1, bookBean, paragraphTwoData2);
                        }
                    } else {
                        downloadParagraph(num, c + 1, bookBean, readBookOne, paragraphTwoData);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared before the superclass call; pending callbacks read it and drop their work.
        isAlive = false;
        super.onDestroy();
    }

    private boolean checkAlive() {
        return isAlive;
    }

    /**
     * 句子
     */
    private void downloadSentenceImage(int c, BookInfo bookBean) {
        String imgUrl = mDataSentence.get(c).getImage();
        ReadBookWordDataBean juZiOne = new ReadBookWordDataBean();
        if (TextUtils.isEmpty(imgUrl)) {
            numCurrentFile++;
            juZiOne.setImage("");
            downloadSentenceAudio(c, juZiOne, bookBean);
            return;
        }
        if (!checkAlive()) return;
        String fileName = imgUrl.substring(imgUrl.lastIndexOf(File.separator) + 1);
        FileDownload2Utils.INSTANCE.downFileHttpUrlConnection(imgUrl, new File(getSDPath(mContext) + "/.nomedia/" + fileName), new FileDownload2Utils.DownloadUrlProgressListener() {
            @Override
            public void success(double v, File file) {
                if (!checkAlive()) return;
                double progress = (Math.ceil(100 * numCurrentFile) + v) / numTotalFile;
                binding.progressCircular.setProgress(progress > 100 ? 100 : (int) Math.round(progress));
                if (v == 1) {
                    numCurrentFile++;
                    juZiOne.setImageLocal(file.getAbsolutePath());
                    downloadSentenceAudio(c, juZiOne, bookBean);
                }


            }
        });
    }

    /**
     * Fetches sentence c's audio and adds the card to dataJuZi, then continues with the next
     * sentence's image. After the last sentence it saves dataJuZi as the records JSON with the
     * finished flag and reports. Each card holds only local image and audio paths.
     */
    private void downloadSentenceAudio(int c, ReadBookWordDataBean juZiOne, BookInfo bookBean) {
        String audioUrl = mDataSentence.get(c).getAudioPath();
        if (TextUtils.isEmpty(audioUrl)) {
            numCurrentFile++;
            juZiOne.setAudioPath("");
            dataJuZi.add(juZiOne);
            if (c == mDataSentence.size() - 1) {//最后一个
                binding.progressCircular.setProgress(100);
                String sentence = new Gson().toJson(dataJuZi);
                MyLogUtils.debug("------sentenceLocal: " + sentence);
                bookBean.setRecords(sentence);
                bookBean.setIsDownloadOver(true);
                SqlUtil.INSTANCE.insertBook(bookBean);

                binding.imgDownloadOk.setVisibility(View.VISIBLE);
                httpHaveDownload();
            } else {
                downloadSentenceImage(c + 1, bookBean);
            }
            return;
        }

        if (!checkAlive()) return;
        String fileName = audioUrl.substring(audioUrl.lastIndexOf(File.separator) + 1);
        FileDownload2Utils.INSTANCE.downFileHttpUrlConnection(audioUrl, new File(getSDPath(mContext) + fileName), new FileDownload2Utils.DownloadUrlProgressListener() {
            @Override
            public void success(double v, File file) {
                if (!checkAlive()) return;
                double progress = (Math.ceil(100 * numCurrentFile) + v) / numTotalFile;
                binding.progressCircular.setProgress(progress > 100 ? 100 : (int) Math.round(progress));
                if (v == 1) {
                    numCurrentFile++;
                    juZiOne.setAudioPath(file.getAbsolutePath());
                    dataJuZi.add(juZiOne);
                    if (c == mDataSentence.size() - 1) {//最后一个
                        String sentence = new Gson().toJson(dataJuZi);
                        MyLogUtils.debug("------sentenceLocal: " + sentence);
                        bookBean.setRecords(sentence);
                        bookBean.setIsDownloadOver(true);
                        SqlUtil.INSTANCE.insertBook(bookBean);

                        binding.imgDownloadOk.setVisibility(View.VISIBLE);
                        httpHaveDownload();
                    } else {
                        downloadSentenceImage(c + 1, bookBean);
                    }
                }
            }
        });
    }

    private void premissionsGet() {
    }

    /**
     * 获取绘本详情
     */
    private void httpGetDetial() {
        HttpParams params = new HttpParams();
        params.put("id", getId);
        params.put("memberid", UserInfo.Companion.getUser().getId());
        HpGo.newInstance().httpGet(mContext, false, Api.Url_BookDetial, params, new HpCallback() {
            @Override
            public void onSuccess(String json) {
                MyLogUtils.debug("TAG", "------获取绘本详情--body: " + json);
                BookDetialBean bean = new Gson().fromJson(json, BookDetialBean.class);
                // mData has to be set before httpGetBookRead is called, because its callback and
                // the whole download chain read it.
                mData = bean;
                //获取段落
                httpGetBookRead();


                //数据
                getType = bean.getType();
                getTitle = bean.getName();
                binding.tvTitle.setText(bean.getName());
                binding.tvTime.setText(bean.getCreattime());
                getBookCover = bean.getImages();
                // The blurred cover goes through a custom target that puts the drawable's current
                // state into the background view.
                Glide.with(mContext).load(getBookCover)
                        .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(mContext)))
                        .into(new ViewTarget<ImageView, Drawable>(binding.imgBgGao) {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                Drawable current = resource.getCurrent();
                                binding.imgBgGao.setImageDrawable(current);
                            }
                        });
                GlidePictureTool.glideImage(mContext, getBookCover, binding.imgPicture);

                String[] tag = bean.getTag().split(",");
                ArrayList<String> list = new ArrayList<String>();
                for (int i = 0; i < tag.length; i++) {
                    list.add(tag[i]);
                }
            }

            @Override
            public void onFailed(int errorCode, String message, String data) {
                ToastUtil.ShowShortToast("请求失败");
            }

            @Override
            public void onError(int errorCode, String message) {
                MyLogUtils.debug("TAG", "------获取绘本详情--失败");
                // A network error shows a connection prompt when offline and a generic failure
                // message otherwise.
                if (!PublicUtils.IfHaveNetwork(mContext)) {
                    ToastUtil.ShowShortToast("请连接网络");
                } else {
                    ToastUtil.ShowShortToast("数据获取失败");
                }
            }
        });
    }

    /**
     * 获取绘本段落详情
     */
    private void httpGetBookRead() {
        HttpParams params = new HttpParams();
        params.put("id", getId);
        params.put("memberid", UserInfo.Companion.getUser().getId());
        HpGo.newInstance().httpGet(mContext, true, Api.Url_Read_Book_Paragraph, params, new HpCallback() {
            @Override
            public void onSuccess(String json) {
                MyLogUtils.debug("------读段落--body: " + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The value is discarded, but getInt throws JSONException when "total" is
                    // missing or not a number, which ends in the failure toast below.
                    jsonObject.getInt("total");
                    String records = jsonObject.getJSONArray("records").toString();
                    List<ReadBookBean> arrayList = new Gson().fromJson(records, new TypeToken<List<ReadBookBean>>() {
                    }.getType());
                    dataBody = (ArrayList<ReadBookBean>) arrayList;
                    // These are aliases of the fields, so adding to them fills mDataParagraph and
                    // mDataSentence directly.
                    ArrayList<ReadBookDataBean> mParagraph = mDataParagraph;//段落
                    ArrayList<ReadBookWordDataBean> mSentence = mDataSentence;//句子
                    if (arrayList.size() > 0) {
                        if (TextUtils.equals("1", mData.getShape())) {
                            for (int i = 0; i < arrayList.size(); i++) {
                                // A page without paragraphs ends parsing and starts the check with
                                // only the pages added before it.
                                if(arrayList.get(i).getDuanluolist()==null||arrayList.get(i).getDuanluolist().size()==0){
                                    canNext();
                                    return;
                                }
                                ArrayList<ReadBookDataBean.ParagraphBean> duanLuoList = new ArrayList<>();
                                // Only the first paragraph's transcription is tested. When it is
                                // empty, parsing stops with a toast and the check is not started
                                // from here.
                                if (arrayList.get(i).getDuanluolist() != null && arrayList.get(i).getDuanluolist().size() != 0 && !TextUtils.isEmpty(arrayList.get(i).getDuanluolist().get(0).getAudioTransfer())) {
                                    haveAudioTransfer = true;
                                    for (ReadBookBean.DuanluoBean child : arrayList.get(i).getDuanluolist()) {
                                        ReadBookDataBean.ParagraphBean wordBean = new ReadBookDataBean.ParagraphBean();
                                        String songString = child.getAudioTransfer();
                                        Gson gson = new Gson();
                                        List<KeDaXunFeiBean> observationMessageList = gson.fromJson(songString, new TypeToken<List<KeDaXunFeiBean>>() {
                                        }.getType());
                                        // A null parse result becomes an empty list, so that
                                        // paragraph gets empty text and an empty time.
                                        if (observationMessageList == null) {
                                            observationMessageList = new ArrayList<>();
                                        }
                                        List<SongTextView.TextContentData> textContentData = new ArrayList<>();
                                        String allText = "";
                                        String time = "";
                                        // Each transcription segment becomes one timed text entry;
                                        // the texts are joined into the full line, and the last
                                        // non-null end time becomes the audio time. Example:
                                        // segments "Good " ending at 900 and "night" ending at
                                        // 1600 give "Good night" and "1600".
                                        for (int j = 0; j < observationMessageList.size(); j++) {
                                            SongTextView.TextContentData ds = new SongTextView.TextContentData(observationMessageList.get(j).getBg(), observationMessageList.get(j).getEd(), observationMessageList.get(j).getOnebest(), observationMessageList.get(j).getSpeaker(), 0);
                                            textContentData.add(ds);
                                            allText += observationMessageList.get(j).getOnebest();
                                            if (observationMessageList.get(j).getEd() != null) {
                                                time = observationMessageList.get(j).getEd();
                                            }
                                        }
                                        wordBean.setName(allText);
                                        wordBean.setChinese(child.getChinese());
                                        wordBean.setAudio(child.getAudio());
                                        wordBean.setGeCi(textContentData);
                                        wordBean.setPlaying(false);
                                        wordBean.setAudioTime(time);
                                        duanLuoList.add(wordBean);
                                    }
                                    ReadBookDataBean page = new ReadBookDataBean();
                                    page.setId(arrayList.get(i).getId());
                                    page.setBookid(arrayList.get(i).getBookid());
                                    page.setImage(arrayList.get(i).getImage());
                                    page.setParagraphBean(duanLuoList);
                                    mParagraph.add(page);
                                } else {
                                    ToastUtil.ShowShortToast("语音转写失败，请联系管理员");
                                    haveAudioTransfer = false;
                                    return;
                                }
                            }
                        } else {
                            // Other shapes need a transcription on every record; the first record
                            // without one stops parsing with a toast and no check.
                            for (int i = 0; i < arrayList.size(); i++) {
                                ArrayList<ReadBookDataBean.ParagraphBean> duanLuoList = new ArrayList<>();
                                if (!TextUtils.isEmpty(arrayList.get(i).getAudioTransfer())) {
                                    haveAudioTransfer = true;
                                    ReadBookDataBean.ParagraphBean sentence = new ReadBookDataBean.ParagraphBean();
                                    String songString = arrayList.get(i).getAudioTransfer();
                                    Gson gson = new Gson();
                                    List<KeDaXunFeiBean> observationMessageList = gson.fromJson(songString, new TypeToken<List<KeDaXunFeiBean>>() {
                                    }.getType());
                                    List<SongTextView.TextContentData> textContentData = new ArrayList<>();
                                    String allText = "";
                                    String time = "";
                                    for (int j = 0; j < observationMessageList.size(); j++) {
                                        SongTextView.TextContentData ds = new SongTextView.TextContentData(observationMessageList.get(j).getBg(), observationMessageList.get(j).getEd(), observationMessageList.get(j).getOnebest(), observationMessageList.get(j).getSpeaker(), 0);
                                        textContentData.add(ds);

                                        allText += observationMessageList.get(j).getOnebest();
                                        if (observationMessageList.get(j).getEd() != null) {
                                            time = observationMessageList.get(j).getEd();
                                        }
                                    }
                                    sentence.setName(allText);
                                    sentence.setChinese(arrayList.get(i).getChinese());
                                    sentence.setAudio(arrayList.get(i).getAudio());
                                    sentence.setGeCi(textContentData);
                                    sentence.setPlaying(false);
                                    sentence.setAudioTime(time);
                                    duanLuoList.add(sentence);

                                    // The card keeps the server image and audio URLs; the sentence
                                    // steps read them to build new cards with local paths.
                                    ReadBookWordDataBean sentenceCard = new ReadBookWordDataBean();
                                    sentenceCard.setImage(arrayList.get(i).getImage());
                                    sentenceCard.setName(allText);
                                    sentenceCard.setChinese(arrayList.get(i).getChinese());
                                    sentenceCard.setAudioPath(arrayList.get(i).getAudio());
                                    sentenceCard.setGeCiAudio(textContentData);
                                    sentenceCard.setStar(0);
                                    mSentence.add(sentenceCard);
                                } else {
                                    ToastUtil.ShowShortToast("语音转写失败，请联系管理员");
                                    haveAudioTransfer = false;
                                    return;
                                }
                            }
                        }

                    } else {//在线没有绘本
                        // No records online: both lists are emptied, so the check treats the book
                        // as having no pages or sentences and finishes after the words.
                        mParagraph.clear();
                        mDataSentence.clear();
                    }
                    // Runs the gate and download check once every record has been converted.
                    canNext();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.ShowShortToast("数据获取失败");
                }

            }

            @Override
            public void onFailed(int errorCode, String message, String data) {
                MyLogUtils.debug("------msg:" + message);
                ToastUtil.ShowShortToast(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                MyLogUtils.debug("------msg:" + message);
                ToastUtil.ShowShortToast(message);
            }
        });
    }

    /**
     * 下载文件
     */
    private void downloadFile(String url, DownloadUrlListener listener) {
        MyLogUtils.debug("------getUrl: " + url);
        String fileName = url.substring(url.lastIndexOf(File.separator) + 1);
        OkGo.<File>get(url)
                .tag(mContext)
                .execute(new FileCallback(getSDPath(mContext), fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        MyLogUtils.debug("------onSuccess: " + response.body().getAbsolutePath());
                        if (listener != null)
                            listener.success(response.body().toString());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        float p = progress.fraction;
                        binding.progressCircular.setProgress((int) (p * 100));
                        MyLogUtils.debug("------progress: " + p);
                        super.downloadProgress(progress);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        MyLogUtils.debug("------onError: " + response.toString());
                    }
                });
    }

    public interface DownloadUrlListener {
        void success(String url);
    }

    /**
     * Tells the server this member has downloaded the book. On success it posts an EventBus
     * message carrying the book id, and one second later opens the detail screen for the book and
     * closes this one. Failures are only logged, and the done mark stays available to try again.
     */
    private void httpHaveDownload() {
        HttpParams params = new HttpParams();
        params.put("memberid", UserInfo.Companion.getUser().getId());
        params.put("booksid", getId);
        HpGo.newInstance().httpGet(mContext, false, Api.Url_Book_Download, params, new HpCallback() {
            @Override
            public void onSuccess(String json) {
                if (!checkAlive()) return;
                MyLogUtils.debug("------下载完成提示--body: " + json);
                EventBus.getDefault().post(new EventMessage(2455, getId));
                // Both the response and the delayed step check the alive flag, so leaving the
                // screen during that second cancels the navigation.
                new Handler().postDelayed(() -> {
                    if (!checkAlive()) return;
                    startActivity(new Intent(mContext, BookDetialActivity.class).putExtra("id", getId));
                    finish();
                }, 1000);
            }

            @Override
            public void onFailed(int errorCode, String message, String data) {
                MyLogUtils.debug("TAG", "===-----失败");
            }

            @Override
            public void onError(int errorCode, String message) {
                MyLogUtils.debug("TAG", "===-----失败");
            }
        });
    }

    /**
     * 获取手机存储空间路径
     */
    private String getSDPath(Context mContext2) {
        String ss;
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {// 如果SD卡存在，则获取路径
            // From Android Q on, the app-specific path is used. When external storage is not
            // mounted, a folder under the app's internal files directory is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ss = FileUtil.SDPathApp;
            } else {
                ss = FileUtil.SDPath;
            }
        } else {
            sdDir = mContext2.getFilesDir();
            ss = sdDir.getAbsolutePath() + "/熊猫喜阅/";
        }
        return ss;
    }

}
