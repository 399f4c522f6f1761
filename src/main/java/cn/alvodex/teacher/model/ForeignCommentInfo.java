/*
 * Carries the data for one recorded answer video: its file path, duration and size, and the
 * teacher and comment card it belongs to. Explicit setters and getters cover every field, the
 * hand-written toString prints all five, and @Data adds equals and hashCode over them.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class ForeignCommentInfo implements Serializable {
    private String videoPath;
    private long answerVideoTime;
    /**
     * Size is a double while duration is a long. The class does no unit conversion, so callers
     * must agree on the units stored in both fields.
     */
    private double answerVideoSize;
    private long teacherId;
    private long commentCardId;

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setAnswerVideoTime(long answerVideoTime) {
        this.answerVideoTime = answerVideoTime;
    }

    public void setAnswerVideoSize(double answerVideoSize) {
        this.answerVideoSize = answerVideoSize;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public void setCommentCardId(long commentCardId) {
        this.commentCardId = commentCardId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public long getAnswerVideoTime() {
        return answerVideoTime;
    }

    public double getAnswerVideoSize() {
        return answerVideoSize;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public long getCommentCardId() {
        return commentCardId;
    }

    @Override
    public String toString() {
        return "ForeignCommentInfo(videoPath=" + videoPath +
                ", answerVideoTime=" + answerVideoTime +
                ", answerVideoSize=" + answerVideoSize +
                ", teacherId=" + teacherId +
                ", commentCardId=" + commentCardId +
                ')';
    }
}
