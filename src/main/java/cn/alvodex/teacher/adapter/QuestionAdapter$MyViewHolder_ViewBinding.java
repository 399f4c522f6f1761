/*
 * Wires a QuestionAdapter.MyViewHolder by finding its question text and its answer container by id
 * and storing both in the holder. unbind clears both fields and throws if it is called a second
 * time.
 */
package cn.alvodex.teacher.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;

public class QuestionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private QuestionAdapter.MyViewHolder target;

  public QuestionAdapter$MyViewHolder_ViewBinding(QuestionAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A view that is missing or has the wrong type fails here, and the message names the field.
    target.question = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_question, "field 'question'", TextView.class);
    target.answerLay = Utils.findRequiredViewAsType(source, ResourceIds.Id.ll_answer, "field 'answerLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question = null;
    target.answerLay = null;
  }
}
