/*
 * Checks three pieces that follow-reading depends on, without launching any screen. First, a
 * SongTextView line is built from transcription segments parsed with Gson. Second,
 * DateUtil.getStar turns a score into stars. Third, XmlResultParser reads an evaluation XML, and
 * ResultFormatUtil flattens the sentence into word and score pairs.
 */
package com.welvozo.pandareading.follow;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvozo.pandareading.bean.KeDaXunFeiBean;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.utils.DateUtil;
import com.welvozo.pandareading.view.SongTextView;

import org.junit.Test;

import java.util.List;

import result.Result;
import result.util.ResultFormatUtil;
import result.xml.XmlResultParser;

/** The rules follow-reading rests on: timing of a transcription, stars from a score, the result XML. */
public class FollowRulesTest extends AppTest {

    @Test
    public void aTranscriptionSpansFromItsFirstStartToItsLastEndSpreadOverTheCharacters() {
        String transfer = "[{\"bg\": \"0\", \"ed\": \"1480\", \"onebest\": \"Brown bear, brown bear.\", \"speaker\": \"0\"},"
                + " {\"bg\": \"1480\", \"ed\": \"2960\", \"onebest\": \"What do you see?\", \"speaker\": \"0\"}]";
        List<KeDaXunFeiBean> parts = new Gson().fromJson(transfer, new TypeToken<List<KeDaXunFeiBean>>() {
        }.getType());
        // The line runs from the first segment's bg to the last segment's ed. Its text, "Brown
        // bear, brown bear. What do you see?", is 40 characters long, so the expected average time
        // is 2960 / 40 = 74 ms per character.
        SongTextView.TextContentData line = new SongTextView.TextContentData(parts.get(0).getBg(),
                parts.get(parts.size() - 1).getEd(), "Brown bear, brown bear. What do you see?", "0", 35);
        assertEquals("0", line.bg);
        assertEquals("2960", line.ed);
        assertEquals(2960 / 40, line.avergeTime);
    }

    @Test
    public void scoresBecomeZeroToThreeStars() {
        // The boundary values show the bands: below 50 gives 0 stars, 50 up to 70 inclusive gives
        // 1, above 70 and below 85 gives 2, and 85 or more gives 3.
        float[] scores = {0, 49.9f, 50, 70, 70.1f, 84.9f, 85, 100};
        int[] stars = {0, 0, 1, 1, 2, 2, 3, 3};
        for (int i = 0; i < scores.length; i++) assertEquals("score " + scores[i], stars[i], DateUtil.getStar(scores[i]));
    }

    @Test
    public void aTwoWordResultGivesTheTotalAndEachWordsScore() {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><xml_result><read_sentence lan=\"en\" type=\"study\">"
                + "<rec_paper><read_chapter content=\"Hello cat\" total_score=\"72.50\"><sentence content=\"Hello cat\" total_score=\"72.50\">"
                + "<word content=\"Hello\" total_score=\"90.00\"/><word content=\"cat\" total_score=\"55.00\"/></sentence>"
                + "</read_chapter></rec_paper></read_sentence></xml_result>";
        // The chapter's total_score attribute, 72.50, becomes the result's total score.
        Result result = new XmlResultParser().parse(xml);
        assertEquals(72.5f, result.total_score, 0.001f);
        // Each word element yields one pair of its content and its own total_score, in document
        // order.
        List<Pair<String, Float>> words = ResultFormatUtil.formatDetails_EN_ToList(result.sentences);
        assertEquals(2, words.size());
        assertEquals("Hello", words.get(0).first);
        assertEquals(90f, words.get(0).second, 0.001f);
        assertEquals("cat", words.get(1).first);
        assertEquals(55f, words.get(1).second, 0.001f);
        // An empty string parses to null, not to an empty result.
        assertEquals(null, new XmlResultParser().parse(""));
    }
}
