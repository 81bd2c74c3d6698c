/*
 * Of these settings, only the range, the margins and the series renderers reach this stub's
 * drawing; the library uses all of them.
 */
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the chart stand-in (see org.achartengine.ChartFactory): the settings of a whole chart and the
 * renderers of its series, in the order of the dataset's series. The range is { xMin, xMax, yMin, yMax },
 * the margins { top, left, bottom, right } in pixels.
 */
public class XYMultipleSeriesRenderer {

    private final List<XYSeriesRenderer> mSeriesRenderers = new ArrayList<>();
    private final Map<Double, String> mXTextLabels = new TreeMap<>();
    private final Map<Double, String> mYTextLabels = new TreeMap<>();
    /**
     * Defaults to 0 to 1 on both axes, whereas the library fits any range that is not set to the
     * data.
     */
    private double[] mRange = { 0, 1, 0, 1 };
    private int[] mMargins = { 0, 0, 0, 0 };
    private int mXLabels;
    private int mYLabels;
    private boolean mShowCustomTextGrid;
    private boolean mApplyBackgroundColor;
    private float mAxisTitleTextSize;
    private float mLabelsTextSize;
    private int mLabelsColor;
    private int mAxesColor;
    private int mMarginsColor;
    private int mGridColor;
    private float mPointSize;
    private String mXTitle;
    private String mYTitle;
    private boolean mShowGrid;
    private boolean mShowAxes;
    private boolean mShowLabels;
    private boolean mShowLegend;
    private boolean mPanEnabled;
    private boolean mZoomXEnabled;
    private boolean mZoomYEnabled;
    private Paint.Align mYLabelsAlign;
    private float mYLabelsPadding;
    private boolean mClickEnabled;

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        mSeriesRenderers.add(renderer);
    }

    public void removeSeriesRenderer(SimpleSeriesRenderer renderer) {
        mSeriesRenderers.remove(renderer);
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return mSeriesRenderers.get(index);
    }

    public int getSeriesRendererCount() {
        return mSeriesRenderers.size();
    }

    public void setRange(double[] range) {
        mRange = range.clone();
    }

    public double getXAxisMin() {
        return mRange[0];
    }

    public double getXAxisMax() {
        return mRange[1];
    }

    public double getYAxisMin() {
        return mRange[2];
    }

    public double getYAxisMax() {
        return mRange[3];
    }

    public void setYAxisMax(double max) {
        mRange[3] = max;
    }

    public void setMargins(int[] margins) {
        mMargins = margins.clone();
    }

    public int[] getMargins() {
        return mMargins;
    }

    /**
     * From here on, the setters only store their values: this stub's view draws no labels, grid,
     * axes, titles or legend and handles no pan, zoom or click, all of which the library renders
     * or handles.
     */
    public void addXTextLabel(double x, String text) {
        mXTextLabels.put(x, text);
    }

    public void clearXTextLabels() {
        mXTextLabels.clear();
    }

    public void addYTextLabel(double y, String text) {
        mYTextLabels.put(y, text);
    }

    public void clearYTextLabels() {
        mYTextLabels.clear();
    }

    public void setXLabels(int xLabels) {
        mXLabels = xLabels;
    }

    public void setYLabels(int yLabels) {
        mYLabels = yLabels;
    }

    public void setShowCustomTextGrid(boolean show) {
        mShowCustomTextGrid = show;
    }

    public void setApplyBackgroundColor(boolean apply) {
        mApplyBackgroundColor = apply;
    }

    public void setAxisTitleTextSize(float textSize) {
        mAxisTitleTextSize = textSize;
    }

    public void setLabelsTextSize(float textSize) {
        mLabelsTextSize = textSize;
    }

    public void setLabelsColor(int color) {
        mLabelsColor = color;
    }

    public void setAxesColor(int color) {
        mAxesColor = color;
    }

    public void setMarginsColor(int color) {
        mMarginsColor = color;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void setPointSize(float size) {
        mPointSize = size;
    }

    public void setXTitle(String title) {
        mXTitle = title;
    }

    public void setYTitle(String title) {
        mYTitle = title;
    }

    public void setShowGrid(boolean show) {
        mShowGrid = show;
    }

    public void setShowAxes(boolean show) {
        mShowAxes = show;
    }

    public void setShowLabels(boolean show) {
        mShowLabels = show;
    }

    public void setShowLegend(boolean show) {
        mShowLegend = show;
    }

    public void setPanEnabled(boolean enabled) {
        mPanEnabled = enabled;
    }

    public void setZoomEnabled(boolean xEnabled, boolean yEnabled) {
        mZoomXEnabled = xEnabled;
        mZoomYEnabled = yEnabled;
    }

    public void setYLabelsAlign(Paint.Align align) {
        mYLabelsAlign = align;
    }

    public void setYLabelsPadding(float padding) {
        mYLabelsPadding = padding;
    }

    public void setClickEnabled(boolean enabled) {
        mClickEnabled = enabled;
    }
}
