/*
 * Shows one multiple-choice question of a course page and reacts to teacher touches and student
 * answers. The course JSON given to newInstance is read back in getArgs. Its test string goes to
 * the injected presenter in initView, and the presenter calls parseQuestionJsonFinish to fill the
 * tag, question and three or four answer rows, each row's view tag holding that answer's result
 * value. Tapping a row passes the bare answer text to sendSelectAnswerCommandToStudent and asks
 * the presenter to check it, and checkAnswerFinish then calls play and colours that row.
 * RemoteActionMsg events from the Otto bus shake and colour the row a student chose, while
 * gestures on the page post seek-bar and call-students events or open DrawActivity.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerCourseTestComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.model.Answer;
import com.alvodex.teacher.model.CourseJson;
import com.alvodex.teacher.model.Question;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.modules.CourseTestModule;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.ui.features.ICourseTestView;
import com.alvodex.teacher.ui.presenter.CourseTestPresenter;
import com.alvodex.teacher.utils.config.KeyMaps;
import com.alvodex.teacher.utils.tools.CourseU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.views.effects.Shake;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择题模版
 */
public class TestMultipleChoiceCourseFragment extends BaseCourseFragment implements ICourseTestView {
    /**
     * Filled by the Dagger component built in setupComponent, so it is null until that injection
     * has run.
     */
    @Inject
    CourseTestPresenter courseTestPresenter;

    @BindView(R.id.tv_multiple_choice_tag)
    TextView tvMultipleChoiceTag;

    @BindView(R.id.tv_multiple_choice_question)
    TextView tvMultipleChoiceQuestion;

    @BindView(R.id.tv_mulitple_choice_answer_a)
    TextView tvMultipleChoiceAnswerA;

    @BindView(R.id.tv_mulitple_choice_answer_b)
    TextView tvMultipleChoiceAnswerB;

    @BindView(R.id.tv_mulitple_choice_answer_c)
    TextView tvMultipleChoiceAnswerC;

    @BindView(R.id.tv_mulitple_choice_answer_d)
    TextView tvMultipleChoiceAnswerD;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    @BindView(R.id.rl_mulitple_choice_answer)
    LinearLayout rlMulitpleChoiceAnswer;

    /**
     * Test JSON taken from the course argument; it is set only in getArgs and stays null when the
     * argument is missing or empty, and then that null reaches the presenter and
     * getCoursePageResource.
     */
    private String questionStr;

