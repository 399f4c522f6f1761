/*
 * Shows one multiple-choice question with tappable answer rows, and reports the teacher's choice
 * to the host activity. Answers arrive as a JSON list in the arguments, are parsed in getArgs()
 * and turned into one TextView per answer in initView(), each tagged with its result flag. A tap
 * colours the row green or red, plays the matching sound and sends a RemoteActionMsg. An Otto
 * event with the same command highlights the matching row when a student picks it. historyAnswer
 * and historyResult survive recreation through the saved state, so the last choice can be coloured
 * again.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.model.Answer;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.ui.activity.CourseFragmentActivity;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.activity.LearningVideoQuestionActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.utils.config.KeyMaps;
import com.alvodex.teacher.views.effects.Shake;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.List;

public class VideoQuestionFragment extends BaseCourseFragment {
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;
    /**
     * Parsed from the JSON passed to newInstance(); initView() needs it to be non-null.
     */
    List<Answer> answers;
    /**
     * An empty string means nothing has been chosen yet, so initView() applies no result colour.
     */
    String historyAnswer = "";
    boolean historyResult = false;
    String questionInfo = "";

    public static VideoQuestionFragment newInstance(String answers, String info) {
        VideoQuestionFragment fragment = new VideoQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_question_answer", answers);
        bundle.putString("video_question_info", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        String data = bundle.getString("video_question_answer");
        // The anonymous TypeToken subclass keeps the generic List<Answer> type, so Gson can build
        // Answer objects and not plain maps.
        Type type = new TypeToken<List<Answer>>() {
        }.getType();
        answers = (List<Answer>) GsonU.convert(data, type);
        questionInfo = bundle.getString("video_question_info");

    }

    @Override
    protected void onDoubleTapView() {

    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    protected int setView() {
        return R.layout.frg_video_question_item;
    }

    @Override
    public void initView() {
        int bottonPadding = getResources().getDimensionPixelSize(R.dimen.d5);
        // Clearing first keeps a repeated initView() from adding a second set of rows.
        llAnswer.removeAllViews();
        int listSize = answers.size();
        // Row i is labelled with KeyMaps.LETTER[i], so there can be no more answers than LETTER
        // has entries.
        TextView[] tvs = new TextView[listSize];
        for (int i = 0; i < listSize; i++) {
            tvs[i] = (TextView) LayoutInflater.from(context).inflate(R.layout.frg_test_reading_question_item_textview, null);
            String content = answers.get(i).getAnswer();
            tvs[i].setText(KeyMaps.LETTER[i] + content);
            // The tag holds the answer's result flag; a tag whose string form is "1" is treated as
            // correct in both click and remote handling.
            tvs[i].setTag(answers.get(i).getResult());
            tvs[i].setPadding(0, bottonPadding, 0, bottonPadding);
            tvs[i].setTextColor(getResources().getColor(R.color.black_222));
            tvs[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimension(R.dimen.text_size_19));
            tvs[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // This restores the colour of the previously chosen row after recreation. The match is
            // by answer text, so duplicate answer texts would all be coloured.
            if (StringU.isNotEmpty(historyAnswer)) {
                if (StringU.equals(historyAnswer, content)) {
                    if (historyResult) {
                        tvs[i].setTextColor(context.getResources().getColor(R.color.correct_green));
                    } else {
                        tvs[i].setTextColor(context.getResources().getColor(R.color.incorrect_red));
                    }
                }
            }
            llAnswer.addView(tvs[i]);
        }
        String info = "Please choose an answer";
        if (StringU.isNotEmpty(questionInfo)) {
            info = questionInfo;
        }
        tvQuestion.setText(info);
        // Listeners are attached in a second pass. The final copy pos lets each lambda read its
        // own answer.
        for (int i = 0; i < listSize; i++) {
            final int pos = i;
            tvs[i].setOnClickListener((View view) -> {
                TextView tView = (TextView) view;
                // The choice is recorded and sent before colouring, so onSaveInstanceState() keeps
                // it even if the view is rebuilt.
                historyAnswer = answers.get(pos).getAnswer();
                sendCustomMessage(historyAnswer);
                if (StringU.equals(tView.getTag().toString(), "1")) {
                    tView.setTextColor(context.getResources().getColor(R.color.correct_green));
                    historyResult = true;
                    play(true);
                } else {
                    tView.setTextColor(context.getResources().getColor(R.color.incorrect_red));
                    historyResult = false;
                    play(false);
                }
            });
        }


    }

    /**
     * 发送自定义消息
     */
    private void sendCustomMessage(String option) {
        // The command string "selectTextAnswer" is the same one excuteStudentCommand() listens
        // for.
        RemoteActionMsg msg = new RemoteActionMsg();
        msg.setType("templateAction");
        msg.setSubType("selectAnswer");
        msg.setCommand("selectTextAnswer");
        msg.setParameter(option);
        msg.setIndex(getIndex());
        msg.setPageIndex(CourseFragmentActivity.getPageIndex());
        // The message is only delivered when the host is a LearningVideoQuestionActivity; in any
        // other host it is dropped.
        if (getActivity() instanceof LearningVideoQuestionActivity)
            ((LearningVideoQuestionActivity) getActivity()).sendCustomMessage(msg);
    }

    /**
     * This is called through Otto for RemoteActionMsg events. It colours and shakes the matching
     * row, but does not change historyAnswer.
     */
    @Subscribe
    public void excuteStudentCommand(RemoteActionMsg msg) {
        if (msg != null) {
            if (StringU.equals(msg.getCommand(), "selectTextAnswer")) {
                Object param = msg.getParameter();
                if (param != null && param instanceof String) {
                    // llAnswer is null until views are bound, or after they are unbound, so events
                    // arriving then are ignored.
                    if (llAnswer != null) {
                        int count = llAnswer.getChildCount();
                        for (int i = 0; i < count; i++) {
                            TextView textView = (TextView) llAnswer.getChildAt(i);
                            String text = textView.getText().toString().trim();
                            String post = KeyMaps.LETTER[i];
                            // Rows are matched by their full label, letter prefix plus answer
                            // text, the same way initView() builds them; the row text is trimmed
                            // before comparing.
                            if (StringU.equals(text, post + param)) {
                                Shake shake = new Shake();
                                shake.start(textView);
                                if (StringU.equals(textView.getTag().toString(), "1")) {
                                    textView.setTextColor(context.getResources().getColor(R.color.correct_green));
                                } else {
                                    textView.setTextColor(context.getResources().getColor(R.color.incorrect_red));
                                }

                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public void setListener() {

    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The history is restored before super.onCreate(), so it is already set when the base
        // class goes on to set up the view.
        if (savedInstanceState != null) {
            this.historyAnswer = savedInstanceState.getString("histroyanswer");
            this.historyResult = savedInstanceState.getBoolean("histroyresult");
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onCreate().
        outState.putString("histroyanswer", historyAnswer);
        outState.putBoolean("histroyresult", historyResult);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void visibleToUser() {
    }

    @Override
    public void inVisibleToUser() {
    }

    @Override
    public String getCoursePageResource() {
        // This page supplies no resource, unlike the tip cover page.
        return null;
    }

    /**
     * 上下滑动手势
     *
     * @param e1        The first down motion event that started the fling.
     * @param e2        The move motion event that triggered the current
     *                  onFling.
     * @param velocityX The velocity of this fling measured in pixels per
     *                  second along the x axis.
     * @param velocityY The velocity of this fling measured in pixels per
     *                  second along the y axis.
     */
    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX,
                            float velocityY) {
        try {

            // Same limits as the tip page: more than 150 px down, more than 2000 px/s vertically
            // and less than 150 px sideways.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                //下划
                startActivity(DrawActivity.class);
            } else {
                super.onFlingView(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {
        }
    }
}
