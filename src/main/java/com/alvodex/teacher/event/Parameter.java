/*
 * Immutable: the selected page number is fixed when the event is built.
 */
package com.alvodex.teacher.event;

/**
 * 当前选中的选项（页码）
 */
public class Parameter {
    private int parameter;

    public Parameter(int parameter) {
        this.parameter = parameter;
    }

    public int getParameter() {
        return parameter;
    }
}
