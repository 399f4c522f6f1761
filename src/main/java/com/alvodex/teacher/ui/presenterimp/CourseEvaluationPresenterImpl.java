/*
 * Loads the data the teacher needs to evaluate a student after class and submits that evaluation.
 * getEvaluationData makes two chained requests: the current evaluation info for a work order, then
 * the student's previous evaluation, using the student id and course type from the first reply.
 * Both results are stored in fields and passed to the view. postEvaluationData reads those fields,
 * so it can only run after getEvaluationData's second callback has set lastEvaluationInfo. A
 * server reply counts as success only when its returnCode is 200; otherwise returnMsg, or a
 * default string when that is empty, is shown.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.interactors.CourseEvaluationIteractors;
import com.alvodex.teacher.model.CourseEvalutionData;
import com.alvodex.teacher.model.EvaluationInfo;
import com.alvodex.teacher.model.LastEvaluationInfo;
import com.alvodex.teacher.model.PostEvaluationInfo;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.CourseEvaluationViewInterface;
import com.alvodex.teacher.ui.presenter.CourseEvaluationPresenter;
import com.alvodex.teacher.utils.tools.JsonU;

public class CourseEvaluationPresenterImpl extends BasePresenterImp implements CourseEvaluationPresenter {

    private CourseEvaluationIteractors mInteractors;
    /**
     * Set by the first request in getEvaluationData. postEvaluationData reads course and student
     * details from it.
     */
    private EvaluationInfo evaluationInfo;
    /**
     * Set by the second request in getEvaluationData on every outcome, either parsed from the
     * reply or as an empty object.
     */
    private LastEvaluationInfo lastEvaluationInfo;
    private CourseEvaluationViewInterface iView;

    public CourseEvaluationPresenterImpl(CourseEvaluationViewInterface iView, CourseEvaluationIteractors interactors) {
        this.iView = iView;
        this.mInteractors = interactors;
    }

    @Override
    public void getEvaluationData(final String workOrderId) {

        mInteractors.getEvaluationData(workOrderId, new StringCallback() {
            @Override
            public void success(String data) {
                // A transport-level success still counts as an error unless the body's returnCode
                // is 200.
                if (JsonU.getInt(data, "returnCode") == 200) {
                    final EvaluationInfo evaluationInfo = GsonU.convert(data, EvaluationInfo.class);
                    // An empty data section is replaced with a new CourseEvalutionData, so the
                    // getStudentId and getCourseType calls below do not run on null.
                    if (evaluationInfo.getData() == null) {
                        evaluationInfo.setData(new CourseEvalutionData());
                    }
                    CourseEvaluationPresenterImpl.this.evaluationInfo = evaluationInfo;
                    mInteractors.getLastEvaluationData(evaluationInfo.getData().getStudentId(), workOrderId, evaluationInfo.getData().getCourseType(), new StringCallback() {
                        @Override
                        public void success(String data) {
                            if (JsonU.getInt(data, "returnCode") == 200) {
                                LastEvaluationInfo lastEvaluationInfo = GsonU.convert(data, LastEvaluationInfo.class);
                                CourseEvaluationPresenterImpl.this.lastEvaluationInfo = lastEvaluationInfo;
                                iView.setDataView(evaluationInfo, lastEvaluationInfo);
                            } else {
                                // If the previous evaluation cannot be read, an empty
                                // LastEvaluationInfo is stored and passed on, so the view is still
                                // filled with the current data.
                                CourseEvaluationPresenterImpl.this.lastEvaluationInfo = new LastEvaluationInfo();
                                iView.setDataView(evaluationInfo, lastEvaluationInfo);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            CourseEvaluationPresenterImpl.this.lastEvaluationInfo = new LastEvaluationInfo();
                            iView.setDataView(evaluationInfo, lastEvaluationInfo);
                        }
                    });
                } else {
                    String msg = JsonU.getString(data, "returnMsg");
                    iView.showError(StringU.isEmpty(msg) ? getString(R.string.get_evaluation_data_error) : msg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a failed request, the error message is read from the error body's returnMsg.
                String msg = JsonU.getString(error.getBody(), "returnMsg");
                iView.showError(StringU.isEmpty(msg) ? getString(R.string.get_evaluation_data_error) : msg);
            }
        });
    }

    @Override
    public void postEvaluationData(long teacherId, int difAdjust, int amonunt, long workOrderId, String abroadStr) {
        final PostEvaluationInfo postEvaluationInfo = new PostEvaluationInfo();

        // The prompt string means no plan was chosen. In that case the previous plan is reused, or
        // "无" is sent when there was none.
        if (!abroadStr.equals(getString(R.string.student_abord_plan))) {//选择了留学计划时提交所选内容
            postEvaluationInfo.setAbroadPlan(abroadStr);
        } else {
            if (StringU.isNotEmpty(lastEvaluationInfo.getData().getAbroadPlan())) {
                postEvaluationInfo.setAbroadPlan(lastEvaluationInfo.getData().getAbroadPlan());
            } else {
                postEvaluationInfo.setAbroadPlan("无");
            }
        }
        postEvaluationInfo.setCourseId(evaluationInfo.getData().getCourseId());
        postEvaluationInfo.setStudentId(evaluationInfo.getData().getStudentId());
        postEvaluationInfo.setWorkOrderId(workOrderId);
        postEvaluationInfo.setTeacherId(teacherId);
        postEvaluationInfo.setCourseName(evaluationInfo.getData().getCourseName());
        postEvaluationInfo.setCourseType(evaluationInfo.getData().getCourseType());
        postEvaluationInfo.setDifficultyAdjust(difAdjust);

        // The amount from the form is applied only to the field matching the course type, compared
        // case-insensitively. For example, type "phonics" with amount 5 sends phonicsAmount 5 and
        // copies examinationAmount from the previous evaluation.
        if (evaluationInfo.getData().getCourseType().equalsIgnoreCase("Phonics")) {
            postEvaluationInfo.setPhonicsAmount(amonunt);
            postEvaluationInfo.setExaminationAmount(lastEvaluationInfo.getData().getExaminationAmount());
        } else if (evaluationInfo.getData().getCourseType().equalsIgnoreCase("Examination")) {
            postEvaluationInfo.setExaminationAmount(amonunt);
            postEvaluationInfo.setPhonicsAmount(lastEvaluationInfo.getData().getPhonicsAmount());
        } else {
            postEvaluationInfo.setExaminationAmount(lastEvaluationInfo.getData().getExaminationAmount());
            postEvaluationInfo.setPhonicsAmount(lastEvaluationInfo.getData().getPhonicsAmount());
        }
        mInteractors.postEvaluationData(postEvaluationInfo, new StringCallback() {
            @Override
            public void success(String data) {
                // Only returnCode 200 counts as a saved evaluation. Otherwise the server's
                // returnMsg is shown, or the default evaluation error when that is empty.
                if (JsonU.getInt(data, "returnCode") == 200) {
                    iView.evaluationSuccess("评价成功");
                } else {
                    String msg = JsonU.getString(data, "returnMsg");
                    iView.evaluationFailure(StringU.isEmpty(msg) ? getString(R.string.evaluation_error) : msg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                String msg = JsonU.getString(error.getBody(), "returnMsg");
                iView.evaluationFailure(StringU.isEmpty(msg) ? getString(R.string.evaluation_error) : msg);
            }
        });
    }
}
