package com.alvodex.teacher.model;

import java.io.Serializable;

/**
 * 布局配置中的一项
 */
public class LayoutConfigDetail implements Serializable {
}
