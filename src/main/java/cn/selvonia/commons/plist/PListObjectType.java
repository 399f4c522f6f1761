package cn.selvonia.commons.plist;

/**
 * The kinds of value a property list element can hold.
 */
public enum PListObjectType {
    STRING,
    INTEGER,
    REAL,
    TRUE
}
