/*
 * Turns question JSON strings into Question objects for a course test view and checks chosen
 * answers. parse reads each string, marks right answers with "1" and wrong answers with "0", and
 * shuffles them into one list. checkAnswer compares a given answer string against "1". The view
 * receives either one question or the whole list through parseQuestionJsonFinish.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.model.Answer;
import com.alvodex.teacher.model.Question;
import com.alvodex.teacher.model.QuestionTag;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.ICourseTestView;
import com.alvodex.teacher.ui.presenter.CourseTestPresenter;
import com.alvodex.teacher.utils.tools.JsonU;
import cn.selvonia.commons.tools.StringU;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CourseTestPresenterImp extends BasePresenterImp implements CourseTestPresenter {
    private ICourseTestView ICourseTestView;
    /**
     * Same marker that parse writes on right answers. checkAnswer treats only this exact string as
     * correct, so it has to stay equal to the "1" literal in parse.
     */
    private String correctAnswer = "1";

    public CourseTestPresenterImp(ICourseTestView ICourseTestView) {
        this.ICourseTestView = ICourseTestView;
    }

    @Override
    public void parseQuestionJson(String json) {
        ICourseTestView.parseQuestionJsonFinish(parse(json));
    }


    @Override
    public void parseQuestionJson(List<String> jsons) {

        // Output keeps the order of the input strings, and one Question is added per string even
        // if parsing it failed partway.
        List<Question> questions = new ArrayList<>();
        for (String json : jsons) {
            questions.add(parse(json));
        }
        ICourseTestView.parseQuestionJsonFinish(questions);
    }

    /**
     * 解析为Question对象，正确与错误答案打乱顺序
     *
     * @param json
     */
    private Question parse(String json) {

        Question question = new Question();
        List<Answer> answers = new ArrayList<>();

        try {
            question.setId(JsonU.getString(json, "id"));
            question.setProjectId(JsonU.getString(json, "projectId"));
            question.setQuestion(JsonU.getString(json, "question"));

            List<QuestionTag> tags = GsonU.getListByKey(json, "tags", new TypeToken<List<QuestionTag>>() {
            }.getType());
            question.setTags(tags);

            question.setSequence(JsonU.getString(json, "sequence"));

            // A missing array is skipped, so a question can end up with only right answers, only
            // wrong answers, or none.
            JSONArray right = JsonU.getJsonArray(json, "right");
            if (null != right) {
                for (int i = 0; i < right.length(); i++) {
                    Answer answer = new Answer();
                    answer.setAnswer(right.getString(i));
                    answer.setResult("1");
                    answers.add(answer);
                }
            }


            JSONArray wrong = JsonU.getJsonArray(json, "wrong");
            if (null != wrong) {
                for (int i = 0; i < wrong.length(); i++) {
                    Answer answer = new Answer();
                    answer.setAnswer(wrong.getString(i));
                    answer.setResult("0");
                    answers.add(answer);
                }
            }

            // The shuffle runs after both loops so right answers are not always listed first. For
            // example, right [A] and wrong [B, C] can come out as B, A, C.
            Collections.shuffle(answers);
            question.setAnswers(answers);
        } catch (JSONException e) {
            BaseException.print(e);
        }

        return question;
    }

    @Override
    public void checkAnswer(int position, String answer) {
        // Compares against the result marker, not the answer text. Passing an Answer's result
        // string gives true only for entries built from the right array.
        ICourseTestView.checkAnswerFinish(position, StringU.equals(correctAnswer, answer));
    }
}
