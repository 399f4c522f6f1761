/*
 * Enum singleton serving as the Dagger Factory; each get() call builds a new AuthService.
 */
package cn.alvodex.teacher.remote;

import dagger.internal.Factory;

public enum AuthServiceFactory implements Factory<AuthService> {
    INSTANCE;

    @Override
    public AuthService get() {
        return new AuthService();
    }

    public static Factory<AuthService> create() {
        return INSTANCE;
    }
}
