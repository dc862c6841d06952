package result;

import java.util.ArrayList;

import result.entity.Sentence;
import result.entity.Word;

/**
 * A parsed speech-evaluation result: the overall score (0-100) and the scored sentences.
 */
public class Result {
    public float total_score;
    public ArrayList<Sentence> sentences = new ArrayList<>();

    /**
     * The overall score, then each sentence with its score and every word with its score.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("总分：").append(total_score).append('\n');
        for (Sentence sentence : sentences) {
            sb.append('\n').append(sentence.content).append("  ").append(sentence.total_score).append('\n');
            for (Word word : sentence.words) {
                sb.append("  ").append(word.content).append("  ").append(word.total_score).append('\n');
            }
        }
        return sb.toString();
    }
}
