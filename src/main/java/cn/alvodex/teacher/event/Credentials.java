/*
 * Mutable holder that pairs an account string with a password string; both are null until their
 * setters are called.
 */
package cn.alvodex.teacher.event;

public class Credentials {

  private String account;

  private String password;

  public String getAccount() {
    return account;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

}
