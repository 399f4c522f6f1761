/*
 * Holds a plist real value as a Float and tags itself PListObjectType.REAL at construction;
 * getValue returns the stored Float, which stays null until one of the setValue methods runs.
 */
package cn.selvonia.commons.plist;

import com.alvodex.teacher.utils.plist.PListObject;

/**
 * The real type is a number with a decimal point, stored as a {@link Float}
 * and represented by a <real></real> element.
 * 
 */
public class PReal extends PListObject implements IPListSimpleObject<Float> {

	private static final long serialVersionUID = -4204214862534504729L;

	/** The real. */
	protected Float real;

	/**
	 * Instantiates a new p real.
	 */
	public PReal() {
		setType(PListObjectType.REAL);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.selvonia.commons.plist.IPListSimpleObject#getValue()
	 */
	@Override
	public Float getValue() {
		return real;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.selvonia.commons.plist.IPListSimpleObject#setValue(java.lang.Object)
	 */
	@Override
	public void setValue(Float val) {
		this.real = val;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * cn.selvonia.commons.plist.IPListSimpleObject#setValue(java.lang.String)
	 */
	@Override
	public void setValue(String val) {
		// The text is trimmed before parsing, so " 2.5 " stores 2.5f; text that is not a number
		// throws NumberFormatException before the assignment, so the previous value stays.
		this.real = new Float(Float.parseFloat(val.trim()));
	}
}
