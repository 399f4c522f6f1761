/*
 * Builds the list of grades and unassigned students that a teacher can recommend a course to, and
 * sends the recommendation to the server. loadingData merges grades and classless students into
 * one list of ClassItem rows for the view. getClassmatesList reads a locally stored class-detail
 * file for a chosen grade and tells the view whether it holds students. recommandManual turns the
 * ID lists into arrays and passes them to the interactor when the network is up.
 * saveRecommendCourseEvent records a log event. The view and interactor are set once in the
 * constructor and shared by every call.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.interactors.CourseRecommandManualInteractors;
import com.alvodex.teacher.model.ClassItem;
import com.alvodex.teacher.model.Grade;
import com.alvodex.teacher.model.StudentInfo;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.ICourseRecommandManualView;
import com.alvodex.teacher.ui.presenter.CourseRecommandManualPresenter;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.FileU;
import cn.selvonia.commons.tools.ListU;
import com.alvodex.teacher.utils.tools.UserUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseRecommandManualPresenterImp extends BasePresenterImp implements CourseRecommandManualPresenter {

    ICourseRecommandManualView viewInterface;
    CourseRecommandManualInteractors interactor;

    public CourseRecommandManualPresenterImp(ICourseRecommandManualView viewInterface, CourseRecommandManualInteractors interactor) {
        this.viewInterface = viewInterface;
        this.interactor = interactor;
    }


    @Override
    public void loadingData(List<Grade> gradeInfoList, List<StudentInfo> studentdWithoutClass) {

        // Grades come first, then unassigned students, each in the order its input list gives, so
        // two grades and one student give the view three rows.
        List<ClassItem> classNames = new ArrayList<>();

        for (Grade grade : gradeInfoList) {

            ClassItem classItem = new ClassItem();
            classItem.setName(grade.getName());
            // Grade rows show the detail icon and student rows do not. ClassID holds a grade ID
            // here and a student ID below, so within this list the icon flag is what tells the two
            // kinds of row apart.
            classItem.setIsShowDetailIcon(true);
            classItem.setClassID(grade.getId());

            classNames.add(classItem);
        }

        for (StudentInfo studentInfo : studentdWithoutClass) {

            ClassItem classItem = new ClassItem();
            classItem.setName(UserUtils.getDisplayName(studentInfo));
            classItem.setIsShowDetailIcon(false);
            classItem.setClassID(studentInfo.getId());

            classNames.add(classItem);
        }

        viewInterface.refreshView(classNames);
    }

    @Override
    public void getClassmatesList(Grade grade) {

        final int gradeId = grade.getId();

        // Class details come only from a local file keyed by the grade ID. No request is made
        // here, so a grade with no stored file only produces a tip.
        String fileName = FilePathU.getClassDetail(String.valueOf(gradeId));

        if (FileU.isExist(fileName)) {
            getClassmatesListByLocal(fileName,grade);
        }else {
            viewInterface.onTip(getString(R.string.no_recommand_grade));
        }

    }


    /**
     * Assumes the file at fileName exists; getClassmatesList checks that before calling it.
     */
    public void getClassmatesListByLocal(String fileName, Grade grade){

        String content = FileU.readDataFromFile(fileName);
        List<StudentInfo> classmates;
        // Whatever GsonU.convert returns is checked by ListU.notEmpty below. The view gets
        // haveStudents only for a non-empty list and noStudents in every other case.
        classmates = GsonU.convert(content, new TypeToken<List<StudentInfo>>(){}.getType());

        if (ListU.notEmpty(classmates)) {
            viewInterface.haveStudents(classmates ,grade);
        }else {
            viewInterface.noStudents(getString(R.string.add_classmates));
        }

    }

    @Override
    public void recommandManual(List<String> lessonID,List<String> classmatesID) {

        // Both lists are copied into String arrays for the interactor, and an empty list gives a
        // zero-length array. The copy happens even when the network check below then stops the
        // call.
        int size = lessonID.size();
        String[] lessones = new String[size];

        for (int i = 0; i < size; i++) {
            lessones[i] = lessonID.get(i);
        }

        int s = classmatesID.size();
        String[] userID = new String[s];

        for (int i = 0; i < s; i++) {
            userID[i] = classmatesID.get(i);
        }

        // Without a real network connection nothing is sent and the view only gets a server-error
        // tip. Otherwise a loading dialog is shown, and each callback hides it before passing on
        // the response data or the error.
        if (!TeacherApplication.isRealNet()) {
            viewInterface.onTip(getString(R.string.server_error));
        } else {
            viewInterface.showLoadingDialog(getString(R.string.recommand_course));
            interactor.getRecommandManual(lessones,userID, new StringCallback() {
                @Override
                public void success(String data) {
                    viewInterface.hideLoadingDialog();
                    viewInterface.getRecommandManulaSuccess(data);
                }

                @Override
                public void failure(RetrofitError error) {
                    viewInterface.hideLoadingDialog();
                    viewInterface.interError(error);
                }
            });
        }
    }


    @Override
    public void saveRecommendCourseEvent(String courseID, String courseName, String bookId, String bookName, List<String> recommendedStudents, boolean isSingle) {
        // Does nothing unless TeacherApplication.openCountly() is true. The book fields and the
        // student list go into every event. isSingle adds course_id and course_name and names the
        // event recommend_course; otherwise the event is recommend_book.
        if (TeacherApplication.openCountly()) {
            Map<String, Object> propertiesMap = new HashMap<>();
            propertiesMap.put("book_id", bookId);
            propertiesMap.put("book_name", bookName);
            propertiesMap.put("recommended_students", recommendedStudents);
            if (isSingle) {
                propertiesMap.put("course_id", courseID);
                propertiesMap.put("course_name", courseName);
                saveNewLogEvent("track", "recommend_course", propertiesMap);
            } else {
                saveNewLogEvent("track", "recommend_book", propertiesMap);
            }
        }

    }

}
