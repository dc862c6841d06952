// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.SpeechEvaluator, written from the app's
// calls (com/example/kedaxunfie/IseManager). The cloud evaluation is not rebuilt: this records
// the microphone and scores the reading locally from the audio's loudness and voiced time.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reading evaluator. startEvaluating records 16 kHz mono 16-bit PCM on a background thread until
 * stopEvaluating, "speech_timeout" ms, "vad_bos" ms without speech or "vad_eos" ms of silence
 * after speech; it saves the audio as WAV at "ise_audio_path" (when set) and reports one XML
 * result. Scores (0-100) come from the recording: silence scores 0, longer and louder voiced
 * audio scores higher, and each word is scored from its share of the spoken stretch.
 */
public class SpeechEvaluator {

    private static final int SAMPLE_RATE = 16000;
    /** Samples per buffer: 100 ms. */
    private static final int FRAME = SAMPLE_RATE / 10;
    /** RMS (of 32768) above which a buffer counts as voiced. */
    private static final double VOICE_RMS = 400;
    private static final Pattern EN_SENTENCE = Pattern.compile("[^.!?;\\n]+[.!?;]*");
    private static final Pattern ZH_SENTENCE = Pattern.compile("[^。！？；!?;.\\n]+[。！？；!?;.]*");
    private static final Pattern EN_WORD = Pattern.compile("[\\p{L}\\p{N}]+(?:'[\\p{L}\\p{N}]+)*");

    private static SpeechEvaluator evaluator;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private volatile Session session;

    private SpeechEvaluator() {
    }

    /** Null until SpeechUtility.createUtility has run; listener (may be null) gets onInit on the main thread. */
    public static synchronized SpeechEvaluator createEvaluator(Context context, InitListener listener) {
        if (SpeechUtility.getUtility() == null) return null;
        if (evaluator == null) evaluator = new SpeechEvaluator();
        if (listener != null) evaluator.main.post(() -> listener.onInit(ErrorCode.SUCCESS));
        return evaluator;
    }

    /** A null value removes the parameter. */
    public boolean setParameter(String key, String value) {
        if (value == null) params.remove(key);
        else params.put(key, value);
        return true;
    }

