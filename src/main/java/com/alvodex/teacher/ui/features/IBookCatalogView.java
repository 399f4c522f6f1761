/*
 * Declares callbacks for a book catalog screen: refresh and recommendation hints, bookshelf data,
 * course checks, class lists and students without a class.
 */
package com.alvodex.teacher.ui.features;

import com.alvodex.teacher.model.BookCatalog;
import com.alvodex.teacher.model.Bookshelf;
import com.alvodex.teacher.model.CourseCheck;
import com.alvodex.teacher.model.Grade;
import com.alvodex.teacher.model.StudentInfo;
import com.alvodex.teacher.ui.commons.BaseViewInferface;

import java.util.List;

public interface IBookCatalogView extends BaseViewInferface {

    // 刚刚刷新了
    void showNewBtn();

    // is recommand
    void isRecommand(boolean isRecommand);

    void refreshView(Bookshelf bookshelf);

    /**
     * Passes a course check together with a book catalog entry.
     */
    void intentCourseCheck(CourseCheck courseCheck, BookCatalog bookCatalog);

    void classesList(List<Grade> grades);

    void studentsWithoutClassList(List<StudentInfo> studentInfoList);
}
