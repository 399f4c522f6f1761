/*
 * Enum-singleton Dagger factory: create() returns the shared INSTANCE, and get() builds a fresh
 * SignupService each time.
 */
package cn.alvodex.teacher.remote;

public enum SignupServiceFactory implements dagger.internal.Factory<SignupService> {
    INSTANCE;

    @Override
    public SignupService get() {
        return new SignupService();
    }

    public static dagger.internal.Factory<SignupService> create() {
        return INSTANCE;
    }
}
