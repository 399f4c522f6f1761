/* Stand-in for MPAndroidChart (not served here): whether and where a chart shows its legend. */
package com.github.mikephil.charting.components;

/** The legend is drawn right of the chart: a colour box and the label of each slice. */
public class Legend {

    public enum LegendPosition {
        RIGHT_OF_CHART
    }

    private boolean enabled = true;
    private LegendPosition position = LegendPosition.RIGHT_OF_CHART;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPosition(LegendPosition position) {
        // The position is stored but never read, so the legend is always drawn right of the chart;
        // the library places it by this value.
        this.position = position;
    }
}
