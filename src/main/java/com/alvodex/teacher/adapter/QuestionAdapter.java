/*
 * Lists multiple-choice questions, adding one clickable option view per answer under each
 * question. Clicking an option colors it green or red from its result tag and records it. It then
 * reports to the listener, first the correctness and then the number of answered questions.
 * Recorded choices recolor options when a row is rebound. In command mode, the option containing
 * the student's spoken answer is shaken and colored; excuteStudentCommand sets that answer and
 * redraws.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.Answer;
import com.alvodex.teacher.model.Question;
import com.alvodex.teacher.utils.config.KeyMaps;
import com.alvodex.teacher.views.effects.Shake;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionAdapter extends BaseAdapter {

    private List<Question> testQuestions;

    /**
     * 选择答案的监听器
     */
    public interface OnSelectedItemChanged {
        /**
         * 选项修改
         */
        void selectedItemChange(int selectedCount);

        /**
         * 检测答案
         */
        void checkAnswer(boolean correct, String answer);
    }

    /**
     * Every option text clicked per question, in click order and with repeats, used to recolor
     * options on rebind.
     */
    Map<Integer, List<String>> selectMap = new HashMap<>();
    private Context context;
    /**
     * Last option text clicked per question; "0" means unanswered. Both maps are filled only for
     * the indexes present at construction.
     */
    Map<Integer, String> map;
    private OnSelectedItemChanged listener;
    /**
     * Overwritten on each getView; click handlers use the captured answer text, not this field.
     */
    List<Answer> answerList;
    private boolean isCommand; //是否是指令模式
    private String studentAnswer; //学生说的答案

    public void setAnswer(String answer) {
        this.studentAnswer = answer;
    }

    public void setCommand(boolean isCommand) {
        this.isCommand = isCommand;
    }

    public QuestionAdapter(List<Question> questions, Context context, OnSelectedItemChanged listener) {
        this.testQuestions = questions;
        this.context = context;
        this.map = new HashMap<>();
        for (int i = 0; i < questions.size(); i++) {
            map.put(i, "0");
            selectMap.put(i, new ArrayList<>());
        }
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return testQuestions.size();
    }

    @Override
    public Object getItem(int position) {
        return testQuestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.frg_test_reading_question_item, null);
            vh.question = (TextView) convertView.findViewById(R.id.tv_question);
            vh.answerLay = (LinearLayout) convertView.findViewById(R.id.ll_answer);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Option views are rebuilt on every bind, so recycled rows must be emptied first.
        vh.answerLay.removeAllViews();
        Question question = testQuestions.get(position);
        answerList = question.getAnswers();

        for (int i = 0, c = answerList.size(); i < c; i++) {
            final String answer = answerList.get(i).getAnswer();
            TextView tv = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.frg_test_reading_question_item_textview, null);
            tv.setTextColor(context.getResources().getColor(R.color.black_222));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_19));
            // Display text is the letter for index i followed by the answer, so KeyMaps.LETTER
            // needs at least as many entries as the question has answers. This full text is what
            // both maps store and compare.
            tv.setText(KeyMaps.LETTER[i] + answer);
            // A result of "1" marks the correct option.
            tv.setTag(answerList.get(i).getResult());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tv.setOnClickListener((view) -> {
                TextView clickTV = (TextView) view;
                // position is the row index captured when this view was bound.
                map.put(position, clickTV.getText().toString());
                List<String> list = selectMap.get(position);
                list.add(clickTV.getText().toString());
                selectMap.put(position, list);

                if (StringU.equals(clickTV.getTag().toString(), "1")) {
                    //回答对
                    clickTV.setTextColor(context.getResources().getColor(R.color.correct_green));
                    listener.checkAnswer(true, answer);
                } else {
                    //回答错误
                    clickTV.setTextColor(context.getResources().getColor(R.color.incorrect_red));
                    listener.checkAnswer(false, answer);
                }
                listener.selectedItemChange(getSelectedCount(map));
            });
            List<String> list = selectMap.get(position);

            // Each earlier click on this option's text restores its color.
            for (String s : list) {
                if (StringU.equals(s, tv.getText().toString())) {
                    if (StringU.equals(tv.getTag().toString(), "1")) {
                        //回答对
                        tv.setTextColor(context.getResources().getColor(R.color.correct_green));
                    } else {
                        //回答错误
                        tv.setTextColor(context.getResources().getColor(R.color.incorrect_red));
                    }
                }
            }

            //当前item是否选中
            if (isCommand && StringU.contains(tv.getText().toString(), studentAnswer)) {
                // The shake replays on every rebind while command mode stays on and the text still
                // contains studentAnswer.
                Shake shake = new Shake();
                shake.start(tv);
                if (StringU.equals(tv.getTag().toString(), "1")) {
                    //回答对
                    tv.setTextColor(context.getResources().getColor(R.color.correct_green));
                } else {
                    //回答错误
                    tv.setTextColor(context.getResources().getColor(R.color.incorrect_red));
                }
            }
            vh.answerLay.addView(tv);
        }
        String str = "Please choose an answer";
        if (StringU.isNotEmpty(testQuestions.get(position).getQuestion())) {
            str = testQuestions.get(position).getQuestion();
        }
        vh.question.setText(str);

        return convertView;
    }

    /**
     * Counts map entries whose value is not "0". For {0: "A...", 1: "0", 2: "B..."} the result is
     * 2; every value must be non-null.
     */
    public int getSelectedCount(Map<Integer, String> map) {
        int count = 0;
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            if (!entry.getValue().equals("0")) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * 执行学生的指令
     *
     * @param text   学生的答案
     * @param isAnsw 是否是指令模式
     */
    public void excuteStudentCommand(String text, boolean isAnsw) {
        // Both fields are set before notifyDataSetChanged, so the redraw sees the new answer and
        // mode.
        setAnswer(text);
        setCommand(isAnsw);
        notifyDataSetChanged();
    }

    /**
     * Holds the question text view and the container that receives the option views.
     */
    class ViewHolder {
        TextView question;
        LinearLayout answerLay;
    }
}
