package result.util;

import android.util.Pair;

import java.util.ArrayList;

import result.entity.Sentence;
import result.entity.Word;

/**
 * Flattens evaluated sentences for display.
 */
public class ResultFormatUtil {

    /**
     * Every word of every sentence in reading order, as (word text, word score 0-100).
     */
    public static ArrayList<Pair<String, Float>> formatDetails_EN_ToList(ArrayList<Sentence> sentences) {
        ArrayList<Pair<String, Float>> list = new ArrayList<>();
        for (Sentence sentence : sentences) {
            for (Word word : sentence.words) {
                list.add(new Pair<>(word.content, word.total_score));
            }
        }
        return list;
    }
}
