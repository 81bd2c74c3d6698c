/*
 * Draws a live line chart of readings, either speeds or RSSI values, over a window of nine X slots
 * labeled in seconds, using AChartEngine. The Y-axis title and bounds come from a serialized
 * settings provider stored in the arguments. Points enter through addPointToGraph, which raises
 * the Y axis when a value nears the top and, once the window is full, shifts every point one slot
 * left. The chart is a chain of series that share their joining points: grey default series, plus
 * a colored series between startRecording and finishRecording, during which a SpeedRecording
 * collects values for the averages. The average and duration getters work only while a recording
 * is open.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.fragments;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.weldabex.cloudcheck.basictests.speedtest.utils.DesignUtil;
import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;
import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;
import com.weldabex.cloudcheck.smartifi.resources.IResourceProvider;
import com.weldabex.cloudcheck.smartifi.resources.ResourceConstants;
import com.weldabex.cloudcheck.smartifi.resources.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class WifiGraphFragment extends Fragment {
	/**
	 * Kept when the view is re-created; initGraph detaches it from its old parent and attaches it
	 * again.
	 */
	private GraphicalView mChartView;
	private XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
	private XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
	/**
	 * Points plotted since the last resetGraph; it sets the X slot of the next point and the
	 * window labels.
	 */
	private int counter;
	/**
	 * The series most recently created by addNewSeries, which receives each new point.
	 */
	private XYSeries mCurrentSeries;
	private LinearLayout mChartLinearLayout;
	/**
	 * Non-null only between startRecording and finishRecording.
	 */
	private SpeedRecording mCurrentSpeedRecording;
	private IResourceProvider resProv;

	/**
	 * The SettingsProvider must be Serializable; it is stored in the arguments and read back by
	 * getSettingsProvider.
	 */
	public static WifiGraphFragment newInstance(SettingsProvider settingProvider) {
		WifiGraphFragment fragment = new WifiGraphFragment();
		Bundle args = new Bundle();
		args.putSerializable("SETTINGS_PROVIDER_KEY", settingProvider);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		resProv = ResourceManager.getResourceProvider();
		View view = inflater.inflate(R.layout.fragment_wi_fi_graph, container, false);
		initGraph(view);
		return view;
	}

	private void initGraph(View view) {
		// No automatic labels on either axis; only the custom labels set in resetGraph and
		// addPointToGraph are drawn.
		mRenderer.setXLabels(0);
		mRenderer.setYLabels(0);
		mRenderer.setShowCustomTextGrid(true);
		mRenderer.setApplyBackgroundColor(true);

		mRenderer.setAxisTitleTextSize(DesignUtil.spToPx(getActivity(), 14));
		mRenderer.setLabelsTextSize(DesignUtil.spToPx(getActivity(), 14));
		mRenderer.setLabelsColor(getResources().getColor(R.color.chart_labels));
		mRenderer.setAxesColor(Color.parseColor("#E2F1FA"));
		mRenderer.setMarginsColor(Color.parseColor("#00FFFFFF"));
		mRenderer.setGridColor(Color.parseColor("#D5E5EF"));
		mRenderer.setMargins(new int[] { DesignUtil.dpToPx(getActivity(), 16), DesignUtil.dpToPx(getActivity(), 42), DesignUtil.dpToPx(getActivity(), 5), DesignUtil.dpToPx(getActivity(), 14) });
		mRenderer.setPointSize(DesignUtil.dpToPx(getActivity(), 5));
		mRenderer.setXTitle(resProv.getString(ResourceConstants.sec));
		mRenderer.setYTitle(getSettingsProvider().getTitleY());
		mRenderer.setShowGrid(true);
		mRenderer.setShowAxes(true);
		mRenderer.setShowLabels(true);
		mRenderer.setShowLegend(false);
		mRenderer.setPanEnabled(false);
		mRenderer.setZoomEnabled(false, false);
		mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
		mRenderer.setYLabelsPadding(DesignUtil.dpToPx(getActivity(), 7));
		// X covers slots 0..8, the nine points of the window; Y runs from the provider's min to
		// its max until addPointToGraph raises the max.
		mRenderer.setRange(new double[] { 0, 8, getSettingsProvider().getMinY(), getSettingsProvider().getMaxY() });
		mChartLinearLayout = (LinearLayout) view.findViewById(R.id.chart);
		// When the view is re-created, the existing chart is reused, so it has to leave its old
		// parent before it is added again.
		if (mChartView == null) {
			mChartView = ChartFactory.getLineChartView(getActivity(), mDataset, mRenderer);
			mRenderer.setClickEnabled(false);
		} else {
			((ViewGroup) mChartView.getParent()).removeView(mChartView);
		}
		mChartLinearLayout.addView(mChartView);
		// Each new view starts with an empty chart that holds only the placeholder series.
		resetGraph();
	}

	public void addPointToGraph(float speed, boolean addSpeedToStorage) {
		// counter is 1 for the first point, which lands at X 0.
		counter++;
		// -1000 marks the idle placeholder point of the first series
		if (mCurrentSeries.getY(0) == -1000.0) {
			mCurrentSeries.clear();
		}
		// Rescales when a value passes 90% of the current max: the new max is 1.4 times the value,
		// rounded down to a multiple of 5. Example: 37 gives 51.8, minus 1.8 is 50, with grid
		// lines every 10. Only resetGraph lowers the max again.
		if (speed > (9 * mRenderer.getYAxisMax()) / 10) {
			mRenderer.clearYTextLabels();

			// ************** YAXIS MAX
			float rawYAxisMax = speed * 1.4f;
			int yAxisMax = (int) (rawYAxisMax - (rawYAxisMax % 5));
			mRenderer.setYAxisMax(yAxisMax);
			int quantom = yAxisMax / 5;

			mRenderer.addYTextLabel(getSettingsProvider().getMinY(), "" + getSettingsProvider().getMinY());
			mRenderer.addYTextLabel(quantom, "");
			mRenderer.addYTextLabel(quantom * 2, "");
			mRenderer.addYTextLabel(quantom * 3, "");
			mRenderer.addYTextLabel(quantom * 4, "");
			mRenderer.addYTextLabel(yAxisMax, "" + yAxisMax);
		}

		// From the tenth point on the window is full, so each series loses its oldest X and every
		// remaining point moves one slot left before the new point goes in at slot 8.
		if (counter > 9) {

			int nbSeries = mDataset.getSeriesCount();
			boolean trimSeries = false;
			int removalCompensation = 0;
			int finalId = 0;

			for (int i = 0; i < nbSeries; i++) {

				// A removed series shifts the later ones down, so removalCompensation, not i, is
				// the live index.
				XYSeries serie = mDataset.getSeriesAt(removalCompensation);
				if (trimSeries || i == 0) {
					// A lone point here is the join point that the next series also starts with,
					// so the whole series is removed and the next one is trimmed too. That removes
					// this X from both series.
					if (serie.getItemCount() == 1) {
						removeDataSeriesAtIndex(removalCompensation);
						trimSeries = true;
						continue;
					}
					serie.remove(0);
				}

				// Renumbers X from 0 across all series. finalId does not advance after a series'
				// last point, because the next series starts at that same X. Example: series of 3
				// and 4 points get X 0,1,2 and 2,3,4,5.
				for (int j = 0; j < serie.getItemCount(); j++) {
					double currYvalue = serie.getY(j);
					serie.remove(j);
					serie.add(j, finalId, currYvalue);
					if (j != serie.getItemCount() - 1) {
						finalId++;
					}
				}
				removalCompensation++;
				trimSeries = false;
			}

			// ************** XAXIS **************
			mRenderer.clearXTextLabels();
			// Labels show elapsed seconds: at counter 10 the window runs from 1 to 9.
			mRenderer.addXTextLabel(0, "" + (counter - 9));

			mRenderer.addXTextLabel(1, "");
			mRenderer.addXTextLabel(2, "");
			mRenderer.addXTextLabel(3, "");
			mRenderer.addXTextLabel(4, "");
			mRenderer.addXTextLabel(5, "");
			mRenderer.addXTextLabel(6, "");
			mRenderer.addXTextLabel(7, "");
			mRenderer.addXTextLabel(8, (counter - 1) + "    ");
		}
		if(addSpeedToStorage)
			WifiSpeedFragment.storedSpeedValues.add(speed);
		// Point n goes to X n-1 until the window fills, and from the ninth point on it goes to
		// slot 8.
		mCurrentSeries.add(counter < 9 ? counter - 1 : 8, speed);
		// While recording, every plotted value joins the recording's speed list, including RSSI
		// values sent through addRssiPointToGraph.
		if (isRecording()) {
			mCurrentSpeedRecording.addSpeed(speed);
		}
		mChartView.repaint();
	}

	/**
	 * Collects the values of one recording for averaging. Its series starts at the previous
	 * series' last point, so the line stays continuous.
	 */
	class SpeedRecording {
		List<Double> recordedSpeeds = new ArrayList<Double>();
		List<Integer> recordedRssi = new ArrayList<Integer>();
		List<Integer> recordedSignalLevel = new ArrayList<Integer>();

		public void start(double counter, double speed) {
			addNewSeries(counter, speed, WifiSpeedFragment.getRecordingPrimaryColor());
			// A negative start value, such as the -1000 placeholder, is not counted.
			if (speed >= 0) {
				addSpeed(speed);
			}
		}

		public void addSpeed(double speed) {
			recordedSpeeds.add(speed);
		}

		public double getAverage() {
			return getAverage(recordedSpeeds);
		}

		public long getDurationInSeconds() {
			// Counts the intervals between samples: 5 samples give 4, and 0 or 1 sample give 0.
			return Math.max(0, recordedSpeeds.size() - 1);
		}

		public boolean isMultiSpeed() {
			return recordedSpeeds.size() > 1;
		}

		public void addRssi(int rssi) {
			recordedRssi.add(rssi);
		}

		public void addSignalLevel(int signalLevel) {
			recordedSignalLevel.add(signalLevel);
		}

		public int getRssiAverage() {
			// The cast truncates toward zero, e.g. -67.6 becomes -67.
			return (int) getAverage(recordedRssi);
		}

		public int getSignalLevelAverage() {
			return (int) getAverage(recordedSignalLevel);
		}

		private double getAverage(List<? extends Number> list) {
			int listSize = list.size();
			if (listSize == 0) {
				// -1 stands for no samples.
				return -1;
			}
			double sum = 0;
			for (int i = 0; i < listSize; i++) {
				sum += list.get(i).doubleValue();
			}
			return sum / listSize;
		}
	}

	private boolean isRecording() {
		return mCurrentSpeedRecording != null;
	}

	/**
	 * Removes every series, restores the placeholder series and the provider's Y max, and rebuilds
	 * both sets of axis labels. It leaves mCurrentSpeedRecording untouched.
	 */
	public void resetGraph() {
		counter = 0;
		int nbSeries = mDataset.getSeriesCount();
		for (int i = 0; i < nbSeries; i++) {
			// Always index 0, because each removal shifts the remaining series down.
			removeDataSeriesAtIndex(0);
		}
		addFirsttDataSeries();
		mRenderer.setYAxisMax(getSettingsProvider().getMaxY());
		mRenderer.addXTextLabel(0, "0");
		mRenderer.addXTextLabel(1, "");
		mRenderer.addXTextLabel(2, "");
		mRenderer.addXTextLabel(3, "");
		mRenderer.addXTextLabel(4, "");
		mRenderer.addXTextLabel(5, "");
		mRenderer.addXTextLabel(6, "");
		mRenderer.addXTextLabel(7, "");
		mRenderer.addXTextLabel(8, "8    ");

		mRenderer.clearYTextLabels();
		mRenderer.addYTextLabel(getSettingsProvider().getMinY(), "" + getSettingsProvider().getMinY());
		// Unlabeled grid lines at the fixed values 1 to 4, unlike the fifths that addPointToGraph
		// sets when it rescales.
		mRenderer.addYTextLabel(1, "");
		mRenderer.addYTextLabel(2, "");
		mRenderer.addYTextLabel(3, "");
		mRenderer.addYTextLabel(4, "");
		mRenderer.addYTextLabel(getSettingsProvider().getMaxY(), "" + getSettingsProvider().getMaxY());

		mChartView.repaint();
	}

	private SettingsProvider getSettingsProvider() {
		// Needs the arguments set by newInstance, since there is no fallback when they are
		// missing.
		return (SettingsProvider) getArguments().getSerializable("SETTINGS_PROVIDER_KEY");
	}

	private void addFirsttDataSeries() {
		// (-1000, -1000) marks the placeholder series, which addPointToGraph clears on the first
		// real point.
		addNewDefaultDataSeries(-1000.0, -1000.0);
	}

	private void removeDataSeriesAtIndex(int seriesIndex) {
		mDataset.removeSeries(seriesIndex);
		// Series and their renderers share indexes, so the renderer at the same index is removed
		// to keep both lists aligned.
		SimpleSeriesRenderer simpleSeriesRenderer = mRenderer.getSeriesRendererAt(seriesIndex);
		mRenderer.removeSeriesRenderer(simpleSeriesRenderer);
	}

	public void addNewDefaultDataSeriesAfterRecording() {
		// The new grey series starts at the last recorded point, so the line continues without a
		// gap.
		double[] lastPoint = getCurrentSeriesLastXY();
		double newX = lastPoint[0];
		double newY = lastPoint[1];
		addNewDefaultDataSeries(newX, newY);
	}

	private double[] getCurrentSeriesLastXY() {
		double[] result = new double[2];
		int nbPoints = mCurrentSeries.getItemCount();
		double lastX = mCurrentSeries.getX(nbPoints - 1);
		double lastY = mCurrentSeries.getY(nbPoints - 1);
		result[0] = lastX;
		result[1] = lastY;
		return result;
	}

	private void addNewSeries(double x, double y, int primaryColor) {
		// Titles are numbered by the series count at creation, e.g. speed0 for the first series.
		mCurrentSeries = new XYSeries("speed" + mDataset.getSeriesCount());
		mDataset.addSeries(mCurrentSeries);
		// adding the first point to the graph
		mCurrentSeries.add(x, y);
		XYSeriesRenderer r = new XYSeriesRenderer();
		// The renderer is added right after its series, so both sit at the same index.
		mRenderer.addSeriesRenderer(r);
		r.setPointStyle(PointStyle.CIRCLE);
		r.setFillPoints(false);
		r.setColor(primaryColor);
		r.setLineWidth(DesignUtil.dpToPx(getActivity(), 2));
		r.setDisplayBoundingPoints(true);
		r.setPointStrokeWidth(DesignUtil.dpToPx(getActivity(), 1));
	}

	private void addNewDefaultDataSeries(double x, double y) {
		BaseCloudcheckLogger.debug("###adding new default data series###");
		addNewSeries(x, y, Color.parseColor("#828282"));
	}

	private void createNewRecordingSeries(int rssi, int signalLevel) {
		BaseCloudcheckLogger.debug("###creating new speed recording series###");

		double[] lastPoint = getCurrentSeriesLastXY();
		double newX = lastPoint[0];
		double newY = lastPoint[1];

		// The recording's series starts from the current last point, and the RSSI and signal level
		// passed in are its first samples.
		mCurrentSpeedRecording = new SpeedRecording();
		mCurrentSpeedRecording.start(newX, newY);
		mCurrentSpeedRecording.addRssi(rssi);
		mCurrentSpeedRecording.addSignalLevel(signalLevel);
	}

	public void finishRecording() {
		// Cleared before the grey series is added, so the average and duration getters must be
		// read before this call.
		mCurrentSpeedRecording = null;
		addNewDefaultDataSeriesAfterRecording();
	}

	public double getSpeedAverage() {
		// Works only while recording, since mCurrentSpeedRecording is null at other times.
		return mCurrentSpeedRecording.getAverage();
	}

	public void startRecording(int rssi, int signalLevel) {
		createNewRecordingSeries(rssi, signalLevel);
	}

	public long getDurationInSeconds() {
		return mCurrentSpeedRecording.getDurationInSeconds();
	}

	public boolean isMultiSpeed() {
		return mCurrentSpeedRecording.isMultiSpeed();
	}

	public int getRssiAverage() {
		return mCurrentSpeedRecording.getRssiAverage();
	}

	public int getSignalLevelAverage() {
		return mCurrentSpeedRecording.getSignalLevelAverage();
	}

	public void addRssiPointToGraph(int rssi, int signalLevel, boolean addSpeedToStorage) {
		// RSSI and signal samples are kept only while recording. The point is then plotted like a
		// speed but is never added to the shared speed list.
		if (isRecording()) {
			mCurrentSpeedRecording.addRssi(rssi);
			mCurrentSpeedRecording.addSignalLevel(signalLevel);
		}
		addPointToGraph(rssi, false);
	}
}
