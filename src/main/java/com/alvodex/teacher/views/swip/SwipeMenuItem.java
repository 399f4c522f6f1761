/*
 * Holds the look of one swipe menu button through plain getters and setters; the object only
 * stores values and draws nothing itself.
 */
package com.alvodex.teacher.views.swip;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单项: a title on a background, of a given width (px). A height of 0 means the row's height.
 */
public class SwipeMenuItem {

    /**
     * Values are stored as given, and nothing here checks their ranges, so negative sizes are kept
     * unchanged.
     */
    private Drawable background;
    private String title;
    private int titleSize;
    /**
     * A color int that is 0 until set, and 0 is fully transparent.
     */
    private int titleColor;
    private int width;
    private int height;

    /**
     * The context is not kept; the item starts with no background or title, and all sizes and
     * colors at 0.
     */
    public SwipeMenuItem(Context context) {
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Text size in sp. */
    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
