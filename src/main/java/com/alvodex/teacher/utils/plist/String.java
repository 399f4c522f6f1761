/*
 * Property-list string node: the constructor sets the STRING type tag and creates the Stringer
 * buffer that setValue appends into and getValue turns back into a java.lang.String.
 */
package com.alvodex.teacher.utils.plist;

import cn.selvonia.commons.plist.IPListSimpleObject;
import cn.selvonia.commons.plist.PListObjectType;
import cn.selvonia.commons.plist.Stringer;

public class String extends PListObject implements IPListSimpleObject<java.lang.String>{
    private static final long serialVersionUID = -8134261357175236382L;

    protected Stringer str;


    public String(){
        setType(PListObjectType.STRING);
        str=new Stringer();
    }
    public java.lang.String getValue() {
        return str.getBuilder().toString();
    }

    public void setValue(java.lang.String val) {
        str.newBuilder().append(val);
    }


}
