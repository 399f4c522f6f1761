/*
 * Feeds a list view with the structure lines of a lesson and reveals them step by step.
 * updateIndexes sets how many rows are shown and which one is highlighted, then asks the list to
 * redraw. For each shown row, getView reads the line's marker level and strips inline markup. It
 * underlines the part that sat between underscores and styles the row by level, adding an indent
 * and an icon above level three. The last item of the data gets a red check or arrow, and
 * annotation taps go to the click listener.
 */
package cn.alvodex.teacher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.RegexHelper;
import cn.alvodex.teacher.views.textview.BFAnnotationTextView;
import cn.selvonia.commons.tools.StringU;

import java.util.List;

/**
 * Description : 目录适配器
 */

public class LearningVideoStructureAdapter extends BaseAdapter {

    Context context;

    List<String> items;

    LayoutInflater inflater;
    // 最后一项末尾显示"√"而不是"→"
    boolean showChecked = false;
    // 最后一个显示的位置
    private int lastIndex = 0;
    // 高亮的index
    private int highlightedIndex = -1;

    private int drawablePadding = 20;

    /**
     * Pixels of indent per level beyond indentBase: a level-5 row gets a spacer 80 wide, a level-7
     * row 240, and a level-4 row none.
     */
    private int indentStep = 80;

    private static final int indentBase = 4;

    private StructureClickListener clickListener;

    /**
     * Annotation texts keyed by int and handed to every row's text view; the map starts empty and
     * is replaced only by a non-null map.
     */
    private SparseArray<String> annotations;

    ViewHolder currentHolder;

    /**
     * A null argument is ignored, so the previous map stays in use.
     */
    public void setAnnotations(SparseArray<String> annotations) {
        if (annotations == null) {
            return;
        }
        this.annotations = annotations;
    }

    public interface StructureClickListener {
        void onStructureClick(int index);
    }

    public void setItemClickListener(StructureClickListener listener) {
        this.clickListener = listener;
    }

    public LearningVideoStructureAdapter(Context context, List<String> items, boolean checked) {
        this.context = context;
        this.items = items;
        this.showChecked = checked;
        this.inflater = LayoutInflater.from(context);
        this.annotations = new SparseArray<>();
    }

    @Override
    public Object getItem(int position) {
        return getStructure(position);
    }

    public String getStructure(int index) {
        return items.get(index);
    }

