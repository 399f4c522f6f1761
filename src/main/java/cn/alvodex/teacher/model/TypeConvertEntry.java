/*
 * Serializable type conversion entry with type, display, chinese and catalog strings. Two extra
 * lowercase getters return type and display beside Lombok's getType and getDisplay.
 */
package cn.alvodex.teacher.model;

import java.io.Serializable;

import lombok.Data;

/**
 * An entry of staticres/course/type_convert.json: course type and how it is shown.
 */
@Data
public class TypeConvertEntry implements Serializable {
    private String type;
    private String display;
    private String chinese;
    private String catalog;

    /**
     * Returns the same value as getType(); both names exist, so either can be called.
     */
    public String gettype() {
        return type;
    }

    public String getdisplay() {
        return display;
    }
}
