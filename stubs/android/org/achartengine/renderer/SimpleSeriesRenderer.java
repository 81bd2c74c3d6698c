package org.achartengine.renderer;

/**
 * Part of the chart stand-in (see org.achartengine.ChartFactory): the settings of one series.
 */
public class SimpleSeriesRenderer {

    /**
     * Starts at 0 here, unlike AChartEngine, which starts at Color.BLUE.
     */
    private int mColor;
    private boolean mDisplayBoundingPoints;

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setDisplayBoundingPoints(boolean display) {
        mDisplayBoundingPoints = display;
    }
}
