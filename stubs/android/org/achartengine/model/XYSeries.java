/*
 * Tracks no minimum or maximum values, which the library's series keeps up to date on each add.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the chart stand-in (see org.achartengine.ChartFactory): a titled series of (x, y) points, in order.
 */
public class XYSeries {

    private final String mTitle;
    private final List<double[]> mPoints = new ArrayList<>();

    public XYSeries(String title) {
        mTitle = title;
    }

    public void add(double x, double y) {
        mPoints.add(new double[] { x, y });
    }

    public void add(int index, double x, double y) {
        mPoints.add(index, new double[] { x, y });
    }

    public void remove(int index) {
        mPoints.remove(index);
    }

    public void clear() {
        mPoints.clear();
    }

    public double getX(int index) {
        return mPoints.get(index)[0];
    }

    public double getY(int index) {
        return mPoints.get(index)[1];
    }

    public int getItemCount() {
        return mPoints.size();
    }
}
