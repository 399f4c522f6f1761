/*
 * Returns true the first time a key is read, since a missing key reads as true; it then saves
 * false. Every later call returns false.
 */
package cn.alvodex.teacher.event;

import android.content.Context;

import cn.selvonia.commons.tools.PreferenceU;

public class BooleanPreferenceHelper {

  public static boolean consumeBoolean(Context context, String key) {
    PreferenceU preferenceU = PreferenceU.getInstance(context);
    boolean is = preferenceU.getBoolean(key, true);
    if (is) {
      preferenceU.saveBoolean(key, false);
      return is;
    } else {
      return false;
    }
  }
}
