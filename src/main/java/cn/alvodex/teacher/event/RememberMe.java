/*
 * Mutable holder for one boolean, which stays false until setRememberMe is called.
 */
package cn.alvodex.teacher.event;

public class RememberMe {

  private boolean rememberMe;

  public boolean getRememberMe() {
    return rememberMe;
  }

  public void setRememberMe(boolean rememberMe) {
    this.rememberMe = rememberMe;
  }

}
