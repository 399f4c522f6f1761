/*
 * Gson type token for a list of Grade objects, used to parse the bundled city list.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.model.Grade;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class CityListTypeToken extends TypeToken<List<? extends Grade>> {
    CityListTypeToken() {
    }
}
