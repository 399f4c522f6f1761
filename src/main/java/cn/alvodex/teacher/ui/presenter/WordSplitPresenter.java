/*
 * Cuts a word into letter tiles and maps tiles back to positions in the word. splitWord chooses
 * the tiles by the word's form and passes the view the tiles, the answer word and, for long words
 * only, the tile positions. indexesOf finds the positions of given tiles and returns them sorted.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.ui.contract.SpellPresenter;
import cn.alvodex.teacher.ui.view.PermissionCallback;
import cn.alvodex.teacher.util.RandomSelector;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WordSplitPresenter extends BaseRepository implements SpellPresenter {
    PermissionCallback view;

    public WordSplitPresenter(PermissionCallback wordView) {
        view = wordView;
    }

    @Override
    public void splitWord(String word) {
        int length = word.length();
        if (word.contains("·")) {

            // Dotted words split at each dot, and the answer drops the dots: "ba·na·na" gives
            // ["ba","na","na"] and "banana".
            String trueWord = StringUtils.replace(word, "·", "");

            String[] pieces = word.split("·");
            view.setupLetters(pieces, trueWord, null);
        } else if (word.contains(" ")) {
            // Spaced words split at the spaces, while the answer keeps them.
            String[] pieces = word.split(" ");
            view.setupLetters(pieces, word, null);
        } else {
            // Up to five characters, every letter is a tile and no positions are sent.
            if (length <= 5) {
                String[] pieces = new String[length];
                for (int i = 0; i < length; i++) {
                    pieces[i] = String.valueOf(word.charAt(i));
                }
                view.setupLetters(pieces, word, null);
            } else if (length > 5) {
                String[] pieces = new String[3];

                int[] digital = RandomSelector.pickDistinctIndicesFromString(2, word, 2);
                pieces[0] = word.substring(0, 1);
                if (digital[0] > digital[1] && digital[0] != 0 && digital[1] != 0) {
                    pieces[2] = word.substring(digital[0] - 1, digital[0]);
                    pieces[1] = word.substring(digital[1] - 1, digital[1]);
                    AlvodexLog.logInfo("tempwords[2] =" + pieces[2]);
                    AlvodexLog.logInfo("tempwords[1] =" + pieces[1]);
                } else if (digital[0] < digital[1] && digital[0] != 0 && digital[1] != 0) {
                    pieces[1] = word.substring(digital[0] - 1, digital[0]);
                    pieces[2] = word.substring(digital[1] - 1, digital[1]);
                    AlvodexLog.logInfo("tempwords[2] =" + pieces[2]);
                    AlvodexLog.logInfo("tempwords[1] =" + pieces[1]);
                }
                // Like the pieces, indexes are in position order.
                int[] indexes = new int[3];
                indexes[0] = 0;
                // Positions are 0-based, so picked values {5, 2} give indexes [0, 1, 4].
                indexes[1] = Math.min(digital[0], digital[1]) - 1;
                indexes[2] = Math.max(digital[0], digital[1]) - 1;

                view.setupLetters(pieces, word, indexes);

            }

        }
    }

    @Override
    public int[] indexesOf(String word, String[] pieces) {

        int[] answerIndex = new int[pieces.length];
        List<Integer> indexList = new ArrayList<>(pieces.length);
        for (String piece : pieces) {
            boolean isRepeat = false;
            for (int i = 0; i < word.length(); i++) {
                // Each piece takes the first position whose single character equals it and that no
                // earlier piece has claimed. For "banana" with pieces a, a, n, the list is 1, 3,
                // 2.
                if (("" + word.charAt(i)).equals(piece) && !isRepeat && !indexList.contains(i)) {
                    indexList.add(i);
                    isRepeat = true;
                }
            }

        }
        // Pieces with no match leave their slot at 0, so they sort to the front.
        for (int i = 0; i < indexList.size(); i++) {
            answerIndex[i] = indexList.get(i);
        }
        // Sorting turns the example above into [1, 2, 3].
        return sortIndexes(answerIndex);
    }

    /**
     * Bubble sort in place, ascending; the returned array is the one passed in.
     */
    private int[] sortIndexes(int[] indexes) {

        for (int i = 0; i < indexes.length - 1; i++) {
            for (int j = 0; j < indexes.length - i - 1; j++) {
                if (indexes[j] > indexes[j + 1]) {

                    int temp = indexes[j];
                    indexes[j] = indexes[j + 1];
                    indexes[j + 1] = temp;
                }
            }
        }

        return indexes;
    }
}
