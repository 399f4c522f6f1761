/*
 * Serializable holder for an OssConfig together with preview and service strings.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

public class OssPolicy implements Serializable {
  private OssConfig oss;
  private String preview;
  private String service;

  /**
   * The accessors are named OssConfig after the type rather than after the field oss, while
   * toString labels the same value oss.
   */
  public OssConfig getOssConfig() {
    return oss;
  }

  public void setOssConfig(OssConfig oss) {
    this.oss = oss;
  }

  public String getPreview() {
    return preview;
  }

  public void setPreview(String preview) {
    this.preview = preview;
  }

  public String getService() {
    return service;
  }

  public void setService(String service) {
    this.service = service;
  }

  /**
   * Prints oss through its own toString and wraps preview and service in single quotes.
   */
  @Override
  public String toString() {
    return "OssPolicy{" +
            "oss=" + oss +
            ", preview='" + preview + '\'' +
            ", service='" + service + '\'' +
            '}';
  }
}