    /**
     * Starts an evaluation of text; params (may be null) are extra "key=value" pairs separated by
     * commas. Returns ErrorCode.SUCCESS, or ERROR_ENGINE_BUSY while another one runs.
     */
    public int startEvaluating(String text, String params, EvaluatorListener listener) {
        if (isEvaluating()) return ErrorCode.ERROR_ENGINE_BUSY;
        Map<String, String> all = new HashMap<>(this.params);
        if (!TextUtils.isEmpty(params)) {
            for (String pair : params.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) all.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        Session s = new Session(text == null ? "" : text, all, listener);
        session = s;
        Thread thread = new Thread(s::run, "SpeechEvaluator");
        thread.start();
        return ErrorCode.SUCCESS;
    }

    public boolean isEvaluating() {
        Session s = session;
        return s != null && s.running;
    }

    /** Ends the recording; the result for what was recorded follows. */
    public void stopEvaluating() {
        Session s = session;
        if (s != null) s.stopped = true;
    }

    /** Ends the recording without a result; no further callbacks arrive. */
    public void cancel() {
        Session s = session;
        if (s != null) s.cancelled = true;
    }

    public boolean destroy() {
        cancel();
        synchronized (SpeechEvaluator.class) {
            if (evaluator == this) evaluator = null;
        }
        return true;
    }

    private static double number(Map<String, String> params, String key, double fallback) {
        try {
            return Double.parseDouble(params.get(key));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private final class Session {
        final String text;
        final Map<String, String> params;
        final EvaluatorListener listener;
        volatile boolean running = true;
        volatile boolean stopped;
        volatile boolean cancelled;

        Session(String text, Map<String, String> params, EvaluatorListener listener) {
            this.text = text;
            this.params = params;
            this.listener = listener;
        }

        /** Runs r on the main thread unless this session was cancelled by then. */
        void post(Runnable r) {
            main.post(() -> {
                if (!cancelled && listener != null) r.run();
            });
        }

        void run() {
            try {
                record();
            } finally {
                running = false;
            }
        }

        private void record() {
            double bos = number(params, "vad_bos", 5000);
            double eos = number(params, "vad_eos", 1800);
            double timeout = number(params, "speech_timeout", -1);
            int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord recorder;
            try {
                recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, FRAME * 2 * 4));
            } catch (RuntimeException e) {
                fail("录音初始化失败: " + e.getMessage());
                return;
            }
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                recorder.release();
                fail("录音初始化失败");
                return;
            }

            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            List<Double> frames = new ArrayList<>();
            short[] buffer = new short[FRAME];
            long startedAt = System.currentTimeMillis();
            long samples = 0;
            boolean speech = false;
            double lastVoiceMs = 0;
            try {
                recorder.startRecording();
                post(() -> listener.onBeginOfSpeech());
                while (!stopped && !cancelled) {
                    int n = recorder.read(buffer, 0, buffer.length);
                    if (n < 0) {
                        fail("录音读取失败: " + n);
                        return;
                    }
                    // Audio time, or wall time when the source delivers slower than real time.
                    double elapsed = Math.max(samples * 1000.0 / SAMPLE_RATE, System.currentTimeMillis() - startedAt);
                    if (n == 0) {
                        Thread.sleep(10);
                    } else {
                        samples += n;
                        elapsed = Math.max(elapsed, samples * 1000.0 / SAMPLE_RATE);
                        byte[] bytes = new byte[n * 2];
                        double sum = 0;
                        for (int i = 0; i < n; i++) {
                            bytes[2 * i] = (byte) buffer[i];
                            bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
                            sum += (double) buffer[i] * buffer[i];
                        }
                        pcm.write(bytes, 0, bytes.length);
                        double rms = Math.sqrt(sum / n);
                        frames.add(rms);
                        if (rms > VOICE_RMS) {
                            speech = true;
                            lastVoiceMs = elapsed;
                        }
                        // 0..30: 0 at the voice threshold or below, 30 at 32x louder (30 dB up).
                        int volume = (int) Math.max(0, Math.min(30, 20 * Math.log10(Math.max(rms, 1) / VOICE_RMS)));
                        post(() -> listener.onVolumeChanged(volume, bytes));
                    }
                    if (timeout > 0 && elapsed >= timeout
                            || !speech && bos > 0 && elapsed >= bos
                            || speech && eos > 0 && elapsed - lastVoiceMs >= eos) {
                        break;
                    }
                }
            } catch (InterruptedException | RuntimeException e) {
                fail("录音失败: " + e.getMessage());
                return;
            } finally {
                try {
                    recorder.stop();
                } catch (RuntimeException ignored) {
                    // never started
                }
                recorder.release();
            }
            if (cancelled) return;

            String path = params.get("ise_audio_path");
            if (!TextUtils.isEmpty(path)) writeWav(new File(path), pcm.toByteArray());
            String xml = result(text, params, frames);
            post(() -> listener.onEndOfSpeech());
            post(() -> listener.onResult(new EvaluatorResult(xml), true));
        }

        private void fail(String message) {
            post(() -> listener.onError(new SpeechError(ErrorCode.ERROR_AUDIO_RECORD, message)));
        }
    }

