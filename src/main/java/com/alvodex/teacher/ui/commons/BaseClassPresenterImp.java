/*
 * Counts students for an analytics event: one count per class, each read from that class's detail
 * file, plus one for students without a class. The list is sent under "students_count" in a
 * Countly "profile_set" event.
 */
package com.alvodex.teacher.ui.commons;

import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.model.Grade;
import com.alvodex.teacher.model.StudentInfo;
import com.alvodex.teacher.utils.tools.CountlyUtils;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.FileU;
import cn.selvonia.commons.tools.ListU;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseClassPresenterImp extends BaseOssPresenterImp{


    protected void saveStudentsCountEvent() {
        Map<String, Object> propertiesMap = new HashMap<>();
        propertiesMap.put("students_count",getStudentCount());
        CountlyUtils.getInstance().saveEvent("profile_set",null,propertiesMap);
    }

    protected List<Integer> getStudentCount() {
        List<Integer> list = new ArrayList<>();
        // With two classes holding 3 and 0 students and 5 unassigned students, the result is [3,
        // 0, 5]; the unassigned count always comes last.
        List<Grade> grade = loadingClass();
        if (ListU.notEmpty(grade)) {
            for (Grade grad : grade) {
                String name = FilePathU.getClassDetail(String.valueOf(grad.getId()));
                list.add(getClassInfo(name));
            }
        }
        list.add(getStudentWithoutClass());

        return list;
    }

    protected int getClassInfo(String gradeName) {
        String content = FileU.readDataFromFile(gradeName);
        List<StudentInfo> classmates = GsonU.convert(content, new TypeToken<List<StudentInfo>>() {
        }.getType());
        // A class whose stored list ListU reports as empty counts as 0.
        return ListU.isEmpty(classmates) ? 0 : classmates.size();
    }

    protected int getStudentWithoutClass() {
        List<StudentInfo> classmates = loadingStudentsWithoutClass();
        return ListU.isEmpty(classmates) ? 0 : classmates.size();
    }
}
