/*
 * One-constant enum acting as the Dagger Factory; get() returns a new PasswordService on each
 * call.
 */
package cn.alvodex.teacher.remote;

import dagger.internal.Factory;

public enum PasswordServiceFactory implements Factory<PasswordService> {
    INSTANCE;

    @Override
    public PasswordService get() {
        return new PasswordService();
    }

    public static Factory<PasswordService> create() {
        return INSTANCE;
    }
}
