/*
 * Gson type token for List<CourseOfStudy>, letting GsonU rebuild typed study lists.
 */
package com.alvodex.teacher.ui.fragment;

import com.alvodex.teacher.model.CourseOfStudy;
import com.google.gson.reflect.TypeToken;

import java.util.List;

 final class StudyListToken extends TypeToken<List<CourseOfStudy>>{

    StudyListToken(){ }
}
