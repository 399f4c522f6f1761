/*
 * Shows the sentences of a structure tree one row at a time, revealing rows up to the index last
 * passed to refreshView. CourseU cleans each row's text, and a level from splitSentenceMeaning
 * picks the row's color, icons and indent bar. Underscores become an underline, and the final
 * sentence gets a red arrow or check mark. refreshView stores the current row and the row marked
 * with the next-sentence icon, then redraws; the current row is drawn in the larger text size.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvodex.teacher.R;
import com.alvodex.teacher.utils.tools.CourseU;
import cn.selvonia.commons.tools.StringU;

import java.util.List;

public class LearningVideoStructureAdapter extends BaseAdapter {

    Context context;
    List<String> treeArray;
    LayoutInflater inflater;
    /**
     * When true, the last sentence ends in a check mark instead of an arrow.
     */
    boolean isLast = false;
    /**
     * Index of the deepest revealed row; getCount exposes rows 0 through this index, so it must
     * stay below treeArray.size().
     */
    private int tempPosition = 0;
    /**
     * Row whose next-sentence icon is shown; -1 marks none.
     */
    private int indexPosition = -1;
    private int drawablePadding = 20;
    private int vStructureWidth = 80;
    private int nonTrunkStart = 4;
    ViewHolder viewHolder;

    public LearningVideoStructureAdapter(Context context, List<String> trees, boolean isLast) {
        this.context = context;
        this.treeArray = trees;
        this.isLast = isLast;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public String getItem(int position) {
        return treeArray.get(position);
    }

    @Override
    public int getCount() {
        // The row count follows tempPosition rather than the list size, so rows appear
        // progressively; with the default 0, only the first sentence is shown.
        return tempPosition + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_learningvideo_structure, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (position <= tempPosition) {

            SpannableStringBuilder ssb;
            int color = context.getResources().getColor(R.color.yellow_light_5);
            String sentence = "";
            String original = getItem(position);

            //获取句子意思
            int structureIndex = CourseU.splitSentenceMeaning(original);
            //去除着色符号，保留下划线
            String sentenceShow = CourseU.removeSpecialSymbolExceptUnderline(original);
            //画横线的位置
            int underStart = sentenceShow.indexOf("_");
            // Marker positions are taken before the underscores are stripped; see the underline
            // step below.
            int underEnd = sentenceShow.lastIndexOf("_");
            sentenceShow = StringU.replace(sentenceShow, "_", "");
            // Length of the cleaned text, which is also the index of the marker appended to the
            // last row.
            int position_t = sentenceShow.length();
            sentence = sentenceShow;
            Drawable drawable = null;

            // Level 1 keeps the initial yellow_light_5 color and hides both icons. Level 2 turns
            // white and hides them. Level 3 turns white and leaves visibility to the checks below.
            // Any other value is white, and values above 3 also add the icon_next_modification
            // drawable and an indent bar.
            switch (structureIndex) {
                case 1:
                    viewHolder.ivNextSentence.setVisibility(View.GONE);
                    viewHolder.vStructure.setVisibility(View.GONE);
                    break;

                case 2:
                    color = context.getResources().getColor(R.color.white);
                    viewHolder.ivNextSentence.setVisibility(View.GONE);
                    viewHolder.vStructure.setVisibility(View.GONE);
                    break;

                case 3:
                    color = context.getResources().getColor(R.color.white);
                    break;

                default:
                    color = context.getResources().getColor(R.color.white);
                    if (structureIndex > 3) {
                        drawable = context.getResources().getDrawable(R.drawable.icon_next_modification);
                        // setCompoundDrawables uses the drawable's existing bounds, so they are
                        // set to its minimum size here.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        viewHolder.ivNextSentence.setVisibility(View.INVISIBLE);
                        viewHolder.vStructure.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layParams = viewHolder.vStructure.getLayoutParams();
                        // For example, level 6 gives (6 - 4) * 80 = 160 px, while level 4
                        // collapses the bar to zero width.
                        layParams.width = (structureIndex - nonTrunkStart) * vStructureWidth;
                        viewHolder.vStructure.setLayoutParams(layParams);
                        if (structureIndex == nonTrunkStart) {
                        }
                    }
                    break;
            }

            // The final sentence gets a marker, colored red over its single character at
            // position_t.
            if (position == treeArray.size() - 1) {
                if (indexPosition == position) {
                    viewHolder.ivNextSentence.setVisibility(View.INVISIBLE);
                }
                String st = sentence + "→";
                sentence = sentence + "√";
                ssb = new SpannableStringBuilder(isLast ? sentence : st);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red));
                ssb.setSpan(foregroundColorSpan, position_t, position_t + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                if (indexPosition == position) {
                    viewHolder.ivNextSentence.setVisibility(View.VISIBLE);
                } else {
                    // Recycled rows carry visibility from earlier bindings, so rows other than the
                    // marked one reset their icons here: deeper levels keep their bar, others lose
                    // both.
                    if (structureIndex > 3){
                        viewHolder.ivNextSentence.setVisibility(View.INVISIBLE);
                    }
                    else{
                        viewHolder.vStructure.setVisibility(View.GONE);
                        viewHolder.ivNextSentence.setVisibility(View.GONE);
                    }
                }
                ssb = new SpannableStringBuilder(sentence + "");
            }

            if (underStart != -1 && underEnd > underStart) {
                //在下划线起止位置之间加下划线
                UnderlineSpan underlineSpan = new UnderlineSpan();
                // The start index is from before stripping and still lines up with the text; the
                // end is shifted by one for the removed opening underscore. For "a _bc_ d",
                // underStart 2 and underEnd 5 yield a span from 2 to 4 over "bc" in "a bc d".
                ssb.setSpan(underlineSpan, underStart, underEnd - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            viewHolder.tvStructure.setText(ssb);
            viewHolder.tvStructure.setTextColor(color);
            viewHolder.tvStructure.setCompoundDrawables(drawable, null, null, null);
            viewHolder.tvStructure.setCompoundDrawablePadding(drawablePadding);
            viewHolder.tvStructure.setTextSize(TypedValue.COMPLEX_UNIT_PX, tempPosition == position ? context.getResources().getDimensionPixelSize(R.dimen.text_size_25) : context.getResources().getDimensionPixelSize(R.dimen.text_size_23));
        }
        return convertView;
    }

    public void refreshView(int position, int indexP) {
        tempPosition = position;
        indexPosition = indexP;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.iv_next_sentence)
        ImageView ivNextSentence;
        @BindView(R.id.v_structure)
        View vStructure;
        @BindView(R.id.tv_structure)
        TextView tvStructure;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
