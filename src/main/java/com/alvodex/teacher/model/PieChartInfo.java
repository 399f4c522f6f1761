/*
 * Pairs a type label with an integer count; Lombok's @Data generates the accessors, equality and
 * toString.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class PieChartInfo implements Serializable {
    private String type;
    private int num;
}
