/*
 * Holds a list of EvaluationModal entries, a list of untyped video objects and a start time kept
 * as a string, as a serializable value object. Lombok's @Data supplies equals and hashCode over
 * these three fields, while the hand-written accessors and toString take precedence over the
 * generated ones.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class EvaluationMedal implements Serializable {
    private List<EvaluationModal> modals;
    /**
     * The field name is capitalised, yet the accessors below expose it as the bean property
     * videos. The setter assigns without this because its lowercase parameter does not shadow the
     * field.
     */
    private List<Object> Videos;
    private String startTime;

    public void setModals(List<EvaluationModal> modals) {
        this.modals = modals;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<EvaluationModal> getModals() {
        return modals;
    }

    public List<Object> getVideos() {
        return Videos;
    }

    public void setVideos(List<Object> videos) {
        Videos = videos;
    }

    public String getStartTime() {
        return startTime;
    }

    @Override
    public String toString() {
        return "EvaluationMedalBean(" +
                "modals=" + modals +
                ", Videos=" + Videos +
                ", startTime=" + startTime +
                ')';
    }

    /**
     * Equality and hash code compare id, name and desc. toString labels its output
     * EvaluationMedalBean.ModalsBean, so logs show that label rather than this class name.
     */
    @EqualsAndHashCode
    public static class EvaluationModal implements Serializable {
        private int id;
        private String name;
        private String desc;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "EvaluationMedalBean.ModalsBean(" +
                    "id=" + id +
                    ", name=" + name +
                    ", desc=" + desc +
                    ')';
        }
    }
}
