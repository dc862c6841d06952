/*
 * Parses speech-evaluation XML into a Result by walking it once with a pull parser. Each start tag
 * is checked against three names: sentence starts a new Sentence, word adds to the current one,
 * and rec_paper arms a flag so the next start tag supplies the overall score. Empty input,
 * malformed XML and a total_score that is not a number all return null.
 */
package result.xml;

import android.text.TextUtils;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

import result.Result;
import result.entity.Sentence;
import result.entity.Word;

/**
 * Reads the evaluation XML: xml_result, then read_sentence / read_chapter / read_word, then
 * rec_paper, whose child element carries the overall total_score; below it sentence elements
 * hold word elements, each with content and total_score attributes.
 */
public class XmlResultParser {

    /**
     * Returns null for empty or malformed XML.
     */
    public Result parse(String xml) {
        // TextUtils.isEmpty covers both null and "", so neither reaches the parser.
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            Result result = new Result();
            Sentence sentence = null;
            // The overall score is not on rec_paper itself but on the first start tag after it.
            // For example, in <rec_paper><read_chapter total_score="85.5">, read_chapter supplies
            // 85.5.
            boolean paperNext = false;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    // This runs before the name checks below, so if the tag right after rec_paper
                    // is a sentence, its total_score becomes both the overall score and that
                    // sentence's score.
                    if (paperNext) {
                        result.total_score = score(parser);
                        paperNext = false;
                    }
                    if ("rec_paper".equals(name)) {
                        paperNext = true;
                    } else if ("sentence".equals(name)) {
                        sentence = new Sentence();
                        sentence.content = parser.getAttributeValue(null, "content");
                        sentence.total_score = score(parser);
                        result.sentences.add(sentence);
                    } else if ("word".equals(name) && sentence != null) {
                        Word word = new Word();
                        word.content = parser.getAttributeValue(null, "content");
                        word.total_score = score(parser);
                        sentence.words.add(word);
                    }
                }
                event = parser.next();
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static float score(XmlPullParser parser) {
        // A missing or empty total_score counts as 0.
        String value = parser.getAttributeValue(null, "total_score");
        return TextUtils.isEmpty(value) ? 0 : Float.parseFloat(value);
    }
}
