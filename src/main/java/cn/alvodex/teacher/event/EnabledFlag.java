/*
 * Mutable holder for one boolean, which stays false until setEnabled is called.
 */
package cn.alvodex.teacher.event;

public class EnabledFlag {
  private boolean enabled;

  public boolean getEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
