/*
 * Property-list integer node: the constructor tags it as INTEGER, and the value is a boxed integer
 * set directly or parsed from text.
 */
package com.alvodex.teacher.utils.plist;

import cn.selvonia.commons.plist.IPListSimpleObject;
import cn.selvonia.commons.plist.PListObjectType;

public class Integer extends PListObject implements IPListSimpleObject<java.lang.Integer>{
    private static final long serialVersionUID = -5952071046933925529L;

    protected java.lang.Integer intgr;

    public Integer(){
        setType(PListObjectType.INTEGER);
    }
    public java.lang.Integer getValue() {
        return this.intgr;
    }

    public void setValue(java.lang.Integer val) {
        intgr = val;
    }

    public void setValue(java.lang.String val) {
        // Whitespace is trimmed before parsing; a null string or non-numeric text throws and the
        // old value stays.
        intgr = new java.lang.Integer(java.lang.Integer.parseInt(val.trim()));
    }

}
