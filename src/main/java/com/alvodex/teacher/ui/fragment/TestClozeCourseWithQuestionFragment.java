/*
 * Shows one cloze question with up to four text answers and relays picks between teacher and
 * students. The question string arrives through newInstance and the arguments bundle, and initView
 * hands it to the injected presenter. parseQuestionJsonFinish then fills in the question number,
 * the answer texts and a result tag for each answer. A throttled click on an answer sends a select
 * command to students, has the presenter check that answer's tag and posts a TestAnswerOtto, and
 * checkAnswerFinish then colors the chosen view. Student commands from the Otto bus reach
 * excuteStudentCommand, which shakes and colors the answer whose text matches.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerCourseTestComponent;
import com.alvodex.teacher.event.TestAnswerOtto;
import com.alvodex.teacher.model.Answer;
import com.alvodex.teacher.model.Question;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.modules.CourseTestModule;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.ui.features.ICourseTestView;
import com.alvodex.teacher.ui.presenter.CourseTestPresenter;
import com.alvodex.teacher.utils.config.KeyMaps;
import com.alvodex.teacher.views.effects.Shake;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TestClozeCourseWithQuestionFragment extends BaseCourseFragment implements ICourseTestView {

    /**
     * Raw question string from the arguments; initView parses it and getCoursePageResource returns
     * it unchanged.
     */
    private String questionStr;

    @Inject
    CourseTestPresenter courseTestPresenter;

    @BindView(R.id.tv_question_id)
    TextView tvQuestionId;
    @BindView(R.id.tv_cloze_answer_a)
    TextView tvClozeAnswerA;
    @BindView(R.id.tv_cloze_answer_b)
    TextView tvClozeAnswerB;
    @BindView(R.id.tv_cloze_answer_c)
    TextView tvClozeAnswerC;
    @BindView(R.id.tv_cloze_answer_d)
    TextView tvClozeAnswerD;

    /**
     * Filled by parseQuestionJsonFinish; these texts are both the payload sent on a click and the
     * keys matched against student commands. answerD stays null unless the question has exactly
     * four answers.
     */
    private String answerA;
    private String answerB;
    private String answerC;
    private String answerD;

    /**
     * Set by parseQuestionJsonFinish; sendAnswer reads its sequence, so it must be set before any
     * answer is clicked.
     */
    private Question question;

