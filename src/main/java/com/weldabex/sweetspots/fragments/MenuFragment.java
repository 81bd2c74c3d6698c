/*
 * Builds the slide-out menu from LeftMenuButtons with fixed numeric view ids and routes every tap
 * through one click listener. That listener picks a new content fragment by id and hands it to
 * MainActivity.switchContent. The social items open external pages and set
 * MainActivity.isFromSharing instead of switching screens. Once the view exists, a Play Billing
 * client connects and checks owned in-app purchases. It either records the remove-ads purchase in
 * LocalData or fetches that product's details and adds a priced remove-ads item, whose tap
 * launches the purchase flow. Labels come from the shared resource provider and can be refreshed
 * through setLanguage.
 */
package com.weldabex.sweetspots.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.weldabex.cloudcheck.basictests.sweetspots.fragments.WifiSpeedFragment;
import com.weldabex.cloudcheck.basictests.sweetspots.fragments.WifiSweetSpotsSettingsFragment;
import com.weldabex.cloudcheck.smartifi.resources.IResourceProvider;
import com.weldabex.cloudcheck.smartifi.resources.ResourceConstants;
import com.weldabex.cloudcheck.smartifi.resources.ResourceManager;
import com.weldabex.sweetspots.MainActivity;
import com.weldabex.sweetspots.R;
import com.weldabex.sweetspots.cache.LocalData;
import com.weldabex.sweetspots.utils.DesignUtil;
import com.weldabex.sweetspots.utils.GoogleAnalyticsWrapper;
import com.weldabex.sweetspots.utils.ShareManager;
import com.weldabex.sweetspots.view.LeftMenuButton;
import com.weldabex.sweetspots.view.LeftMenuButtonGroup;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends Fragment {
	private static final String TAG = MenuFragment.class.getSimpleName();

	private LeftMenuButton wiFiSpeedButton;
	private LeftMenuButton mSettingsButton;
	private LeftMenuButton mAboutButton;
	private LeftMenuButton mFeedbackButton;
	private LeftMenuButton mFacebookButton;
	private LeftMenuButton mTwitterkButton;
	private LeftMenuButton mRemoveAdskButton;

	private RelativeLayout mRemoveAdsLayout;
	private View mRemoveAdsLineView;

	/**
	 * Created in onCreateView. The billing callbacks and the social items read and write its
	 * flags, so it must exist before billing starts in onViewCreated.
	 */
	private LocalData localData;

	/**
	 * Last known formatted price of the remove-ads product, used by reloadStrings. It stays empty
	 * until SKU details arrive.
	 */
	private String mPrice = "";

	// *** in-app purchase ***
	BillingClient billingClient;

	/**
	 * Set by querySkuDetails when the remove-ads product is returned. The remove-ads tap builds
	 * its purchase flow from it.
	 */
	SkuDetails purchaseSkuDetails = null;

	private PurchasesUpdatedListener purchaseUpdateListener = new PurchasesUpdatedListener() {
		@Override
		public void onPurchasesUpdated(BillingResult billingResult,
									   List<Purchase> purchases) {

			// Every purchase-flow update is logged with its response code.
			Log.v("TAG_INAPP", "billingResult responseCode : " + billingResult.getResponseCode());

			if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
					&& purchases != null) {
			} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
			} else {
			}
		}
	};

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Fragment newContent = null;

			// The ids match those set on the buttons in onCreateView and updatePurchaseOptionUI: 1
			// speed, 3 about, 4 feedback, 5 and 6 social, 7 remove ads, 8 settings.
			switch (v.getId()) {
				case 1:
					GoogleAnalyticsWrapper.getInstance(getActivity())
						.sendEvent("UserBehavior", "SlideMenuScreen-SweetSpotsItem", "MenuTapped", 1);
					MainActivity activity = (MainActivity) getActivity();
					// If the speed screen is already shown, the menu just closes instead of
					// creating a new fragment.
					if (activity.getAboveFragment() instanceof WifiSpeedFragment) {
						activity.getSlidingMenu().showContent();
						return;
					}
					newContent = activity.createWifiSpeedFragment();
					break;
				case 3:
					GoogleAnalyticsWrapper.getInstance(getActivity())
						.sendEvent("UserBehavior", null, "MenuTapped", 1);
					newContent = new AboutFragment();
					break;
				case 4:
					GoogleAnalyticsWrapper.getInstance(getActivity())
						.sendEvent("UserBehavior", null, "MenuTapped", 1);
					newContent = new FeedbackFragment();
					break;

				case 5:
					// The analytics event and the stored flag fire only on the first tap. Later
					// taps still open the page.
					if (!localData.getLikeFacebook()) {
						GoogleAnalyticsWrapper.getInstance(getActivity())
							.sendEvent("UserBehavior", null, "MenuTapped", 1);

						localData.setLikeFacebook(true);
					}
					ShareManager.openFacebookPage(getActivity());

					newContent = null;
					break;

				case 6:
					if (!localData.getFollowTwitter()) {
						GoogleAnalyticsWrapper.getInstance(getActivity())
							.sendEvent("UserInterface", null, "MenuTapped", 1);
						localData.setFollowTwitter(true);
					}
					ShareManager.followOnTwitter(getActivity());

					newContent = null;
					break;

				case 7:

					// Case 7 leaves newContent null, and its id is not 5 or 6, so nothing is
					// switched or flagged after the flow starts.
					final BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
							.setSkuDetails(purchaseSkuDetails)
							.build();

					// Starting purchase flow
					if (getActivity() != null) {
						billingClient.launchBillingFlow(getActivity(), billingFlowParams);
					}

					break;

				case 8:
					GoogleAnalyticsWrapper.getInstance(getActivity())
						.sendEvent("UserBehavior", null, "MenuTapped", 1);
					newContent = new WifiSweetSpotsSettingsFragment();
					break;

			}
			// Null content means no screen change. For the two social items, the activity is
			// instead marked as left through sharing.
			if (newContent != null)
				switchFragment(newContent);
			else if (v.getId() == 5 || v.getId() == 6) {
					((MainActivity)getActivity()).isFromSharing = true;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.menu_frame, null);

		Context context = v.getContext();

		localData = new LocalData(getActivity());

		LeftMenuButtonGroup buttonGroup = new LeftMenuButtonGroup();

		// ***** WiFi Speed ****//
		wiFiSpeedButton = new LeftMenuButton(context);
		wiFiSpeedButton.setId(1);
		// Icon sizes are given in dp (27 by 25 here) and converted to pixels for the current
		// screen density.
		wiFiSpeedButton.setLeftImageNormal(R.drawable.wi_fi_left_normal, DesignUtil.dpToPx(context, 27), DesignUtil.dpToPx(context, 25));
		wiFiSpeedButton.setLeftImagePressed(R.drawable.wi_fi_left_pressed, DesignUtil.dpToPx(context, 27), DesignUtil.dpToPx(context, 25));
		LayoutParams layoutParams_WiFi = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		wiFiSpeedButton.setOnClickListener(onClickListener);

		((RelativeLayout) v.findViewById(R.id.wi_fi_speed_layout))
				.addView(wiFiSpeedButton, layoutParams_WiFi);
		// Only the first four items join buttonGroup. The two social buttons are attached to their
		// layouts but not grouped.
		buttonGroup.addButton(wiFiSpeedButton);

		// ***** wi fi Settings ****//
		mSettingsButton = new LeftMenuButton(context);
		mSettingsButton.setId(8);
		mSettingsButton.setLeftImageNormal(R.drawable.about_left_normal, DesignUtil.dpToPx(context, 25), DesignUtil.dpToPx(context, 26));
		mSettingsButton.setLeftImagePressed(R.drawable.about_left_pressed, DesignUtil.dpToPx(context, 25), DesignUtil.dpToPx(context, 26));
		LayoutParams layoutParams_settings = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mSettingsButton.setOnClickListener(onClickListener);
		((RelativeLayout) v.findViewById(R.id.settings_layout))
				.addView(mSettingsButton, layoutParams_settings);
		buttonGroup.addButton(mSettingsButton);
		// ***** About ****//
		mAboutButton = new LeftMenuButton(context);
		mAboutButton.setId(3);
		mAboutButton.setLeftImageNormal(R.drawable.about_left_normal, DesignUtil.dpToPx(context, 25), DesignUtil.dpToPx(context, 26));
		mAboutButton.setLeftImagePressed(R.drawable.about_left_pressed, DesignUtil.dpToPx(context, 25), DesignUtil.dpToPx(context, 26));
		LayoutParams layoutParams_about = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mAboutButton.setOnClickListener(onClickListener);
		((RelativeLayout) v.findViewById(R.id.about_layout)).addView(mAboutButton, layoutParams_about);
		buttonGroup.addButton(mAboutButton);

		// ***** Feedback ****//
		mFeedbackButton = new LeftMenuButton(context);
		mFeedbackButton.setId(4);
		LayoutParams layoutParams_feedback = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mFeedbackButton.setOnClickListener(onClickListener);
		((RelativeLayout) v.findViewById(R.id.mail_layout))
				.addView(mFeedbackButton, layoutParams_feedback);
		buttonGroup.addButton(mFeedbackButton);

		// ***** Like Us ****//
		mFacebookButton = new LeftMenuButton(context);
		mFacebookButton.setId(5);
		LayoutParams layoutParams_face = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mFacebookButton.setOnClickListener(onClickListener);
		((RelativeLayout) v.findViewById(R.id.facebook_layout))
				.addView(mFacebookButton, layoutParams_face);


		// ***** Follow Us ****//
		mTwitterkButton = new LeftMenuButton(context);
		mTwitterkButton.setId(6);
		LayoutParams layoutParams_twitter = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mTwitterkButton.setOnClickListener(onClickListener);
		((RelativeLayout) v.findViewById(R.id.twitter_layout)).addView(mTwitterkButton, layoutParams_twitter);

		// Labels are set last, after every button field is assigned, because reloadStrings
		// dereferences each one.
		reloadStrings();

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// When the fragment has no context this step is skipped and billingClient stays null.
		if (getContext() != null) {
			// The Play Billing library requires enablePendingPurchases before build().
			billingClient = BillingClient.newBuilder(getContext())
					.setListener(purchaseUpdateListener)
					.enablePendingPurchases()
					.build();
			billingClient.startConnection(new BillingClientStateListener() {
				@Override
				public void onBillingSetupFinished(BillingResult billingResult) {

					if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
						Log.d(TAG, "In-app Billing is set up OK");

						// Purchases are queried only after a successful connection. On failure no
						// remove-ads item appears.
						queryPurchases();

					} else {
						Log.d(TAG, "In-app Billing setup failed: " + billingResult.getDebugMessage());
					}
				}
				@Override
				public void onBillingServiceDisconnected() {
				}
			});
		}

	}


	/* reload the menu item strings from the current resource provider */
	private void reloadStrings() {

		// res is used without a null check, so a provider must be set before the menu view is
		// created.
		IResourceProvider res = ResourceManager.getResourceProvider();
		wiFiSpeedButton.getText().setText(res.getString(
				ResourceConstants.wifi_sweetspots));
		mSettingsButton.getText().setText(res.getString(ResourceConstants.settings));
		mAboutButton.getText().setText(res.getString(ResourceConstants.about));
		mFeedbackButton.getText().setText(res.getString(ResourceConstants.feedback));
		mFacebookButton.getText().setText(res.getString(ResourceConstants.like_us));
		mTwitterkButton.getText().setText(res.getString(ResourceConstants.follow_us));

		// The remove-ads button exists only after updatePurchaseOptionUI has run. Once it does,
		// this refresh relabels it with the cached price.
		if (mRemoveAdskButton != null) {
			mRemoveAdskButton.getText().setText(getString(R.string.inapp_remove_ads, mPrice));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void queryPurchases() {
		billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
			@Override
			public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
				// An owned purchase containing the remove-ads SKU is recorded and ends the flow,
				// so no SKU details are queried and no priced item is added. An empty list, or no
				// match, goes on to querySkuDetails.
				if (!list.isEmpty()) {
					for (Purchase purchase : list) {
						if (purchase.getSkus().contains("com.weldabex.sweetspots.removeads")) { // removeads SKU is purchased
							removeAds(purchase);
							return;
						}
					}
				}
				// Query sku details.
				querySkuDetails();
			}
		});
	}

	private void querySkuDetails() {
		List<String> skuList = new ArrayList<> ();
		skuList.add("com.weldabex.sweetspots.removeads");
		SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
		params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
		// Only an OK result with a non-empty list changes state. Every returned entry is passed to
		// updatePurchaseOptionUI, and the matching one is kept for the purchase flow.
		billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
			if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
					&& skuDetailsList != null && !skuDetailsList.isEmpty()) {
				for (SkuDetails skuDetails : skuDetailsList) {
					if (skuDetails.getSku().equals("com.weldabex.sweetspots.removeads")) {
						purchaseSkuDetails = skuDetails;
					}
					updatePurchaseOptionUI(skuDetails);
				}
				
			}
		});
	}

	private void updatePurchaseOptionUI(SkuDetails skuDetails) {
		if (skuDetails != null) {
			// The price is cached before the purchased check, so LocalData holds the latest price
			// even when the item stays hidden. A null argument falls back to the cached price.
			localData.setRemoveAdsLastPrice(skuDetails.getPrice());
		}

		if (skuDetails != null) {
			mPrice = skuDetails.getPrice();
		} else {
			mPrice = localData.getRemoveAdsLastPrice();
		}

		// check if already purchased
		if (localData.isRemoveAdsPurchased()) {
			return;
		}

		// If the view is gone when this runs, only the price fields are updated.
		if (getView() != null) {
			mRemoveAdsLayout = (RelativeLayout) getView().findViewById(R.id.remove_ads_layout);
			mRemoveAdsLineView = (View) getView().findViewById(R.id.remove_ads_line);

			mRemoveAdsLayout.setVisibility(View.VISIBLE);
			mRemoveAdsLineView.setVisibility(View.VISIBLE);


			mRemoveAdskButton = new LeftMenuButton(getActivity());
			mRemoveAdskButton.setId(7);
			// The label is first set with an empty price, then updated with mPrice after the
			// button is attached.
			mRemoveAdskButton.getText().setText(getString(R.string.inapp_remove_ads, ""));
			LayoutParams layoutParams_removeAds = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			mRemoveAdskButton.setOnClickListener(onClickListener);

			mRemoveAdsLayout.addView(mRemoveAdskButton, layoutParams_removeAds);

			mRemoveAdskButton.getText().setText(getString(R.string.inapp_remove_ads, mPrice));
		}
	}

	private void removeAds(Purchase purchase) {
		if (purchase != null) {
			// Only the stored flag is set. updatePurchaseOptionUI reads it to keep the item
			// hidden.
			localData.setRemoveAdsPurchased(true);
				
		}
	}

	/**
	 * Reloads the strings of the menu items for the current language.
	 */
	public void setLanguage() {
		reloadStrings();
	}

	/**
	 * Switches the Fragment to the given fragment
	 */
	public void switchFragment(Fragment fragment) {
		// A detached fragment has no activity, so the switch is dropped.
		if (getActivity() == null) {
			return;
		}
		MainActivity activity = (MainActivity) getActivity();
		activity.switchContent(fragment);
	}

	public void clickWifiSpeedButton() {
		// This goes through the same listener as a user tap, including the check for an already
		// shown speed screen.
		wiFiSpeedButton.performClick();
	}
}
