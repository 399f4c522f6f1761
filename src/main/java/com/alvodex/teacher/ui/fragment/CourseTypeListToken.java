/*
 * Gson type token for List<CourseTypeBean>, so JSON parses into typed category beans.
 */
package com.alvodex.teacher.ui.fragment;

import cn.alvodex.teacher.model.CourseTypeBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class CourseTypeListToken  extends TypeToken<List<CourseTypeBean>>{

    CourseTypeListToken(){

    }
}
