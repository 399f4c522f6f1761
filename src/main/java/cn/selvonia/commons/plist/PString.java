/*
 * Holds a plist string and tags itself PListObjectType.STRING, keeping the text in a Stringer that
 * the constructor creates, so str is never null; setValue writes through str.newBuilder() and
 * getValue reads str.getBuilder().
 */
package cn.selvonia.commons.plist;

import com.alvodex.teacher.utils.plist.PListObject;

/**
 * The string data type represents a string in the property list, represented
 * by a <string></string> element.
 * 
 */
public class PString extends PListObject implements IPListSimpleObject<String> {

	private static final long serialVersionUID = -8134261357175236382L;

	/** The str. */
	protected Stringer str;

	/**
	 * Instantiates a new p string.
	 */
	public PString() {
		setType(PListObjectType.STRING);
		str = new Stringer();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.selvonia.commons.plist.IPListSimpleObject#getValue()
	 */
	@Override
	public String getValue() {
		return str.getBuilder().toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.selvonia.commons.plist.IPListSimpleObject#setValue(java.lang.Object)
	 */
	@Override
	public void setValue(String val) {
		// Appends val to whatever builder newBuilder() returns; getValue sees the text only
		// through getBuilder().
		str.newBuilder().append(val);
	}
}
