package cn.alvodex.teacher.model;

import java.io.Serializable;

/**
 * A class (group) of the teacher, as listed by GET group. Items compare by identity, so a
 * selected item can be found again in a set after its selection changes.
 */
public class ClassItem implements Serializable {
    private int id;
    private String name;
    private int status;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
