package cn.selvonia.commons.plist;

/**
 * Holds the text of a string element in a StringBuilder that can be started afresh.
 */
public class Stringer {

    private StringBuilder builder = new StringBuilder();

    public StringBuilder getBuilder() {
        return builder;
    }

    /**
     * Drops the current text and returns the new, empty builder.
     */
    public StringBuilder newBuilder() {
        builder = new StringBuilder();
        return builder;
    }
}
