/*
 * Holds a logout type set only by the constructor; Lombok generates the getter, equals and
 * hashCode, while toString is written by hand.
 */
package cn.alvodex.teacher.event;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * 退出
 * 
 */
@Getter
@EqualsAndHashCode
public class LogoutInfo {
  /**the logout type**/
  private String logoutType;

  public LogoutInfo(String logoutType) {
    this.logoutType = logoutType;
  }

  @Override public String toString() {
    return "LoginOut(logoutType=" + getLogoutType() + ")";
  }

}
