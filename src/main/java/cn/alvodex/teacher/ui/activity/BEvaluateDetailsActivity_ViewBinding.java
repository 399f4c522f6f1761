/*
 * Binds the evaluation-details screen's views onto the fields of a BEvaluateDetailsActivity and
 * later clears them again. The constructor looks up each view by id inside the source view and
 * assigns it to the matching field on the target. unbind reverses this by nulling the same fields.
 * The constructor must run before the activity touches any of these fields, and unbind may run
 * only once per binding.
 */
package cn.alvodex.teacher.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BEvaluateDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. It becomes null in unbind, and that null is how a
   * second unbind call is detected.
   */
  private BEvaluateDetailsActivity target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which fails with an exception naming
   * the quoted field if the id is absent from source or the view is not of the given class. The
   * layout must therefore contain every one of these ids. The target fields must be non-private so
   * this class can assign them.
   */
  public BEvaluateDetailsActivity_ViewBinding(BEvaluateDetailsActivity target, View source) {
    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvTitle'", TextView.class);
    target.rvMedals = Utils.findRequiredViewAsType(source, R.id.rv_medal, "field 'rvMedals'", RecyclerView.class);
    target.ibStartRecord = Utils.findRequiredViewAsType(source, R.id.ib_start_record, "field 'ibStartRecord'", ImageButton.class);
    target.tvStartTip = Utils.findRequiredViewAsType(source, R.id.tv_start_record, "field 'tvStartTip'", TextView.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first_video_image, "field 'ivFirst'", ImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second_video_image, "field 'ivSecond'", ImageView.class);
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.iv_third_video_image, "field 'ivThird'", ImageView.class);
    target.studentAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_student_avatar, "field 'studentAvatar'", SimpleDraweeView.class);
    target.tvStudentNickName = Utils.findRequiredViewAsType(source, R.id.tv_student_nickname, "field 'tvStudentNickName'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.llVideoOne = Utils.findRequiredViewAsType(source, R.id.ll_video_one, "field 'llVideoOne'", LinearLayout.class);
    target.llVideoTwo = Utils.findRequiredViewAsType(source, R.id.ll_video_two, "field 'llVideoTwo'", LinearLayout.class);
    target.llVideoThree = Utils.findRequiredViewAsType(source, R.id.ll_video_three, "field 'llVideoThree'", LinearLayout.class);
    target.ivState01 = Utils.findRequiredViewAsType(source, R.id.iv_upload_state_01, "field 'ivState01'", ImageView.class);
    target.ivState02 = Utils.findRequiredViewAsType(source, R.id.iv_upload_state_02, "field 'ivState02'", ImageView.class);
    target.ivState03 = Utils.findRequiredViewAsType(source, R.id.iv_upload_state_03, "field 'ivState03'", ImageView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_start_time, "field 'tvClassTime'", TextView.class);
    target.rlVideoOne = Utils.findRequiredViewAsType(source, R.id.rl_video_one, "field 'rlVideoOne'", RelativeLayout.class);
    target.rlVideoTwo = Utils.findRequiredViewAsType(source, R.id.rl_video_two, "field 'rlVideoTwo'", RelativeLayout.class);
    target.rlVideoThree = Utils.findRequiredViewAsType(source, R.id.rl_video_three, "field 'rlVideoThree'", RelativeLayout.class);
    target.tvVideoTwoTip = Utils.findRequiredViewAsType(source, R.id.tv_video_02, "field 'tvVideoTwoTip'", TextView.class);
    target.tvVideoThreeTip = Utils.findRequiredViewAsType(source, R.id.tv_video_03, "field 'tvVideoThreeTip'", TextView.class);
    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    target.llRecordVideo = Utils.findRequiredViewAsType(source, R.id.ll_record_video, "field 'llRecordVideo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled. After
    // this, any further unbind call hits the null check and throws instead of running twice.
    BEvaluateDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree. Code that reads
    // these fields after unbind sees null.
    target.ibBack = null;
    target.tvTitle = null;
    target.rvMedals = null;
    target.ibStartRecord = null;
    target.tvStartTip = null;
    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThird = null;
    target.studentAvatar = null;
    target.tvStudentNickName = null;
    target.btnSubmit = null;
    target.llVideoOne = null;
    target.llVideoTwo = null;
    target.llVideoThree = null;
    target.ivState01 = null;
    target.ivState02 = null;
    target.ivState03 = null;
    target.tvClassTime = null;
    target.rlVideoOne = null;
    target.rlVideoTwo = null;
    target.rlVideoThree = null;
    target.tvVideoTwoTip = null;
    target.tvVideoThreeTip = null;
    target.tvHeaderRight = null;
    target.llRecordVideo = null;
  }
}
