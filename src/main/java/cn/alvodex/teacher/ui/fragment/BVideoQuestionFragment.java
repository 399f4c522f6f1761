/*
 * Shows one multiple-choice question, lets the user pick an option, colours the pick green or red,
 * and mirrors picks announced through StudentCommandEvent messages. readArguments parses the JSON
 * answer list and question text stored by newInstance. bindData turns each Answer into a labelled
 * TextView whose tag holds its result, with "1" marking a correct option. A click records the
 * chosen text and correctness in answer and correct, reports it through the hosting activity and
 * plays a sound, and those two fields survive recreation through the saved-state bundle.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.constants.CourseConstants.OptionLabels;
import cn.alvodex.teacher.model.Answer;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.ui.activity.BCourseActivity;
import cn.alvodex.teacher.ui.activity.BLearningVideoQuestionActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.views.effect.AnswerHighlighter;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.util.List;

public class BVideoQuestionFragment extends BaseCourseFragment {

    /**
     * Text of the last chosen option, without its label; empty means nothing chosen yet, so
     * bindData colours no option.
     */
    String answer = "";
    List<Answer> answers;
    /**
     * Whether the option held in answer was correct; it is read only when answer is non-empty.
     */
    boolean correct = false;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;
    String question = "";

    public BVideoQuestionFragment() {
    }

    /**
     * Both values are stored as strings under the keys readArguments reads; answer must be a JSON
     * array of Answer objects.
     */
    public static BVideoQuestionFragment newInstance(String answer, String quesionInfo) {
        BVideoQuestionFragment fragment = new BVideoQuestionFragment();
        Bundle args = new Bundle();
        args.putString("video_question_answer", answer);
        args.putString("video_question_info", quesionInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // The anonymous TypeToken subclass carries the List<Answer> element type, so the parse can
        // build Answer objects rather than untyped maps.
        answers = GsonU.convert(arguments.getString("video_question_answer"), new TypeToken<List<Answer>>() {
        }.getType());
        question = arguments.getString("video_question_info");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_video_question_item;
    }

    @Override
    protected void bindData() {
        // answers is set only in readArguments, so it must have run first; an empty list leaves
        // llAnswer empty and shows only the question.
        int answerSize = answers.size();
        int dimenSize = getResources().getDimensionPixelSize(R.dimen.d5);
        // Clears the rows from any earlier bind, so a repeated call does not stack duplicate
        // options.
        llAnswer.removeAllViews();
        String answerInfo;
        TextView[] answerViews = new TextView[answers.size()];
        for (int i = 0; i < answerSize; i++) {

            // Inflated with a null parent, so the layout's own root params are dropped and the
            // params are set explicitly below.
            answerViews[i] = (TextView) LayoutInflater.from(context).inflate(R.layout.frg_test_reading_question_item_textview, null);
            answerInfo = answers.get(i).getAnswer();
            // Option i gets the prefix OptionLabels.LABELS[i], so there must be at least as many
            // labels as answers.
            answerViews[i].setText(OptionLabels.LABELS[i] + answerInfo);
            // onOptionClicked and excuteStudentCommand treat a tag whose text is "1" as the
            // correct option.
            answerViews[i].setTag(answers.get(i).getResult());
            answerViews[i].setPadding(0, dimenSize, 0, dimenSize);
            answerViews[i].setTextColor(getResources().getColor(R.color.black_222));
            answerViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_19));
            answerViews[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Restore the colour of a previously chosen answer
            if (StringU.isNotEmpty(answer)) {
                // Matching is by option text, not index, so with answer "cat" and correct false,
                // every option whose text is "cat" turns red.
                if (StringU.equals(answer, answerInfo)) {
                    if (correct) {
                        answerViews[i].setTextColor(context.getResources().getColor(R.color.correct_green));
                    } else {
                        answerViews[i].setTextColor(context.getResources().getColor(R.color.incorrect_red));
                    }
                }
            }

            llAnswer.addView(answerViews[i]);
        }

        // A null or empty question falls back to a fixed prompt.
        String questionText = StringU.isNotEmpty(question) ? question : "Please choose an answer";
        tvQuestion.setText(questionText);
        // Listeners are attached in a second pass; index is copied to a final local so each lambda
        // keeps its own option position.
        for (int i = 0; i < answerSize; i++) {
            final int index = i;
            answerViews[i].setOnClickListener(v -> {
                onOptionClicked(index, v);
            });
        }
    }

    /**
     * Uses the index captured at bind time; earlier picks keep their colours, because no other
     * view is reset.
     */
    private void onOptionClicked(int index, View v) {
        TextView currentView = (TextView) v;
        answer = answers.get(index).getAnswer();
        reportAnswer(answer);
        // The colour, the correct flag and the sound all come from the clicked view's tag, not
        // from the answer text.
        if (StringU.equals(currentView.getTag().toString(), "1")) {
            currentView.setTextColor(context.getResources().getColor(R.color.correct_green));
            correct = true;
            playAnswerSound(true);
        } else {
            currentView.setTextColor(context.getResources().getColor(R.color.incorrect_red));
            correct = false;
            playAnswerSound(false);
        }
    }

    /**
     * The command "selectTextAnswer" is the one excuteStudentCommand listens for; the event is
     * numbered by nextSequence() and stamped with the current page index.
     */
    private void reportAnswer(String answer) {
        StudentCommandEvent inputEvent = new StudentCommandEvent();
        inputEvent.setType("templateAction");
        inputEvent.setSubType("selectAnswer");
        inputEvent.setCommand("selectTextAnswer");
        inputEvent.setParameter(answer);
        inputEvent.setIndex(nextSequence());
        inputEvent.setPageIndex(BCourseActivity.getPageIndex());
        // Under any other host activity the pick is coloured but not reported.
        if (getActivity() instanceof BLearningVideoQuestionActivity) {
            ((BLearningVideoQuestionActivity) getActivity()).postTemplateEvent(inputEvent);
        }
    }

    /**
     * Otto delivers events here while this object is registered on the bus; other commands and
     * non-String parameters are ignored.
     */
    @Subscribe
    public void excuteStudentCommand(StudentCommandEvent event) {
        if (null != event && StringU.equals(event.getCommand(), "selectTextAnswer")) {
            Object parameter = event.getParameter();
            if (parameter != null && parameter instanceof String) {
                // llAnswer is null before views are bound and after unbinding, so events arriving
                // then are dropped.
                if (null != llAnswer) {
                    int childCount = llAnswer.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        TextView currentView = (TextView) llAnswer.getChildAt(i);
                        // Compares the trimmed view text with label plus parameter, so "dog" at
                        // position 1 matches a view reading LABELS[1] + "dog". Unlike a click,
                        // this leaves answer and correct unchanged.
                        if (StringU.equals(currentView.getText().toString().trim(), OptionLabels.LABELS[i] + parameter)) {
                            new AnswerHighlighter().highlight(currentView);
                            if (StringU.equals(currentView.getTag().toString(), "1")) {
                                currentView.setTextColor(context.getResources().getColor(R.color.correct_green));
                            } else {
                                currentView.setTextColor(context.getResources().getColor(R.color.incorrect_red));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void initParams() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // answer and correct are read back from the keys onSaveInstanceState writes; on first
        // creation the bundle is null and the defaults stay.
        if (savedInstanceState != null) {
            answer = savedInstanceState.getString("histroyanswer");
            correct = savedInstanceState.getBoolean("histroyresult");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("histroyanswer", answer);
        outState.putBoolean("histroyresult", correct);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDoubleTapped() {
    }

    @Override
    protected void onSingleTapped() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserHidden() {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Any exception thrown by the test or by either branch is caught and dropped, so a failed
        // fling has no effect.
        try {
            // A fast, mostly vertical downward swipe
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                openDrawActivity();
            } else {
                super.onFlingEvent(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {

        }

    }
}