    private static void writeWav(File file, byte[] pcm) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            int byteRate = SAMPLE_RATE * 2;
            out.write(new byte[]{'R', 'I', 'F', 'F'});
            writeInt(out, 36 + pcm.length);
            out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
            writeInt(out, 16);
            writeShort(out, 1);             // PCM
            writeShort(out, 1);             // mono
            writeInt(out, SAMPLE_RATE);
            writeInt(out, byteRate);
            writeShort(out, 2);             // block align
            writeShort(out, 16);            // bits per sample
            out.write(new byte[]{'d', 'a', 't', 'a'});
            writeInt(out, pcm.length);
            out.write(pcm);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void writeInt(OutputStream out, int v) throws IOException {
        out.write(new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)});
    }

    private static void writeShort(OutputStream out, int v) throws IOException {
        out.write(new byte[]{(byte) v, (byte) (v >> 8)});
    }

    /**
     * Builds the result XML. The spoken stretch (first to last voiced buffer) is split among the
     * words in proportion to their length; a word scores 100 x (its voiced share) x (0.6 + 0.4 x
     * its loudness, 0 at the threshold .. 1 at 20 dB above) x coverage, where coverage is the
     * voiced time over the time the text needs (400 ms a word, 300 ms a Chinese character), at
     * most 1. A sentence scores the mean of its words, the chapter the mean of all words.
     */
    static String result(String text, Map<String, String> params, List<Double> frames) {
        boolean chinese = "zh_cn".equalsIgnoreCase(params.get("language"));
        String category = params.get("category");
        if (!"read_chapter".equals(category) && !"read_word".equals(category)) category = "read_sentence";

        List<String> sentences = new ArrayList<>();
        List<List<String>> words = new ArrayList<>();
        Matcher sm = (chinese ? ZH_SENTENCE : EN_SENTENCE).matcher(text);
        while (sm.find()) {
            String sentence = sm.group().trim();
            List<String> list = new ArrayList<>();
            if (chinese) {
                for (int i = 0; i < sentence.length(); ) {
                    int cp = sentence.codePointAt(i);
                    if (Character.isLetterOrDigit(cp)) list.add(new String(Character.toChars(cp)));
                    i += Character.charCount(cp);
                }
            } else {
                Matcher wm = EN_WORD.matcher(sentence);
                while (wm.find()) list.add(wm.group());
            }
            if (!list.isEmpty()) {
                sentences.add(sentence);
                words.add(list);
            }
        }

        int first = -1, last = -1, voiced = 0;
        for (int i = 0; i < frames.size(); i++) {
            if (frames.get(i) > VOICE_RMS) {
                if (first < 0) first = i;
                last = i;
                voiced++;
            }
        }
        int totalWords = 0, totalChars = 0;
        for (List<String> list : words) {
            totalWords += list.size();
            for (String w : list) totalChars += w.length();
        }
        double coverage = totalWords == 0 ? 0 : Math.min(1.0, voiced * 100.0 / (totalWords * (chinese ? 300.0 : 400.0)));
        int from = first < 0 ? 0 : first;
        int span = first < 0 ? frames.size() : last - first + 1;

        StringBuilder body = new StringBuilder();
        double chapterSum = 0;
        int chars = 0;
        for (int s = 0; s < sentences.size(); s++) {
            StringBuilder wordXml = new StringBuilder();
            double sentenceSum = 0;
            for (String w : words.get(s)) {
                int a = from + (int) Math.floor((double) span * chars / totalChars);
                chars += w.length();
                int b = Math.max(a + 1, from + (int) Math.floor((double) span * chars / totalChars));
                double score = 100 * coverage * segmentQuality(frames, a, b);
                sentenceSum += score;
                wordXml.append("<word content=\"").append(escape(w)).append("\" total_score=\"").append(format(score)).append("\"/>");
            }
            chapterSum += sentenceSum;
            body.append("<sentence content=\"").append(escape(sentences.get(s))).append("\" total_score=\"")
                    .append(format(sentenceSum / words.get(s).size())).append("\">").append(wordXml).append("</sentence>");
        }
        double total = totalWords == 0 ? 0 : chapterSum / totalWords;
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><xml_result><" + category + " lan=\"" + (chinese ? "cn" : "en")
                + "\" type=\"study\"><rec_paper><read_chapter content=\"" + escape(text.trim()) + "\" total_score=\"" + format(total)
                + "\">" + body + "</read_chapter></rec_paper></" + category + "></xml_result>";
    }

    /** 0..1 for buffers [a, b): voiced share x (0.6 + 0.4 x loudness of the voiced ones). */
    private static double segmentQuality(List<Double> frames, int a, int b) {
        int voiced = 0, count = 0;
        double sum = 0;
        for (int i = Math.max(0, a); i < Math.min(b, frames.size()); i++) {
            count++;
            if (frames.get(i) > VOICE_RMS) {
                voiced++;
                sum += frames.get(i);
            }
        }
        if (voiced == 0) return 0;
        double loudness = Math.max(0, Math.min(1, Math.log10(sum / voiced / VOICE_RMS)));
        return (double) voiced / count * (0.6 + 0.4 * loudness);
    }

    private static String format(double score) {
        return String.format(Locale.US, "%.2f", Math.max(0, Math.min(100, score)));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
