/*
 * Breaks a word into pieces for a spelling exercise and reports them through the view's
 * onSplitFinish. Words joined by the middle dot or by spaces are split on that separator, and
 * words of up to five characters are split into single letters. Longer words yield three sampled
 * letters plus their positions. getSplitIndex maps pieces back to character positions in the word.
 */
package com.alvodex.teacher.ui.presenterimp;

import org.apache.commons.lang3.StringUtils;

import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.ILearningWordActivitySpellView;
import com.alvodex.teacher.ui.presenter.LearningWordActivitySpellPresenter;
import com.alvodex.teacher.utils.tools.L;
import cn.selvonia.commons.tools.RandomU;

import java.util.ArrayList;
import java.util.List;

public class LearningWordActivitySpellPresenterImp extends BasePresenterImp implements LearningWordActivitySpellPresenter {

    ILearningWordActivitySpellView iLearningWordActivitySpellView;

    public LearningWordActivitySpellPresenterImp(ILearningWordActivitySpellView iLearningWordActivitySpellView) {
        this.iLearningWordActivitySpellView = iLearningWordActivitySpellView;
    }

    @Override
    public void splitWord(String word) {
        // word must be non-null. An empty string reaches the short-word branch and produces an
        // empty array.
        int wordLength = word.length();
        // The middle dot is checked before spaces: for ab·cd the pieces are ab and cd, and the
        // joined word abcd is passed as the original.
        if (word.contains("·")) {
            String originalWord = StringUtils.replace(word, "·", "");
            String[] words = word.split("·");
            iLearningWordActivitySpellView.onSplitFinish(words, originalWord, null);
        } else if (word.contains(" ")) {
            String[] words = word.split(" ");
            iLearningWordActivitySpellView.onSplitFinish(words, word, null);
        } else {
            // For cat the pieces are c, a and t. Split words pass no index array.
            if (wordLength <= 5) {
                String[] words = new String[wordLength];
                String originalWord = word;
                for (int i = 0; i < wordLength; i++) {
                    words[i] = String.valueOf(word.charAt(i));
                }
                iLearningWordActivitySpellView.onSplitFinish(words, originalWord, null);
            } else if (wordLength > 5) {
                String[] words;
                int[] num;
                String[] tempwords;
                String originalWord = word;
                tempwords = new String[3];
                int[] numbers = RandomU.getRandomIntWithoutReduplicate(2, wordLength, 2);
                // In this branch the first letter is always the first piece.
                tempwords[0] = word.substring(0, 1);
                // The two sampled values are used as 1-based positions and ordered so that
                // tempwords[1] is the earlier letter. For teacher with values 5 and 3, the pieces
                // are t, a and h, and num becomes 0, 2, 4.
                if (numbers[0] > numbers[1]) {
                    tempwords[2] = word.substring(numbers[0] - 1, numbers[0]);
                    tempwords[1] = word.substring(numbers[1] - 1, numbers[1]);
                    L.i("tempwords[2] =" + tempwords[2]);
                    L.i("tempwords[1] =" + tempwords[1]);
                } else {
                    tempwords[1] = word.substring(numbers[0] - 1, numbers[0]);
                    tempwords[2] = word.substring(numbers[1] - 1, numbers[1]);
                    L.i("tempwords[2] =" + tempwords[2]);
                    L.i("tempwords[1] =" + tempwords[1]);
                }
                num = new int[3];
                // num holds 0-based indexes: 0, then each random value minus one, in position
                // order.
                num[0] = 0;
                num[1] = Math.min(numbers[0], numbers[1]) - 1;
                num[2] = Math.max(numbers[0], numbers[1]) - 1;
                words = tempwords;
                iLearningWordActivitySpellView.onSplitFinish(words, originalWord, num);
            }
        }
    }

    /**
     * Each piece is matched to the first position in word that holds that character and that no
     * earlier piece has claimed, so repeated letters get distinct positions: for apple with pieces
     * p, p, l the result is 1, 2, 3. A piece longer than one character never matches, and any slot
     * left unfilled stays 0 before sorting.
     */
    @Override
    public int[] getSplitIndex(String word, String[] wordsArray) {
        int[] indexs = new int[wordsArray.length];
        List<Integer> list = new ArrayList<>();
        for (String aWordsArray : wordsArray) {
            boolean flag = false;
            for (int j = 0; j < word.length(); j++) {
                String temp = "" + word.charAt(j);
                if (temp.equals(aWordsArray)) {
                    if (!flag) {
                        if (!list.contains(j)) {
                            list.add(j);
                            flag = true;
                        }
                    }
                }
            }
        }
        for (int i = 0; i < list.size(); i++) {
            indexs[i] = list.get(i);
        }
        return sort(indexs);
    }

    /**
     * Ascending bubble sort done in place; the same array is returned.
     */
    private int[] sort(int[] src) {
        for (int i = 0; i < src.length - 1; i++) {
            for (int j = 0; j < src.length - i - 1; j++) {
                if (src[j] > src[j + 1]) {
                    int temp = src[j];
                    src[j] = src[j + 1];
                    src[j + 1] = temp;
                }
            }
        }
        return src;
    }
}
