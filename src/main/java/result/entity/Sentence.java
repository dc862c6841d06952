package result.entity;

import java.util.ArrayList;

/**
 * One evaluated sentence: its text, its score (0-100) and its words in reading order.
 */
public class Sentence {
    public String content;
    public float total_score;
    public ArrayList<Word> words = new ArrayList<>();
}
