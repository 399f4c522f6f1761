/*
 * Gson type token whose getType yields ArrayList<TeacherBaseBean>, so cached bookshelf JSON can be
 * parsed into a typed list.
 */
package com.alvodex.teacher.ui.presenter2;

import com.alvodex.teacher.model.TeacherBaseBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class BookListType extends TypeToken<ArrayList<TeacherBaseBean>> {
    BookListType() {
    }
}
