/*
 * Binds the views of the completed-OCR-result screen into the activity's fields and clears them
 * again. The constructor looks up seventeen views by id in the inflated layout and casts each one
 * to its field's type. If a view is missing or has the wrong type, `Utils.findRequiredViewAsType`
 * throws, and the message names the field from the description string. `unbind()` nulls the same
 * seventeen fields. It may run only once per binding; a second call throws
 * `IllegalStateException`.
 */
package com.alvodex.teacher.ui.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.alvodex.teacher.views.CircleProgress;

public class OCRCompletResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by `unbind()`, and that null is what marks the
   * bindings as cleared.
   */
  private OCRCompletResultActivity target;

  /**
   * `source` is the root of the inflated layout; every id below must exist under it, or
   * construction fails before the activity can use the fields.
   */
  public OCRCompletResultActivity_ViewBinding(OCRCompletResultActivity target, View source) {
    this.target = target;

    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.btnHeaderRight = Utils.findRequiredViewAsType(source, R.id.btn_header_right, "field 'btnHeaderRight'", Button.class);
    target.ibHeaderRight = Utils.findRequiredViewAsType(source, R.id.ib_header_right, "field 'ibHeaderRight'", ImageButton.class);
    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvPaperName = Utils.findRequiredViewAsType(source, R.id.tv_paper_name, "field 'tvPaperName'", TextView.class);
    // Both progress rings use the app's own `CircleProgress` view, so the layout must declare that
    // class for the cast to succeed.
    target.progressObjective = Utils.findRequiredViewAsType(source, R.id.progress_objective, "field 'progressObjective'", CircleProgress.class);
    target.tvObjectiveProgress = Utils.findRequiredViewAsType(source, R.id.tv_objective_progress, "field 'tvObjectiveProgress'", TextView.class);
    target.tvObjectiveFinished = Utils.findRequiredViewAsType(source, R.id.tv_objective_finished, "field 'tvObjectiveFinished'", TextView.class);
    target.cvObjective = Utils.findRequiredViewAsType(source, R.id.cv_objective, "field 'cvObjective'", CardView.class);
    target.progressSubjective = Utils.findRequiredViewAsType(source, R.id.progress_subjective, "field 'progressSubjective'", CircleProgress.class);
    target.tvSubjectiveProgress = Utils.findRequiredViewAsType(source, R.id.tv_subjective_progress, "field 'tvSubjectiveProgress'", TextView.class);
    target.tvSubjectiveFinished = Utils.findRequiredViewAsType(source, R.id.tv_subjective_finished, "field 'tvSubjectiveFinished'", TextView.class);
    target.cvSubjective = Utils.findRequiredViewAsType(source, R.id.cv_subjective, "field 'cvSubjective'", CardView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and nulls the field before clearing the views, so a repeated
    // call sees null and throws.
    OCRCompletResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the activity from holding references to its views after
    // unbinding; the order matches the binding order above.
    target.tvHeaderTitle = null;
    target.ibHeaderBack = null;
    target.tvHeaderLeft = null;
    target.btnHeaderRight = null;
    target.ibHeaderRight = null;
    target.tvHeaderRight = null;
    target.rlHeader = null;
    target.tvPaperName = null;
    target.progressObjective = null;
    target.tvObjectiveProgress = null;
    target.tvObjectiveFinished = null;
    target.cvObjective = null;
    target.progressSubjective = null;
    target.tvSubjectiveProgress = null;
    target.tvSubjectiveFinished = null;
    target.cvSubjective = null;
    target.llGroup = null;
  }
}
