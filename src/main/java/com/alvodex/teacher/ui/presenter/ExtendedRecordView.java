package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.model.HomeworkSchedules;

/**
 * Adds homework delete, delay and schedule loading to RecordView's student report.
 */
public interface ExtendedRecordView extends RecordView {
    void deleteHomework(HomeworkConfigs homeworkConfigs, String id);

    void delayHomework(HomeworkConfigs homeworkConfigs, String id);

    void loadHomeworkSchedules(HomeworkSchedules schedules);
}
