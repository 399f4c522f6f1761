/* Stand-in for Dagger's obfuscated DoubleCheck (not served under this name): a_2.a(Provider) makes a provider that creates its value once. */
package dagger.a;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class a_2 {

    private a_2() {
    }

    /** Wraps the provider so its value is made once (thread-safe) and then reused. */
    public static <T> Provider<T> a(Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }
}
