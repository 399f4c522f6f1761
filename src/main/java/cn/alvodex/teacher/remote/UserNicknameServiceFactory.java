/*
 * Dagger Factory as a one-constant enum: create() returns that constant, and get() builds a new
 * UserNicknameService.
 */
package cn.alvodex.teacher.remote;

import dagger.internal.Factory;

public enum UserNicknameServiceFactory implements Factory<UserNicknameService> {
    INSTANCE;

    @Override
    public UserNicknameService get() {
        return new UserNicknameService();
    }

    public static Factory<UserNicknameService> create() {
        return INSTANCE;
    }
}
