package com.alvodex.teacher.ui.contract;

import cn.alvodex.teacher.model.BasePreferenceModel;
import cn.alvodex.teacher.model.CourseTypeBean;
import cn.alvodex.teacher.model.Preference;

import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.model.TeacherBaseBean;
import com.alvodex.teacher.model.TeachingMaterialBooksList;
import com.alvodex.teacher.ui.presenter.BasePresenter;
import com.alvodex.teacher.ui.view.BookView;

import java.util.List;

public interface SettingsContract {

    /**
     * Settings presenter: reads single values synchronously and saves settings, course type,
     * homework configs and book choices.
     */
    interface SettingsPresenter extends BasePresenter {
        void loadSettings();

        String getSettingValue(String key);

        void saveSetting(String key, String value);

        void saveCourseType(CourseTypeBean courseType);

        void saveHomeworkConfigs(HomeworkConfigs configs);

        void saveBooks(List<? extends BasePreferenceModel> configs, Preference className);

        boolean isEnabled();
    }

    interface SettingsView extends BookView {
        void showHomeworkConfigs(HomeworkConfigs configs);

        void showTeachers(List<? extends TeacherBaseBean> teacherBeansBaseBeans);

        /**
         * requestCode tells the view which request a book list answers, and showResult carries the
         * same code back.
         */
        void showBooks(List<? extends BasePreferenceModel> bookTypeList, TeachingMaterialBooksList preferenceValue, int requestCode);

        void showResult(int requestCode, String msg);
    }
}
