/*
 * Shows one cloze blank as a question number with three or four answer options, and reacts to
 * picks made on screen or sent as remote student commands. newInstance stores the question string
 * in the arguments, and readArguments reads it back. initParams injects the presenter, and
 * bindData hands it the string. showQuestion, the ItemListView callback, fills the option views
 * and caches their bare texts. A click then reports the choice, asks the presenter to check it and
 * posts the pick on the event bus, while showAnswerResult colours the option by the outcome.
 * showQuestion must therefore have run before any option is clicked.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.constants.CourseConstants.OptionLabels;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.Credentials;
import cn.alvodex.teacher.injection.component.DaggerTestFragmentComponent;
import cn.alvodex.teacher.di.ItemListModule;
import cn.alvodex.teacher.model.Answer;
import cn.alvodex.teacher.model.Question;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.ui.contract.ClozePresenter;
import cn.alvodex.teacher.ui.view.ItemListView;
import cn.alvodex.teacher.views.effect.AnswerHighlighter;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 完形填空
 */
public class BTestClozeCourseWithQuestionFragment extends BaseCourseFragment implements ItemListView{

  /**
   * Set only by showQuestion and read by postAnswerEvent for its sequence, so a click before
   * showQuestion has no question to post.
   */
  private Question question;
  private String questionStr;
  /**
   * Option texts without their label prefix; excuteStudentCommand compares remote commands against
   * these, and selectAnswer reports and posts them. answerTextD is only assigned when a question
   * has exactly four answers.
   */
  private String answerTextA;
  private String answerTextB;
  private String answerTextC;
  private String answerTextD;

  @BindView(R.id.tv_question_id) TextView tvQuestionId;

  @BindView(R.id.tv_cloze_answer_a) TextView tvClozeAnswerA;
  @BindView(R.id.tv_cloze_answer_b) TextView tvClozeAnswerB;
  @BindView(R.id.tv_cloze_answer_c) TextView tvClozeAnswerC;
  @BindView(R.id.tv_cloze_answer_d) TextView tvClozeAnswerD;

  @Inject ClozePresenter presenter;

  /**
   * The raw question string travels in the arguments bundle under "testQuestionStr", which
   * readArguments reads back.
   */
  public static BTestClozeCourseWithQuestionFragment newInstance(String questionStr){
    BTestClozeCourseWithQuestionFragment fragment = new BTestClozeCourseWithQuestionFragment();
    Bundle args = new Bundle();

    args.putString("testQuestionStr", questionStr);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * With no arguments, questionStr stays null, and bindData passes null to the presenter.
   */
  @Override protected void readArguments(Bundle arguments) {
    if (arguments == null)
      return;
    questionStr = arguments.getString("testQuestionStr");
  }

  @Override protected int getLayoutId() {
    return R.layout.frg_test_cloze_question;
  }

  @Override protected void bindData() {
    // The string is passed on unparsed; with no arguments it is null here.
    presenter.showQuestion(this.questionStr);
  }

  @Override protected void initParams() {
    // presenter stays null until this injection runs. The module receives this fragment as its
    // ItemListView.
    DaggerTestFragmentComponent.builder().testQuestionModule(new ItemListModule(this)).build().inject(this);
  }

  @Override public void initListeners() {
    // throttleFirst keeps the first click and drops further clicks on the same option for 300 ms,
    // so a quick double tap checks and posts only once. Each option has its own throttle, and
    // errors go to ErrorLogger.reportError.
    RxView.clicks(tvClozeAnswerA).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(this::onAnswerAClicked, ErrorLogger::reportError);
    RxView.clicks(tvClozeAnswerB).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(this::onAnswerBClicked, ErrorLogger::reportError);
    RxView.clicks(tvClozeAnswerC).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(this::onAnswerCClicked, ErrorLogger::reportError);
    RxView.clicks(tvClozeAnswerD).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(this::onAnswerDClicked, ErrorLogger::reportError);
  }

  private void onAnswerAClicked(Void avoid) {
    selectAnswer(tvClozeAnswerA, 0, answerTextA);
  }

  private void onAnswerBClicked(Void avoid) {
    selectAnswer(tvClozeAnswerB, 1, answerTextB);
  }

  private void onAnswerCClicked(Void avoid) {
    selectAnswer(tvClozeAnswerC, 2, answerTextC);
  }

  private void onAnswerDClicked(Void avoid) {
    selectAnswer(tvClozeAnswerD, 3, answerTextD);
  }

  /**
   * Runs three steps in order: report the bare text, have the presenter check the index against
   * the view's tag (the result stored by showQuestion), then post the pick on the bus.
   */
  private void selectAnswer(TextView tvAnswer, int answerIndex, String answerText) {
    reportSelectAnswer("selectTextAnswer", (Object) answerText);
    presenter.checkAnswer(answerIndex, tvAnswer.getTag().toString());
    postAnswerEvent(answerText);
  }

  private void postAnswerEvent(String answerText) {
    // The question's sequence goes in the account field and the chosen text in the password field,
    // and the object is posted on the shared bus for any subscriber.
    Credentials cred = new Credentials();
    cred.setAccount(question.getSequence());
    cred.setPassword(answerText);
    BusHelper.getBus().post(cred);
  }

  @Override
  public void showQuestion(Question question) {
    this.question = question;
    tvQuestionId.setText(question.getSequence());
    // At least three answers are required, because indexes 0 to 2 are read unconditionally.
    List<Answer> answers = question.getAnswers();

    answerTextA = answers.get(0).getAnswer();
    answerTextB = answers.get(1).getAnswer();
    answerTextC = answers.get(2).getAnswer();

    // The label is only prefixed for display; the cached answerText fields keep the text without
    // it.
    tvClozeAnswerA.setText(OptionLabels.LABELS[0] + answerTextA);
    // The tag holds the answer's result; selectAnswer passes it to the presenter, and
    // excuteStudentCommand treats "1" as correct.
    tvClozeAnswerA.setTag(answers.get(0).getResult());
    tvClozeAnswerB.setText(OptionLabels.LABELS[1] + answerTextB);
    tvClozeAnswerB.setTag(answers.get(1).getResult());
    tvClozeAnswerC.setText(OptionLabels.LABELS[2] + answerTextC);
    tvClozeAnswerC.setTag(answers.get(2).getResult());

    // Only exactly four answers fill D. With three (or five) answers, D is hidden but keeps its
    // layout space, and it is made unclickable.
    if (answers.size() == 4) {
      answerTextD = answers.get(3).getAnswer();
      tvClozeAnswerD.setText(OptionLabels.LABELS[3] + answerTextD);
      tvClozeAnswerD.setTag(answers.get(3).getResult());
    } else {
      tvClozeAnswerD.setVisibility(View.INVISIBLE);
      tvClozeAnswerD.setClickable(false);
    }
  }

  @Override
  public void showAnswerResult(int answerIndex, boolean result) {
    // The sound plays for any index, but only indexes 0 to 3 recolour an option: green when
    // correct, red otherwise.
    playAnswerSound(result);
    int greenColor = getResources().getColor(R.color.correct_green);
    int redColor = getResources().getColor(R.color.incorrect_red);
    switch (answerIndex) {
      case 0:
        tvClozeAnswerA.setTextColor(result ? greenColor : redColor);
        break;
      case 1:
        tvClozeAnswerB.setTextColor(result ? greenColor : redColor);
        break;
      case 2:
        tvClozeAnswerC.setTextColor(result ? greenColor : redColor);
        break;
      case 3:
        tvClozeAnswerD.setTextColor(result ? greenColor : redColor);
        break;
      default:
        break;
    }
  }

  @Override protected void onSingleTapped() {
  }

  @Override protected void onDoubleTapped() {
  }

  @Override public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // A fling opens the drawing screen when it moves more than 150 px down, runs faster than 2000
    // px/s vertically and drifts under 150 px sideways. For example, y going from 100 to 400 with
    // 40 px of drift at 2500 px/s qualifies. Other flings go to the base class, and any exception
    // is swallowed.
    try {
      if ((e2.getY() - e1.getY() > 150.0F)
          && (Math.abs(velocityY) > 2000.0F)
          && (Math.abs(e1.getX() - e2.getX()) < 150.0F)) {
        openDrawActivity();
        return;
      }
      super.onFlingEvent(e1, e2, velocityX, velocityY);
    } catch (Exception e) {
      // Do Nothing
    }
  }

