/*
 * Wraps the speech evaluator in one shared instance that screens reach through getInstance after
 * init has stored the application context. A start call sets evaluator parameters and begins
 * evaluating; every evaluator callback goes through mEvaluatorListener, which forwards it to each
 * registered IseListener. When the final result arrives it is kept in mLastResult and parsed, and
 * each listener then gets onSuccess with the parsed text; on error each gets onError and then
 * onFailed. The TextView variant of start also registers a listener that colours that view's words
 * by their scores.
 */
package com.example.kedaxunfie;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kedaxunfie.listener.IseListener;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.cloud.SpeechUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import result.Result;
import result.util.ResultFormatUtil;
import result.xml.XmlResultParser;

public class IseManager {
    /**
     * Created lazily by getInstance and cleared by release.
     */
    private static IseManager instance;
    private static Context applicationContext;
    private SpeechEvaluator mIse;
    private String language = Language.US;
    private String category = "read_sentence";
    private String result_level = "complete";
    /**
     * Called in insertion order for every evaluator callback; addListener never adds null.
     */
    private List<IseListener> listeners = new ArrayList<>();
    private static String TAG = IseManager.class.getSimpleName();
    /**
     * Raw string of the last final result; reset to null by each start and by cancel.
     */
    private String mLastResult;
    /**
     * The colouring listener from the most recent TextView start, kept so the next start can
     * remove it.
     */
    private IseListener colourListener;


    private IseListener mEvaluatorListener = new IseListener() {
        public void onVolumeChanged(int i, byte[] bytes) {
            for (IseListener listener : listeners) {
                if (listener != null) {
                    listener.onVolumeChanged(i, bytes);
                }
            }
        }

        public void onBeginOfSpeech() {
            for (IseListener listener : listeners) {
                if (listener != null) {
                    listener.onBeginOfSpeech();
                }
            }
        }

        public void onEndOfSpeech() {
            for (IseListener listener : listeners) {
                if (listener != null) {
                    listener.onEndOfSpeech();
                }
            }
        }

        // On the final chunk the result is stored and parsed first, so listeners get onSuccess
        // before this onResult for the same chunk.
        public void onResult(EvaluatorResult evaluatorResult, boolean isLast) {
            if (isLast) {
                mLastResult = "" + evaluatorResult.getResultString();
                ise_parse();
            }
            Iterator<IseListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                IseListener listener = iterator.next();
                if (listener == null) {
                    iterator.remove();
                } else {
                    listener.onResult(evaluatorResult, isLast);
                }
            }
        }

