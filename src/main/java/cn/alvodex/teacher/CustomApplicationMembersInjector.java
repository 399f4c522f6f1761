/*
 * Dagger members injector for CustomApplication: it holds a Provider of FrameworkInjector and, on
 * each injectMembers call, writes a value from that provider into the application's protected
 * frameworkInjector field. Instances come from the static create factory or the constructor.
 */
package cn.alvodex.teacher;

import cn.alvodex.android.framework.di.core.FrameworkInjector;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomApplicationMembersInjector implements MembersInjector<CustomApplication> {
    private final Provider<FrameworkInjector> provider;

    public CustomApplicationMembersInjector(Provider<FrameworkInjector> provider) {
        // The assert only checks when assertions are enabled; otherwise a null provider shows up
        // later as a NullPointerException in injectMembers.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<CustomApplication> create(Provider<FrameworkInjector> provider) {
        return new CustomApplicationMembersInjector(provider);
    }

    @Override
    public void injectMembers(CustomApplication application) {
        if (application == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        else {
            // provider.get() is called on every injection, so whether the same FrameworkInjector
            // is shared depends on the provider's scope.
            application.frameworkInjector = provider.get();
            return;
        }
    }
}
