/*
 * Carries a map from profile property names to values; the setter keeps the caller's map
 * reference, and toString prints that map.
 */
package cn.alvodex.teacher.event;

import java.util.Map;

public class UpdateProfile {
  Map<String, Object> propertiesMap;

  public void setPropertiesMap(Map<String, Object> pMap) {
    this.propertiesMap = pMap;
  }

  @Override public String toString() {
    return "UpdateProfile{"
            + "propertiesMap=" + propertiesMap
            + '}';
  }
}
