/*
 * Shows TeacherBaseBean entries as grid cells with a cover image sized from the screen width. Each
 * cell lists at most four knowledge lines and shows a lock mark and a knowledge count. The base
 * class owns the item list, and the holder builds each cell in setData.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.model.BookInfo;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.StaticResources;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.TeacherBaseBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StrengthenAdapter extends RecyclerArrayAdapter<TeacherBaseBean> {

  public StrengthenAdapter(Context context) {
    super(context);
  }

  @Override
  public BaseViewHolder<?> OnCreateViewHolder(ViewGroup viewGroup, int i) {
    return new ViewHolder(viewGroup);
  }

  public static final class ViewHolder extends BaseViewHolder<TeacherBaseBean> {

    public ViewHolder(ViewGroup viewGroup) {
      super(viewGroup, R.layout.item_strengthen);
    }

    @Override
    public void setData(final TeacherBaseBean data) {
      // SDV 大小
      int width = CustomApplication.getScreenWidth() * 91 / 360;
      // The cover is 91/360 of the screen width with a 3:4 aspect ratio, using integer division.
      // For a 1080 px screen, width is 1080*91/360 = 273 and height is 273*4/3 = 364.
      int height = width * 4/3;

      // The same width and height are passed to the image request below, so the decoded size
      // matches the view.
      ViewGroup.LayoutParams params = ((SimpleDraweeView) itemView.findViewById(R.id.sdv_bookshelf)).getLayoutParams();
      params.height = height;
      params.width = width;
      ((SimpleDraweeView) itemView.findViewById(R.id.sdv_bookshelf)).setLayoutParams(params);

      // 设置标题
      ((TextView) itemView.findViewById(R.id.tv_name)).setText(data.getName() + "  知识点");

      // 设置知识点
      List<String> knowledge = data.getKnowledge();
      ((LinearLayout) itemView.findViewById(R.id.ll_knowledge)).removeAllViews();

      // getIndices yields 0..size-1. The loop keeps indices up to 4 and stops at the first larger
      // one, so at most five TextViews are added.
      Iterable<Integer> temp1 = CollectionsKt.getIndices(knowledge);
      Collection<Integer> temp2 = new ArrayList();

      for (Integer integer : temp1) {
        if (integer <= 4) {
          temp2.add(integer);
        } else {
          break;
        }
      }

      for (Integer integer : temp2) {
        int m = integer;

        TextView textView = new TextView(getContext());

        // Indices 0 to 2 show their knowledge text, index 3 shows "..." and index 4 adds a blank
        // line. With seven entries you get k0, k1, k2, "...", and an empty row. With two entries
        // you get just two rows.
        if (m < 3) {
          textView.setText(knowledge.get(m));
        } else if (m == 3) {
          textView.setText("...");
        }

        textView.setGravity(Gravity.LEFT);
        textView.setTextColor(getContext().getResources().getColor(R.color.black));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMarqueeRepeatLimit(-1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            getContext().getResources().getDimension(R.dimen.text_size_8));

        ((LinearLayout) itemView.findViewById(R.id.ll_knowledge)).addView(textView);
      }

      // 获得教材封面url
      String coverUrl = CourseHelper.getCoverUrl((BookInfo) data);

      // An empty path or the literal "cover/.jpg" falls back to the default cover. data must be a
      // BookInfo at runtime for the cast above.
      if (StringU.isEmpty(coverUrl) || StringU.equals("cover/.jpg", coverUrl)) {
        ((SimpleDraweeView) itemView.findViewById(R.id.sdv_bookshelf)).setController(FrescoFactory
            .resize(StaticResources.getDefaultCoverUrl(), width, height));
      } else {
        // The URL is the asset base plus "/res/" plus the URL-encoded path, so slashes are encoded
        // too, e.g. "cover/a.jpg" becomes "cover%2Fa.jpg".
        CustomApplication app = CustomApplication.getInstance();
        ((SimpleDraweeView) itemView.findViewById(R.id.sdv_bookshelf)).setController(FrescoFactory
            .resize(app.getServerConfig().getAssetsUrl() + "/res/" + URLEncoder.encode(coverUrl),
                width, height));
      }

      // 设置封面一侧的锁
      ((ImageView) itemView.findViewById(R.id.ib_selection_course_grid_cell)).setVisibility(
          data.isLocked() ? View.VISIBLE : View.GONE
      );

      // The count comes from the bean's own field, not from the knowledge list size, and its
      // layout is always made visible.
      int knowledgeCount = data.getKnowledge_count();

      ((LinearLayout) itemView.findViewById(R.id.ll_knows)).setVisibility(View.VISIBLE);
      ((TextView) itemView.findViewById(R.id.tv_knows_number)).setText(String.valueOf(knowledgeCount));
    }
  }
}
