/*
 * Holds one boolean that is fixed by the constructor and read through getResult.
 */
package cn.alvodex.teacher.event;

public class ResultFlag {
  private boolean result;

  public ResultFlag(boolean result) {
    this.result = result;
  }

  public boolean getResult() {
    return result;
  }

}
