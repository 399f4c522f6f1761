/*
 * Turns JSON question strings into Question objects with shuffled answer choices and checks a
 * chosen answer. parseQuestion builds each Question, marking right answers with result "1" and
 * wrong ones with "0". checkAnswer compares the chosen result with correctResult, which holds "1",
 * so these two values must stay in step.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.Answer;
import cn.alvodex.teacher.model.NamedItem;
import cn.alvodex.teacher.model.Question;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.ui.contract.ClozePresenter;
import cn.alvodex.teacher.ui.view.ItemListView;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.StringArrayUtil;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class QuestionPresenter extends BaseRepository implements ClozePresenter {
    private ItemListView view;
    private String correctResult = "1";

    public QuestionPresenter(ItemListView listItemView) {
        this.view = listItemView;

    }

    @Override
    public void showQuestion(String s) {

        view.showQuestion(parseQuestion(s));

    }

    @Override
    public void showQuestions(List<String> arrayList) {
        List<Question> mList = new ArrayList<>();
        for (String s : arrayList) {
            mList.add(parseQuestion(s));
        }
        // The list is checked after parsing, and parseQuestion never returns null, so every input
        // string yields one entry.
        if (StringArrayUtil.isEmpty(mList)) {
            return;
        }
        view.showQuestions(mList);
    }

    private Question parseQuestion(String s) {
        Question question = new Question();
        List<Answer> answers = new ArrayList<>();
        try {
            question.setId(JsonFileWriter.getString(s, "id"));
            question.setProjectId(JsonFileWriter.getString(s, "projectId"));
            question.setQuestion(JsonFileWriter.getString(s, "question"));
            Type type = new TypeToken<List<NamedItem>>() {
            }.getType();
            question.setTags((List<NamedItem>) GsonU.getListByKey(s, "tags", type));
            question.setSequence(JsonFileWriter.getString(s, "sequence"));
            // Each right answer gets result "1". A null array adds no answers, so a question can
            // end up with only wrong choices.
            JSONArray rightAnswers = JsonFileWriter.getJsonArray(s, "right");
            if (rightAnswers != null) {
                for (int i = 0; i < rightAnswers.length(); i++) {
                    Answer answer = new Answer();
                    answer.setAnswer(rightAnswers.getString(i));
                    answer.setResult("1");
                    answers.add(answer);
                }
            }

            JSONArray wrongAnswers = JsonFileWriter.getJsonArray(s, "wrong");
            if (wrongAnswers != null) {
                for (int i = 0; i < wrongAnswers.length(); i++) {
                    Answer answer = new Answer();
                    answer.setAnswer(wrongAnswers.getString(i));
                    answer.setResult("0");
                    answers.add(answer);
                }
            }
            // Shuffling mixes the two groups, so right ["a"] and wrong ["b","c"] may come out as
            // b, a, c.
            Collections.shuffle(answers);
            question.setAnswers(answers);
        } catch (JSONException e) {
            ErrorLogger.reportError(e);
        }
        return question;
    }

    @Override
    public void checkAnswer(int currentIndex, String result) {
        // Only a result equal to "1" counts as correct, and the view gets the index back with that
        // verdict.
        view.showAnswerResult(currentIndex, StringU.equals(correctResult, result));

    }
}
