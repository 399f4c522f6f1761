/*
 * Pairs a sentence's text with a voice string in a small mutable Serializable bean; neither field
 * has @Expose, and toString prints both, showing null for any never set.
 */
package cn.selvonia.model;

import java.io.Serializable;

public class Sentence implements Serializable {
    private String sentence;
    private String sentenceVoice;

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getSentenceVoice() {
        return sentenceVoice;
    }

    public void setSentenceVoice(String sentenceVoice) {
        this.sentenceVoice = sentenceVoice;
    }

    @Override
    public String toString() {
        return "Sentence{" +
                "sentence='" + sentence + '\'' +
                ", sentenceVoice='" + sentenceVoice + '\'' +
                '}';
    }
}
