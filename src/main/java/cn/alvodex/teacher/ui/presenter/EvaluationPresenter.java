/*
 * Submits an after-lesson medal evaluation for a course and reports the result to the debug
 * tracker. The ActionListener is notified only when submission succeeds.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.remote.EvaluationService;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.model.MedalsSubmitBean;
import cn.alvodex.teacher.model.ApiResponse;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.ui.contract.CommentPresenter;
import cn.alvodex.teacher.ui.view.ActionListener;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;

public class EvaluationPresenter extends BaseRepository implements CommentPresenter {
    private ActionListener view;
    /**
     * Created here rather than passed in, so each presenter owns its own EvaluationService.
     */
    private EvaluationService model = new EvaluationService();

    public EvaluationPresenter(ActionListener view) {
        this.view=view;
    }

    @Override
    public void submitEvaluation(final long courseId, MedalsSubmitBean bean) {
        model.submitEvaluation(courseId, bean, new GsonCallback() {
            @Override
            public void success(Object o) {
                handleResponse((ApiResponse) o);
            }

            // Success is logged through AlvodexLog.logError and the tracker together with the
            // course id. The view is null-checked because the constructor accepts whatever it is
            // given.
            public void handleResponse(ApiResponse response) {
                AlvodexLog.logError("evaluationSubmit-success");
                OnlineCourseTracker.reportDebugMessage("课后评价提交成功："+ courseId);
                if (view != null) {
                    view.onAction();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure is only reported to the tracker, with the course id followed directly by
                // the error message, and the view is not told.
                OnlineCourseTracker.reportDebugMessage("课后评价提交失败："+ courseId + error.getMessage());
            }
        });
    }
}
