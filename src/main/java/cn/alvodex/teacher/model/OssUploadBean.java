/*
 * Lombok bean tracking up to three video URLs, a success flag for each video, a work order id and
 * a flag named threeUrlEnough.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class OssUploadBean implements Serializable {
    private String urlVideo1;
    private String urlVideo2;
    private String urlVideo3;

    private boolean video1Success;
    private boolean video2Success;
    private boolean video3Success;
    private long workOrderId;

    private boolean threeUrlEnough;
}
