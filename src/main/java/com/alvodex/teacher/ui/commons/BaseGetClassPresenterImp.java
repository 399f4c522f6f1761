/*
 * Loads locally cached class data from JSON files into model lists: grades from the "grade.bf"
 * file and students not in a class from the "nogroup" class detail file. A missing file yields an
 * empty list; otherwise the result is whatever GsonU parses from the file content.
 */
package com.alvodex.teacher.ui.commons;

import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.model.Grade;
import com.alvodex.teacher.model.StudentInfo;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.FileU;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGetClassPresenterImp extends BasePresenterImp {

    /**
     * 获取年级信息
     *
     * @return 年级列表
     */
    public List<Grade> loadingClass() {
        List<Grade> grade = new ArrayList<>();
        String fileName = FilePathU.getJsonByType("grade.bf");
        if (FileU.isExist(fileName)) {
            String content = FileU.readDataFromFile(fileName);
            grade = GsonU.convert(content, new TypeToken<List<Grade>>() {
            }.getType());
        }
        return grade;
    }

    /**
     * Same read-and-parse pattern as loadingClass, keyed by the "nogroup" class detail path.
     */
    public List<StudentInfo> loadingStudentsWithoutClass() {
        List<StudentInfo> classmates = new ArrayList<>();
        String fileName = FilePathU.getClassDetail("nogroup");
        if (FileU.isExist(fileName)) {
            String noGroupContent = FileU.readDataFromFile(fileName);
            classmates = GsonU.convert(noGroupContent, new TypeToken<List<StudentInfo>>() {
            }.getType());
        }
        return classmates;
    }
}
