/*
 * Feeds a list-style AdapterView one row per BookCatalog, showing a cover, a localized title, a
 * course-type label, a knowledge-point count, a finished count and two knowledge lines. getView
 * recycles rows through a ViewHolder kept in each row's tag and sets the fields again on every
 * call. The list passed to the constructor is held by reference, and getCount and getCatalog read
 * it live, so the caller's list is the adapter's data.
 */
package cn.alvodex.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.model.BookCatalog;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.LocaleUtil;
import cn.alvodex.teacher.util.Typefaces;
import cn.alvodex.teacher.views.textview.ContentTextView;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.StringU;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CBookCatalogAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List<BookCatalog> catalogs;
    Context context;

    @Override
    public Object getItem(int position) {
        return getCatalog(position);
    }

    public CBookCatalogAdapter(Context context, List<BookCatalog> units) {
        this.context = context;
        this.catalogs = units;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return catalogs.size();
    }

    /**
     * Indexes the list directly, so a position outside 0..size-1 throws IndexOutOfBoundsException;
     * getItem delegates here.
     */
    public BookCatalog getCatalog(int position) {
        return catalogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id follows the slot, not the catalog, when the list
        // is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BookCatalog catalog = getCatalog(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_* attributes are not applied;
            // the holder is built once per inflated row and stored as its tag for reuse.
            convertView = inflater.inflate(ResourceIds.Layout.inc_course_unit, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row was inflated by this adapter, so its tag is the ViewHolder set above.
            holder = (ViewHolder) convertView.getTag();
        }
        String url = catalog.getCover();
        int sixthTwo = context.getResources().getDimensionPixelOffset(ResourceIds.Dimen.d85);
        // A non-empty cover is passed through CourseHelper.buildExerciseDataUrl and loaded as a
        // square of sixthTwo pixels per side, read from the d85 dimension resource.
        if (StringU.isNotEmpty(url)) {
            url = CourseHelper.buildExerciseDataUrl(url);
            holder.sdCatalogCover.setController(FrescoFactory.resize(url, sixthTwo, sixthTwo));
        }

        holder.tvTitle.setTypeface(Typefaces.getArialTypeface());
        String name = catalog.getAliasName();
        // The alias is used only when the locale check passes and the alias is non-empty; for
        // example, an English locale with an empty alias falls back to getName().
        if (LocaleUtil.isEnglish() && StringU.isNotEmpty(name)) {
            holder.tvTitle.setText(name);
        } else {
            holder.tvTitle.setText(catalog.getName());
        }

        holder.tvType.setTypeface(Typefaces.getArialTypeface());
        String typeCode = CourseHelper.getCourseTypeCode(catalog);
        String typeDisplay = CourseHelper.getTypeLabel(typeCode, false);
        // INVISIBLE rather than GONE keeps the type label's space, so the row layout does not
        // shift between catalogs with and without a type.
        if (StringU.isEmpty(typeDisplay)) {
            holder.tvType.setVisibility(View.INVISIBLE);
        } else {
            holder.tvType.setText(typeDisplay);
            holder.tvType.setVisibility(View.VISIBLE);
        }

        int knows = catalog.getKnowledgePoint();
        // A count of zero or below hides the whole knowledge-point group with GONE, removing its
        // space; a positive count is shown as its decimal string.
        if (knows > 0) {
            holder.llKnows.setVisibility(View.VISIBLE);
            holder.tvKnowsNumber.setText(String.valueOf(knows));
        } else {
            holder.llKnows.setVisibility(View.GONE);
        }
        int finishCount = catalog.getFinished_count();
        // Only exactly zero hides the finished count, keeping its space. Any other value, a
        // negative one included, is shown through ContentTextView.setContentText.
        if (finishCount == 0) {
            holder.tvFinishCount.setVisibility(View.INVISIBLE);
        } else {
            holder.tvFinishCount.setContentText(String.valueOf(finishCount));
            holder.tvFinishCount.setVisibility(View.VISIBLE);
        }

        String knownledge = catalog.getNationalKnowledge();
        String internationKnowledge = catalog.getInternationalKnowledge();

        // Each knowledge line is visible only when its value is non-empty. Its text is still set
        // below, as a string-resource prefix followed by the value.
        holder.tvKnowledge.setVisibility(StringU.isEmpty(knownledge) ? View.GONE : View.VISIBLE);
        holder.tvInternationKnowledge.setVisibility(StringU.isEmpty(internationKnowledge) ? View.GONE : View.VISIBLE);
        holder.tvKnowledge.setText(context.getResources().getString(ResourceIds.StringRes.main_knowledge) + knownledge);
        holder.tvInternationKnowledge.setText(context.getResources().getString(ResourceIds.StringRes.international_knowledge) + internationKnowledge);
        return convertView;
    }

    static class ViewHolder {
        @BindView(ResourceIds.Id.sd_catalog_cover)
        SimpleDraweeView sdCatalogCover;
        @BindView(ResourceIds.Id.tv_title)
        TextView tvTitle;
        @BindView(ResourceIds.Id.tv_knowledge)
        TextView tvKnowledge;
        @BindView(ResourceIds.Id.tv_type)
        TextView tvType;
        @BindView(ResourceIds.Id.tv_internationknowledge)
        TextView tvInternationKnowledge;
        @BindView(ResourceIds.Id.ll_content)
        LinearLayout llContent;
        @BindView(ResourceIds.Id.tv_knows_number)
        TextView tvKnowsNumber;
        @BindView(ResourceIds.Id.ll_knows)
        LinearLayout llKnows;
        @BindView(ResourceIds.Id.tv_finish_count)
        ContentTextView tvFinishCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
