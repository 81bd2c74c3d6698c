package org.achartengine.chart;

/**
 * Part of the chart stand-in (see org.achartengine.ChartFactory): how the points of a series are marked.
 */
public enum PointStyle {
    /**
     * Only CIRCLE here. AChartEngine also has X, TRIANGLE, SQUARE, DIAMOND and POINT.
     */
    CIRCLE
}
