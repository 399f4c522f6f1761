/*
 * Holds the colour string straight from JSON, which getColor() returns unparsed.
 */
package com.alvodex.teacher.event;

/**
 * 学情页标题的颜色配置（由 JSON 转换而来）
 */
public class SituationColor {
    private String color;

    public String getColor() {
        return color;
    }
}