        public void onError(SpeechError speechError) {
            for (IseListener listener : listeners) {
                if (listener != null) {
                    listener.onError(speechError);
                    // Each listener gets the raw error and then a Throwable carrying only its
                    // message.
                    listener.onFailed(new Throwable(speechError.getMessage()));
                }
            }
        }

        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            for (IseListener listener : listeners) {
                if (listener != null) {
                    listener.onEvent(eventType, arg1, arg2, obj);
                }
            }
        }
    };

    /**
     * Accepts only the two Language constants; any other value, including null, throws.
     */
    public void setLanguage(String language) {
        if (Language.ZH.equals(language)) {
            this.language = Language.ZH;
        } else if (Language.US.equals(language)) {
            this.language = Language.US;
        } else {
            throw new RuntimeException("语言必须是IseManager.Language.ZH 或者 IseManager.Language.US");
        }
    }


    public void setCategory(String category) {
        this.category = category;
    }

    class Language {
        public static final String ZH = "zh_cn";
        public static final String US = "en_us";
    }

    /**
     * Needs applicationContext set, which getInstance checks before calling this.
     */
    private IseManager() {
        SpeechUtility.createUtility(applicationContext, "appid=" + Constances.KDXF_APPID);
        mIse = SpeechEvaluator.createEvaluator(applicationContext, null);
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Throws until init has run; the first call then creates the instance, inside a lock checked
     * twice so concurrent first calls build only one.
     */
    public static IseManager getInstance() {
        if (applicationContext == null) {
            throw new RuntimeException("需要先调用init方法，传入context");
        }
        if (instance == null) {
            synchronized (IseManager.class) {
                if (instance == null) {
                    instance = new IseManager();
                }
            }
        }
        return instance;
    }


    public void addListener(IseListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(IseListener listener) {
        this.listeners.remove(listener);
    }


    /**
     * 启动评测
     *
     * @param evaText
     */
    public boolean ise_start(String evaText) {
        if (TextUtils.isEmpty(evaText)) {
            return false;
        }
        // 启动评测
        if (mIse == null) {
            MyLogUtils.debug("------ 创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
            return false;
        }

        // Cleared so a parse before the new final result does not see the previous session's
        // result.
        mLastResult = null;

        // Silence timeouts come from the audioTime stored by the last TextView start, or "0" if
        // there was none.
        setParams(getAudioTime);
        return mIse.startEvaluating(evaText, null, mEvaluatorListener) == ErrorCode.SUCCESS;
    }

    private String getAudioTime = "0";

    private void getAudioTime(String audioTime) {
        getAudioTime = audioTime;
    }


    /**
     * This parses mLastResult on each call, so it expects a final result since the last start or
     * cancel; a result that does not parse scores 0.
     */
    public float iseTotalScore() {
        XmlResultParser resultParser = new XmlResultParser();
        Result result = resultParser.parse(mLastResult);
        return result == null ? 0 : result.total_score;
    }


    /**
     * Evaluates the text of textView; audioTime is extra milliseconds added to both silence
     * timeouts, and a colouring listener for textView replaces the previous one whatever
     * startEvaluating returns.
     */
    public boolean ise_start(TextView textView, String audioTime) {
        // Stored before the empty-text check, so later calls to the String start reuse it even
        // when this call returns false.
        getAudioTime(audioTime);
        String content = textView.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // 启动评测
        if (mIse == null) {
            MyLogUtils.debug("------ 创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化 ");
            return false;
        }
        mLastResult = null;
        setParams(audioTime);
        int ret = mIse.startEvaluating(content, null, mEvaluatorListener);


        IseListener seListener = new IseListener() {
            @Override
            public void onSuccess(String log) {

                XmlResultParser resultParser = new XmlResultParser();
                Result result = resultParser.parse(mLastResult);
                if (result == null) {
                    return;
                }
                int startIndex = 0;
                int endIndex = 0;


                // Lowercased copy of the text not yet matched; the search for each word's start
                // runs over it.
                String remainingText = content.toLowerCase();


                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText());

                // Each pair is treated as a word and its score, taken in list order.
                for (Pair<String, Float> wordGradeUdInfo : ResultFormatUtil.formatDetails_EN_ToList(result.sentences)) {


                    String currentWord = wordGradeUdInfo.first.toLowerCase();

                    float currentWordScore = wordGradeUdInfo.second;

                    // 当前单词在原文中的开始索引
                    int found = remainingText.indexOf(currentWord.substring(0, 1));
                    // Only the word's first letter is searched, and the hit in remainingText is
                    // shifted by startIndex into the full text. For "good morning" the first word
                    // "good" gives found 0, so the span runs from 0 to 4 before widening. When the
                    // letter is absent, found is -1 and startIndex keeps its earlier value.
                    int wordStart = found + startIndex;

                    // 当前单词的结束索引
                    endIndex = wordStart + currentWord.length();

                    // 未找到时沿用上一个位置
                    startIndex = (found >= 0) ? wordStart : startIndex;


                    int textViewTextLength = content.length();


                    MyLogUtils.debug("------ 评测结果 content: " + content);

                    // Scores above 70 colour green, below 50 red, and 50 to 70 inclusive dark
                    // grey.
                    if (currentWordScore > 70) {
                        spannableStringBuilder = changeTextViewTextColor(textView, spannableStringBuilder, "#44A94A", startIndex, endIndex);
                    } else if (currentWordScore < 50) {
                        spannableStringBuilder = changeTextViewTextColor(textView, spannableStringBuilder, "#FF0000", startIndex, endIndex);
                    } else {
                        spannableStringBuilder = changeTextViewTextColor(textView, spannableStringBuilder, "#333333", startIndex, endIndex);
                    }

                    // Later searches start after the character following this word; at or past the
                    // end the remaining text is left unchanged.
                    remainingText = endIndex < textViewTextLength ? content.toLowerCase().substring(endIndex + 1) : remainingText;

                    startIndex = endIndex;
                }

            }
        };
        // Only the latest text view is coloured: the previous start's colouring listener goes.
        listeners.remove(colourListener);
        colourListener = seListener;
        // Added after any listeners registered earlier, so those receive onSuccess before the
        // colouring runs.
        addListener(seListener);

        return ret == ErrorCode.SUCCESS;
    }


    public void ise_stop() {
        if (mIse == null) {
            MyLogUtils.debug("------ 创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
            return;
        }

        // Stops only while evaluating; the final result then still reaches listeners through
        // onResult.
        if (mIse.isEvaluating()) {
            mIse.stopEvaluating();
        }
    }


    public void ise_cancel() {
        if (mIse == null) {
            MyLogUtils.debug("------ 创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
            return;
        }

        // 取消评测
        mIse.cancel();
        // Dropping the stored result keeps the cancelled session's result from being reused.
        mLastResult = null;
    }


    /**
     * Builds the text sent to every listener's onSuccess: the parsed result's string, or empty
     * when there is no stored result or it does not parse.
     */
    private String ise_parse() {
        // 解析评测数据
        String log = "";
        if (!TextUtils.isEmpty(mLastResult)) {
            // These categories only trigger a warning toast; parsing is still attempted below.
            if ("complete".equals(result_level) &&
                    ("simple_expression".equals(category) ||
                            "read_choice".equals(category) ||
                            "topic".equals(category) ||
                            "retell".equals(category) ||
                            "picture_talk".equals(category) ||
                            "oral_translation".equals(category))) {
                //xml数据格式不支持解析
                Toast.makeText(applicationContext, "不支持解析该类型", Toast.LENGTH_SHORT).show();
            }

            XmlResultParser resultParser = new XmlResultParser();
            Result result = resultParser.parse(mLastResult);

            if (result != null) {
                log = result.toString();
            }
        }

        for (IseListener listener : listeners) {
            if (listener != null) {
                listener.onSuccess(log);
            }
        }
        return log;
    }

    /**
     * 参数设置
     *
     * @param getAudioTime 额外增加的端点时长
     */
    private void setParams(String getAudioTime) {
        double audioTime;
        try {
            // Non-numeric text falls back to zero extra milliseconds.
            audioTime = Float.parseFloat(getAudioTime);
        } catch (Exception e) {
            e.printStackTrace();
            audioTime = 0.0;
        }

        SharedPreferences pref = applicationContext.getSharedPreferences("", Context.MODE_PRIVATE);

        // With audioTime 300 these become "2300.0" and "1800.0"; with zero the defaults "2000" and
        // "1500" are used instead.
        String frontTime = "" + (2000.0 + audioTime);                           //录音开始后多少秒没说话，自动停止
        String afterTime = "" + (audioTime + 1500.0);                           // 录音开始后说话停止后多少秒，自动停止

        // Saved vad_bos and vad_eos preferences, when present, override the computed values.
        frontTime = pref.getString("vad_bos", audioTime == 0.0 ? "2000" : frontTime);
        afterTime = pref.getString("vad_eos", audioTime == 0.0 ? "1500" : afterTime);

        String speechTimeout = pref.getString("speech_timeout", "-1");

        // Engine type follows the current language; setLanguage allows only these two values.
        if (Language.ZH.equals(language)) {
            mIse.setParameter("ent", "cn_vip");
        }
        if (Language.US.equals(language)) {
            mIse.setParameter("ent", "en_vip");
        }
        mIse.setParameter("subject", "ise");
        mIse.setParameter("plev", "0");
        mIse.setParameter("ise_unite", "1");
        mIse.setParameter("rst", "entirety");
        mIse.setParameter("extra_ability", "syll_phone_err_msg;pitch;multi_dimension");
        mIse.setParameter("language", language);
        mIse.setParameter("category", category);
        mIse.setParameter("text_encoding", "utf-8");
        mIse.setParameter("vad_bos", frontTime);
        mIse.setParameter("vad_eos", afterTime);
        mIse.setParameter("speech_timeout", speechTimeout);
        mIse.setParameter("result_level", result_level);
        mIse.setParameter("aue", "opus");
        mIse.setParameter("audio_format", "wav");
        // Recorded audio is written as ise.wav under the app's external msc files directory.
        mIse.setParameter("ise_audio_path", applicationContext.getExternalFilesDir("msc").getAbsolutePath() + "/ise.wav");
    }

    /**
     * After release getInstance throws until init runs again, and the next instance creates a new
     * utility and evaluator.
     */
    public void release() {
        mIse.destroy();
        mIse = null;
        applicationContext = null;
        instance = null;
        listeners.clear();
    }

    /**
     * @param textView               目标 TextView
     * @param spannableStringBuilder spannableStringBuilder
     * @param color                  要修改的颜色
     * @param stringStart            要替换颜色的字符串的开始索引
     * @param stringEnd              要替换颜色的字符串的结束索引
     * @return spannableStringBuilder
     */
    private SpannableStringBuilder changeTextViewTextColor(TextView textView, SpannableStringBuilder spannableStringBuilder, String color, int stringStart, int stringEnd) {

        String currentTextViewText = textView.getText().toString();

        MyLogUtils.debug("------ 评测结果变色", "start=" + stringStart + "，end=" + stringEnd);

        // End is clamped to the text length and start to end, then end grows by one unless already
        // at the length; start 0 and end 4 in a 12-character text colour indices 0 to 4.
        stringEnd = (stringEnd < currentTextViewText.length()) ? stringEnd : currentTextViewText.length();


        stringStart = (stringStart <= stringEnd) ? stringStart : stringEnd;

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));

        stringEnd = stringEnd < currentTextViewText.length() ? stringEnd + 1 : stringEnd;

        // The same builder is passed back for each word, so spans from earlier words stay while
        // new ones are added.
        spannableStringBuilder.setSpan(foregroundColorSpan, stringStart, stringEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableStringBuilder);

        return spannableStringBuilder;

    }


}
