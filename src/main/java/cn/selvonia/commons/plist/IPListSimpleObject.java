package cn.selvonia.commons.plist;

/**
 * A property list element that holds one plain value, set either typed or from its text in the
 * list.
 *
 * @param <E> the Java type of the value
 */
public interface IPListSimpleObject<E> {

    E getValue();

    void setValue(E val);

    void setValue(String val);
}
