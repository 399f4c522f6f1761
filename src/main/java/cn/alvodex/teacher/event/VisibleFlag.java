/*
 * Holds one boolean that starts true rather than false and changes only through setVisible.
 */
package cn.alvodex.teacher.event;

public class VisibleFlag {
  private boolean visible = true;

  public void setVisible(boolean visible) {
    this.visible = visible;
  }
}
