/*
 * One-constant enum used as the Dagger Factory; get() creates a fresh ClassroomService on each
 * call.
 */
package cn.alvodex.teacher.remote;

import dagger.internal.Factory;

public enum ClassroomServiceFactory implements Factory<ClassroomService> {
    INSTANCE;

    @Override
    public ClassroomService get() {
        return new ClassroomService();
    }

    public static Factory<ClassroomService> create() {
        return INSTANCE;
    }
}
