/*
 * Dagger factory: the single INSTANCE is shared through create(), while each get() call returns a
 * newly built TeachingCourseInteractor.
 */
package com.alvodex.teacher.interactors;

import dagger.internal.Factory;

public enum TeachingCourseInteractor_Factory implements Factory<TeachingCourseInteractor> {
    INSTANCE;

    @Override
    public TeachingCourseInteractor get() {
        return new TeachingCourseInteractor();
    }

    public static Factory<TeachingCourseInteractor> create() {
        return INSTANCE;
    }
}