    /**
     * The count is lastIndex + 1 whatever the list size, so only rows 0 to lastIndex are shown;
     * with the initial lastIndex of 0 that is one row.
     */
    @Override
    public int getCount() {
        return (lastIndex + 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Rows are recycled, so a reused view keeps any visibility or spacer width set on an
        // earlier bind until a branch below sets it again.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_learningvideo_structure, null);
            currentHolder = new ViewHolder(view);
            view.setTag(currentHolder);
        } else {
            view = convertView;
            currentHolder = (ViewHolder) view.getTag();
        }

        if (position <= lastIndex) {
            // 初始显示
            Drawable drawable = null;
            int color = context.getResources().getColor(R.color.yellow_light_5);
            String s = getStructure(position);
            int level = CourseHelper.getLevelOfMarker(s);
            // start and end are taken before the underscores are removed, so they point at the
            // opening and closing markers of the underlined part.
            String s1 = RegexHelper.removeInlineMarkupKeepUnderscore(s);
            int start = s1.indexOf("_");
            int end = s1.lastIndexOf("_");
            s1 = StringU.replace(s1, "_", "");
            int length = s1.length();
            switch (level) {
                case 0:
                    color = context.getResources().getColor(R.color.white);
                    break;
                case 1:
                    currentHolder.ivNextSentence.setVisibility(View.GONE);
                    currentHolder.vStructure.setVisibility(View.GONE);
                    break;
                case 2:
                    color = context.getResources().getColor(R.color.white);
                    currentHolder.ivNextSentence.setVisibility(View.GONE);
                    currentHolder.vStructure.setVisibility(View.GONE);
                    break;
                default:
                    color = context.getResources().getColor(R.color.white);
                    if (level > 3) {
                        // 修改
                        drawable = context.getResources().getDrawable(R.drawable.icon_next_modification);
                        // setCompoundDrawables draws a drawable only within its bounds, so the
                        // icon is given its minimum width and height first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        currentHolder.ivNextSentence.setVisibility(View.INVISIBLE);
                        currentHolder.vStructure.setVisibility(View.VISIBLE);
                        final ViewGroup.LayoutParams lp = currentHolder.vStructure.getLayoutParams();
                        // 缩进宽度随层级增加
                        final int width = indentStep * (level - indentBase);
                        lp.width = width;
                        currentHolder.vStructure.setLayoutParams(lp);
                    }
                    break;
            }

            SpannableStringBuilder spannable;

            if (position == items.size() - 1) {
                if (highlightedIndex == position) {
                    currentHolder.ivNextSentence.setVisibility(View.INVISIBLE);
                }
                if (showChecked) {
                    s1 += "√";
                } else {
                    s1 += "→";
                }
                // length was measured before the marker was appended, so the red span covers
                // exactly that one character: for "abc" the span runs from 3 to 4.
                spannable = new SpannableStringBuilder(s1);
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red
                )), length, length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                if (highlightedIndex == position) {
                    currentHolder.ivNextSentence.setVisibility(View.VISIBLE);
                } else {
                    // Rows above level three that are not highlighted keep the arrow's space with
                    // INVISIBLE, while other levels remove both arrow and spacer with GONE.
                    if (level > 3) {
                        currentHolder.ivNextSentence.setVisibility(View.INVISIBLE);
                    } else {
                        currentHolder.vStructure.setVisibility(View.GONE);
                        currentHolder.ivNextSentence.setVisibility(View.GONE);
                    }
                }
                spannable = new SpannableStringBuilder("" + s1);
            }

            // With the underscores gone, the text after the first marker shifts left by one. For
            // "a_bc_d", start is 1 and end is 4; the text becomes "abcd" and 1 to 3 underlines
            // "bc". Fewer than two underscores skip the underline.
            if (start != -1 && end > start) {
                spannable.setSpan(new UnderlineSpan(), start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The position received here is the one the text view reports for the tapped
            // annotation, and it shadows the row position.
            currentHolder.tvStructure.setAnnotatedText(spannable, annotations, new BFAnnotationTextView.AnnotationListener() {
                @Override
                public void onAnnotationClick(int position) {
                    if (clickListener != null) {
                        clickListener.onStructureClick(position);
                    }
                }

                @Override
                public void onTipDismissed() {
                }
            }, false, null);
            currentHolder.tvStructure.setTextColor(color);
            currentHolder.tvStructure.setCompoundDrawables(drawable, null, null, null);
            currentHolder.tvStructure.setCompoundDrawablePadding(drawablePadding);

            // getDimensionPixelSize already returns pixels, so the size is set with
            // COMPLEX_UNIT_PX to avoid scaling it a second time; the row at lastIndex is drawn
            // larger than the rest.
            int textSize = lastIndex == position ? context.getResources().getDimensionPixelSize(R.dimen.text_size_25) : context.getResources().getDimensionPixelSize(R.dimen.text_size_23);
            currentHolder.tvStructure.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            return view;
        } else {
            return view;
        }
    }

    /**
     * Shows rows 0 to index, highlights highlightIndex and redraws. For example, updateIndexes(2,
     * 1) shows three rows, enlarges row 2 and makes row 1's arrow visible unless row 1 is the last
     * item.
     */
    public void updateIndexes(int index, int highlightIndex) {
        this.lastIndex = index;
        this.highlightedIndex = highlightIndex;
        notifyDataSetChanged();
    }

    /**
     * Holds a row's arrow icon, indent spacer and annotated text; the generated binding class
     * fills the fields.
     */
    static class ViewHolder {
        @BindView(R.id.iv_next_sentence)
        ImageView ivNextSentence;
        @BindView(R.id.tv_structure)
        BFAnnotationTextView tvStructure;
        @BindView(R.id.v_structure)
        View vStructure;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