    /**
     * Stores the raw course JSON under the key "multiple_choice", the same key getArgs reads, so
     * the two must change together.
     */
    public static TestMultipleChoiceCourseFragment newInstance(String courseJson) {
        TestMultipleChoiceCourseFragment fragment = new TestMultipleChoiceCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("multiple_choice", courseJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        if (bundle != null) {
            String courseJsonTmp = bundle.getString("multiple_choice");
            // A missing or empty argument skips parsing entirely and leaves questionStr unset.
            if (StringU.isNotEmpty(courseJsonTmp)) {
                CourseJson courseJson = GsonU.convert(courseJsonTmp, CourseJson.class);
                questionStr = courseJson.getTestJsonStr();
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_test_multiple_choice;
    }

    @Override
    public void initView() {
        // The parsed result is not returned here; the presenter hands it back through
        // parseQuestionJsonFinish(Question).
        courseTestPresenter.parseQuestionJson(questionStr);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // The module receives this fragment as its ICourseTestView, which is how the presenter's
        // callbacks reach this class.
        DaggerCourseTestComponent
                .builder()
                .appComponent(appComponent)
                .courseTestModule(new CourseTestModule(this))
                .build().inject(this);
    }

    @Override
    protected void onDoubleTapView() {
        // The inherited flag flips on every double tap, and the new state is posted so that
        // subscribers can show or hide the seek bar to match.
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    public void setListener() {
        // The predicate returns true, so every touch on the root is consumed here; each event is
        // first fed to the inherited gestureDetector, and lifting one finger while two are down
        // (pointer count 2, ACTION_POINTER_UP) posts a CallStudents event.
        RxView.touches(llRoot, motionEvent -> true).subscribe(motionEvent -> {
            gestureDetector.onTouchEvent(motionEvent);
            //双指触摸时抬起一指叫人
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, BaseException::print);
        // The same touch handling is attached to the answer container so that gestures made over
        // the answers behave exactly as on the root.
        RxView.touches(rlMulitpleChoiceAnswer, motionEvent -> true).subscribe(motionEvent -> {
            gestureDetector.onTouchEvent(motionEvent);
            //双指触摸时抬起一指叫人
            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                OttoManager.getInstance().post(new CallStudents());
            }
        }, BaseException::print);
        // throttleFirst passes only the first click in each 300 ms window, so a quick double tap
        // on a row checks and sends once; the last argument is the index of the letter prefix that
        // row carries.
        RxView.clicks(tvMultipleChoiceAnswerA).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(aVoid -> onClickTextAnswer(tvMultipleChoiceAnswerA, R.id.tv_mulitple_choice_answer_a, 0), BaseException::print);
        RxView.clicks(tvMultipleChoiceAnswerB).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(aVoid -> onClickTextAnswer(tvMultipleChoiceAnswerB, R.id.tv_mulitple_choice_answer_b, 1), BaseException::print);
        RxView.clicks(tvMultipleChoiceAnswerC).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(aVoid -> onClickTextAnswer(tvMultipleChoiceAnswerC, R.id.tv_mulitple_choice_answer_c, 2), BaseException::print);
        RxView.clicks(tvMultipleChoiceAnswerD).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(aVoid -> onClickTextAnswer(tvMultipleChoiceAnswerD, R.id.tv_mulitple_choice_answer_d, 3), BaseException::print);
    }

    private void onClickTextAnswer(TextView tvAnswer, int viewId, int ix) {
        // Strips the letter prefix that parseQuestionJsonFinish put in front of the answer, so
        // only the answer text is sent; for example, with KeyMaps.LETTER[1] followed by "Paris" as
        // the row text, "Paris" is sent. The row's tag holds the result value set from the model,
        // and it is passed to the presenter along with the view id.
        String ansterStr = cn.selvonia.commons.tools.StringU.removeStart(tvAnswer.getText().toString(), KeyMaps.LETTER[ix]);
        sendSelectAnswerCommandToStudent("selectTextAnswer", ansterStr);
        courseTestPresenter.checkAnswer(viewId, tvAnswer.getTag().toString());
    }

    @Override
    public void parseQuestionJsonFinish(Question question) {
        // A null question leaves the views as they were laid out. At least three answers are
        // required, because indexes 0 to 2 are read unconditionally; any size other than exactly
        // four hides row D, so with five answers the fifth is never shown.
        if (question != null) {
            if (question.getTags() != null) {
                String tag = CourseU.getTag(question.getTags());
                tvMultipleChoiceTag.setText(tag);
                tvMultipleChoiceTag.setVisibility(View.VISIBLE);
            } else {
                tvMultipleChoiceTag.setVisibility(View.GONE);
            }
            String questions = question.getQuestion();
            List<Answer> answers = question.getAnswers();
            tvMultipleChoiceQuestion.setText(questions);
            tvMultipleChoiceAnswerA.setText(KeyMaps.LETTER[0] + answers.get(0).getAnswer());
            tvMultipleChoiceAnswerA.setTag(answers.get(0).getResult());
            tvMultipleChoiceAnswerB.setText(KeyMaps.LETTER[1] + answers.get(1).getAnswer());
            tvMultipleChoiceAnswerB.setTag(answers.get(1).getResult());
            tvMultipleChoiceAnswerC.setText(KeyMaps.LETTER[2] + answers.get(2).getAnswer());
            tvMultipleChoiceAnswerC.setTag(answers.get(2).getResult());
            if (answers.size() == 4) {
                tvMultipleChoiceAnswerD.setText(KeyMaps.LETTER[3] + answers.get(3).getAnswer());
                tvMultipleChoiceAnswerD.setTag(answers.get(3).getResult());
            } else {
                tvMultipleChoiceAnswerD.setVisibility(View.INVISIBLE);
                // Row D is also made non-clickable so a hidden row is not meant to take taps.
                tvMultipleChoiceAnswerD.setClickable(false);
            }
        }
    }

    /**
     * The list form of the callback has no use in this single-question page and is left empty.
     */
    @Override
    public void parseQuestionJsonFinish(List<Question> questions) {

    }

    /**
     * play runs for every result; the view id then picks which row turns green for a correct
     * answer or red for a wrong one, and an id outside the four rows changes no colour.
     */
    @Override
    public void checkAnswerFinish(int viewId, boolean ans) {
        play(ans);
        switch (viewId) {
            case R.id.tv_mulitple_choice_answer_a:
                if (ans) {
                    tvMultipleChoiceAnswerA.setTextColor(getResources().getColor(R.color.correct_green));
                } else {
                    tvMultipleChoiceAnswerA.setTextColor(getResources().getColor(R.color.incorrect_red));
                }
                break;
            case R.id.tv_mulitple_choice_answer_b:
                if (ans) {
                    tvMultipleChoiceAnswerB.setTextColor(getResources().getColor(R.color.correct_green));
                } else {
                    tvMultipleChoiceAnswerB.setTextColor(getResources().getColor(R.color.incorrect_red));
                }
                break;
            case R.id.tv_mulitple_choice_answer_c:
                if (ans) {
                    tvMultipleChoiceAnswerC.setTextColor(getResources().getColor(R.color.correct_green));
                } else {
                    tvMultipleChoiceAnswerC.setTextColor(getResources().getColor(R.color.incorrect_red));
                }
                break;
            case R.id.tv_mulitple_choice_answer_d:
                if (ans) {
                    tvMultipleChoiceAnswerD.setTextColor(getResources().getColor(R.color.correct_green));
                } else {
                    tvMultipleChoiceAnswerD.setTextColor(getResources().getColor(R.color.incorrect_red));
                }
                break;
        }
    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // Opens DrawActivity only for a mostly straight downward swipe: more than 150 px down,
            // vertical speed above 2000 px/s and horizontal drift under 150 px. For example, a
            // fling from y=100 to y=300 at 2500 px/s with 40 px sideways movement opens it, while
            // anything else goes to the base class. Any exception here is swallowed.
            if (e2.getY() - e1.getY() > 150.0F && Math.abs(velocityY) > 2000.0F && Math.abs(e1.getX() - e2.getX()) < 150.0F) {
                startActivity(DrawActivity.class);
            } else super.onFlingView(e1, e2, velocityX, velocityY);
        } catch (Exception e) {

        }
    }

    @Override
    public void visibleToUser() {
    }

    @Override
    public void inVisibleToUser() {
    }

    @Override
    public String getCoursePageResource() {
        // Adds "type" = "10" and "examtype" = "multiple_choice" to the question JSON and returns
        // the result; if questionStr cannot be parsed as a JSON object, the stack trace is printed
        // and null is returned.
        String result = null;
        try {
            JSONObject json = new JSONObject(questionStr);
            json.put("type", "10");
            json.put("examtype", "multiple_choice");
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Subscribe
    public void excuteStudentCommand(RemoteActionMsg info) {
        // Acts only while the page is shown and only for a String parameter. Rows are tested from
        // A to D by substring, and only the first row whose text contains the string reacts, so a
        // short string such as "3" sent while row A reads "13" matches A even if D was meant. The
        // matched row shakes, then turns green if its tag is "1" and red otherwise.
        if (isViewShown) {
            if (info != null) {
                Object object = info.getParameter();
                if (object instanceof String) {
                    if (cn.selvonia.commons.tools.StringU.contains(tvMultipleChoiceAnswerA.getText(), (String) info.getParameter())) {
                        new Shake().start(tvMultipleChoiceAnswerA);
                        if (cn.selvonia.commons.tools.StringU.equals(tvMultipleChoiceAnswerA.getTag().toString(), "1")) {
                            tvMultipleChoiceAnswerA.setTextColor(getResources().getColor(R.color.correct_green));
                        } else {
                            tvMultipleChoiceAnswerA.setTextColor(getResources().getColor(R.color.incorrect_red));
                        }
                    } else if (cn.selvonia.commons.tools.StringU.contains(tvMultipleChoiceAnswerB.getText(), (String) info.getParameter())) {
                        new Shake().start(tvMultipleChoiceAnswerB);
                        if (cn.selvonia.commons.tools.StringU.equals(tvMultipleChoiceAnswerB.getTag().toString(), "1")) {
                            tvMultipleChoiceAnswerB.setTextColor(getResources().getColor(R.color.correct_green));
                        } else {
                            tvMultipleChoiceAnswerB.setTextColor(getResources().getColor(R.color.incorrect_red));
                        }
                    } else if (cn.selvonia.commons.tools.StringU.contains(tvMultipleChoiceAnswerC.getText(), (String) info.getParameter())) {
                        new Shake().start(tvMultipleChoiceAnswerC);
                        if (cn.selvonia.commons.tools.StringU.equals(tvMultipleChoiceAnswerC.getTag().toString(), "1")) {
                            tvMultipleChoiceAnswerC.setTextColor(getResources().getColor(R.color.correct_green));
                        } else {
                            tvMultipleChoiceAnswerC.setTextColor(getResources().getColor(R.color.incorrect_red));
                        }
                    } else if (cn.selvonia.commons.tools.StringU.contains(tvMultipleChoiceAnswerD.getText(), (String) info.getParameter())) {
                        new Shake().start(tvMultipleChoiceAnswerD);
                        if (cn.selvonia.commons.tools.StringU.equals(tvMultipleChoiceAnswerD.getTag().toString(), "1")) {
                            tvMultipleChoiceAnswerD.setTextColor(getResources().getColor(R.color.correct_green));
                        } else {
                            tvMultipleChoiceAnswerD.setTextColor(getResources().getColor(R.color.incorrect_red));
                        }
                    }
                }
            }
        }
    }
}
