/*
 * Serializable layout description: an item count, a total width and height, and a map of
 * LayoutConfigDetail entries keyed by string. Values are plain and unchecked, and toString renders
 * them as JSON-shaped text.
 */
package com.alvodex.teacher.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 布局绘制文件
 */
public class LayoutConfigMenu implements Serializable{
    private int size;
    private int totalWidth;
    private int totalHeight;
    /**
     * Despite the name, this is a map; its keys are strings and nothing links it to size.
     */
    private Map<String,LayoutConfigDetail> detailList;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotalWidth() {
        return totalWidth;
    }

    public void setTotalWidth(int totalWidth) {
        this.totalWidth = totalWidth;
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    public void setTotalHeight(int totalHeight) {
        this.totalHeight = totalHeight;
    }

    public Map<String, LayoutConfigDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(Map<String, LayoutConfigDetail> detailList) {
        this.detailList = detailList;
    }

    @Override
    public String toString() {
        // The numbers print as JSON, but detailList prints through the map's own toString. It
        // appears as {key=value, ...} or null.
        return "{" +
                "\"size\":" + size +
                ", \"totalWidth\":" + totalWidth +
                ", \"totalHeight\":" + totalHeight +
                ", \"detailList\":" + detailList +
                '}';
    }
}
