/*
 * Connects the achievements fragment to its layout by looking up the list, the root layout and the
 * count text by id and storing them in its fields. unbind clears them and rejects a second call
 * with an exception.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BRemoteCourseAchievementsFragment_ViewBinding implements Unbinder {
  private BRemoteCourseAchievementsFragment target;

  public BRemoteCourseAchievementsFragment_ViewBinding(BRemoteCourseAchievementsFragment target,
      View source) {
    this.target = target;

    // Binding fails with an exception that names the field if any id is missing or belongs to
    // another view type.
    target.lvWordsWanted = Utils.findRequiredViewAsType(source, R.id.lv_words_wanted, "field 'lvWordsWanted'", ListView.class);
    target.rlCourseAchievement = Utils.findRequiredViewAsType(source, R.id.rl_course_achievement, "field 'rlCourseAchievement'", RelativeLayout.class);
    target.tvWordWantedNum = Utils.findRequiredViewAsType(source, R.id.tv_word_wanted_num, "field 'tvWordWantedNum'", TextView.class);
  }

  @Override
  public void unbind() {
    BRemoteCourseAchievementsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvWordsWanted = null;
    target.rlCourseAchievement = null;
    target.tvWordWantedNum = null;
  }
}
