/*
 * Returns true when the language code of the app's current configuration locale ends with the
 * string resource en, read from the same app context.
 */
package cn.alvodex.teacher.util;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds;

public class LocaleUtil {
    public static boolean isEnglish() {
        if (CustomApplication.getAppContext().getResources().getConfiguration().locale.getLanguage().endsWith(CustomApplication.getAppContext().getString(ResourceIds.StringRes.en))) {
            return true;
        }
        return false;
    }
}
