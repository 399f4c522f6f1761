/* Stand-in for the Kotlin standard library's obfuscated StringsKt.split$default (not served under this name): splits a text at the given delimiters. */
package kotlin.g;

import java.util.List;

import kotlin.text.StringsKt;

public final class e {

    private e() {
    }

    /**
     * split(text, delimiters, ignoreCase, limit) with Kotlin's default-argument mask: bit 2 takes
     * ignoreCase = false, bit 4 takes limit = 0 (no limit).
     */
    public static List<String> a(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object unused) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        if ((mask & 4) != 0) {
            limit = 0;
        }
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }
}
