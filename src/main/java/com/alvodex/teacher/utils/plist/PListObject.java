/*
 * Base for property-list nodes that holds only a type tag, which subclasses set in their
 * constructors; the no-argument constructor leaves it null.
 */
package com.alvodex.teacher.utils.plist;

import cn.selvonia.commons.plist.PListObjectType;

import java.io.Serializable;

public class PListObject implements Cloneable, Serializable{
    private static final long serialVersionUID = -5258056855425643835L;

    public PListObject(){}

    private PListObjectType type;

    public PListObjectType getType() {
        return type;
    }
    public void setType(PListObjectType type) {
        this.type = type;
    }

}
