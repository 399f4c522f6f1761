/*
 * Shows a multiple-choice question with an optional tag line, a title and three or four options.
 * It reacts to option clicks, two-finger touches, taps, flings and remote student commands.
 * readArguments extracts the test JSON from a course JSON argument, and bindData passes it to the
 * injected presenter. The ItemListView callbacks showQuestion and showAnswerResult then fill and
 * colour the views. No option texts are cached: selection and remote matching read the labelled
 * text back from each TextView, and each view's tag holds its correctness flag.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.constants.CourseConstants.OptionLabels;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.injection.component.DaggerTestFragmentComponent;
import cn.alvodex.teacher.di.ItemListModule;
import cn.alvodex.teacher.model.Answer;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.model.Question;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.ui.contract.ClozePresenter;
import cn.alvodex.teacher.ui.view.ItemListView;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.views.effect.AnswerHighlighter;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择题
 */
public class BTestMultipleChoiceCourseFragment extends BaseCourseFragment implements ItemListView{

  @BindView(R.id.tv_multiple_choice_tag) TextView tvMultipleChoiceTag;
  @BindView(R.id.tv_multiple_choice_question) TextView tvMultipleChoiceQuestion;
  @BindView(R.id.rl_mulitple_choice_answer) LinearLayout rlMulitpleChoiceAnswer;
  @BindView(R.id.tv_multiple_choice_answer_a) TextView tvMultipleChoiceAnswerA;
  @BindView(R.id.tv_multiple_choice_answer_b) TextView tvMultipleChoiceAnswerB;
  @BindView(R.id.tv_multiple_choice_answer_c) TextView tvMultipleChoiceAnswerC;
  @BindView(R.id.tv_multiple_choice_answer_d) TextView tvMultipleChoiceAnswerD;
  @BindView(R.id.ll_root) LinearLayout llRoot;

  @Inject ClozePresenter presenter;

  /**
   * The inner test JSON taken from the course JSON. The presenter receives it, and getPageName
   * rebuilds a page name from it.
   */
  private String testJson;

  /**
   * The argument is a whole course JSON; readArguments keeps only its test JSON string.
   */
  public static BTestMultipleChoiceCourseFragment newInstance(String testJson) {
    BTestMultipleChoiceCourseFragment fragment = new BTestMultipleChoiceCourseFragment();
    Bundle args = new Bundle();
    args.putString("multiple_choice", testJson);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * A null or empty argument leaves testJson null, and that null is what bindData passes on.
   */
  @Override protected void readArguments(Bundle arguments) {
    if (arguments == null)
      return;
    String courseJson = arguments.getString("multiple_choice");
    if (StringU.isNotEmpty(courseJson)) {
      // Only getTestJsonStr of the parsed course is kept; the rest of the course object is
      // discarded.
      CourseJson course = GsonU.convert(courseJson, CourseJson.class);
      testJson = course.getTestJsonStr();
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.frg_test_multiple_choice;
  }

  @Override protected void bindData() {
    presenter.showQuestion(this.testJson);
  }

  @Override protected void initParams() {
    DaggerTestFragmentComponent.builder().testQuestionModule(new ItemListModule(this)).build().inject(this);
  }

  /**
   * Used as the RxView.touches handled predicate; returning true marks every touch as consumed by
   * the listener.
   */
  private static Boolean isTouchAllowed(MotionEvent event) {
    return true;
  }

  private static Boolean isAnswerTouchAllowed(MotionEvent event) {
    return true;
  }

  @Override public void initListeners() {
    // Both streams feed the same gesture detector, so taps and flings are recognised over the root
    // and over the answer area alike.
    RxView.touches(llRoot, BTestMultipleChoiceCourseFragment::isTouchAllowed).subscribe(this::onLlRootTouch, ErrorLogger::reportError);
    RxView.touches(rlMulitpleChoiceAnswer, BTestMultipleChoiceCourseFragment::isAnswerTouchAllowed).subscribe(this::onAnswerAreaTouch, ErrorLogger::reportError);

    RxView.clicks(tvMultipleChoiceAnswerA).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(this::onAnswerAClicked, ErrorLogger::reportError);
    RxView.clicks(tvMultipleChoiceAnswerB).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(this::onAnswerBClicked, ErrorLogger::reportError);
    RxView.clicks(tvMultipleChoiceAnswerC).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(this::onAnswerCClicked, ErrorLogger::reportError);
    RxView.clicks(tvMultipleChoiceAnswerD).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(this::onAnswerDClicked, ErrorLogger::reportError);
  }

  // 两指中有一指抬起时结束当前步骤
  private void onLlRootTouch(MotionEvent event) {
    // Every event goes to the gesture detector first, so single taps, double taps and flings still
    // fire alongside the two-finger check.
    gestureDetector.onTouchEvent(event);
    // During ACTION_POINTER_UP the pointer count still includes the finger being lifted, so 2
    // means one of two fingers is leaving. Lifting one of three fingers gives 3 and does not
    // finish the step.
    if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
      finishCurrentStep();
    }
  }

  private void onAnswerAreaTouch(MotionEvent event) {
    gestureDetector.onTouchEvent(event);
    if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
      finishCurrentStep();
    }
  }

