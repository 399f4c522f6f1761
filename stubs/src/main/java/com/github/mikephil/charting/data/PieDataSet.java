/* Stand-in for MPAndroidChart (not served here): the slices of a pie with their colours and drawing settings. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    /**
     * Only OUTSIDE_SLICE exists, and one setting moves values and labels together; the library
     * also has INSIDE_SLICE and sets label and value positions apart.
     */
    public enum ValuePosition {
        OUTSIDE_SLICE
    }

    private final List<Entry> entries;
    private List<Integer> colors = new ArrayList<>();
    private float sliceSpace;
    private float selectionShift = 18f;
    private boolean drawValues = true;
    private float valueLinePart1OffsetPercentage = 75f;
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart2Length = 0.4f;
    /** Values are written inside the slices unless OUTSIDE_SLICE is set. */
    private ValuePosition xValuePosition;

    public PieDataSet(List<Entry> entries, String label) {
        // The label argument is dropped, whereas the library keeps a data set's label and returns
        // it from getLabel.
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        colors.add(0xFF8CEAFF);
    }

    public List<Entry> getEntries() {
        return entries;
    }

    /** Sum of the slice values. */
    public float getTotal() {
        float total = 0f;
        for (Entry e : entries) {
            total += Math.abs(e.getVal());
        }
        return total;
    }

    /** Colours are used in turn: slice i takes colour i modulo their number. */
    public void setColors(List<Integer> colors) {
        // Null or empty keeps the current colours and the list is copied, whereas the library
        // stores the given list as it is.
        this.colors = colors == null || colors.isEmpty() ? this.colors : new ArrayList<>(colors);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    /** Gap between slices, in dp. */
    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = Math.max(0f, Math.min(sliceSpace, 20f));
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** How far a highlighted slice moves out, in dp. */
    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** Where the value line starts, in percent of the radius. */
    public void setValueLinePart1OffsetPercentage(float percentage) {
        this.valueLinePart1OffsetPercentage = percentage;
    }

    public float getValueLinePart1OffsetPercentage() {
        return valueLinePart1OffsetPercentage;
    }

    /** Length of the radial part of the value line, as a share of the radius. */
    public void setValueLinePart1Length(float length) {
        this.valueLinePart1Length = length;
    }

    public float getValueLinePart1Length() {
        return valueLinePart1Length;
    }

    /** Length of the horizontal part of the value line, as a share of the radius. */
    public void setValueLinePart2Length(float length) {
        this.valueLinePart2Length = length;
    }

    public float getValueLinePart2Length() {
        return valueLinePart2Length;
    }

    public void setXValuePosition(ValuePosition position) {
        this.xValuePosition = position;
    }

    public boolean isValueOutside() {
        return xValuePosition == ValuePosition.OUTSIDE_SLICE;
    }
}
