package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.model.HomeworkSchedules;

/**
 * Adds homework time, accuracy and schedule updates to RecordView's classmate paging.
 */
public interface ExtendedRecordView extends RecordView {
    void updateTime(HomeworkConfigs homeworkConfigs, String time);

    void updateAccuracy(HomeworkConfigs homeworkConfigs, String accuracy);

    void updateSchedules(HomeworkSchedules homeworkSchedules);
}
