/*
 * Serializable holder for one Date, null until set; the getter returns the stored reference
 * itself.
 */
package cn.alvodex.teacher.event;

import java.io.Serializable;
import java.util.Date;

public class GrabSuccessEvent  implements Serializable  {
  private Date localDate;

  public Date getLocalDate() {
    return localDate;
  }

  public void setLocalDate(Date localDate) {
    this.localDate = localDate;
  }
}
