/*
 * Dagger Factory as a one-constant enum: create() returns that constant, and get() builds a new
 * UserProfileService.
 */
package cn.alvodex.teacher.remote;

import dagger.internal.Factory;

public enum UserProfileServiceFactory implements Factory<UserProfileService> {
    INSTANCE;

    @Override
    public UserProfileService get() {
        return new UserProfileService();
    }

    public static Factory<UserProfileService> create() {
        return INSTANCE;
    }
}
