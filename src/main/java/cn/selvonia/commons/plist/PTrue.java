/*
 * Represents the plist true constant and tags itself PListObjectType.TRUE; it keeps no state, so
 * getValue always yields true and both setValue overloads ignore their argument.
 */
package cn.selvonia.commons.plist;

import com.alvodex.teacher.utils.plist.PListObject;

/**
 * 
 * If PListObjectType is a true value it is always represented by the <true/>
 * tag.
 * 
 */
public class PTrue extends PListObject implements IPListSimpleObject<Boolean> {

	private static final long serialVersionUID = -3560354198720649001L;

	/**
	 * Instantiates a new p true.
	 */
	public PTrue() {
		setType(PListObjectType.TRUE);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.selvonia.commons.plist.IPListSimpleObject#getValue()
	 */
	@Override
	public Boolean getValue() {
		// Each call returns a new Boolean, so callers should compare with equals or booleanValue()
		// rather than ==.
		return new Boolean(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.selvonia.commons.plist.IPListSimpleObject#setValue(java.lang.Object)
	 */
	@Override
	public void setValue(Boolean val) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.selvonia.commons.plist.IPListSimpleObject#setValue(java.lang.String)
	 */
	@Override
	public void setValue(String val) {
	}
}
