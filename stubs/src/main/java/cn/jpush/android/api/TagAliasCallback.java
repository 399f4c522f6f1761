/* Stand-in for the JPush Android SDK (not served here): told how setting the push alias ended. */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
