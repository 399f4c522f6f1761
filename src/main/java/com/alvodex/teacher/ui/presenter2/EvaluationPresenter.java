/*
 * Loads a course's evaluation context and submits a teacher's evaluation for it. loadEvaluation
 * fetches the course and keeps it in courseInfo. It then chains a request for the student's last
 * evaluation and keeps that in evaluation before calling showDetail. submitEvaluation reads both
 * fields, so it needs an earlier loadEvaluation that got a 200 course response. Each response is
 * judged by whether its "returnCode" is 200; otherwise the server's "returnMsg" is shown, or a
 * fixed error string when that message is empty.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.EvaluationRequest;
import com.alvodex.teacher.model.Course;
import com.alvodex.teacher.model.CourseWorkOrder;
import com.alvodex.teacher.model.EvaluationData;
import com.alvodex.teacher.model.Unit;
import com.alvodex.teacher.ui.presenter.ReportView;
import com.alvodex.teacher.ui.view.DetailView;
import cn.alvodex.teacher.constants.ExtraKeys;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.util.JsonFileWriter;

public class EvaluationPresenter extends BaseRepository implements ReportView {
    private DetailView view;

    private Course courseInfo;
    private Unit evaluation;
    private EvaluationRequest service;

    public EvaluationPresenter(DetailView view, EvaluationRequest service) {
        this.view = view;
        this.service = service;
    }

    @Override
    public void loadEvaluation(final String courseId) {
        service.getEvaluationData(courseId, new StringCallback() {
            @Override
            public void success(String s) {
                // A transport success can still carry an error: any returnCode other than 200 goes
                // to the else branch and showSubtitle.
                if (JsonFileWriter.getInt(s, "returnCode") == 200) {
                    final Course course = GsonU.convert(s, Course.class);
                    // A missing data object is replaced by an empty CourseWorkOrder, so the
                    // chained request and submitEvaluation can read its getters.
                    if (course.getData() == null) {
                        course.setData(new CourseWorkOrder());
                    }
                    courseInfo = course;
                    // The second request depends on the student id and course type from the first,
                    // so the two calls must run in this order.
                    service.getLastEvaluationData(course.getData().getStudentId(),
                            courseId, course.getData().getCourseType(),
                            new StringCallback() {
                                @Override
                                public void success(String s) {
                                    if (JsonFileWriter.getInt(s, "returnCode") == 200) {
                                        Unit evaluation = GsonU.convert(s, Unit.class);
                                        EvaluationPresenter.this.evaluation = evaluation;
                                        view.showDetail(course, evaluation);
                                    } else {
                                        //取不到上次评价时使用空评价
                                        EvaluationPresenter.this.evaluation = new Unit();
                                        view.showDetail(course, evaluation);
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    // A failed last-evaluation request is treated like a non-200
                                    // reply: the detail still shows with an empty Unit, so a
                                    // missing history does not block the screen.
                                    EvaluationPresenter.this.evaluation = new Unit();
                                    view.showDetail(course, evaluation);
                                }
                            }
                    );
                } else {
                    String msg = JsonFileWriter.getString(s, "returnMsg");
                    view.showSubtitle(
                            StringU.isEmpty(msg) ? getStringRes(R.string.get_evaluation_data_error)
                                    : msg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the error body is parsed for returnMsg in the same way as a success
                // body.
                String msg = JsonFileWriter.getString(error.getBody(), "returnMsg");
                view.showSubtitle(
                        StringU.isEmpty(msg) ? getStringRes(R.string.get_evaluation_data_error)
                                : msg);
            }
        });
    }


    @Override
    public void submitEvaluation(long teacherId, int adjustType, int relativeLevel, long workOrderId,
                                 String nextCourseStatus, String nextCourseId) {
        EvaluationData data = new EvaluationData();
        // Any status other than the abroad-plan text stores nextCourseId as the abroad plan.
        // Otherwise the previous evaluation's plan is kept, or the "none" string when that is
        // empty or there is no previous evaluation.
        if (!nextCourseStatus.equals(getStringRes(R.string.student_abord_plan))) {
            data.setAbroadPlan(nextCourseId);
        } else if (evaluation.getData() != null && StringU.isNotEmpty(evaluation.getData().getAbroadPlan())) {
            data.setAbroadPlan(evaluation.getData().getAbroadPlan());
        } else {
            data.setAbroadPlan(context.getString(R.string.none));
        }
        // courseInfo and its data come from loadEvaluation, which supplies the course id, student
        // id, name and type. The work order, teacher and difficulty values come from the
        // arguments.
        data.setCourseId(courseInfo.getData().getCourseId());
        data.setStudentId(courseInfo.getData().getStudentId());
        data.setWorkOrderId(workOrderId);
        data.setTeacherId(teacherId);
        data.setCourseName(courseInfo.getData().getCourseName());
        data.setCourseType(courseInfo.getData().getCourseType());
        data.setDifficultyAdjust(adjustType);
        data.setDevice(ExtraKeys.DEVICE);
        service.postEvaluationData(data, new StringCallback() {
            @Override
            public void success(String s) {
                // Success reports evaluation_success through onSubmitSuccess; other codes and
                // failures report through showTitle, not showSubtitle as loading does.
                if (JsonFileWriter.getInt(s, "returnCode") == 200) {
                    view.onSubmitSuccess(context.getString(R.string.evaluation_success));
                } else {
                    String msg = JsonFileWriter.getString(s, "returnMsg");
                    view.showTitle(
                            StringU.isEmpty(msg) ? getStringRes(R.string.evaluation_error) : msg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                String msg = JsonFileWriter.getString(error.getBody(), "returnMsg");
                view.showTitle(StringU.isEmpty(msg) ? getStringRes(R.string.evaluation_error) : msg);
            }
        });
    }
}
