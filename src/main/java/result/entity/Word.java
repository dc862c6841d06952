package result.entity;

/**
 * One evaluated word: its text and its score (0-100).
 */
public class Word {
    public String content;
    public float total_score;
}
