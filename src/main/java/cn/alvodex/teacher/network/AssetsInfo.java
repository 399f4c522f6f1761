/*
 * Serializable resource entry holding a name and a download URL; Lombok @Data generates its
 * accessors, equals, hashCode and toString.
 */
package cn.alvodex.teacher.network;

import java.io.Serializable;

import lombok.Data;

@Data
public class AssetsInfo implements Serializable {

  /**
   * 资源名称
   */
  private String name;

  /**
   * 资源下载地址
   */
  private String url;

}
