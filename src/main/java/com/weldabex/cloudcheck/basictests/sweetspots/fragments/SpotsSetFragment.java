/*
 * Shows one saved set of Wi-Fi spots as a four-column table (spot label with date, speed, signal,
 * SSID/BSSID) and lets the user continue recording into that set. The set comes from the fragment
 * arguments in onCreate, and the adapter, the click handler and the header arrow all read that one
 * shared object. Each cell and header is one styled SpannableString: the text is built first, the
 * spans are collected in a map from span to a [start, end) range, and then they are all applied
 * together. Tapping the first header toggles the set's sorting, refreshes the rows and redraws the
 * sort arrow. The action button hands the set back to the calling activity.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.ParcelableSpan;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.HistoricalResultSpotsSet;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.WifiHotSpot;
import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;
import com.weldabex.cloudcheck.common.utils.GoogleAnalyticsWrapper;
import com.weldabex.cloudcheck.smartifi.resources.ResourceConstants;
import com.weldabex.cloudcheck.smartifi.resources.ResourceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpotsSetFragment extends BaseSavedSpotsListViewFragment {
	private static final String TAG = SpotsSetFragment.class.getSimpleName();

	private HistoricalResultSpotsSet mSpotsSet;

	/**
	 * Rows are looked up in the sorted view of the set, so a row index follows the sort order
	 * currently chosen from the header.
	 */
	private WifiHotSpot getSpotAtIndex(int index) {
		return mSpotsSet.getSortedSpots().get(index);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_saved_spots_sets_list_view;
	}

	@Override
	protected String getTitle() {
		return mSpotsSet.getName();
	}

	@Override
	protected BaseSpotsSetsAdapter createAdapter() {
		return new SpotsSetAdapter();
	}

	/**
	 * getCellText and getColumnTitle style each column with the same helper, so a header is styled
	 * like the cells below it.
	 */
	class SpotsSetAdapter extends BaseSpotsSetsAdapter {

		@Override
		public int getCount() {
			return mSpotsSet.getSpots().size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		protected List<SpannableString> getCellText(int row, int col) {
			WifiHotSpot wifiHotSpot = getSpotAtIndex(row);
			// Stays empty for a column outside 0..3, which gives an empty, unstyled cell.
			String text = "";
			ArrayMap<ParcelableSpan, Pair<Integer, Integer>> styledTextTokensMap = new ArrayMap<>();
			switch (col) {
			case 0:
				// Two-digit year and a 12-hour clock with an AM/PM marker, formatted in the
				// default locale.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd hh:mm aa");
				// The newline separates the label from the date, and setupFirstColumnStyle splits
				// on it to style the two lines differently.
				text = String.format("%s\n", wifiHotSpot.getLabel()) + dateFormat.format(wifiHotSpot.getDate());
				setupFirstColumnStyle(styledTextTokensMap, text);
				break;
			case 1:
				// Two decimals, e.g. 12.345 becomes 12.35 before the unit; the decimal separator
				// follows the default locale.
				text = String.format("%.2f %s", wifiHotSpot.getSpeed(), ResourceManager.getResourceProvider().getString(ResourceConstants.mbps));
				setupSecondColumnStyle(styledTextTokensMap, text);
				break;
			case 2:
				text = String.format("%d %s", wifiHotSpot.getRssi(), ResourceManager.getResourceProvider().getString(ResourceConstants.dbm));
				setupSecondColumnStyle(styledTextTokensMap, text);
				break;
			case 3:
				// SSID followed by the BSSID in parentheses, with no space between them.
				text = String.format("%s(%s)", wifiHotSpot.getSsid(), wifiHotSpot.getBssid());
				setupSsidBssidStyle(styledTextTokensMap, text);
				break;
			}
			List<SpannableString> cellSpannableStrings = new ArrayList<>();
			cellSpannableStrings.add(applySpans(styledTextTokensMap, text));
			return cellSpannableStrings;
		}

		@Override
		protected List<SpannableString> getColumnTitle(int index) {
			// Stays empty for an index outside 0..3.
			String text = "";
			ArrayMap<ParcelableSpan, Pair<Integer, Integer>> styledTextTokensMap = new ArrayMap<>();

			switch (index) {
			case 0:
				// Two lines, spot name over date, so setupFirstColumnStyle can split the header
				// the same way it splits a cell.
				text = String.format("%s\n%s", ResourceManager.getResourceProvider().getString(ResourceConstants.sweetspots_spot),
						ResourceManager.getResourceProvider().getString(ResourceConstants.date));
				setupFirstColumnStyle(styledTextTokensMap, text);
				break;
			case 1:
				text = ResourceManager.getResourceProvider().getString(ResourceConstants.sweetspots_speed);
				setupSecondColumnStyle(styledTextTokensMap, text);
				break;
			case 2:
				text = ResourceManager.getResourceProvider().getString(ResourceConstants.sweetspots_signal);
				setupSecondColumnStyle(styledTextTokensMap, text);
				break;
			case 3:
				text = ResourceManager.getResourceProvider().getString(ResourceConstants.sweetspots_historical_result_saved_ssid_bssid);
				setupSsidBssidStyle(styledTextTokensMap, text);
				break;
			}
			List<SpannableString> headerSpannableStrings = new ArrayList<>();
			headerSpannableStrings.add(applySpans(styledTextTokensMap, text));
			return headerSpannableStrings;
		}

		/**
		 * Each collected span covers its [first, second) range. Because the ranges are fixed
		 * offsets into the finished text, the order of the map entries does not matter.
		 */
		private SpannableString applySpans(ArrayMap<ParcelableSpan, Pair<Integer, Integer>> map, String content) {
			SpannableString spanString = new SpannableString(content);
			for (Map.Entry<ParcelableSpan, Pair<Integer, Integer>> span : map.entrySet()) {
				spanString.setSpan(span.getKey(), span.getValue().first, span.getValue().second, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			}
			return spanString;
		}

		private void setupFirstColumnStyle(
				ArrayMap<ParcelableSpan, Pair<Integer, Integer>> map, String content) {
			// The text needs a newline followed by non-empty text, because otherwise split returns
			// one part and parts[1] throws. Example: for "Hall\n…" the label gets bold over [0,4),
			// and the date gets italic at 90% size from 5, just past the newline at 4, to the end.
			String[] parts = content.split("\n");
			addTextSpans(map, 0, parts[0].length(), Typeface.BOLD, MAIN_CELL_DATA_COLOR_TEXT_COLOR);
			int startIndex = parts[0].length() + 1;
			int length = parts[1].length();
			float relativeSize = 0.9f;
			int typeface = Typeface.ITALIC;
			addTextSpans(map, startIndex, length, typeface, MAIN_CELL_DATA_COLOR_TEXT_COLOR,
					relativeSize);
		}

		private void setupSecondColumnStyle(ArrayMap<ParcelableSpan, Pair<Integer, Integer>> map, String content) {
			addTextSpans(map, 0, content.length(), Typeface.BOLD, MAIN_CELL_DATA_COLOR_TEXT_COLOR);
			// Centered over the whole text with no size span, so this column keeps full size.
			map.put(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), new Pair<>(0, content.length()));
		}

		private void setupSsidBssidStyle(ArrayMap<ParcelableSpan, Pair<Integer, Integer>> map, String content) {
			// Normal weight at 83% size and centered, for the longer SSID/BSSID text.
			addTextSpans(map, 0, content.length(), Typeface.NORMAL, MAIN_CELL_DATA_COLOR_TEXT_COLOR, 0.83f);
			map.put(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), new Pair<>(0, content.length()));
		}

		private void addTextSpans(ArrayMap<ParcelableSpan, Pair<Integer, Integer>> map, int start, int length, int typeface, int color) {
			// A relative size of 0 tells the full overload to add no size span.
			addTextSpans(map, start, length, typeface, color, 0);
		}

		private void addTextSpans(ArrayMap<ParcelableSpan, Pair<Integer, Integer>> map, int start, int length, int typeface, int color,
				float relativeSize) {
			StyleSpan styleSpan = new StyleSpan(typeface);
			// color is a color resource id resolved through the fragment's resources, so this runs
			// only while the fragment is attached.
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(color));
			// The end index is exclusive: start 5 with length 17 gives [5, 22).
			Pair<Integer, Integer> indexes = new Pair<>(start, start + length);

			if (relativeSize != 0) {
				map.put(new RelativeSizeSpan(relativeSize), indexes);
			}

			map.put(styleSpan, indexes);
			map.put(colorSpan, indexes);
		}

		@Override
		protected int getRowViewId() {
			return R.layout.view_spots_set_row;
		}

		@Override
		protected int getColumnCount() {
			// Must match the four cases that getCellText and getColumnTitle handle.
			return 4;
		}

	}

	@Override
	protected void onCellClick(int row, int col) {
		// row -1 is the header row
		if (row == -1 && col == 0) {
			// Change sorting order
			mSpotsSet.toggleSorting();
			// The rows are refreshed after the toggle so that getSpotAtIndex reads the re-sorted
			// list, and the header is then updated on its own so that getCellRightDrawableId is
			// asked again.
			mSpotsSetsAdapter.notifyDataSetChanged();
			// Redraw "arrow" drawable
			mSpotsSetsAdapter.updateHeaderRowView();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expects the arguments to hold a HistoricalResultSpotsSet under "SPOTS_SET". Every other
		// member reads mSpotsSet, so it must be set here, before the view is built.
		mSpotsSet = (HistoricalResultSpotsSet) getArguments().getSerializable("SPOTS_SET");
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		// The layout must contain savedSpotsActionButton, which is made visible here and labeled
		// to continue recording.
		final Button btn = v.findViewById(R.id.savedSpotsActionButton);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent data = new Intent();
				// The set goes back under the same key it arrived with, including any sorting
				// changed on this screen, and the host activity closes with RESULT_OK.
				data.putExtra("SPOTS_SET", mSpotsSet);
				getActivity().setResult(Activity.RESULT_OK, data);
				getActivity().finish();
			}
		});
		btn.setVisibility(View.VISIBLE);
		btn.setText(ResourceManager.getResourceProvider().getString(ResourceConstants.sweetspots_continue_recording));
		return v;
	}

	@Override
	protected int getCellRightDrawableId(int row, int col) {
		// Only the first header cell carries an arrow, chosen from the set's current sorting;
		// every other cell gets 0.
		if (row == -1 && col == 0) {
			switch (mSpotsSet.getSorting()) {
			case DESCENDING:
				return R.drawable.historical_results_comparison_arrow_down;
			case ASCENDING:
				return R.drawable.historical_results_comparison_arrow_up;
			case NONE:
				return R.drawable.historical_results_comparison_arrow_none;
			}
		}
		return 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reported on every resume, so each return to this screen sends another screen view.
		GoogleAnalyticsWrapper.getInstance(getActivity()).sendScreenView(getActivity(), "Spots Set Screen", TAG);
	}
}
