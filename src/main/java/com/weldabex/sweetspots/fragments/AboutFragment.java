/*
 * Builds the About screen. It shows the installed app version and loads an HTML blurb from the
 * shared resource provider into a WebView. Tapping the logo or the footer text opens an external
 * site, and a co-branding view is added when the launching intent names a known provider. On each
 * start it passes the current network type from the host MainActivity to updateWifiState. On each
 * resume it reports a screen view to analytics.
 */
package com.weldabex.sweetspots.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldabex.cloudcheck.smartifi.resources.IResourceProvider;
import com.weldabex.cloudcheck.smartifi.resources.ResourceConstants;
import com.weldabex.cloudcheck.smartifi.resources.ResourceManager;
import com.weldabex.sweetspots.MainActivity;
import com.weldabex.sweetspots.R;
import com.weldabex.sweetspots.cobranding.ProviderModel;
import com.weldabex.sweetspots.cobranding.ui.CoBrandingView;
import com.weldabex.sweetspots.utils.GoogleAnalyticsWrapper;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class AboutFragment extends BaseFragment {

	public static final String TAG = AboutFragment.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is inflated with a null parent, so the root layout params from the XML are not
		// resolved against a container.
		View v = inflater.inflate(R.layout.fragment_about, null);

		try {
			// On NameNotFoundException the version text keeps its layout default and only a log
			// line is written.
			String versionName = getActivity().getPackageManager()
					.getPackageInfo(getActivity().getPackageName(), 0).versionName;
			((TextView) v.findViewById(R.id.text_version))
					.setText("v. " + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("sweetspots", e.getMessage());
		}

		setFontTypes(v);

		WebView webView = (WebView) v.findViewById(R.id.webview_cloudcheck_is);
		IResourceProvider res = ResourceManager.getResourceProvider();
		// With no provider the WebView stays empty. The null base URL means the HTML has no base
		// for relative links.
		if (res != null) {
			webView.loadDataWithBaseURL(null,
					res.getString(ResourceConstants.cloudcheck_is), "text/html",
					"utf-8", null);
		}

		// One listener serves both the logo and the footer text. It fires ACTION_VIEW so the
		// system picks an app to open the site.
		View.OnClickListener linkClicked = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://www.company.example"));
				startActivity(intent);
			}
		};

		v.findViewById(R.id.img_weldabex_logo).setOnClickListener(linkClicked);

		final TextView weldabexURL = (TextView) v.findViewById(R.id.about_weldabex_url);
		// The current year is read when the view is created and passed as the format argument of
		// the footer string.
		weldabexURL.setText(getString(R.string.weldabex, GregorianCalendar.getInstance().get(Calendar.YEAR)));
		weldabexURL.setOnClickListener(linkClicked);

        setupBrandingIfNeeded(v);

		return v;
	}

	private void setFontTypes(View v) {
	}
    
    private void setupBrandingIfNeeded(View v) {
		// A CoBrandingView is added only for a non-null provider with a non-zero image id.
		// Otherwise the container keeps its layout visibility.
		ProviderModel providerModel = this.getCobrandingProviderModel();
		if (providerModel != null) {
			int imageId = providerModel.getProviderImageId();
			if (imageId != 0) {
				RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.about_cobranding_container);
				layout.addView(new CoBrandingView(this.getActivity(), providerModel));
				layout.setVisibility(View.VISIBLE);
			}
		}
    }

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, so returning to this screen sends another screen view.
		GoogleAnalyticsWrapper.getInstance(getActivity()).sendScreenView(getActivity(), "AboutScreen", TAG);
	}

    @Override
    public void onStart() {

        // The casts assume the host is MainActivity. With no network info the update is skipped.
        if (((MainActivity)getActivity()).getNetworkInfo() != null) {
            int networkType = ((MainActivity)getActivity()).getNetworkInfo().getType();
            updateWifiState(networkType);
        }

        super.onStart();
    }

    public void updateWifiState(int networkType) {

    }
    
    private ProviderModel getCobrandingProviderModel() {
		// Reads the "branding" launch parameter from the activity's intent and resolves it to a
		// ProviderModel. A missing key yields null without a lookup.
		String providerKey = MainActivity.getLaunchParameter(this.getActivity().getIntent(), "branding");
		if (providerKey == null) {
			return null;
		}
		return ProviderModel.getProviderByKey(providerKey);
    }

}
