package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.model.ClassInfo;
import cn.alvodex.teacher.model.ClassMate;
import cn.alvodex.teacher.model.FragmentParameter;
import cn.alvodex.teacher.model.TeachingCourse;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.ui.commons.ErrorView;

import java.util.List;
import java.util.Map;

/**
 * Main teaching screen contract. Pages are BaseCourseFragment instances held by the view, and the
 * presenter drives paging, the timer and class details through it.
 */
public interface MainView extends ErrorView {


    void setCourseId(long courseId);

    void clearPages();

    void showCourse(TeachingCourse course);

    void showClassInfo(ClassInfo classInfo);

    void showPageIndex(Integer maxPage);

    void showPages(List<BaseCourseFragment> pages);

    /**
     * Factory hook, so page fragments are built from a FragmentParameter by the view.
     */
    BaseCourseFragment createCourseFragment(FragmentParameter parameter);

    void setStudentId(long studentId);

    void updateCourse(TeachingCourse course);

    void syncCourseStates();

    void updateClassInfo(ClassInfo classInfo);

    void setPageState(String event, boolean result);

    void updatePages(List<BaseCourseFragment> courseFragmentList);

    void setClassId(long classId);

    void showClassMates(List<ClassMate> classMates);

    boolean isPlayingAudio();


    void setPageNumber(int pageNumber);

    void showTitle(String title);

    void showSchoolName(String schoolName);

    void showTeacherName(String teacherName);

    void showGroupName(String groupName);

    void hideToolbar();

    void showWelcome();

    void showSubtitle(String subtitle);

    void finishPages();


    void showEmptyPage();


    void showPageIndicator();

    void showEmptyState();

    void refreshPageData();

    void reloadPages();

    void refreshView();

    BaseCourseFragment currentPage();

    int getCurrentPageIndex();

    void startTimer();

    void stopTimer();

    void resetTimer();

    Map<String, String> getPageParams();

    /**
     * Reports whether the screen is closing, so callers can skip UI updates.
     */
    boolean isFinishing();
}
