/*
 * Read-only list of grabbable work order ids; null, not empty, when never set.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * 可抢的工单
 */
public class GrabOrders implements Serializable {
    private List<WorkOrderId> workOrderIds;

    public List<WorkOrderId> getWorkOrderIds() {
        return workOrderIds;
    }
}
