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
     * Settings presenter of the teaching-sync page, named as its implementer TextbookPresenter
     * declares the methods: book edition choice, value/text of a book, catalog books, homework
     * configs, grade data, OCR permission.
     */
    interface SettingsPresenter extends BasePresenter {
        void detach();

        String valueToText(String book);

        void selectBookEdition(String grade, String publication);

        void loadBooksByCatalog(CourseTypeBean courseTypeBean);

        void saveHomeworkConfigs(HomeworkConfigs configs);

        void loadGradeData(List<? extends BasePreferenceModel> gradeList, Preference preference);

        boolean hasOcrPermission();
    }

    interface SettingsView extends BookView {
        void showHomeworkConfigs(HomeworkConfigs configs);

        void showCatalog(List<? extends TeacherBaseBean> books);

        /**
         * The grades with their book editions and the index of the grade to select.
         */
        void showBookGrades(List<? extends BasePreferenceModel> gradeList, TeachingMaterialBooksList publication, int selectIndex);

        void selectGrade(int index, String gradeText);
    }
}
