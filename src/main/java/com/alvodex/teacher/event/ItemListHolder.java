/*
 * Pairs a name with a list of GemInfo items; both start null, and setItems stores the caller's
 * list itself rather than a copy.
 */
package com.alvodex.teacher.event;

import com.alvodex.teacher.model.GemInfo;

import java.util.List;

/**
 * 一个List+String的Event载体
 */
public class ItemListHolder {
private String name;
private List<GemInfo> items;

public String getName() {
return name;
}

public void setName(String name) {
this.name = name;
}

public List<GemInfo> getItems() {
return items;
}

public void setItems(List<GemInfo> items) {
this.items = items;
}
}
