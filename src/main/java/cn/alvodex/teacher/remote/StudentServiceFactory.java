/*
 * One-constant enum used as the Dagger Factory; get() builds a fresh StudentService on each call.
 */
package cn.alvodex.teacher.remote;

import dagger.internal.Factory;

public enum StudentServiceFactory implements Factory<StudentService> {
    INSTANCE;

    @Override
    public StudentService get() {
        return new StudentService();
    }

    public static Factory<StudentService> create() {
        return INSTANCE;
    }
}
