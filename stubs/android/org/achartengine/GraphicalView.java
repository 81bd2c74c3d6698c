/*
 * Unlike the library's view, which draws through a chart object and handles pan and zoom touches,
 * this one only strokes paths and takes no touch input.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Part of the chart stand-in (see ChartFactory): a line chart view. Inside the renderer's margins
 * (top, left, bottom, right) it draws each series of the dataset as a line, in its series renderer's
 * colour and width, scaled to the renderer's range; nothing else (no axes, grid or labels).
 */
public class GraphicalView extends View {

    private final XYMultipleSeriesDataset mDataset;
    private final XYMultipleSeriesRenderer mRenderer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        mDataset = dataset;
        mRenderer = renderer;
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void repaint() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] margins = mRenderer.getMargins();
        float left = margins[1];
        float top = margins[0];
        float width = getWidth() - margins[1] - margins[3];
        float height = getHeight() - margins[0] - margins[2];
        double xSpan = mRenderer.getXAxisMax() - mRenderer.getXAxisMin();
        double ySpan = mRenderer.getYAxisMax() - mRenderer.getYAxisMin();
        if (width <= 0 || height <= 0 || xSpan <= 0 || ySpan <= 0) {
            return;
        }
        canvas.save();
        canvas.clipRect(left, top, left + width, top + height);
        int count = Math.min(mDataset.getSeriesCount(), mRenderer.getSeriesRendererCount());
        for (int i = 0; i < count; i++) {
            XYSeries series = mDataset.getSeriesAt(i);
            mPath.rewind();
            for (int j = 0; j < series.getItemCount(); j++) {
                float x = left + (float) ((series.getX(j) - mRenderer.getXAxisMin()) / xSpan * width);
                float y = top + height - (float) ((series.getY(j) - mRenderer.getYAxisMin()) / ySpan * height);
                if (j == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            XYSeriesRenderer seriesRenderer = mRenderer.getSeriesRendererAt(i);
            mPaint.setColor(seriesRenderer.getColor());
            mPaint.setStrokeWidth(seriesRenderer.getLineWidth());
            canvas.drawPath(mPath, mPaint);
        }
        canvas.restore();
    }
}
