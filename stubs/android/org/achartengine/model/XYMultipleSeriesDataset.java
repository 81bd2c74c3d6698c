package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the chart stand-in (see org.achartengine.ChartFactory): the series of one chart, in order.
 */
public class XYMultipleSeriesDataset {

    private final List<XYSeries> mSeries = new ArrayList<>();

    public void addSeries(XYSeries series) {
        mSeries.add(series);
    }

    public void removeSeries(int index) {
        mSeries.remove(index);
    }

    public XYSeries getSeriesAt(int index) {
        return mSeries.get(index);
    }

    public int getSeriesCount() {
        return mSeries.size();
    }
}
