/*
 * Feeds a list of recommended courses into a list view, one row per entry, and reuses rows through
 * a ViewHolder kept as the row's tag. getView sizes the cover frame from the screen width, fills
 * the title, type and a five-star difficulty rating, and loads the cover image from a URL that
 * carries the app token. Only the row at position 0 is unlocked; it gets an image listener that
 * posts the finished bitmap as a SetBgImg event. Every other row shows a lock. On click, it either
 * posts a LoadingCourseInfo event on the OttoManager bus or opens a full-screen help popup,
 * depending on the user id.
 */
package com.alvodex.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.android.framework.ui.OttoManager;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.model.CourseRecommend;
import com.alvodex.teacher.event.LoadingCourseInfo;
import com.alvodex.teacher.event.SetBgImg;
import cn.selvonia.commons.tools.StringU;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class RecommandCourseAdapter extends BaseAdapter {

  /**
   * Request code passed to startActivityForResult when the first row is clicked.
   */
  public static final int COURSEMAIN = 2;
  List<CourseRecommend> courseRecommends;
  LayoutInflater inflater;
  PopupWindow popupWindow;
  String bgImgPath;
  /**
   * Shared by all rows. getView replaces it for position 0 and sets it to null for every other
   * position, so only the first row's image load reports its bitmap.
   */
  ImageLoadingListener listener;
  Activity activity;

  public RecommandCourseAdapter(Activity context, List<CourseRecommend> courseRecommends) {
    this.courseRecommends = courseRecommends;
    this.inflater = LayoutInflater.from(context);
    this.activity = context;
  }

  @Override
  public int getCount() {
    return courseRecommends.size();
  }

  @Override
  public Object getItem(int i) {
    return courseRecommends.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    final CourseRecommend recommend = courseRecommends.get(i);
    ViewHolder viewHolder;

    // A null convertView means there is no row to recycle, so a new one is inflated and its holder
    // is stored as the tag. A recycled row gets its holder back from that tag.
    if (view == null) {
      view = inflater.inflate(R.layout.item_index_recommend_lesson, null);
      viewHolder = new ViewHolder(view);
      view.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) view.getTag();
    }

    ViewGroup.LayoutParams p = viewHolder.flPageCover.getLayoutParams();
    // The frame is sized to 4/5 by 3/5 of the screen width. With a 1080 px screen, 1080 / 5 = 216,
    // which gives 864 x 648. The division happens first, so it truncates before the
    // multiplication.
    p.width = TeacherApplication.getScreenWidth() / 5 * 4;
    p.height = TeacherApplication.getScreenWidth() / 5 * 3;
    viewHolder.flPageCover.setLayoutParams(p);

    viewHolder.tvRecommendItemTitle.setText(recommend.getName());
    viewHolder.tvRecommendItemType.setText(recommend.getType());
    viewHolder.rgRecommendLevel.setMax(5);
    String diff = recommend.getDifficulty();
    String imgurl = "https://api.courses.example///student/publication/data/data/" + recommend.getCover() + "?access="
        + TeacherApplication.token();
    // An empty difficulty defaults to one star. A non-numeric value would make Float.parseFloat
    // below throw.
    if (StringU.isEmpty(diff)) {
      diff = "1";
    }
    // Only the first row is unlocked: its lock icon is hidden, a click starts the course screen
    // for a result, and its cover becomes the background image.
    if (i == 0) {
      viewHolder.ivRecommendLock.setVisibility(View.GONE);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          int courseid = 1;
          Intent intent = new Intent();
          intent.putExtra("courseid", courseid);
          intent.putExtra("COURSE_FORM", "2");
          intent.putExtra("COURSE_PRICE", "100");
          activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
          activity.startActivityForResult(intent, COURSEMAIN);
        }
      });
      bgImgPath = imgurl;
      listener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String s, View view) {

        }

        @Override
        public void onLoadingFailed(String s, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
          setBgImg(bitmap);
        }

        @Override
        public void onLoadingCancelled(String s, View view) {

        }
      };
    } else {
      listener = null;
      viewHolder.ivRecommendLock.setVisibility(View.VISIBLE);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Even user ids request the course through the event bus; odd ones see the help popup
          // instead.
          if (TeacherApplication.userID() % 2 == 0) {
            String id = recommend.getId();
            loadingCourseInfo(id);
          } else {
            pop(R.drawable.next_help_0_1_iphone);
          }
        }
      });
    }
    // The listener used here is whatever the branch above left in the field, so it must be
    // assigned before this call.
    if (!StringU.isEmpty(imgurl)) {
      ImageLoader.getInstance()
          .displayImage(imgurl, viewHolder.ivRecommendBackground, listener);
    }
    // With a maximum of 5 and five stars, the rating maps one-to-one onto stars. For example, a
    // difficulty of "3" fills three stars.
    viewHolder.rgRecommendLevel.setNumStars(5);
    viewHolder.rgRecommendLevel.setRating(Float.parseFloat(diff));
    return view;
  }

  /**
   * Builds a popup covering the whole screen from R.layout.popwindow, with resId as the image's
   * background. A resId of 0 leaves the image unset and uses a zero-colour backdrop. Each call
   * replaces popupWindow, so PopListener only dismisses the most recent popup.
   */
  public void pop(int resId) {
    LayoutInflater mLayoutInflater = ((LayoutInflater) activity.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE));
    View popupView = mLayoutInflater.inflate(R.layout.popwindow, null);
    ImageView imageView = (ImageView) popupView.findViewById(R.id.iv_pop);
    popupWindow = new PopupWindow(popupView,
        TeacherApplication.getScreenWidth(), TeacherApplication.getScreenHeight());
    // Outside-touch dismissal depends on a background drawable being set on the popup, and both
    // branches below set one.
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);
    if (resId != 0) {
      imageView.setBackgroundResource(resId);
      //设置PopupWindow弹出窗体的背景得
      ColorDrawable dw = new ColorDrawable(0x38000000);
      popupWindow.setBackgroundDrawable(dw);
    } else {
      ColorDrawable dw = new ColorDrawable(0x00000000);
      popupWindow.setBackgroundDrawable(dw);
    }
    popupWindow.showAtLocation(popupView, Gravity.CENTER, 0,
        TeacherApplication.getScreenHeight());
    // A tap anywhere on the popup's own view closes it.
    popupView.setOnClickListener(new PopListener());
  }

  /**
   * Only posts the course id on the bus; loading the course is left to whichever subscriber
   * handles LoadingCourseInfo.
   */
  public void loadingCourseInfo(String courseId) {
    LoadingCourseInfo loadingCourseInfo = new LoadingCourseInfo();
    loadingCourseInfo.setCourseID(courseId);
    OttoManager.getInstance().post(loadingCourseInfo);
  }

  /**
   * Called from the first row's image listener, so the bitmap reaches subscribers only after that
   * image has finished loading.
   */
  public void setBgImg(Bitmap bitmap) {
    SetBgImg setBgImg = new SetBgImg();
    setBgImg.setBitmap(bitmap);
    OttoManager.getInstance().post(setBgImg);
  }

  class PopListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
      // The null and isShowing checks make extra taps after dismissal do nothing.
      if (popupWindow != null && popupWindow.isShowing()) {
        popupWindow.dismiss();
      }
    }
  }


  /**
   * Holds one row's views. ButterKnife.bind fills the fields through the matching ViewBinding
   * class, which requires every listed id to exist in item_index_recommend_lesson.
   */
  static class ViewHolder {
    @BindView(R.id.iv_recommend_background)
    ImageView ivRecommendBackground;
    @BindView(R.id.iv_recommend_lock)
    ImageView ivRecommendLock;
    @BindView(R.id.tv_index_recommand_lesson)
    TextView tvIndexRecommandLesson;
    @BindView(R.id.fl_index_recommand_lesson)
    FrameLayout flIndexRecommandLesson;
    @BindView(R.id.tv_recommend_item_title)
    TextView tvRecommendItemTitle;
    @BindView(R.id.tv_recommend_item_type)
    TextView tvRecommendItemType;
    @BindView(R.id.rg_recommend_level)
    RatingBar rgRecommendLevel;
    @BindView(R.id.rl_recommend_lesson)
    RelativeLayout rlRecommendLesson;
    @BindView(R.id.fl_page_cover)
    FrameLayout flPageCover;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
