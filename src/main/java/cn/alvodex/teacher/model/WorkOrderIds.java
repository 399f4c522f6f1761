/*
 * Serializable wrapper of the WorkorderInfo list of work orders that can be grabbed.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Work orders the teacher may grab.
 */
@Data
public class WorkOrderIds implements Serializable {
    private List<WorkorderInfo> workOrderIds;
}
