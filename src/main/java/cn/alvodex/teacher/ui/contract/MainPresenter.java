/*
 * Declares the main screen's device binding and unbinding, analytics setup, event tracking,
 * session end, and loading of teacher data.
 */
package cn.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.model.QueueConfig;

import java.util.Map;

public interface MainPresenter {
    void bindDevice();

    void unbindDevice();

    void initAnalytics(QueueConfig config);

    void track(String firstId, String secondId, Map<String, Object> segmentation);

    void endSession();

    void loadTeacherInfo();

    void fetchTeacher();
}