  @Override
  public String getPageName() {
    // Returns the unparsed question string, which is null when no arguments were given.
    return questionStr;
  }

  @Subscribe
  public void excuteStudentCommand(StudentCommandEvent event) {
    // 只在课程展示时才相应远程方法
    if (!userVisible || event == null || !(event.getParameter() instanceof String)) {
      return;
    }
    String command = (String) event.getParameter();

    // The command must equal a cached option text exactly, and options are tried from A to D, so
    // if two options share a text only the earlier one lights up. Unlike a click, no sound plays
    // and the presenter is not asked; the colour comes straight from the tag being "1".
    if (StringU.equals(this.answerTextA, command)) {
      // 高亮答案A
      AnswerHighlighter highlighter = new AnswerHighlighter();
      highlighter.highlight(tvClozeAnswerA);
      if (StringU.equals(tvClozeAnswerA.getTag().toString(), "1")) {
        tvClozeAnswerA.setTextColor(getResources().getColor(R.color.correct_green));
      } else {
        tvClozeAnswerA.setTextColor(getResources().getColor(R.color.incorrect_red));
      }
    } else if (StringU.equals(this.answerTextB, command)) {
      // 高亮答案B
      AnswerHighlighter highlighter = new AnswerHighlighter();
      highlighter.highlight(tvClozeAnswerB);
      if (StringU.equals(tvClozeAnswerB.getTag().toString(), "1")) {
        tvClozeAnswerB.setTextColor(getResources().getColor(R.color.correct_green));
      } else {
        tvClozeAnswerB.setTextColor(getResources().getColor(R.color.incorrect_red));
      }
    } else if (StringU.equals(this.answerTextC, command)) {
      // 高亮答案C
      AnswerHighlighter highlighter = new AnswerHighlighter();
      highlighter.highlight(tvClozeAnswerC);
      if (StringU.equals(tvClozeAnswerC.getTag().toString(), "1")) {
        tvClozeAnswerC.setTextColor(getResources().getColor(R.color.correct_green));
      } else {
        tvClozeAnswerC.setTextColor(getResources().getColor(R.color.incorrect_red));
      }
    } else if (StringU.equals(this.answerTextD, command)) {
      // 高亮答案D
      AnswerHighlighter highlighter = new AnswerHighlighter();
      highlighter.highlight(tvClozeAnswerD);
      if (StringU.equals(tvClozeAnswerD.getTag().toString(), "1")) {
        tvClozeAnswerD.setTextColor(getResources().getColor(R.color.correct_green));
      } else {
        tvClozeAnswerD.setTextColor(getResources().getColor(R.color.incorrect_red));
      }
    }
  }

  @Override protected void bindListeners() {
  }

  @Override
  public void showQuestions(List<Question> questions) {

  }

  @Override
  public void onUserVisible() {

  }

  @Override
  public void onUserHidden() {

  }
}
