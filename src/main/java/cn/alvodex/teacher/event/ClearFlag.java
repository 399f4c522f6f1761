/*
 * Holds one boolean that defaults to false and can only be written through setCleared.
 */
package cn.alvodex.teacher.event;

public class ClearFlag {
  private boolean cleared;

  public void setCleared(boolean cleared) {
    this.cleared = cleared;
  }
}
