/*
 * RecyclerView adapter that renders each TeacherBaseBean as a book cell. The cover is sized from
 * the screen width and loaded through Fresco, either from the assets server or as a default image.
 * A lock icon is shown over it when the book is locked.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.util.StaticResources;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.TeacherBaseBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.net.URLEncoder;

public final class BookShelfAdapter extends RecyclerArrayAdapter<TeacherBaseBean> {
    public BookShelfAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<?> OnCreateViewHolder(ViewGroup view, int i) {
        return new ViewHolder(view);
    }

    public static final class ViewHolder extends BaseViewHolder<TeacherBaseBean> {

        public ViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_bookshelf);
        }

        @Override
        public void setData(TeacherBaseBean teacherBaseBean) {
            super.setData(teacherBaseBean);
            // Cover width is 91/360 of the screen and height is 4/3 of that, both with integer
            // division; a 1080 px screen gives 1080 * 91 / 360 = 273 wide and 273 * 4 / 3 = 364
            // high.
            int sdvLayoutWidth = CustomApplication.getScreenWidth() * 91 / 360;
            int sdvBookshelfLayoutHeight = sdvLayoutWidth * 4 / 3;
            SimpleDraweeView sdvBookshelf = (SimpleDraweeView) itemView.findViewById(R.id.sdv_bookshelf);
            ViewGroup.LayoutParams cfgSdvBookshelf = sdvBookshelf.getLayoutParams();
            cfgSdvBookshelf.height = sdvBookshelfLayoutHeight;
            cfgSdvBookshelf.width = sdvLayoutWidth;
            sdvBookshelf.setLayoutParams(cfgSdvBookshelf);
            ((TextView) itemView.findViewById(R.id.tv_bookshelf_name)).setText(teacherBaseBean.getName());
            String coverUrl = teacherBaseBean.getCover_v2();
            // An empty cover or the literal "cover/.jpg" falls back to the default cover, resized
            // to the same width and height.
            if (StringU.isEmpty(coverUrl) || StringU.equals("cover/.jpg", coverUrl)) {
                sdvBookshelf.setController(FrescoFactory.
                        resize(StaticResources.getDefaultCoverUrl(), sdvLayoutWidth, sdvBookshelfLayoutHeight));
            } else {
                // Any other cover is URL-encoded and appended to the configured assets URL after
                // "/res/".
                String targetCoverUrl = CustomApplication.getInstance().getServerConfig().getAssetsUrl() + "/res/"
                        + URLEncoder.encode(coverUrl);
                sdvBookshelf.setController(FrescoFactory.
                        resize(targetCoverUrl, sdvLayoutWidth, sdvBookshelfLayoutHeight));
            }
            ((ImageView) itemView.findViewById(R.id.ib_selection_course_grid_cell))
                    .setVisibility(teacherBaseBean.isLocked() ? View.VISIBLE : View.GONE);
        }

    }
}
