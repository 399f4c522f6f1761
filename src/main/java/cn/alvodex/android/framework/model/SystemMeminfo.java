/*
 * Serializable holder of total and free RAM; Lombok @Data generates its accessors.
 */
package cn.alvodex.android.framework.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class SystemMeminfo implements Serializable{

    private long memTotal;
    private long memFree;
}
