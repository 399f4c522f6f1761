/*
 * Enum-singleton Dagger factory: create() returns the shared INSTANCE, while get() makes a new
 * InviteService on each call.
 */
package cn.alvodex.teacher.remote;

public enum  InviteServiceFactory implements dagger.internal.Factory<InviteService> {
    INSTANCE;

    @Override
    public InviteService get() {
        return new InviteService();
    }

    public static dagger.internal.Factory<InviteService> create() {
        return INSTANCE;
    }
}
