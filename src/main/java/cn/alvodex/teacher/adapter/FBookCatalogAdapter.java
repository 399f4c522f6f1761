/*
 * Turns a list of BookCatalog entries into recycled book rows for a list-style AdapterView. Each
 * row shows a cover scaled to the screen width, a localized book name, a course-type line and a
 * level line. getView inflates the row layout only when no row is recycled, keeps a ViewHolder in
 * the row's tag and sets the fields on each bind. The catalog list is held by reference and read
 * directly by getCount and getCatalog.
 */
package cn.alvodex.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.model.BookCatalog;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.LocaleUtil;
import cn.alvodex.teacher.util.Typefaces;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.StringU;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FBookCatalogAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List<BookCatalog> catalogs;
    Context context;

    @Override
    public Object getItem(int position) {
        return getCatalog(position);
    }

    public FBookCatalogAdapter(Context context, List<BookCatalog> units) {
        this.context = context;
        this.catalogs = units;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return catalogs.size();
    }

    public BookCatalog getCatalog(int position) {
        return catalogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BookCatalog catalog = getCatalog(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(ResourceIds.Layout.book_catalog_cell, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String coverUrl = catalog.getCover();
        int width = CustomApplication.getScreenWidth();
        // Height is three quarters of the screen width in integer math; for example, width 1080
        // gives 1080*3/4 = 810, and the image request is resized to 1080 by 810.
        int height = (width * 3) / 4;
        if (StringU.isNotEmpty(coverUrl)) {
            coverUrl = CourseHelper.buildExerciseDataUrl(coverUrl);
            holder.sdCatalogCover.setController(FrescoFactory.resize(coverUrl, width, height));
        }

        holder.tvBookName.setTypeface(Typefaces.getArialTypeface());
        String name = catalog.getAliasName();
        // The alias replaces the name only when the locale check passes and the alias is
        // non-empty; otherwise getName() is shown.
        if (LocaleUtil.isEnglish() && StringU.isNotEmpty(name)) {
            holder.tvBookName.setText(name);
        } else {
            holder.tvBookName.setText(catalog.getName());
        }

        holder.tvCourseType.setTypeface(Typefaces.getArialTypeface());
        String typeDisplay = CourseHelper.getCourseTypeDisplay(catalog);
        // An empty display string hides the type line with INVISIBLE, so its space in the row is
        // kept.
        if (StringU.isEmpty(typeDisplay)) {
            holder.tvCourseType.setVisibility(View.INVISIBLE);
        } else {
            // The shown text is a fixed label prefix and two spaces, then the display value.
            holder.tvCourseType.setText("类型  " + typeDisplay);
            holder.tvCourseType.setVisibility(View.VISIBLE);
        }

        String level = catalog.getLevel();
        // A non-empty level is shown after the str_level string; an empty level shows the nothing
        // string instead.
        holder.tvLevel.setText(StringU.isNotEmpty(level) ? (context.getString(ResourceIds.StringRes.str_level) + level) : context.getString(ResourceIds.StringRes.nothing));
        return convertView;
    }


    static class ViewHolder {
        @BindView(ResourceIds.Id.sd_catalog_cover)
        SimpleDraweeView sdCatalogCover;
        @BindView(ResourceIds.Id.tv_book_name)
        TextView tvBookName;
        @BindView(ResourceIds.Id.tv_course_type)
        TextView tvCourseType;
        @BindView(ResourceIds.Id.tv_level)
        TextView tvLevel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