//-----------------------------------------------BaseFragmentMethod------------------------------------------------------------------------------

    public static TestClozeCourseWithQuestionFragment newInstance(String questionStr) {
        TestClozeCourseWithQuestionFragment testClozeQuestionFragment = new TestClozeCourseWithQuestionFragment();
        Bundle bundle = new Bundle();
        // getArgs reads the string back under this same key, so the two must stay identical.
        bundle.putString("testQuestionStr", questionStr);
        testClozeQuestionFragment.setArguments(bundle);
        return testClozeQuestionFragment;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        // With no bundle, questionStr stays null and that null is what initView passes to the
        // parser.
        if (bundle == null) return;
        questionStr = bundle.getString("testQuestionStr");

    }

    @Override
    protected int setView() {
        return R.layout.frg_test_cloze_question;
    }

    @Override
    public void initView() {
        // Uses courseTestPresenter, which is null until setupComponent has injected it.
        courseTestPresenter.parseQuestionJson(questionStr);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the course-test component with a module that wraps this fragment as the view,
        // then injects courseTestPresenter.
        DaggerCourseTestComponent.builder()
                .appComponent(appComponent)
                .courseTestModule(new CourseTestModule(this))
                .build().inject(this);
    }

    @Override
    public void setListener() {
        // throttleFirst keeps only the first click in each 300 ms window, so a quick double tap on
        // one answer sends one command, one check and one event. The error handler prints failures
        // instead of letting them be thrown.
        RxView.clicks(tvClozeAnswerA)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid ->    onClickTextAnswer(tvClozeAnswerA, R.id.tv_cloze_answer_a,answerA), throwable -> BaseException.print(throwable));

        RxView.clicks(tvClozeAnswerB)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid ->  onClickTextAnswer(tvClozeAnswerB, R.id.tv_cloze_answer_b,answerB), throwable -> BaseException.print(throwable));

        RxView.clicks(tvClozeAnswerC)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid ->  onClickTextAnswer(tvClozeAnswerC, R.id.tv_cloze_answer_c,answerC), throwable -> BaseException.print(throwable));

        RxView.clicks(tvClozeAnswerD)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid ->  onClickTextAnswer(tvClozeAnswerD, R.id.tv_cloze_answer_d,answerD), throwable -> BaseException.print(throwable));

    }

    private void onClickTextAnswer(TextView textView, int resultId, String text) {
        // Order: tell students which text was picked, have the presenter check the view's result
        // tag, then post the answer event. checkAnswerFinish matches resultId against these same
        // four view ids.
        sendSelectAnswerCommandToStudent("selectTextAnswer",text);
        courseTestPresenter.checkAnswer(resultId, textView.getTag().toString());
        sendAnswer(text);
    }

    private void sendAnswer(String answer){
        // The event carries the current question's sequence and the picked text, and goes to every
        // TestAnswerOtto subscriber of the shared OttoManager bus.
        TestAnswerOtto testAnswerOtto = new TestAnswerOtto();
        testAnswerOtto.setQuestionId(question.getSequence());
        testAnswerOtto.setAnswer(answer);
        OttoManager.getInstance().post(testAnswerOtto);
    }

    @Override
    protected void onSingleTapConfirmedView() {
    }

    @Override
    protected void onDoubleTapView() {
    }

    @Override
    public void parseQuestionJsonFinish(Question question) {
        this.question = question;
        tvQuestionId.setText(question.getSequence());
        // Three answers are read by index, so a list with fewer than three throws. Each view shows
        // its KeyMaps.LETTER prefix plus the text, and its tag holds that answer's result for
        // later checks.
        List<Answer> answers = question.getAnswers();
        answerA = answers.get(0).getAnswer();
        answerB = answers.get(1).getAnswer();
        answerC = answers.get(2).getAnswer();
        tvClozeAnswerA.setText(KeyMaps.LETTER[0] + answerA);
        tvClozeAnswerA.setTag(answers.get(0).getResult());
        tvClozeAnswerB.setText(KeyMaps.LETTER[1] + answerB);
        tvClozeAnswerB.setTag(answers.get(1).getResult());
        tvClozeAnswerC.setText(KeyMaps.LETTER[2] + answerC);
        tvClozeAnswerC.setTag(answers.get(2).getResult());
        // Only a list of exactly four fills D. Otherwise D becomes invisible but keeps its layout
        // space and is made not clickable. Example: three answers leave A to C shown and D hidden.
        if (answers.size() == 4) {
            answerD = answers.get(3).getAnswer();
            tvClozeAnswerD.setText(KeyMaps.LETTER[3] + answerD);
            tvClozeAnswerD.setTag(answers.get(3).getResult());
        } else {
            tvClozeAnswerD.setVisibility(View.INVISIBLE);
            tvClozeAnswerD.setClickable(false);
        }
    }

    /**
     * The multi-question form of the callback does nothing on this single-question page.
     */
    @Override
    public void parseQuestionJsonFinish(List<Question> questions) {

    }

    @Override
    public void checkAnswerFinish(int resultId, boolean isCorrect) {
        // play receives the outcome first. The switch then colors only the view whose id equals
        // resultId, green when correct and red otherwise; any other id only plays.
        play(isCorrect);
        switch (resultId) {
            case R.id.tv_cloze_answer_a:
                if (isCorrect) {
                    tvClozeAnswerA.setTextColor(getResources().getColor(R.color.correct_green));
                } else {
                    tvClozeAnswerA.setTextColor(getResources().getColor(R.color.incorrect_red));
                }
                break;
            case R.id.tv_cloze_answer_b:
                if (isCorrect) {
                    tvClozeAnswerB.setTextColor(getResources().getColor(R.color.correct_green));
                } else {
                    tvClozeAnswerB.setTextColor(getResources().getColor(R.color.incorrect_red));
                }
                break;
            case R.id.tv_cloze_answer_c:
                if (isCorrect) {
                    tvClozeAnswerC.setTextColor(getResources().getColor(R.color.correct_green));
                } else {
                    tvClozeAnswerC.setTextColor(getResources().getColor(R.color.incorrect_red));
                }
                break;
            case R.id.tv_cloze_answer_d:
                if (isCorrect) {
                    tvClozeAnswerD.setTextColor(getResources().getColor(R.color.correct_green));
                } else {
                    tvClozeAnswerD.setTextColor(getResources().getColor(R.color.incorrect_red));
                }
                break;
        }
    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        //下滑
        try {
            // A downward fling must end more than 150 px lower, have vertical speed above 2000 and
            // drift under 150 px sideways. Example: 200 px down at 2500 with 50 px drift opens
            // DrawActivity, while 200 px of drift goes to the base handler. Any exception is
            // swallowed.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                startActivity(DrawActivity.class);
            } else{
                super.onFlingView(e1,e2,velocityX,velocityY);
            }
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
        return questionStr;
    }


    /**
     * 学生操作指令
     *
     * @param info 指令对象
     */
    @Subscribe
    public void excuteStudentCommand(RemoteActionMsg info) {
        // Commands are ignored while the page is not shown, when the message is null, or when its
        // parameter is not a String.
        if (!isViewShown) return;
        if (info == null) return;
        if (info.getParameter() instanceof String) {
            // The parameter is compared with the answer texts in the order A, B, C, D, and only
            // the first match acts. That view shakes and turns green if its tag is "1", red
            // otherwise. Example: a parameter equal to answerB shakes B, but if answerA had the
            // same text, A would act instead.
            if (StringU.equals(answerA, (String) info.getParameter())) {
                new Shake().start(tvClozeAnswerA);
                if(StringU.equals(tvClozeAnswerA.getTag().toString(),"1")) {
                    tvClozeAnswerA.setTextColor(getResources().getColor(R.color.correct_green));
                }else{
                    tvClozeAnswerA.setTextColor(getResources().getColor(R.color.incorrect_red));
                }
            } else if (StringU.equals(answerB, (String) info.getParameter())) {
                new Shake().start(tvClozeAnswerB);
                if(StringU.equals(tvClozeAnswerB.getTag().toString(),"1")) {
                    tvClozeAnswerB.setTextColor(getResources().getColor(R.color.correct_green));
                }else{
                    tvClozeAnswerB.setTextColor(getResources().getColor(R.color.incorrect_red));
                }
            } else if (StringU.equals(answerC, (String) info.getParameter())) {
                new Shake().start(tvClozeAnswerC);
                if(StringU.equals(tvClozeAnswerC.getTag().toString(),"1")) {
                    tvClozeAnswerC.setTextColor(getResources().getColor(R.color.correct_green));
                }else{
                    tvClozeAnswerC.setTextColor(getResources().getColor(R.color.incorrect_red));
                }
            } else if (StringU.equals(answerD, (String) info.getParameter())) {
                new Shake().start(tvClozeAnswerD);
                if(StringU.equals(tvClozeAnswerD.getTag().toString(),"1")) {
                    tvClozeAnswerD.setTextColor(getResources().getColor(R.color.correct_green));
                }else{
                    tvClozeAnswerD.setTextColor(getResources().getColor(R.color.incorrect_red));
                }
            }
        }
    }

}