  private void onAnswerAClicked(Void avoid) {
    selectAnswer(tvMultipleChoiceAnswerA, 0);
  }

  private void onAnswerBClicked(Void avoid) {
    selectAnswer(tvMultipleChoiceAnswerB, 1);
  }

  private void onAnswerCClicked(Void avoid) {
    selectAnswer(tvMultipleChoiceAnswerC, 2);
  }

  private void onAnswerDClicked(Void avoid) {
    selectAnswer(tvMultipleChoiceAnswerD, 3);
  }

  private void selectAnswer(TextView tvAnswer, int answerIndex) {
    // The option's label is stripped off the displayed text so only the answer is reported; text
    // LABELS[1] + "go" reports "go". Unlike the cloze page, nothing is posted on the bus.
    reportSelectAnswer("selectTextAnswer", (Object) StringU.removeStart(tvAnswer.getText().toString(), OptionLabels.LABELS[answerIndex]));
    presenter.checkAnswer(answerIndex, tvAnswer.getTag().toString());
  }

  @Override
  public void showQuestion(Question question) {
    // A null question leaves the views unchanged.
    if (question == null)
      return;
    // Tags are joined into one label line when present; without tags the line is removed from the
    // layout entirely.
    if(question.getTags() != null) {
      String s = CourseHelper.joinItemLabels(question.getTags());
      tvMultipleChoiceTag.setText(s);
      tvMultipleChoiceTag.setVisibility(View.VISIBLE);
    } else {
      tvMultipleChoiceTag.setVisibility(View.GONE);
    }

    String title = question.getQuestion();
    List<Answer> answers = question.getAnswers();
    tvMultipleChoiceQuestion.setText(title);


    tvMultipleChoiceAnswerA.setText(OptionLabels.LABELS[0] + answers.get(0).getAnswer());
    tvMultipleChoiceAnswerA.setTag(answers.get(0).getResult());
    tvMultipleChoiceAnswerB.setText(OptionLabels.LABELS[1] + answers.get(1).getAnswer());
    tvMultipleChoiceAnswerB.setTag(answers.get(1).getResult());
    tvMultipleChoiceAnswerC.setText(OptionLabels.LABELS[2] + answers.get(2).getAnswer());
    tvMultipleChoiceAnswerC.setTag(answers.get(2).getResult());
    // Exactly four answers fill D. Any other count (three needed at minimum for the lines above)
    // hides D, keeps its space and makes it unclickable.
    if (answers.size() == 4) {
      tvMultipleChoiceAnswerD.setText(OptionLabels.LABELS[3] + answers.get(3).getAnswer());
      tvMultipleChoiceAnswerD.setTag(answers.get(3).getResult());
    } else {
      tvMultipleChoiceAnswerD.setVisibility(View.INVISIBLE);
      tvMultipleChoiceAnswerD.setClickable(false);
    }
  }

