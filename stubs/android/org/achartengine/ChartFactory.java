package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Stand-in for the AChartEngine chart library (not served by any registry here; a renderer is not rebuilt):
 * the models hold their points, the renderers keep their settings, and the chart view draws each series
 * as a plain line.
 */
public final class ChartFactory {

    private ChartFactory() {
    }

    /**
     * No check that the dataset and renderer hold the same number of series, unlike AChartEngine,
     * which throws IllegalArgumentException.
     */
    public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer) {
        return new GraphicalView(context, dataset, renderer);
    }
}
