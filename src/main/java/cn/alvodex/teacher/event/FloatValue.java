/*
 * Mutable holder for one float, which stays 0.0 until setValue is called.
 */
package cn.alvodex.teacher.event;

public class FloatValue {

  private float value;

  public float getValue() {
    return value;
  }

  public void setValue(float value) {
    this.value = value;
  }
}