  @Override
  public void showAnswerResult(int answerIndex, boolean result) {
    // The sound plays for every index, but only indexes 0 to 3 recolour an option.
    playAnswerSound(result);
    int greenColor = getResources().getColor(R.color.correct_green);
    int redColor = getResources().getColor(R.color.incorrect_red);
    switch (answerIndex) {
      case 0:
        tvMultipleChoiceAnswerA.setTextColor(result ? greenColor : redColor);
        break;
      case 1:
        tvMultipleChoiceAnswerB.setTextColor(result ? greenColor : redColor);
        break;
      case 2:
        tvMultipleChoiceAnswerC.setTextColor(result ? greenColor : redColor);
        break;
      case 3:
        tvMultipleChoiceAnswerD.setTextColor(result ? greenColor : redColor);
        break;
      default:
        break;
    }
  }

  @Override protected void onSingleTapped() {
  }

  @Override protected void onDoubleTapped() {
    // Each double tap flips the flag and passes the new value to setCourseFlag, so two double taps
    // restore the original state.
    speakingEnabled = !speakingEnabled;
    setCourseFlag(speakingEnabled);
  }

  @Override public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    try {
      // Same downward-swipe test as the cloze page: more than 150 px down, above 2000 px/s
      // vertically, under 150 px sideways. Anything else falls through to the base class, and
      // exceptions are swallowed.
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
    try {
      // put overwrites any existing "type" or "examtype" keys. If the stored JSON cannot be
      // parsed, the method prints the stack trace and returns null.
      JSONObject testJson = new JSONObject(this.testJson);
      testJson.put("type", "10");
      testJson.put("examtype", "multiple_choice");
      return testJson.toString();
    }catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  @Subscribe
  public void excuteStudentCommand(StudentCommandEvent event) {
    // 只在课程展示时才相应远程方法
    if (!userVisible || event == null || !(event.getParameter() instanceof String)) {
      return;
    }
    String command = (String) event.getParameter();

    // Matching is by substring of the displayed, labelled text, tried A to D. A command contained
    // in several options lights only the first: "go" matches an A of "going" before a B of "go".
    // The colour comes from the tag being "1", without sound or presenter check.
    if (StringU.contains(tvMultipleChoiceAnswerA.getText(), command)) {
      // 高亮答案A

      AnswerHighlighter highlighter = new AnswerHighlighter();
      highlighter.highlight(tvMultipleChoiceAnswerA);
      if (StringU.equals(tvMultipleChoiceAnswerA.getTag().toString(), "1")) {
        tvMultipleChoiceAnswerA.setTextColor(getResources().getColor(R.color.correct_green));
      } else {
        tvMultipleChoiceAnswerA.setTextColor(getResources().getColor(R.color.incorrect_red));
      }
    } else if (StringU.contains(tvMultipleChoiceAnswerB.getText(), command)) {
      // 高亮答案B
      AnswerHighlighter highlighter = new AnswerHighlighter();
      highlighter.highlight(tvMultipleChoiceAnswerB);
      if (StringU.equals(tvMultipleChoiceAnswerB.getTag().toString(), "1")) {
        tvMultipleChoiceAnswerB.setTextColor(getResources().getColor(R.color.correct_green));
      } else {
        tvMultipleChoiceAnswerB.setTextColor(getResources().getColor(R.color.incorrect_red));
      }
    } else if (StringU.contains(tvMultipleChoiceAnswerC.getText(), command)) {
      // 高亮答案C
      AnswerHighlighter highlighter = new AnswerHighlighter();
      highlighter.highlight(tvMultipleChoiceAnswerC);
      if (StringU.equals(tvMultipleChoiceAnswerC.getTag().toString(), "1")) {
        tvMultipleChoiceAnswerC.setTextColor(getResources().getColor(R.color.correct_green));
      } else {
        tvMultipleChoiceAnswerC.setTextColor(getResources().getColor(R.color.incorrect_red));
      }
    } else if (StringU.contains(tvMultipleChoiceAnswerD.getText(), command)) {
      // 高亮答案D
      AnswerHighlighter highlighter = new AnswerHighlighter();
      highlighter.highlight(tvMultipleChoiceAnswerD);
      if (StringU.equals(tvMultipleChoiceAnswerD.getTag().toString(), "1")) {
        tvMultipleChoiceAnswerD.setTextColor(getResources().getColor(R.color.correct_green));
      } else {
        tvMultipleChoiceAnswerD.setTextColor(getResources().getColor(R.color.incorrect_red));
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
