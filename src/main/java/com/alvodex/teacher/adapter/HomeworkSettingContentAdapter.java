/*
 * Shows homework schedule groups as rows: each row lists its group names as small labels, takes
 * lesson, date and type from the first schedule in the group, and picks a filled or outline icon
 * for the type. setHomeworks and setCurrentDate replace state and redraw all rows, and the current
 * date colours any row whose homework date equals it. Clicks on a row whose course has a non-empty
 * type are throttled to one per half second and reported by position to the listener set with
 * setOnItemClickListener.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.model.Course;
import cn.alvodex.teacher.util.DateFormats;
import cn.alvodex.teacher.util.StringArrayUtil;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.HomeworkSchedule;
import com.alvodex.teacher.model.HomeworkSchedules;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeworkSettingContentAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so clearHomeworks empties the caller's own list.
     */
    private List<HomeworkSchedules> homeworks;
    /**
     * True selects filled icons and hides the arrow; false selects outline icons and shows it.
     * setFilledIcons does not redraw, so a change shows only as rows are bound again.
     */
    boolean filledIcons = false;
    /**
     * Compared by StringU.equals with each first schedule's homework date to pick the highlight
     * colour.
     */
    String currentDate = "";
    Context context;
    private ContentItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    public HomeworkSettingContentAdapter(boolean filledIcons, Context context) {
        this.context = context;
        this.filledIcons = filledIcons;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
        notifyDataSetChanged();
    }

    public void setHomeworks(List<HomeworkSchedules> homeworks) {
        this.homeworks = homeworks;
        notifyDataSetChanged();
    }

    /**
     * Redraws only when StringArrayUtil reports the list non-empty; the list object is kept, so it
     * must be mutable.
     */
    public void clearHomeworks() {
        if (!StringArrayUtil.isEmpty(homeworks)) {
            homeworks.clear();
            notifyDataSetChanged();
        }
    }

    public void setFilledIcons(boolean filledIcons) {
        this.filledIcons = filledIcons;
    }

    public void setOnItemClickListener(ContentItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_content, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void bindItemViewHolder(ItemViewHolder mHolder, int position) {
        HomeworkSchedules schedules = homeworks.get(position);
        // A null entry returns early and leaves the recycled row showing whatever it showed
        // before.
        if (schedules == null) {
            return;
        }
        List<String> groupNames = getGroupNames(schedules);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_10);
        int count = groupNames.size();
        // Each group name gets a label followed by a spacer 5 pixels wide that fills the strip's
        // height, e.g. three groups add six child views; all spacers share this one params object.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(5, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView[] tvs = new TextView[count];
        View[] dividers = new View[count];
        if (mHolder.llGradeName != null) {
            // The strip is emptied first because holders are recycled; without this a reused row
            // would append to the previous row's labels.
            mHolder.llGradeName.removeAllViews();
        }
        for (int i = 0; i < groupNames.size(); i++) {
            tvs[i] = new TextView(context);
            dividers[i] = new View(context);
            tvs[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tvs[i].setText(groupNames.get(i));
            tvs[i].setSingleLine();
            tvs[i].setBackground(context.getResources().getDrawable(R.drawable.tv_grade_name));
            tvs[i].setTextColor(context.getResources().getColor(R.color.white95));
            dividers[i].setLayoutParams(layoutParams);
            mHolder.llGradeName.addView(tvs[i]);
            mHolder.llGradeName.addView(dividers[i]);
        }
        // Only the first schedule supplies lesson, date and type, so each group must hold at least
        // one schedule or this throws.
        HomeworkSchedule schedule = schedules.getHomeworkSchedules().get(0);
        Course course = schedule.getCourse();
        if (course != null) {
            mHolder.tvLessonName.setText(String.format(context.getResources().getString(R.string.text_class_name), course.getCourseName()));

            // The colour is set before the date text is checked; when the homework date is empty,
            // the label keeps the text from the row's previous bind.
            if (StringU.equals(currentDate, schedule.getHomeworkDate())) {
                mHolder.tvHomeworkDate.setTextColor(context.getResources().getColor(R.color.c_ffcc24));
            } else {
                mHolder.tvHomeworkDate.setTextColor(context.getResources().getColor(R.color.black));
            }

            String homeworkDate = schedule.getHomeworkDate();
            if (StringU.isNotEmpty(homeworkDate)) {
                mHolder.tvHomeworkDate.setText(DateFormats.formatMonthDayLocalized(homeworkDate) + " " + DateFormats.getWeekdayName(homeworkDate));
            }

        }

        // The arrow is shown only in outline-icon mode.
        if (filledIcons) {
            mHolder.ivArrow.setVisibility(View.GONE);
        } else {
            mHolder.ivArrow.setVisibility(View.VISIBLE);
        }

        // With no course or no type, the icon and type label are left as they were, and the row
        // does not respond to clicks.
        mHolder.rlItemHomeworkContent.setOnClickListener(null);
        if (course == null) {
            return;
        }

        String typeName = course.getType();

        if (StringU.isEmpty(typeName)) {
            return;
        }

        String typeRemark = "";
        int rsId = 0;
        // Several spellings (upper case, title case and Chinese labels) map to one category, and
        // each category sets a filled or outline drawable by filledIcons plus a Chinese label.
        // TALK and PHONICS set only a label, and an unmatched type leaves rsId at 0 and the label
        // empty.
        switch (typeName) {
            case "EXAMINATION":
            case "TEXTBOOK_QUIZ":
            case "Textbook_Quiz":
            case "QUIZ":
            case "Quiz":
            case "Examination":
            case "测验":
            case "文字测验":
            case "听力测验":
            case "综合测验":
                if (filledIcons) {
                    rsId = R.drawable.icon_exam;
                } else {
                    rsId = R.drawable.icon_exam_draw;
                }
                typeRemark = "测验";
                break;
            case "FUNCTION":
            case "Function":
            case "功能语言":
            case "短对话":
            case "口语":
            case "表达":
                if (filledIcons) {
                    rsId = R.drawable.icon_function;
                } else {
                    rsId = R.drawable.icon_function_draw;
                }
                typeRemark = "功能语言";
                break;
            case "CONVERSATION":
            case "对话":
            case "句型":
            case "Conversation":
                if (filledIcons) {
                    rsId = R.drawable.icon_dialog;
                } else {
                    rsId = R.drawable.icon_dialog_draw;
                }
                typeRemark = "对话";
                break;
            case "LISTENING":
            case "听力":
            case "Textbook_Listening":
            case "TEXTBOOK_LISTENING":
            case "Listening":
                if (filledIcons) {
                    rsId = R.drawable.icon_listen;
                } else {
                    rsId = R.drawable.icon_listen_draw;
                }
                typeRemark = "听力";
                break;
            case "SONG":
            case "MUSIC":
            case "Music":
            case "Song":
                if (filledIcons) {
                    rsId = R.drawable.icon_music;
                } else {
                    rsId = R.drawable.icon_music_draw;
                }
                typeRemark = "音乐";
                break;
            case "Reading":
            case "阅读":
            case    "听读":
            case    "课文朗读":
            case    "Textbook_Reading":
            case "READING":
            case "TEXTBOOK_READING":
            case "全面提高":
            case "Passage":
            case "文章":
                if (filledIcons) {
                    rsId = R.drawable.icon_topic;
                } else {
                    rsId = R.drawable.icon_topic_draw;
                }
                typeRemark = "文章";
                break;
            case "WRITING":
            case "写作":
                if (filledIcons) {
                    rsId = R.drawable.icon_write;
                } else {
                    rsId = R.drawable.icon_write_draw;
                }
                typeRemark = "写作";
                break;
            case "GRAMMAR":
            case "语法":
            case "Grammar":
                if (filledIcons) {
                    rsId = R.drawable.icon_grammar;
                } else {
                    rsId = R.drawable.icon_grammar_draw;
                }
                typeRemark = "语法";
                break;
            case "TALK":
            case "Talk":
                typeRemark = "口语";
                break;
            case "WORDS":
            case "WORD":
            case "词汇":
            case "TEXTBOOK_WORDS":
                if (filledIcons) {
                    rsId = R.drawable.icon_words;
                } else {
                    rsId = R.drawable.icon_words_draw;
                }
                typeRemark = "词汇";
                break;
            case "PHONICS":
            case "Phonics":
            case "发音":
                typeRemark = "发音";
                break;
            case "APPRECIATION":
            case "Appreciation":
            case "欣赏":
                if (filledIcons) {
                    rsId = R.drawable.icon_application;
                } else {
                    rsId = R.drawable.icon_application_draw;
                }
                typeRemark = "欣赏";
                break;
            case "LISTENING_READING":
            case "Listening_Reading":
                if (filledIcons) {
                    rsId = R.drawable.icon_listening_read;
                } else {
                    rsId = R.drawable.icon_listening_read_draw;
                }
                typeRemark = "听力阅读";
                break;
        }
        if (rsId != 0) {
            Uri uri = Uri.parse("res://com.alvodex.teacher/" + rsId);
            mHolder.ivType.setImageURI(uri);
        }
        // Always written, so an unmatched type clears the label a recycled row showed.
        mHolder.tvType.setText(typeRemark);
        // throttleFirst passes the first click and drops any others within 500 ms, so a quick
        // double tap is reported once. The lambda captures the position of this bind.
        RxView.clicks(mHolder.rlItemHomeworkContent)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> onRowClicked(position, v));
    }

    /**
     * Forwards the bound position; nothing happens when no listener is set.
     */
    private void onRowClicked(int position, Void aVoid) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * The null branch is never reached from bindItemViewHolder, which returns on a null group
     * first; names come back in schedule order.
     */
    private List<String> getGroupNames(HomeworkSchedules schedules) {
        if (schedules == null) return null;
        List<HomeworkSchedule> homeworkSchedules = schedules.getHomeworkSchedules();
        List<String> groupNames = new ArrayList<>();
        for (HomeworkSchedule homeworkSchedule : homeworkSchedules) {
            groupNames.add(homeworkSchedule.getGroupName());
        }
        return groupNames;
    }

    /**
     * No bounds check, so position must be below getItemCount.
     */
    public HomeworkSchedules getHomework(int position) {
        return homeworks.get(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so binding is never asked for a position in a null
        // list.
        return StringArrayUtil.isEmpty(homeworks) ? 0 : homeworks.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_homework_date)
        TextView tvHomeworkDate;
        @BindView(R.id.tv_lesson_name)
        TextView tvLessonName;
        @BindView(R.id.rl_item_homework_content)
        LinearLayout rlItemHomeworkContent;

        @BindView(R.id.ll_gradename)
        LinearLayout llGradeName;

        @BindView(R.id.iv_type)
        SimpleDraweeView ivType;
        @BindView(R.id.tv_personality_homework)
        TextView tvPersonalityHomework;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface ContentItemClickListener {
        void onItemClick(int position);
    }

}
