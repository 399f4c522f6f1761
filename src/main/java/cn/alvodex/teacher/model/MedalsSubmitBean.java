/*
 * Serializable submission carrying three comment video strings and a list of nested Lombok medal
 * beans.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MedalsSubmitBean implements Serializable {

    private int medal_creativity;
    private String comment_video_1;
    private String comment_video_2;
    private String comment_video_3;
    private List<MedalsBean> medals;

    @Data
    public static class MedalsBean implements Serializable {

        /**
         * This level is a String, whereas MedalUploadBean stores level as an int.
         */
        private String level;
        private String name;
        private int id;
    }
}
