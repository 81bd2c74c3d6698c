/*
 * Only the line width reads back here, while the library also has getters for the other settings.
 */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

/**
 * Part of the chart stand-in (see org.achartengine.ChartFactory): the settings of one line series.
 */
public class XYSeriesRenderer extends SimpleSeriesRenderer {

    private PointStyle mPointStyle;
    private boolean mFillPoints;
    private float mLineWidth = 1;
    private float mPointStrokeWidth;

    public void setPointStyle(PointStyle pointStyle) {
        mPointStyle = pointStyle;
    }

    public void setFillPoints(boolean fill) {
        mFillPoints = fill;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setPointStrokeWidth(float strokeWidth) {
        mPointStrokeWidth = strokeWidth;
    }
}
