/*
 * Shows test questions, each with tappable answer options, and records per question index which
 * options the user tapped. Binding rebuilds the option views and colours them green when the tag
 * is "1" (correct) or red otherwise. This colouring applies to options already tapped and, while
 * highlighting is on, to options containing the keyword. A tap updates both maps and tells
 * QuestionAnswerListener first whether the answer was right, then how many questions have an
 * answer. Until setQuestions receives a non-empty list, the adapter has no rows.
 */
package cn.alvodex.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.constants.CourseConstants;
import cn.alvodex.teacher.model.Answer;
import cn.alvodex.teacher.model.Question;
import cn.alvodex.teacher.util.StringArrayUtil;
import cn.alvodex.teacher.views.effect.AnswerHighlighter;
import cn.selvonia.commons.tools.StringU;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.MyViewHolder> {

    private List<Question> questions;
    /**
     * Per question index, the full text (label plus answer) of each option tapped, in tap order
     * and with repeats; it is used to recolour options on rebind.
     */
    Map<Integer, List<String>> chosenAnswers = new HashMap<>();
    /**
     * Per question index, the text of the last tapped option, or "0" while none has been tapped;
     * countAnswered reads it.
     */
    Map<Integer, String> selectedAnswers;
    List<Answer> answers;
    private Context context;
    private QuestionAnswerListener listener;
    private String keyword;
    private boolean highlight;

    public QuestionAdapter(Context context, QuestionAnswerListener listener) {
        this.context = context;
        this.listener = listener;
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    /**
     * A null or empty list is ignored and the current questions stay. Otherwise selectedAnswers is
     * rebuilt, while chosenAnswers is reused and its indices 0 to size-1 are reset to empty lists.
     */
    public void setQuestions(List<Question> questions) {
        if (StringArrayUtil.isEmpty(questions)) {
            return;
        }
        this.questions = questions;
        selectedAnswers = new HashMap<>();
        for (int i = 0; i < questions.size(); i++) {
            selectedAnswers.put(i, "0");
            chosenAnswers.put(i, new ArrayList<>());
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(ResourceIds.Layout.frg_test_reading_question_item, parent, false));
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Holders are recycled, so the previous question's option views are removed before the new
        // ones are added.
        holder.answerLay.removeAllViews();
        answers = questions.get(position).getAnswers();
        final int size = answers.size();
        for (int i = 0; i < size; i++) {
            String answer = answers.get(i).getAnswer();
            // Inflated without a parent, the view has no layout params, which is why they are set
            // below.
            TextView txt = (TextView) LayoutInflater.from(context).inflate(ResourceIds.Layout.frg_test_reading_question_item_textview, null);
            txt.setTextColor(context.getResources().getColor(ResourceIds.Color.black_222));
            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(ResourceIds.Dimen.text_size_19));
            // The label for index i prefixes the text, so the number of options must fit within
            // LABELS. This full text is what taps store and what rebinding compares.
            txt.setText(CourseConstants.OptionLabels.LABELS[i] + answer);
            txt.setTag(answers.get(i).getResult());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            txt.setLayoutParams(params);
            txt.setOnClickListener(v -> onAnswerClick(position, answer, v));
            // An option tapped earlier is recoloured by its tag: one tagged "1" turns green and
            // any other turns red.
            for (String chosen : chosenAnswers.get(position)) {
                if (StringU.equals(chosen, txt.getText().toString())) {
                    if (StringU.equals(txt.getTag().toString(), "1")) {
                        txt.setTextColor(context.getResources().getColor(ResourceIds.Color.correct_green));
                    } else {
                        txt.setTextColor(context.getResources().getColor(ResourceIds.Color.incorrect_red));
                    }
                }
            }
            // With highlighting on, an option containing the keyword goes through
            // AnswerHighlighter and is coloured by correctness even if it was never tapped.
            if (highlight && StringU.contains(txt.getText().toString(), keyword)) {
                AnswerHighlighter highlighter = new AnswerHighlighter();
                highlighter.highlight(txt);
                if (StringU.equals(txt.getTag().toString(), "1")) {
                    txt.setTextColor(context.getResources().getColor(ResourceIds.Color.correct_green));
                } else {
                    txt.setTextColor(context.getResources().getColor(ResourceIds.Color.incorrect_red));
                }
            }
            holder.answerLay.addView(txt);
        }
        String question = StringU.isNotEmpty(questions.get(position).getQuestion()) ? questions.get(position).getQuestion() : "Please choose an answer";
        holder.question.setText(question);
    }

    private void onAnswerClick(int position, String answer, View v) {
        TextView tv = (TextView) v;
        selectedAnswers.put(position, tv.getText().toString());
        List<String> answers = chosenAnswers.get(position);
        // Every tap appends, so tapping the same option twice stores it twice, while
        // selectedAnswers keeps only the latest tap.
        answers.add(tv.getText().toString());
        chosenAnswers.put(position, answers);
        if (StringU.equals(tv.getTag().toString(), "1")) {
            tv.setTextColor(context.getResources().getColor(ResourceIds.Color.correct_green));
            // The listener gets the bare answer text, without the label prefix.
            listener.onAnswerChecked(true, answer);
        } else {
            tv.setTextColor(context.getResources().getColor(ResourceIds.Color.incorrect_red));
            listener.onAnswerChecked(false, answer);
        }
        listener.onQuestionChanged(countAnswered(selectedAnswers));
    }

    @Override
    public int getItemCount() {
        return StringArrayUtil.isEmpty(questions) ? 0 : questions.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(ResourceIds.Id.tv_question)
        TextView question;
        @BindView(ResourceIds.Id.ll_answer)
        LinearLayout answerLay;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface QuestionAnswerListener {
        void onQuestionChanged(int answeredCount);

        void onAnswerChecked(boolean responseCorrect, String answer);
    }
    /**
     * Counts the entries whose value is not "0". With five questions and taps on the first and
     * third, the result is 2, however often each was tapped.
     */
    public int countAnswered(Map<Integer, String> selectedAnswers) {
        int count = 0;
        Iterator<Map.Entry<Integer, String>> itr = selectedAnswers.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<Integer, String> entry = itr.next();
            if (!entry.getValue().equals("0")) {
                count++;
            }
        }
        return count;
    }

    public void updateSearch(String keyword, boolean highlight) {
        this.setKeyword(keyword);
        this.setHighlight(highlight);
        notifyDataSetChanged();
    }
}
