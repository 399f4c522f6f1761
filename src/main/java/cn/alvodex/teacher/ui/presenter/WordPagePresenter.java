/*
 * Prepares word-learning pages. It checks and parses contrast data for similar words, merges a
 * single word with its contrast data into one page JSON, collects sentences, and picks letter
 * pieces for a word. checkContrast decides whether contrast data is usable. parseContrast then
 * keeps the data's keys in answerKeys and sends the groups to the DataView. The view receives
 * every result through callbacks; buildWordPage is the only method that returns a value.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.CompareInfo;
import cn.alvodex.teacher.model.ContrastKeyBean;
import cn.alvodex.teacher.model.LearnWordPage;
import cn.alvodex.teacher.model.Sentence;
import cn.alvodex.teacher.model.SingleWordInfo;
import cn.alvodex.teacher.model.WordContrastGroup;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.ui.contract.WordPresenter;
import cn.alvodex.teacher.ui.view.DataView;
import cn.alvodex.teacher.util.RandomSelector;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WordPagePresenter extends BaseRepository implements WordPresenter {
    DataView view;
    /**
     * Set by parseContrast; holds the contrast keys from the last parsed string.
     */
    String[] answerKeys;

    public WordPagePresenter(DataView dataView) {
        view = dataView;
    }

    @Override
    public void checkContrast(String s) {
        if (StringU.isEmpty(s)) {
            view.onContrastChecked(false, null);

        } else {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Contrast data counts as present only when the JSON has a contrastInfoKey array
                // with at least one entry. In that case the original string is passed on for
                // parsing.
                if (jsonObject.has("contrastInfoKey")) {
                    ContrastKeyBean bean = GsonU.convert(s, ContrastKeyBean.class);
                    if (bean.getContrastInfoKey().length == 0) {
                        view.onContrastChecked(false, null);
                    } else {
                        view.onContrastChecked(true, s);
                    }
                } else {
                    view.onContrastChecked(false, null);

                }
            } catch (JSONException e) {
                // Invalid JSON is only reported, and the view gets no onContrastChecked call.
                ErrorLogger.reportError(e);
            }

        }
    }

    @Override
    public void parseContrast(String s) {
        Map<String, WordContrastGroup> wordGroup = new HashMap<>();

        ContrastKeyBean bean = GsonU.convert(s, ContrastKeyBean.class);

        try {
            JSONObject jsonObject = new JSONObject(s);
            answerKeys = bean.getContrastInfoKey();
            JSONObject temp = jsonObject.getJSONObject("contrastInfo");
            for (int i = 0; i < answerKeys.length; i++) {
                // Each key is looked up inside the contrastInfo object. Keys with no matching
                // group are left out of the map but stay in answerKeys.
                WordContrastGroup contrastGroup = GsonU.getBeanByKey(temp.toString(), answerKeys[i], WordContrastGroup.class);
                if (contrastGroup != null) {
                    wordGroup.put(answerKeys[i], contrastGroup);
                }


            }
        } catch (JSONException e) {
            ErrorLogger.reportError(e);
        }
        // The view is called even after a JSONException, with whatever groups were collected
        // before it.
        view.onContrastLoaded(wordGroup, answerKeys);

    }

    @Override
    public void saveSentence(String sentence, String sentenceVoice) {
        Sentence s = new Sentence();
        s.setSentence(sentence);
        s.setSentenceVoice(sentenceVoice);
        view.addSentence(s);
    }

    @Override
    public String buildWordPage(String singleWord, String compareInfo) {
        AlvodexLog.printSeparatorAndMessage(singleWord);
        SingleWordInfo single = GsonU.convert(singleWord, SingleWordInfo.class);
        // An unparsable word yields an empty SingleWordInfo, so the method still produces a page.
        if (single == null) {
            single = new SingleWordInfo();
        }

        single.setComplex(true);
        single.setCourseViewDisplayMode(0);
        AlvodexLog.printSeparatorAndMessage(single);

        if (StringU.isNotEmpty(compareInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(compareInfo);
                if (jsonObject.has("contrastInfoKey")) {
                    CompareInfo info = GsonU.convert(compareInfo, CompareInfo.class);
                    info.setComplex(true);
                    // Only non-empty contrast keys produce the combined LearnWordPage typed
                    // "complex"; otherwise the single-word JSON alone is returned.
                    if (info.getContrastInfoKey().length > 0) {
                        LearnWordPage page = new LearnWordPage();
                        page.setSingleWordInfo(single);
                        page.setCompareInfo(info);
                        page.setCourseViewDisplayMode(0);

                        page.setSubtype(info.getSubtype());
                        page.setType(info.getType());
                        page.setType_string("complex");
                        page.setWord(info.getWord());
                        return GsonU.string(page);
                    }

                }
            } catch (JSONException e) {
                ErrorLogger.reportError(e);
            }


        }
        String wordPage = GsonU.string(single);
        AlvodexLog.logDebug( "单词页面数据：" + wordPage);
        return wordPage;
    }

    @Override
    public void splitWordPieces(String word) {
        String[] pieces = null;
        int length = word.length();
        // Words that contain a middle dot or a space, or that have at most five characters, get
        // null pieces.
        if (word.contains("·") || word.contains(" ") || length <= 5) {
            pieces = null;
        } else if (length > 5) {
            pieces = new String[3];

            // The returned values are used as 1-based positions. For "planet" with {5, 2}, the
            // pieces become "p", "l" (position 2) and "e" (position 5), ordered by position.
            int[] digital = RandomSelector.pickDistinctIndicesFromString(2, word, 2);
            pieces[0] = word.substring(0, 1);
            if (digital[0] > digital[1] && digital[0] != 0 && digital[1] != 0) {
                pieces[2] = word.substring(digital[0] - 1, digital[0]);
                pieces[1] = word.substring(digital[1] - 1, digital[1]);

            } else if (digital[0] < digital[1] && digital[0] != 0 && digital[1] != 0) {
                pieces[1] = word.substring(digital[0] - 1, digital[0]);
                pieces[2] = word.substring(digital[1] - 1, digital[1]);
            }

        }
        view.onSplitWords(pieces);
    }
}
