/*
 * Gives Gson the reflected List<? extends TeacherBaseBean> type needed to deserialize cached
 * knowledge-book JSON.
 */
package com.alvodex.teacher.ui.presenter2;

import com.google.gson.reflect.TypeToken;

import com.alvodex.teacher.model.TeacherBaseBean;

import java.util.List;

public final class BookListTypeToken extends TypeToken<List<? extends TeacherBaseBean>> {
    BookListTypeToken() {
    }
}
