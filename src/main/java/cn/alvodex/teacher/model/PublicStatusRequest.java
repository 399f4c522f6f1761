/*
 * Serializable request body with an int status and its report time as a string.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Body of the small-class status report.
 */
@Data
public class PublicStatusRequest implements Serializable {
    private int status;
    private String reportTime;
}
