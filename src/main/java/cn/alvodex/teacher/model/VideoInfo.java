package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Info of the video of a lesson.
 */
@Data
public class VideoInfo implements Serializable {
}
