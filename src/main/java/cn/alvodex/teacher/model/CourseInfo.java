/*
 * Serializable course record. Lombok @Data generates its accessors, equals, hashCode and toString,
 * and @Expose marks every field for Gson when unexposed fields are excluded.
 */
package cn.alvodex.teacher.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CourseInfo implements Serializable {
    @Expose
    private String courseId;
    @Expose
    private String name;
    @Expose
    private String chineseName;
    @Expose
    private String englishName;

    @Expose
    private String thumbnail;
    @Expose
    private List<String> courseType;
    @Expose
    private List<String> difficulty;
    @Expose
    private String lastModified;

}
