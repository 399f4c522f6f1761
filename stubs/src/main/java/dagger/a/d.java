/* Stand-in for Dagger's obfuscated Preconditions (not served under this name): d.a(T) checks a module is not null. */
package dagger.a;

import dagger.internal.Preconditions;

public final class d {

    private d() {
    }

    /** Returns the reference, or throws NullPointerException when it is null. */
    public static <T> T a(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
