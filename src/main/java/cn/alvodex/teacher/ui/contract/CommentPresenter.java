/*
 * Declares one operation that submits a medals evaluation for a work order id.
 */
package cn.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.model.MedalsSubmitBean;

public interface CommentPresenter {


    void submitEvaluation(long workorderId, MedalsSubmitBean postMedalsSubmitBean);


}
