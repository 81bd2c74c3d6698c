/*
 * Supplies localized user-interface text by mapping each ResourceConstants value, or its name
 * given as a string, to an Android string resource. Each lookup through
 * getString(ResourceConstants) first reads the stored language preference and turns it into a
 * Locale with getUserLanguage and parseLanguage. It then makes that Locale the process default and
 * pushes it into the context's resource configuration, and only after that resolves the string, so
 * the text comes back in the chosen language. Constants with an explicit case map to a fixed
 * R.string id, and other constants are resolved by name through getStringResourceByName.
 * getString(String) converts a name into a constant and delegates, turning any failure into the
 * marker "'?".
 */
package com.weldabex.cloudcheck.smartifi.resources;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * IResourceProvider backed by one Context. Its only field is that context, yet every string lookup
 * writes the JVM-wide default Locale and the configuration of the context's Resources. Calls from
 * several threads therefore all write the same shared state, and any code that reads the default
 * Locale sees whatever the last lookup applied.
 */
public class AndroidProvider implements IResourceProvider {

	/**
	 * Context used for the preferences, the package name, the Resources whose configuration is
	 * rewritten, and the string lookups themselves. It is assigned only in the constructor and
	 * never reassigned in this class, so every method works against the same context for the
	 * provider's whole lifetime.
	 */
	private Context mContext;

	/**
	 * Stores the context as given, without a null check. A null context passes construction but
	 * fails at the first lookup with a NullPointerException, thrown when
	 * getString(ResourceConstants) asks for the application context. When the lookup enters
	 * through getString(String), that exception is caught and the caller receives "'?" instead.
	 */
	public AndroidProvider(Context context) {
		mContext = context;
	}



	/**
	 * Resolves one constant to localized text in four steps. It reads the language preference,
	 * converts it to a Locale, applies that Locale process-wide and to the context's resources,
	 * and then selects the resource id in the switch. The locale work runs again on every call, so
	 * a preference change takes effect on the next lookup without any restart or cache reset. A
	 * null key gets through the locale steps and then throws a NullPointerException at the switch,
	 * so the locale is already changed when that exception leaves the method.
	 */
	@Override
	public String getString(ResourceConstants key) {
		// The default shared preferences come from the application context. The file they read is
		// tied to the application rather than to the component passed in, so every provider
		// instance sees the same stored language.
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(mContext.getApplicationContext());

		// Reads the "acc_language" entry, falling back to the language code of the current default
		// Locale. Only the language is taken, so the country is dropped. Because the next steps
		// overwrite the default Locale, the fallback tracks the last applied value. For example,
		// with no stored preference and a default of en_US, the call yields "en", applies
		// Locale("en", ""), and later calls keep falling back to "en" with no country.
		String preferencesLanguage = preferences.getString(
				"acc_language", Locale.getDefault()
						.getLanguage());

		// The stored value goes through getUserLanguage, which splits forms like "es_MX" into
		// language and country. A value with no underscore, such as "es", becomes a Locale with an
		// empty country. A value ending in an underscore throws from parseLanguage before anything
		// is applied.
		Locale locale = getUserLanguage(preferencesLanguage);
		// Locale.setDefault changes the default for the whole process, not only for this lookup.
		// Any later formatting that relies on the default Locale, such as String.format without a
		// locale argument, follows the language chosen here.
		Locale.setDefault(locale);
		// A fresh Configuration is built and only its locale is assigned. The context's other
		// configuration values are not copied into it.
		Configuration config = new Configuration();
		config.locale = locale;
		// This update has to come before the switch, because Context.getString resolves against
		// the resources' current configuration. Without it the text would follow the device
		// configuration instead of the stored preference. For example, with "es" stored on a
		// device set to English, the lookups below read the Spanish-qualified resources when they
		// exist, and otherwise the default values.
		mContext.getResources().updateConfiguration(config,
				mContext.getResources().getDisplayMetrics());

		// Every case returns directly, so there is no fall-through, and the order of the cases has
		// no effect on the result. Java rejects duplicate enum labels at compile time, so each
		// constant can appear at most once. A constant with no case here reaches the default
		// branch at the bottom.
		switch (key) {

		// Explicit cases bind a constant to an R.string field that the compiler checks. If the
		// resource is removed or renamed, the build fails at this reference. On the default path,
		// a missing resource only shows up at runtime as "'?".
		case initialization:
			return this.mContext.getString(R.string.initializing);
		case agent_present:
			return this.mContext.getString(R.string.agent_present);
		case agent_no_present:
			return this.mContext.getString(R.string.agent_no_present);
		case submit:
			return this.mContext.getString(R.string.submit);
		case name_signup:
			return this.mContext.getString(R.string.name_signup);
		// The constant and the resource have different names here (re_enter_password and
		// confirm_password). A search for the constant name among the string resources will not
		// find this text, so a rename on either side must be matched in this case.
		case re_enter_password:
			return this.mContext.getString(R.string.confirm_password);
		case password_policy_rules:
			return this.mContext.getString(R.string.password_policy_rules);
		// The two length-requirement constants map to resources named invalid_password and
		// invalid_name, whose names differ from the constants'. The resource text is returned as
		// stored, and nothing here checks any length.
		case password_lenght_requirement_msg:
			return this.mContext.getString(R.string.invalid_password);
		case user_lenght_requirement_msg:
			return this.mContext.getString(R.string.invalid_name);
		// The email and empty-credential messages also use resource names that differ from their
		// constants (invalid_email and empty_fields). They are only reachable through these cases,
		// not through a lookup by the constant's name.
		case email_not_valid_msg:
			return this.mContext.getString(R.string.invalid_email);
		case none_credential_should_be_empty_msg:
			return this.mContext.getString(R.string.empty_fields);
		// The txv_ prefix on these two constants is not carried into the resource names, which are
		// thank_you and thank_you_text.
		case txv_thankyou:
			return this.mContext.getString(R.string.thank_you);
		case txv_thankyou_text:
			return this.mContext.getString(R.string.thank_you_text);
		case resend_email:
			return this.mContext.getString(R.string.resend_email);
		case signup_error:
			return this.mContext.getString(R.string.signup_error);
		case email_sent:
			return this.mContext.getString(R.string.email_sent);
		case verification_email_not_sent:
			return this.mContext.getString(R.string.verification_email_not_sent);
		case reset_email_not_sent:
			return this.mContext.getString(R.string.reset_email_not_sent);
		case user_not_validated:
			return this.mContext.getString(R.string.user_not_validated);
		case not_verified_text:
			return this.mContext.getString(R.string.not_verified_text);
		case check_spam:
			return this.mContext.getString(R.string.check_spam);
		case user_already_exist:
			return this.mContext.getString(R.string.user_already_exist);
		case error_code_1127:
			return this.mContext.getString(R.string.error_code_1127);
		case email_not_empty:
			return this.mContext.getString(R.string.email_not_empty);
		// Messages for the router and user login flows follow. Each constant maps to a resource of
		// the same name, so the default branch's lookup by name would find the same text. An
		// explicit case still adds the compile-time check described above.
		case connection_error_message:
			return this.mContext.getString(R.string.connection_error_message);
		case login_router_username_hint:
			return this.mContext.getString(R.string.login_router_username_hint);
		case login_router_password_hint:
			return this.mContext.getString(R.string.login_router_password_hint);
		case login_router_title:
			return this.mContext.getString(R.string.login_router_title);
		case login_router_description:
			return this.mContext.getString(R.string.login_router_description);
		case login_router_button_text:
			return this.mContext.getString(R.string.login_router_button_text);
		case login_router_invalid_credentials_message:
			// Long resource names are wrapped onto a second line, but the call is the same single
			// getString as in the neighbouring cases.
			return this.mContext
					.getString(R.string.login_router_invalid_credentials_message);
		case login_router_login_ok:
			return this.mContext.getString(R.string.login_router_login_ok);
		case login_router_empty_credentials_message:
			return this.mContext
					.getString(R.string.login_router_empty_credentials_message);
		case login_router_trying_login_message:
			return this.mContext
					.getString(R.string.login_router_trying_login_message);
		case login_router_cancel_and_exit:
			return this.mContext.getString(R.string.login_router_cancel_and_exit);
		case getRouter_info_fail:
			return this.mContext.getString(R.string.getRouter_info_fail);
		case getRouter_info_progress:
			return this.mContext.getString(R.string.getRouter_info_progress);
		case getRouter_info_success:
			return this.mContext.getString(R.string.getRouter_info_success);
		case login_user_empty_credentials_message:
			return this.mContext
					.getString(R.string.login_user_empty_credentials_message);
		case login_user_invalid_credentials_message:
			return this.mContext
					.getString(R.string.login_user_invalid_credentials_message);
		case login_user_login_ok:
			return this.mContext.getString(R.string.login_user_login_ok);
		case login_user_trying_login_message:
			return this.mContext
					.getString(R.string.login_user_trying_login_message);
		case ok:
			return this.mContext.getString(R.string.ok);
		case cloudcheck:
			return this.mContext.getString(R.string.cloudcheck);
		case gathering_data:
			return this.mContext.getString(R.string.gathering_data);
		case devices:
			return this.mContext.getString(R.string.devices);
		case data_usage:
			return this.mContext.getString(R.string.data_usage);
		case speed_performance:
			return this.mContext.getString(R.string.speed_performance);
		case broadband_speed:
			return this.mContext.getString(R.string.broadband_speed);
		// Unit strings such as these are returned as bare text. getString(ResourceConstants) takes
		// no number, so any joining of a unit with a value happens outside this method.
		case mbps:
			return this.mContext.getString(R.string.mbps);

		case ghz:
			return this.mContext.getString(R.string.ghz);

		case connected_to:
			return this.mContext.getString(R.string.connected_to);
		case unknown_device_name:
			return this.mContext.getString(R.string.unknown_device_name);
		case blocked_since:
			return this.mContext.getString(R.string.blocked_since);
		// This constant maps to prioritizing_device_progress. The separate prioritizing constant
		// further down maps to its own prioritizing resource, so the two texts are independent and
		// can be changed separately.
		case prioritizing_device:
			return this.mContext.getString(R.string.prioritizing_device_progress);
		case unknown_device_ip:
			return this.mContext.getString(R.string.unknown_device_ip);
		case router_admin_already_logged_in:
			return this.mContext.getString(R.string.router_admin_already_logged_in);
		// Status strings for loading and agent installation follow, including a title and message
		// pair for the install error dialog. Each pair consists of two separate resources fetched
		// by separate calls.
		case loading:
			return this.mContext.getString(R.string.loading);
		case dialog_error_intall_agent_title:
			return this.mContext
					.getString(R.string.dialog_error_intall_agent_title);
		case dialog_error_install_agent_messsage:
			return this.mContext
					.getString(R.string.dialog_error_install_agent_messsage);
		case retry:
			return this.mContext.getString(R.string.retry);
		case getting_router_info:
			return this.mContext.getString(R.string.getting_router_info);
		case getting_router_script:
			return this.mContext.getString(R.string.getting_router_script);
		case installing_agent:
			return this.mContext.getString(R.string.installing_agent);
		case checking_agent_present:
			return this.mContext.getString(R.string.checking_agent_present);
		case router_info_obtained:
			return this.mContext.getString(R.string.router_info_obtained);
		case router_script_obtained:
			return this.mContext.getString(R.string.router_script_obtained);
		case agent_installed:
			return this.mContext.getString(R.string.agent_installed);
		case last_week:
			return this.mContext.getString(R.string.last_week);
		case updated:
			return this.mContext.getString(R.string.updated);
		case without_boost:
			return this.mContext.getString(R.string.without_boost);
		case with_boost:
			return this.mContext.getString(R.string.with_boost);
		case not_available:
			return this.mContext.getString(R.string.not_available);
		case block_your_self:
			return this.mContext.getString(R.string.block_your_self);
		// The blocked and sleeping device constants map to resources whose names end in _message.
		// The remaining block and prioritize texts in this group use the constant names unchanged.
		case device_is_blocked:
			return this.mContext.getString(R.string.device_is_blocked_message);
		case device_is_sleeping:
			return this.mContext.getString(R.string.device_is_sleeping_message);
		case unblock_your_self:
			return this.mContext.getString(R.string.unblock_your_self);
		case block_device:
			return this.mContext.getString(R.string.block_device);
		case unblock_device:
			return this.mContext.getString(R.string.unblock_device);
		case block_device_fail:
			return this.mContext.getString(R.string.block_device_fail);
		case stop_prioritization_device:
			return this.mContext.getString(R.string.stop_prioritization_device);
		case prioritize_device:
			return this.mContext.getString(R.string.prioritize_device);
		case dbm:
			return this.mContext.getString(R.string.dbm);
		case unknown_device_type:
			return this.mContext.getString(R.string.unknown_device_type);
		case prioritize_device_fail:
			return this.mContext.getString(R.string.prioritize_device_fail);
		case unprioritize_device_fail:
			return this.mContext.getString(R.string.unprioritize_device_fail);
		case unblock_device_fail:
			return this.mContext.getString(R.string.unblock_device_fail);
		// The realtime, history and cache failure messages are three distinct resources. Callers
		// choose the constant that matches the failing data source, and this method only maps it.
		case unable_to_retrieve_device_realtime_data:
			return this.mContext
					.getString(R.string.unable_to_retrieve_device_realtime_data);
		case unable_to_retrieve_device_history_data:
			return this.mContext
					.getString(R.string.unable_to_retrieve_device_history_data);
		// The zero-value text is a resource like any other, so it is localized through the same
		// locale step as the rest.
		case zero_value:
			return this.mContext.getString(R.string.zero_value);
		case unable_to_retrieve_device_cache_data:
			return this.mContext
					.getString(R.string.unable_to_retrieve_device_cache_data);
		case device_is_connected_to_a_different_router:
			return this.mContext
					.getString(R.string.device_is_connected_to_a_different_router);
		case device_is_connected_to_a_different_ssid:
			return this.mContext
					.getString(R.string.device_is_connected_to_a_different_ssid);
		case device_has_been_disconnected:
			return this.mContext.getString(R.string.device_has_been_disconnected);
		case reestablish_link_fail:
			return this.mContext.getString(R.string.reestablish_link_fail);

		// Strings for choosing devices to boost, including two content descriptions. They are
		// fetched like visible text, so they also follow the applied locale.
		case list_devices_to_boost_title:
			return this.mContext.getString(R.string.list_devices_to_boost_title);
		case list_devices_to_boost_message:
			return this.mContext
					.getString(R.string.list_devices_to_boost_message);
		case list_devices_to_boost_device_type_icon_description:
			return this.mContext
					.getString(R.string.list_devices_to_boost_device_type_icon_description);
		case list_devices_to_boost_checkmark_description:
			return this.mContext
					.getString(R.string.list_devices_to_boost_checkmark_description);
		case list_devices_to_boost_continue:
			return this.mContext.getString(R.string.list_devices_to_boost_continue);
		// Consent screen strings follow. The title, subtitle, accept and cancel texts are each
		// separate resources, so each one is looked up with its own call.
		case user_consent_router_data_exchange:
			return this.mContext.getString(R.string.user_consent_router_data_exchange);
		case user_consent_router_info:
			return this.mContext.getString(R.string.user_consent_router_info);
		case user_consent_title:
			return this.mContext.getString(R.string.user_consent_title);
		case user_consent_subtitle:
			return this.mContext.getString(R.string.user_consent_subtitle);
		case btn_accept_user_consent:
			return this.mContext.getString(R.string.btn_accept_user_consent);
		case cancel_user_consent:
			return this.mContext.getString(R.string.cancel_user_consent);
		case back_button:
			return this.mContext.getString(R.string.back_button);
		case vs_before_boost:
			return this.mContext.getString(R.string.vs_before_boost);

		// Labels for the device detail view follow. The station_interface case is the only one in
		// this group whose resource name differs from its constant: it maps to device_interface.
		case device_detail_title:
			return this.mContext.getString(R.string.device_detail_title);
		case name:
			return this.mContext.getString(R.string.name);
		case type:
			return this.mContext.getString(R.string.type);
		case vendor:
			return this.mContext.getString(R.string.vendor);
		case rssi:
			return this.mContext.getString(R.string.rssi);
		case noise_level:
			return this.mContext.getString(R.string.noise_level);
		case mac:
			return this.mContext.getString(R.string.mac);
		case deviceid_ip:
			return this.mContext.getString(R.string.deviceid_ip);
		case last_update:
			return this.mContext.getString(R.string.last_update);
		case station_interface:
			return this.mContext.getString(R.string.device_interface);
		case network_advice:
			return this.mContext.getString(R.string.network_advice);
		// Texts shown when the device is not connected, or is on a different SSID, follow. The
		// known_ssid and unknown_ssid variants are separate resources, and the caller decides
		// which one applies.
		case not_connected_title:
			return this.mContext.getString(R.string.not_connected_title);
		case not_connected_known_ssid:
			return this.mContext.getString(R.string.not_connected_known_ssid);
		case not_connected_unknown_ssid:
			return this.mContext.getString(R.string.not_connected_unknown_ssid);
		case not_connected_continue:
			return this.mContext.getString(R.string.not_connected_continue);
		case diff_ssid_title:
			return this.mContext.getString(R.string.diff_ssid_title);
		case diff_ssid_use:
			return this.mContext.getString(R.string.diff_ssid_use);
		case diff_ssid_or:
			return this.mContext.getString(R.string.diff_ssid_or);
		case diff_ssid_known_ssid:
			return this.mContext.getString(R.string.diff_ssid_known_ssid);
		case re_establish:
			return this.mContext.getString(R.string.re_establish);
		// Login form labels and links follow. Each maps one-to-one onto a resource of the same
		// name.
		case email:
			return this.mContext.getString(R.string.email);
		case password:
			return this.mContext.getString(R.string.password);
		case login:
			return this.mContext.getString(R.string.login);
		case forgotpass_link:
			return this.mContext.getString(R.string.forgotpass_link);
		case forgotpass_title:
			return this.mContext.getString(R.string.forgotpass_title);
		case or:
			return this.mContext.getString(R.string.or);
		case donthaveacc:
			return this.mContext.getString(R.string.donthaveacc);
		case signup:
			return this.mContext.getString(R.string.signup);
		case no_network_advices:
			return this.mContext.getString(R.string.no_network_advices);
		case sample_elapsed_time:
			return this.mContext.getString(R.string.sample_elapsed_time);
		case update_results:
			return this.mContext.getString(R.string.update_results);
		case gotit_button:
			return this.mContext.getString(R.string.gotit_button);
		case gotit_message:
			return this.mContext.getString(R.string.gotit_message);
		// Consent dialog and section titles follow. Every name matches its resource exactly.
		case msg_dialog_user_consent:
			return this.mContext.getString(R.string.msg_dialog_user_consent);
		case user_consent_dialog_title:
			return this.mContext.getString(R.string.user_consent_dialog_title);

		case about:
			return this.mContext.getString(R.string.about);
		case network_boost:
			return this.mContext.getString(R.string.network_boost);
		case speed_test:
			return this.mContext.getString(R.string.speed_test);
		case wifi_sweetspots:
			return this.mContext.getString(R.string.wifi_sweetspots);


		case account:
			return this.mContext.getString(R.string.account);
		case adviceSettingsText:
			return this.mContext.getString(R.string.adviceSettingsText);
		case settings:
			return this.mContext.getString(R.string.settings);
		case feedback:
			return this.mContext.getString(R.string.feedback);
		case social:
			return this.mContext.getString(R.string.social);


		// About-screen texts and a bullet string follow. They are returned as stored, so any
		// composition with other strings happens outside this method.
		case version_name:
			return this.mContext.getString(R.string.version_name);
		case cloudcheck_is:
			return this.mContext.getString(R.string.cloudcheck_is);
		case weldabex:
			return this.mContext.getString(R.string.weldabex);
		case bullet:
			return this.mContext.getString(R.string.bullet);
		case network_advices:
			return this.mContext.getString(R.string.network_advices);
			
		
		// Each D_ constant maps to a resource named message_recommendationcode_diagnosis_ followed
		// by the rest of the constant's name. For example, D_STA_CON_3 maps to
		// message_recommendationcode_diagnosis_STA_CON_3. Because the mapping is spelled out case
		// by case, a new code needs its own case here. Otherwise it reaches the default branch,
		// which searches for a resource named exactly D_..., a name this pattern does not produce,
		// and the result is "'?" unless such a resource exists.
		case D_AP_BB_DOWN_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_AP_BB_DOWN_1);
		case D_AP_BB_DOWN_2:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_AP_BB_DOWN_2);
		case D_AP_BB_LAT_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_AP_BB_LAT_1);
		case D_AP_BB_TPUT_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_AP_BB_TPUT_1);
		case D_AP_BB_TPUT_2:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_AP_BB_TPUT_2);
		case D_AP_BB_USG_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_AP_BB_USG_1);
		case D_AP_BB_USG_2:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_AP_BB_USG_2);
		case D_AP_BB_USG_3:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_AP_BB_USG_3);
		case D_AP_BB_USG_4:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_AP_BB_USG_4);
		case D_AP_BB_USG_5:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_AP_BB_USG_5);
		case D_AP_BB_USG_6:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_AP_BB_USG_6);
		case D_AP_CAP_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_AP_CAP_1);
		case D_AP_NO_INTFDATA_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_AP_NO_INTFDATA_1);
		case D_AP_PPP_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_AP_PPP_1);
		case D_AP_PWR_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_AP_PWR_1);
		case D_AP_SUM_BB:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_AP_SUM_BB);
		case D_AP_SUM_DEVICE:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_AP_SUM_DEVICE);
		case D_INTF_DISABLED_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_DISABLED_1);
		case D_INTF_DRI_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_DRI_1);
		case D_INTF_INT_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_INT_1);
		case D_INTF_INT_2:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_INT_2);
		case D_INTF_NOI_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_NOI_1);
		case D_INTF_NOI_2:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_NOI_2);
		case D_INTF_NO_STADATA_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_NO_STADATA_1);
		case D_INTF_OPTGAIN_DRI_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_OPTGAIN_DRI_1);
		case D_INTF_OPTGAIN_INT_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_OPTGAIN_INT_1);
		case D_INTF_OPTGAIN_NOI_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_OPTGAIN_NOI_1);
		case D_INTF_OPT_DRI_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_OPT_DRI_1);
		case D_INTF_OPT_INT_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_OPT_INT_1);
		case D_INTF_OPT_NOI_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_OPT_NOI_1);
		case D_INTF_SET_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_SET_1);
		case D_INTF_SET_2:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_SET_2);
		// Resource names are case-sensitive, so the lowercase a in the 2a suffix must match the
		// resource name exactly for the reference to compile.
		case D_INTF_SET_2a:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_SET_2a);
		case D_INTF_SET_3:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_SET_3);
		case D_INTF_SET_4:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_SET_4);
		case D_INTF_SET_5:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_SET_5);
		case D_INTF_STA_BB_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_STA_BB_1);
		case D_INTF_STA_BB_2:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_STA_BB_2);
		case D_INTF_SUM_DRI:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_SUM_DRI);
		case D_INTF_SUM_INT:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_SUM_INT);
		case D_INTF_SUM_NOI:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_SUM_NOI);
		case D_INTF_SUM_SET:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_SUM_SET);
		case D_INTF_SUM_TRA:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_SUM_TRA);
		case D_INTF_TRA_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_TRA_1);
		case D_INTF_TRA_2:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_INTF_TRA_2);
		// Station diagnosis codes follow, using the same prefix pattern as the access-point and
		// interface codes above.
		case D_STA_BAND_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_BAND_1);
		case D_STA_BAND_2:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_BAND_2);
		case D_STA_BAND_3:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_BAND_3);
		case D_STA_BAND_4:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_BAND_4);
		case D_STA_CON_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_CON_1);
		case D_STA_CON_2:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_CON_2);
		case D_STA_CON_3:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_CON_3);
		case D_STA_CON_4:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_CON_4);
		case D_STA_CON_5:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_CON_5);
		case D_STA_CON_6:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_CON_6);
		case D_STA_COV_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_COV_1);
		case D_STA_COV_2:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_COV_2);
		case D_STA_DRI_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_DRI_1);
		case D_STA_OPTGAIN_CON_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_OPTGAIN_CON_1);
		case D_STA_OPTGAIN_DRI_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_OPTGAIN_DRI_1);
		case D_STA_OPT_CON_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_OPT_CON_1);
		case D_STA_OPT_DRI_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_OPT_DRI_1);
		case D_STA_SET_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_SET_1);
		case D_STA_SUM_BAND:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_SUM_BAND);
		case D_STA_SUM_CON:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_SUM_CON);
		case D_STA_SUM_COV:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_SUM_COV);
		case D_STA_SUM_SET:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_SUM_SET);
		case D_STA_SUM_TPUT:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_SUM_TPUT);
		case D_STA_SUM_TRA:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_SUM_TRA);
		case D_STA_TPUT_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_TPUT_1);
		case D_STA_TPUT_2:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_TPUT_2);
		case D_STA_TPUT_3:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_TPUT_3);
		case D_STA_TPUT_4:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_TPUT_4);
		case D_STA_TRA_1:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_TRA_1);
		case D_STA_TRA_2:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_TRA_2);
		case D_STA_TRA_3:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_TRA_3);
		case D_STA_TRA_4:
			return this.mContext.getString(R.string.message_recommendationcode_diagnosis_STA_TRA_4);

		// Each R_ constant maps to message_recommendationcode_recommendation_ plus the rest of its
		// name. For example, R_AP_PWR_1 maps to
		// message_recommendationcode_recommendation_AP_PWR_1. This block lists the same codes as
		// the D_ block in the same order, so a caller holding one code can fetch both texts by
		// choosing the matching prefix.
		case R_AP_BB_DOWN_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_AP_BB_DOWN_1);
		case R_AP_BB_DOWN_2:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_AP_BB_DOWN_2);
		case R_AP_BB_LAT_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_AP_BB_LAT_1);
		case R_AP_BB_TPUT_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_AP_BB_TPUT_1);
		case R_AP_BB_TPUT_2:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_AP_BB_TPUT_2);
		case R_AP_BB_USG_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_AP_BB_USG_1);
		case R_AP_BB_USG_2:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_AP_BB_USG_2);
		
		case R_AP_BB_USG_3:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_AP_BB_USG_3);
		case R_AP_BB_USG_4:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_AP_BB_USG_4);
		case R_AP_BB_USG_5:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_AP_BB_USG_5);
		case R_AP_BB_USG_6:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_AP_BB_USG_6);
		case R_AP_CAP_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_AP_CAP_1);
		case R_AP_NO_INTFDATA_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_AP_NO_INTFDATA_1);
		case R_AP_PPP_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_AP_PPP_1);
		case R_AP_PWR_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_AP_PWR_1);
		case R_AP_SUM_BB:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_AP_SUM_BB);
		case R_AP_SUM_DEVICE:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_AP_SUM_DEVICE);
		case R_INTF_DISABLED_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_DISABLED_1);
		case R_INTF_DRI_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_DRI_1);
		case R_INTF_INT_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_INT_1);
		case R_INTF_INT_2:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_INT_2);
		case R_INTF_NOI_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_NOI_1);
		case R_INTF_NOI_2:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_NOI_2);
		case R_INTF_NO_STADATA_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_NO_STADATA_1);
		case R_INTF_OPTGAIN_DRI_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_OPTGAIN_DRI_1);
		case R_INTF_OPTGAIN_INT_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_OPTGAIN_INT_1);
		case R_INTF_OPTGAIN_NOI_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_OPTGAIN_NOI_1);
		case R_INTF_OPT_DRI_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_OPT_DRI_1);
		case R_INTF_OPT_INT_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_OPT_INT_1);
		case R_INTF_OPT_NOI_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_OPT_NOI_1);
		case R_INTF_SET_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_SET_1);
		case R_INTF_SET_2:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_SET_2);
		// As in the D_ block, the 2a suffix keeps its lowercase letter, and it must match the
		// resource name exactly.
		case R_INTF_SET_2a:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_SET_2a);
		case R_INTF_SET_3:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_SET_3);
		case R_INTF_SET_4:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_SET_4);
		case R_INTF_SET_5:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_SET_5);
		case R_INTF_STA_BB_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_STA_BB_1);
		case R_INTF_STA_BB_2:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_STA_BB_2);
		case R_INTF_SUM_DRI:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_SUM_DRI);
		case R_INTF_SUM_INT:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_SUM_INT);
		case R_INTF_SUM_NOI:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_SUM_NOI);
		case R_INTF_SUM_SET:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_SUM_SET);
		case R_INTF_SUM_TRA:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_SUM_TRA);
		case R_INTF_TRA_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_TRA_1);
		case R_INTF_TRA_2:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_INTF_TRA_2);
		// Station recommendation codes follow, with the same pattern and order as the station
		// diagnosis codes.
		case R_STA_BAND_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_BAND_1);
		case R_STA_BAND_2:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_BAND_2);
		case R_STA_BAND_3:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_BAND_3);
		case R_STA_BAND_4:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_BAND_4);
		case R_STA_CON_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_CON_1);
		case R_STA_CON_2:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_CON_2);
		case R_STA_CON_3:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_CON_3);
		case R_STA_CON_4:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_CON_4);
		case R_STA_CON_5:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_CON_5);
		case R_STA_CON_6:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_CON_6);
		case R_STA_COV_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_COV_1);
		case R_STA_COV_2:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_COV_2);
		case R_STA_DRI_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_DRI_1);
		case R_STA_OPTGAIN_CON_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_OPTGAIN_CON_1);
		case R_STA_OPTGAIN_DRI_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_OPTGAIN_DRI_1);
		case R_STA_OPT_CON_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_OPT_CON_1);
		case R_STA_OPT_DRI_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_OPT_DRI_1);
		case R_STA_SET_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_SET_1);
		case R_STA_SUM_BAND:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_SUM_BAND);
		case R_STA_SUM_CON:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_SUM_CON);
		case R_STA_SUM_COV:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_SUM_COV);
		case R_STA_SUM_SET:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_SUM_SET);
		case R_STA_SUM_TPUT:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_SUM_TPUT);
		case R_STA_SUM_TRA:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_SUM_TRA);
		case R_STA_TPUT_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_TPUT_1);
		case R_STA_TPUT_2:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_TPUT_2);
		case R_STA_TPUT_3:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_TPUT_3);
		case R_STA_TPUT_4:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_TPUT_4);
		case R_STA_TRA_1:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_TRA_1);
		case R_STA_TRA_2:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_TRA_2);
		case R_STA_TRA_3:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_TRA_3);
		case R_STA_TRA_4:
			return this.mContext.getString(R.string.message_recommendationcode_recommendation_STA_TRA_4);

		// Settings and client-section labels follow. Each constant maps to a resource with the
		// same name.
		case ads_enable_lbl:
			return this.mContext.getString(R.string.ads_enable_lbl);
		case client_id_title:
			return this.mContext.getString(R.string.client_id_title);
		case client_section:
			return this.mContext.getString(R.string.client_section);		
		
	
		case incompatible_router:
			return this.mContext.getString(R.string.incompatible_router);

		// The oops constant maps to a resource named ccOops, so a lookup by the constant's name
		// alone would not find this text.
		case oops:
			return this.mContext.getString(R.string.ccOops);

		case use_speedtest:
			return this.mContext.getString(R.string.use_speedtest);

		case agent_initialization_failed:
			return this.mContext.getString(R.string.agent_initialization_failed);

		case start_speed_test:
			return this.mContext.getString(R.string.start_speed_test);

		case router_access_not_allowed:
			return this.mContext.getString(R.string.router_access_not_allowed);

		case your_router_not_prepared:
			return this.mContext.getString(R.string.your_router_not_prepared);

		case your_router_not_prepared_without_list:
			return this.mContext.getString(R.string.your_router_not_prepared_without_list);

		case successful_integrating:
			return this.mContext.getString(R.string.successful_integrating);

		case asus_model_rt_ac66u:
			return this.mContext.getString(R.string.asus_model_rt_ac66u);

		case asus_model_rt_n66u:
			return this.mContext.getString(R.string.asus_model_rt_n66u);

		case asus_model_rt_n66w:
			return this.mContext.getString(R.string.asus_model_rt_n66w);

		case router_available_locations:
			return this.mContext.getString(R.string.router_available_locations);
			
		// The two stop constants here map to resources named stop_boost_button_text and
		// stop_button_hint_text. Their names differ from the constants', so a rename on either
		// side must be matched in this case.
		case stop_smartifi_btn_text:
			return this.mContext.getString(R.string.stop_boost_button_text);
		
		case stop_smartifi_hint:
			return this.mContext.getString(R.string.stop_button_hint_text);

		case wifi_speed_boost_alert_title:
				return this.mContext.getString(R.string.wifi_speed_boost_alert_title);

		case wifi_speed_boost_alert_desc:
				return this.mContext.getString(R.string.wifi_speed_boost_alert_desc);
			
		case stop_now:
				return this.mContext.getString(R.string.stop_now);

		case cancel:
				return this.mContext.getString(R.string.cancel);
			
		case email_reports:
			return this.mContext.getString(R.string.email_reports);

		// The copy constant uses the same sweetspots_copy resource as the sweetspots_copy case
		// further down. Editing that resource's text changes the result for both constants.
		case copy:
			return this.mContext.getString(R.string.sweetspots_copy);
			
		case email_daily:
			return this.mContext.getString(R.string.email_daily);

		// This constant maps to the user_consent resource rather than to a resource named after
		// itself.
		case revoke_consents_text:
			return this.mContext.getString(R.string.user_consent);
		
		case revoke_consent:
			return this.mContext.getString(R.string.revoke_consent);
					
		case revoke_user_consent_desc:
			return this.mContext.getString(R.string.revoke_user_consent_desc);

		case revoke_consents_in_user_installed_agent_alert_text:
			return this.mContext.getString(R.string.revoke_consents_in_user_installed_agent_alert_text);

		case revoke_consents_in_prebundled_agent_alert_text:
			return this.mContext
					.getString(R.string.revoke_consents_in_prebundled_agent_alert_text);

		case revoke:
			return this.mContext.getString(R.string.revoke);

		case boost_your_wifi_now:
			return this.mContext.getString(R.string.boost_your_wifi_now);
		case revoke_error_alert_text:
			return this.mContext.getString(R.string.revoke_error_alert_text);
		// This constant maps to reboot_consent_text_before. The next case,
		// reboot_consent_text_after, keeps the reboot prefix in both its constant and its resource
		// name, but this one does not.
		case revoke_consent_text_before:
			return this.mContext.getString(R.string.reboot_consent_text_before);
		case reboot_consent_text_after:
			return this.mContext.getString(R.string.reboot_consent_text_after);
		case consent_not_allowed_text:
			return this.mContext.getString(R.string.consent_not_allowed_text);
					
		// Consent-not-found messages come in a general form and a form for connection issues. They
		// are separate resources, and the caller picks which failure text to show.
		case user_consent_not_found:
			return this.mContext.getString(R.string.user_consent_not_found);
		case user_consent_not_found_connection_issues:
			return this.mContext.getString(R.string.user_consent_not_found_connection_issues);
		case consent_not_found_desc:
			return this.mContext.getString(R.string.consent_not_found_desc);

		case log_in_cloudcheck_optimization_service:
			return this.mContext.getString(R.string.log_in_cloudcheck_optimization_service);

		case log_out:
			return this.mContext.getString(R.string.log_out);

		case change_password:
			return this.mContext.getString(R.string.change_password);

		case change_user_alert_title:
			return this.mContext.getString(R.string.change_user_alert_title);

		case change_user_alert_message:
			return this.mContext.getString(R.string.change_user_alert_message);

		case sth_went_wrong:
			return this.mContext.getString(R.string.sth_went_wrong);

		case check_internet_connectivity:
			return this.mContext.getString(R.string.check_internet_connectivity);
		
		case connectivity_changed:
			return this.mContext.getString(R.string.connectivity_changed);
		
		// Each label_Band2G constant maps to a label_2_4HGz resource with the same suffix. For
		// example, label_Band2G_3_Repeater maps to label_2_4HGz_3_Repeater. Only the first group
		// has a Guest4 case. In the numbered groups _2 to _4, a Guest4 constant would reach the
		// default branch and be looked up by its own name.
		case label_Band2G:
			return this.mContext.getString(R.string.label_2_4HGz);
		case label_Band2G_Guest1:
			return this.mContext.getString(R.string.label_2_4HGz_Guest1);
		case label_Band2G_Guest2:
			return this.mContext.getString(R.string.label_2_4HGz_Guest2);
		case label_Band2G_Guest3:
			return this.mContext.getString(R.string.label_2_4HGz_Guest3);
		case label_Band2G_Guest4:
			return this.mContext.getString(R.string.label_2_4HGz_Guest4);
		case label_Band2G_LastGuest:
			return this.mContext.getString(R.string.label_2_4HGz_LastGuest);
		case label_Band2G_Reserved:
			return this.mContext.getString(R.string.label_2_4HGz_Reserved);
		case label_Band2G_Repeated:
			return this.mContext.getString(R.string.label_2_4HGz_Repeated);
		case label_Band2G_Repeater:
			return this.mContext.getString(R.string.label_2_4HGz_Repeater);
		case label_Band2G_Backhaul:
			return this.mContext.getString(R.string.label_2_4HGz_Backhaul);
		case label_Band2G_Fronthaul:
			return this.mContext.getString(R.string.label_2_4HGz_Fronthaul);
				
		// The second numbered 2G group follows the same suffix scheme, with Guest1 to Guest3,
		// LastGuest, and the role suffixes.
		case label_Band2G_2:
			return this.mContext.getString(R.string.label_2_4HGz_2);
		case label_Band2G_2_Guest1:
			return this.mContext.getString(R.string.label_2_4HGz_2_Guest1);
		case label_Band2G_2_Guest2:
			return this.mContext.getString(R.string.label_2_4HGz_2_Guest2);
		case label_Band2G_2_Guest3:
			return this.mContext.getString(R.string.label_2_4HGz_2_Guest3);
		case label_Band2G_2_LastGuest:
			return this.mContext.getString(R.string.label_2_4HGz_2_LastGuest);
		case label_Band2G_2_Reserved:
			return this.mContext.getString(R.string.label_2_4HGz_2_Reserved);
		case label_Band2G_2_Repeated:
			return this.mContext.getString(R.string.label_2_4HGz_2_Repeated);
		case label_Band2G_2_Repeater:
			return this.mContext.getString(R.string.label_2_4HGz_2_Repeater);
		case label_Band2G_2_Backhaul:
			return this.mContext.getString(R.string.label_2_4HGz_2_Backhaul);
		case label_Band2G_2_Fronthaul:
			return this.mContext.getString(R.string.label_2_4HGz_2_Fronthaul);
		
		case label_Band2G_3:
			return this.mContext.getString(R.string.label_2_4HGz_3);
		case label_Band2G_3_Guest1:
			return this.mContext.getString(R.string.label_2_4HGz_3_Guest1);
		case label_Band2G_3_Guest2:
			return this.mContext.getString(R.string.label_2_4HGz_3_Guest2);
		case label_Band2G_3_Guest3:
			return this.mContext.getString(R.string.label_2_4HGz_3_Guest3);
		case label_Band2G_3_LastGuest:
			return this.mContext.getString(R.string.label_2_4HGz_3_LastGuest);
		case label_Band2G_3_Reserved:
			return this.mContext.getString(R.string.label_2_4HGz_3_Reserved);
		case label_Band2G_3_Repeated:
			return this.mContext.getString(R.string.label_2_4HGz_3_Repeated);
		case label_Band2G_3_Repeater:
			return this.mContext.getString(R.string.label_2_4HGz_3_Repeater);
		case label_Band2G_3_Backhaul:
			return this.mContext.getString(R.string.label_2_4HGz_3_Backhaul);
		case label_Band2G_3_Fronthaul:
			return this.mContext.getString(R.string.label_2_4HGz_3_Fronthaul);
		
		case label_Band2G_4:
			return this.mContext.getString(R.string.label_2_4HGz_4);
		case label_Band2G_4_Guest1:
			return this.mContext.getString(R.string.label_2_4HGz_4_Guest1);
		case label_Band2G_4_Guest2:
			return this.mContext.getString(R.string.label_2_4HGz_4_Guest2);
		case label_Band2G_4_Guest3:
			return this.mContext.getString(R.string.label_2_4HGz_4_Guest3);
		case label_Band2G_4_LastGuest:
			return this.mContext.getString(R.string.label_2_4HGz_4_LastGuest);
		case label_Band2G_4_Reserved:
			return this.mContext.getString(R.string.label_2_4HGz_4_Reserved);
		case label_Band2G_4_Repeated:
			return this.mContext.getString(R.string.label_2_4HGz_4_Repeated);
		case label_Band2G_4_Repeater:
			return this.mContext.getString(R.string.label_2_4HGz_4_Repeater);
		case label_Band2G_4_Backhaul:
			return this.mContext.getString(R.string.label_2_4HGz_4_Backhaul);
		case label_Band2G_4_Fronthaul:
			return this.mContext.getString(R.string.label_2_4HGz_4_Fronthaul);
		
		// Each label_Band5G constant maps to a label_5HGz resource with the same suffix. For
		// example, label_Band5G_2_Backhaul maps to label_5HGz_2_Backhaul. As in the 2G block, only
		// the unnumbered group has a Guest4 case.
		case label_Band5G:
			return this.mContext.getString(R.string.label_5HGz);
		case label_Band5G_Guest1:
			return this.mContext.getString(R.string.label_5HGz_Guest1);
		case label_Band5G_Guest2:
			return this.mContext.getString(R.string.label_5HGz_Guest2);
		case label_Band5G_Guest3:
			return this.mContext.getString(R.string.label_5HGz_Guest3);
		case label_Band5G_Guest4:
			return this.mContext.getString(R.string.label_5HGz_Guest4);
		case label_Band5G_LastGuest:
			return this.mContext.getString(R.string.label_5HGz_LastGuest);
		case label_Band5G_Reserved:
			return this.mContext.getString(R.string.label_5HGz_Reserved);
		case label_Band5G_Repeated:
			return this.mContext.getString(R.string.label_5HGz_Repeated);
		case label_Band5G_Repeater:
			return this.mContext.getString(R.string.label_5HGz_Repeater);
		case label_Band5G_Backhaul:
			return this.mContext.getString(R.string.label_5HGz_Backhaul);
		case label_Band5G_Fronthaul:
			return this.mContext.getString(R.string.label_5HGz_Fronthaul);
		
		case label_Band5G_2:
			return this.mContext.getString(R.string.label_5HGz_2);
		case label_Band5G_2_Guest1:
			return this.mContext.getString(R.string.label_5HGz_2_Guest1);
		case label_Band5G_2_Guest2:
			return this.mContext.getString(R.string.label_5HGz_2_Guest2);
		case label_Band5G_2_Guest3:
			return this.mContext.getString(R.string.label_5HGz_2_Guest3);
		case label_Band5G_2_LastGuest:
			return this.mContext.getString(R.string.label_5HGz_2_LastGuest);
		case label_Band5G_2_Reserved:
			return this.mContext.getString(R.string.label_5HGz_2_Reserved);
		case label_Band5G_2_Repeated:
			return this.mContext.getString(R.string.label_5HGz_2_Repeated);
		case label_Band5G_2_Repeater:
			return this.mContext.getString(R.string.label_5HGz_2_Repeater);
		case label_Band5G_2_Backhaul:
			return this.mContext.getString(R.string.label_5HGz_2_Backhaul);
		case label_Band5G_2_Fronthaul:
			return this.mContext.getString(R.string.label_5HGz_2_Fronthaul);
		
		case label_Band5G_3:
			return this.mContext.getString(R.string.label_5HGz_3);
		case label_Band5G_3_Guest1:
			return this.mContext.getString(R.string.label_5HGz_3_Guest1);
		case label_Band5G_3_Guest2:
			return this.mContext.getString(R.string.label_5HGz_3_Guest2);
		case label_Band5G_3_Guest3:
			return this.mContext.getString(R.string.label_5HGz_3_Guest3);
		case label_Band5G_3_LastGuest:
			return this.mContext.getString(R.string.label_5HGz_3_LastGuest);
		case label_Band5G_3_Reserved:
			return this.mContext.getString(R.string.label_5HGz_3_Reserved);
		case label_Band5G_3_Repeated:
			return this.mContext.getString(R.string.label_5HGz_3_Repeated);
		case label_Band5G_3_Repeater:
			return this.mContext.getString(R.string.label_5HGz_3_Repeater);
		case label_Band5G_3_Backhaul:
			return this.mContext.getString(R.string.label_5HGz_3_Backhaul);
		case label_Band5G_3_Fronthaul:
			return this.mContext.getString(R.string.label_5HGz_3_Fronthaul);
		
		case label_Band5G_4:
			return this.mContext.getString(R.string.label_5HGz_4);
		case label_Band5G_4_Guest1:
			return this.mContext.getString(R.string.label_5HGz_4_Guest1);
		case label_Band5G_4_Guest2:
			return this.mContext.getString(R.string.label_5HGz_4_Guest2);
		case label_Band5G_4_Guest3:
			return this.mContext.getString(R.string.label_5HGz_4_Guest3);
		case label_Band5G_4_LastGuest:
			return this.mContext.getString(R.string.label_5HGz_4_LastGuest);
		case label_Band5G_4_Reserved:
			return this.mContext.getString(R.string.label_5HGz_4_Reserved);
		case label_Band5G_4_Repeated:
			return this.mContext.getString(R.string.label_5HGz_4_Repeated);
		case label_Band5G_4_Repeater:
			return this.mContext.getString(R.string.label_5HGz_4_Repeater);
		case label_Band5G_4_Backhaul:
			return this.mContext.getString(R.string.label_5HGz_4_Backhaul);
		case label_Band5G_4_Fronthaul:
			return this.mContext.getString(R.string.label_5HGz_4_Fronthaul);
		
		// Labels for connections that are neither of the band families above follow.
		case label_Disassociated:
			return this.mContext.getString(R.string.label_Disassociated);
		case label_Ethernet:
			return this.mContext.getString(R.string.label_Ethernet);
		case label_Unknown:
			return this.mContext.getString(R.string.label_Unknown);
			
		case router_label:
			return this.mContext.getString(R.string.router_label);
		case broadband_label:
			return this.mContext.getString(R.string.broadband_label);
		case network_summary:
			return this.mContext.getString(R.string.network_summary);
		case unknown_isp_name:
			return this.mContext.getString(R.string.unknown_isp_name);			
		// The three severity strings are independent resources, and the order in which they appear
		// here carries no ranking.
		case need_action_severity:
			return this.mContext.getString(R.string.need_action_severity);
		case warning_severity:
			return this.mContext.getString(R.string.warning_severity);
		case info_severity:
			return this.mContext.getString(R.string.info_severity);
		
		case overall_title:
			return this.mContext.getString(R.string.overall_title);
		case title_2ghz:
			return this.mContext.getString(R.string.title_2ghz);
		case title_5ghz:
			return this.mContext.getString(R.string.title_5ghz);
			
		// The band_ labels are different resources from the label_ families above, even where the
		// band name is the same.
		case band_2_4HGz:
			return this.mContext.getString(R.string.band_2_4HGz);	
		case band_5HGz:
			return this.mContext.getString(R.string.band_5HGz);
		case percent:
			return this.mContext.getString(R.string.percent);
		case gain:
			return this.mContext.getString(R.string.gain);
		// This constant maps to device_extra_info_title rather than to a resource with the station
		// prefix.
		case station_extra_info_title:
			return this.mContext.getString(R.string.device_extra_info_title);
		case extra_info:
			return this.mContext.getString(R.string.extra_info);
		
		// Email-report frequency labels follow, with one resource per choice.
		case set_frequency_text:
			return this.mContext.getString(R.string.set_frequency_text);
		case weekly_email_frequency:
			return this.mContext.getString(R.string.weekly_email_frequency);
		case never_email_frequency:
			return this.mContext.getString(R.string.never_email_frequency);
		case email_reports_title:
			return this.mContext.getString(R.string.email_reports_title);
			
		case email_report_error_update:
			return this.mContext.getString(R.string.email_report_error_update);
		case configure_facebook_login:
			return this.mContext.getString(R.string.configure_facebook_login);
			
		case model:
			return this.mContext.getString(R.string.model);
			
		case error_occurr_supported_equipment:
			return this.mContext.getString(R.string.error_occurr_supported_equipment);

		case back_login:
			return this.mContext.getString(R.string.back_login);
			
		case busily_working:
			return this.mContext.getString(R.string.busily_working);
			
		case potencial_gain:
			return this.mContext.getString(R.string.potencial_gain);
	
	
		case amazon_router_list:
			return this.mContext.getString(R.string.amazon_router_list);
			
		case user_consent_data_subtitle:
			return this.mContext.getString(R.string.user_consent_data_subtitle);
			
		case still_loading:
			return this.mContext.getString(R.string.still_loading);
			
		case still_initializing:
			return this.mContext.getString(R.string.still_initializing);

		case still_prioritizing:
				return this.mContext.getString(R.string.still_prioritizing);
				
		case done:
			return this.mContext.getString(R.string.done);
			
		case verify:
			return this.mContext.getString(R.string.verify);
			
		// Change-password prompts and errors follow. The mismatch, blank, old-password and general
		// failure messages are separate resources, and the caller decides which condition
		// occurred.
		case type_new_password:
			return this.mContext.getString(R.string.type_new_password);

		case retype_new_password:
			return this.mContext.getString(R.string.retype_new_password);

		case change_password_mismatch_msg:
			return this.mContext.getString(R.string.change_password_mismatch_msg);

		case change_password_not_blank_or_empty_msg:
			return this.mContext.getString(R.string.change_password_not_blank_or_empty_msg);

		case change_password_error_msg:
			return this.mContext.getString(R.string.change_password_error_msg);

		case change_password_error_msg_cannot_be_old_pwd:
			return this.mContext.getString(R.string.change_password_error_msg_cannot_be_old_pwd);

		case change_password_fail_msg:
			return this.mContext.getString(R.string.change_password_fail_msg);
			
		case wifi_device_extra_info_title:
			return this.mContext.getString(R.string.wifi_device_extra_info_title);

		// Restart and reboot actions each have a title, a confirmation text and a failure or
		// success text. Each of these is fetched by its own constant.
		case restart_wifi:
			return this.mContext.getString(R.string.restart_wifi);
			
		case restart_wifi_fail:
			return this.mContext.getString(R.string.restart_wifi_fail);
			
		case reboot_wifi_device:
			return this.mContext.getString(R.string.reboot_wifi_device);
				
		case reboot_wifi_device_alert_confirmation_desc:
			return this.mContext.getString(R.string.reboot_wifi_device_alert_confirmation_desc);
	
		case reboot_wifi_device_alert_fail_desc:
			return this.mContext.getString(R.string.reboot_wifi_device_alert_fail_desc);
			
		case reboot_wifi_device_alert_title:
			return this.mContext.getString(R.string.reboot_wifi_device_alert_title);
				
		case carry_on:
			return this.mContext.getString(R.string.carry_on);
			
		case restart_wifi_driver_alert_confirmation_desc:
			return this.mContext.getString(R.string.restart_wifi_driver_alert_confirmation_desc);
	
		case restart_wifi_driver_alert_title:
			return this.mContext.getString(R.string.restart_wifi_driver_alert_title);
			
		case restart_wifi_driver_alert_another_action_in_progress_desc:
			return this.mContext.getString(R.string.restart_wifi_driver_alert_another_action_in_progress_desc);
	
		case restart_wifi_driver_alert_success_desc:
			return this.mContext.getString(R.string.restart_wifi_driver_alert_success_desc);
			
		// The en and es cases give display text for the two codes returned by
		// getAvaliablesLanguage. For example, getString("es") goes through
		// ResourceConstants.valueOf to this case. Because the locale step runs first, the name
		// itself is shown in the currently selected language.
		case language_selection_title:
			return this.mContext.getString(R.string.language_selection_title);
		
		case en:
			return this.mContext.getString(R.string.en);
		
		case es:
			return this.mContext.getString(R.string.es);
				
		case reestablish_link_another_action_in_progress:
			return this.mContext.getString(R.string.reestablish_link_another_action_in_progress);
	
		// Router detail labels follow, each with a resource of the same name.
		case cpe_model_name:
			return this.mContext.getString(R.string.cpe_model_name);
			
		case router_id:
			return this.mContext.getString(R.string.router_id);
	
		case mode:
			return this.mContext.getString(R.string.mode);
		
		case uptime:
			return this.mContext.getString(R.string.uptime);
			
		case cpe_firmware_version:
			return this.mContext.getString(R.string.cpe_firmware_version);
			
		case ssid:
			return this.mContext.getString(R.string.ssid);
			
		case bssid:
			return this.mContext.getString(R.string.bssid);
			
		case security:
			return this.mContext.getString(R.string.security);
		
		case country_code:
			return this.mContext.getString(R.string.country_code);

		case operating_mode:
			return this.mContext.getString(R.string.operating_mode);

		// Security-type display strings follow. These Personal and Enterprise variants are
		// separate from the shorter SecurityWpa forms further down.
		case SecurityOpen:
			return this.mContext.getString(R.string.SecurityOpen);

		case SecurityShared:
			return this.mContext.getString(R.string.SecurityShared);

		case SecurityOpenShared:
			return this.mContext.getString(R.string.SecurityOpenShared);

		case SecurityWpaPersonal:
			return this.mContext.getString(R.string.SecurityWpaPersonal);

		case SecurityWpa2Personal:
			return this.mContext.getString(R.string.SecurityWpa2Personal);

		case SecurityWpaWpa2Personal:
			return this.mContext.getString(R.string.SecurityWpaWpa2Personal);

		case SecurityWpaEnterprise:
			return this.mContext.getString(R.string.SecurityWpaEnterprise);

		case SecurityWpa2Enterprise:
			return this.mContext.getString(R.string.SecurityWpa2Enterprise);

		case SecurityWpaWpa2Enterprise:
			return this.mContext.getString(R.string.SecurityWpaWpa2Enterprise);

		// Mode display strings follow. Combined forms such as ModeB_G_N are their own resources,
		// not joined from the single-mode strings.
		case ModeAuto:
			return this.mContext.getString(R.string.ModeAuto);
		case ModeA:
			return this.mContext.getString(R.string.ModeA);
		case ModeB:
			return this.mContext.getString(R.string.ModeB);
		case ModeG:
			return this.mContext.getString(R.string.ModeG);
		case ModeN:
			return this.mContext.getString(R.string.ModeN);
		case ModeAC:
			return this.mContext.getString(R.string.ModeAC);
		case ModeB_G:
			return this.mContext.getString(R.string.ModeB_G);
		case ModeG_N:
			return this.mContext.getString(R.string.ModeG_N);
		case ModeB_G_N:
			return this.mContext.getString(R.string.ModeB_G_N);
		case ModeA_N:
			return this.mContext.getString(R.string.ModeA_N);
		case ModeN_AC:
			return this.mContext.getString(R.string.ModeN_AC);
		case ModeA_N_AC:
			return this.mContext.getString(R.string.ModeA_N_AC);

		// Singular and plural time units are separate resources. This method takes no quantity, so
		// choosing between day and days is up to the caller.
		case day:
			return this.mContext.getString(R.string.day);

		case days:
			return this.mContext.getString(R.string.days);

		case hour:
			return this.mContext.getString(R.string.hour);

		case hours:
			return this.mContext.getString(R.string.hours);
		
		case minute:
			return this.mContext.getString(R.string.minute);

		case minutes:
			return this.mContext.getString(R.string.minutes);

		case language_preference_error_update:
			return this.mContext.getString(R.string.language_preference_error_update);
			
		case device_extra_info_back_button:
			return this.mContext.getString(R.string.device_extra_info_back_button);

		case tr:
			return this.mContext.getString(R.string.tr);
			
		case smartifi_available:
			return this.mContext.getString(R.string.smartifi_available);
				
		case wifi_changed_go_to_smartifi:
			return this.mContext.getString(R.string.wifi_changed_go_to_smartifi);
			
		case connect_back_to_valid_network:
			return this.mContext.getString(R.string.connect_back_to_valid_network);
				
		case enable:
			return this.mContext.getString(R.string.enable);
	
		case wifi_changed_smartifi_available:
			return this.mContext.getString(R.string.wifi_changed_smartifi_available);
			
		case change_password_button_text:
			return this.mContext.getString(R.string.change_password_button_text);

		case send_email_button:
			return this.mContext.getString(R.string.send_email_button);

		case load_balance:
			return this.mContext.getString(R.string.load_balance);

		case error_getting_load_balancer_info:
			return this.mContext.getString(R.string.error_getting_load_balancer_info);
			
		// Build and version labels follow. Only the label text comes from resources; no build
		// value is read here.
		case wifi_device_id:
			return this.mContext.getString(R.string.wifi_device_id);
			
		case wifi_agent_section:
			return this.mContext.getString(R.string.wifi_agent_section);
			
		case build_number:
			return this.mContext.getString(R.string.build_number);
			
		case build_date:
			return this.mContext.getString(R.string.build_date);
			
		case cloudcheck_service_url:
			return this.mContext.getString(R.string.cloudcheck_service_url);
			
		case wifi_server:
			return this.mContext.getString(R.string.wifi_server);
			
		case app_version:
			return this.mContext.getString(R.string.app_version);
			
		// The numbered 5 GHz band, label, unit and title constants each map to a resource of the
		// same name.
		case band_5HGz_1:
			return this.mContext.getString(R.string.band_5HGz_1);
		
		case band_5HGz_2:
			return this.mContext.getString(R.string.band_5HGz_2);
			
		case label_5GHz_1:
			return this.mContext.getString(R.string.label_5GHz_1);
			
		case label_5GHz_2:
			return this.mContext.getString(R.string.label_5GHz_2);
			
		case ghz_1:
			return this.mContext.getString(R.string.ghz_1);
			
		case ghz_2:
			return this.mContext.getString(R.string.ghz_2);
			
		case title_5ghz_1:
			return this.mContext.getString(R.string.title_5ghz_1);
		
		case title_5ghz_2:
			return this.mContext.getString(R.string.title_5ghz_2);
			
		case dialog_error_agent_support_title:
			return this.mContext.getString(R.string.dialog_error_agent_support_title);
			
		case dialog_error_agent_support_message:
			return this.mContext.getString(R.string.dialog_error_agent_support_message);
			
		case zh:
			return this.mContext.getString(R.string.zh);
			
		case gotit_welcome:
			return this.mContext.getString(R.string.gotit_welcome);
			
		// The cannot_reach_server constant maps to a resource named cannot_update.
		case cannot_reach_server:
			return this.mContext.getString(R.string.cannot_update);
			
		case url_not_valid:
			return this.mContext.getString(R.string.url_not_valid);
			
		case prioritizing:
			return this.mContext.getString(R.string.prioritizing);
			
		// The four rate-it strings form one prompt's title, message and two choices, each fetched
		// separately.
		case rate_it_message:
			return this.mContext.getString(R.string.rate_it_message);
		case rate_it_title:
			return this.mContext.getString(R.string.rate_it_title);
		case rate_it_cancel:
			return this.mContext.getString(R.string.rate_it_cancel);
		case rate_it_later:
			return this.mContext.getString(R.string.rate_it_later);
			
		case login_prebundled_router_description:
			return this.mContext.getString(R.string.login_prebundled_router_description);
	
		// The activating constant maps to a resource named
		// dialog_error_enabling_smartifi_agent_title, whose name differs from the constant's.
		case dialog_error_activating_smartifi_agent_title:
			return this.mContext.getString(R.string.dialog_error_enabling_smartifi_agent_title);
			
		////////////////////////////////////////////////////////
		// REMOTE MANAGEMENT SECTION
		////////////////////////////////////////////////////////
			
		case remote_management:
			// Several remote-management failures come in pairs, one general and one with a
			// connectivity or connection suffix. They are separate resources, and the caller
			// chooses the text that fits the failure.
			return this.mContext.getString(R.string.remote_management);
			
		case rename:
			return this.mContext.getString(R.string.rename);
			
		case user_access:
			return this.mContext.getString(R.string.user_access);
			
		case friendly_name_lenght_requirement:
			return this.mContext.getString(R.string.friendly_name_lenght_requirement);
			
		case friendly_name_updated:
			return this.mContext.getString(R.string.friendly_name_updated);
			
		case friendly_name_update_error:
			return this.mContext.getString(R.string.friendly_name_update_error);	
		
		case friendly_name_update_connectivity_error:
			return this.mContext.getString(R.string.friendly_name_update_connectivity_error);
			
		case control_your_network:
			return this.mContext.getString(R.string.control_your_network);
	
		case provide_router_credentials:
			return this.mContext.getString(R.string.provide_router_credentials);
			
		case router_credentials:
			return this.mContext.getString(R.string.router_credentials);
			
		case connect_to_valid_router:
			return this.mContext.getString(R.string.connect_to_valid_router);
		
		case error_getting_router_internet_connectivity:
			return this.mContext.getString(R.string.error_getting_router_internet_connectivity);
	
		case error_getting_remote_network_summary:
			return this.mContext.getString(R.string.error_getting_remote_network_summary);
			
		case error_getting_remote_network_summary_connectivity:
			return this.mContext.getString(R.string.error_getting_remote_network_summary_connectivity);
			
		case error_getting_router:
			return this.mContext.getString(R.string.error_getting_router);
			
		case error_enabling_router:
			return this.mContext.getString(R.string.error_enabling_router);
			
		case error_enabling_router_connection_problems:
			return this.mContext.getString(R.string.error_enabling_router_connection_problems);
			
		case remote_user_enabled:
			return this.mContext.getString(R.string.remote_user_enabled);
			
		case router_offline_label:
			return this.mContext.getString(R.string.router_offline_label);
			
		case unreachable_offline_label:
			return this.mContext.getString(R.string.unreachable_offline_label);
			
			
		// Each alert in this group has a title and a body fetched as two independent strings.
		case stop_managing_title_alert:
			return this.mContext.getString(R.string.stop_managing_title_alert);
			
		case stop_managing_body_alert:
			return this.mContext.getString(R.string.stop_managing_body_alert);
			
		case remove_other_user_title_alert:
			return this.mContext.getString(R.string.remove_other_user_title_alert);	
			
		case remove_other_user_body_alert:
			return this.mContext.getString(R.string.remove_other_user_body_alert);
			
		case remove_own_user_title_alert:
			return this.mContext.getString(R.string.remove_own_user_title_alert);
			
		case remove_own_user_body_alert:
			return this.mContext.getString(R.string.remove_own_user_body_alert);	
			
		case remote_user_removed:
			return this.mContext.getString(R.string.remote_user_removed);
			
		case unable_to_remove_user:
			return this.mContext.getString(R.string.unable_to_remove_user);
			
		case unable_to_remove_user_connection:
			return this.mContext.getString(R.string.unable_to_remove_user_connection);
			
		case remove_button:
			return this.mContext.getString(R.string.remove_button);
			
		case error_remove_remote_router:
			return this.mContext.getString(R.string.error_remove_remote_router);	
			
		case error_remove_remote_router_connectivity:
			return this.mContext.getString(R.string.error_remove_remote_router_connectivity);
			
		case user_button:
			return this.mContext.getString(R.string.user_button);
			
		case rename_button:
			return this.mContext.getString(R.string.rename_button);
			
		// The short SecurityWpa forms and the Encryption strings follow. They are distinct
		// resources from the Personal and Enterprise forms above.
		case SecurityWpa:
			return this.mContext.getString(R.string.SecurityWpa);
			
		case SecurityWpa2:
			return this.mContext.getString(R.string.SecurityWpa2);
			
		case SecurityWpaWpa2:
			return this.mContext.getString(R.string.SecurityWpaWpa2);
			
		case EncryptionWep:
			return this.mContext.getString(R.string.EncryptionWep);	
	
		case EncryptionTkip:
			return this.mContext.getString(R.string.EncryptionTkip);
			
		case EncryptionAes:
			return this.mContext.getString(R.string.EncryptionAes);
			
		case EncryptionTkipAes:
			return this.mContext.getString(R.string.EncryptionTkipAes);
			
		case provide_valid_url_router_credentials:
			return this.mContext.getString(R.string.provide_valid_url_router_credentials);
			
		case rm_custom_url:
			return this.mContext.getString(R.string.rm_custom_url);
			
		case rm_no_router_interface_available:
			return this.mContext.getString(R.string.rm_no_router_interface_available);
			
		case login_prebundled_router_description_custom_url:
			return this.mContext.getString(R.string.login_prebundled_router_description_custom_url);
			
		case cobranding_select_content_desc:
			return this.mContext.getString(R.string.cobranding_select_content_desc);
		case cobranding_view_brought:	
			return this.mContext.getString(R.string.cobranding_view_brought);
			
			
		////////////////////////////////////////////////////////
		// SWEETSPOTS SECTION
		////////////////////////////////////////////////////////
		case sweetspots_historical_result_saved_spot:
			// Strings for saved historical results follow.
			return this.mContext.getString(R.string.sweetspots_historical_result_saved_spot);
		case sweetspots_historical_result_saved_date:
			return this.mContext.getString(R.string.sweetspots_historical_result_saved_date);
		case sweetspots_historical_result_saved_speed:
			return this.mContext.getString(R.string.sweetspots_historical_result_saved_speed);
		case sweetspots_historical_result_saved_ssid_bssid:
			return this.mContext.getString(R.string.sweetspots_historical_result_saved_ssid_bssid);
		case sweetspots_historical_result_saved_continue_recording:
			return this.mContext.getString(R.string.sweetspots_historical_result_saved_continue_recording);
		case sweetspots_historical_compare_hide_identical_data:
			return this.mContext.getString(R.string.sweetspots_historical_compare_hide_identical_data);
		case sweetspots_hold_to_average:
			return this.mContext.getString(R.string.sweetspots_hold_to_average);
		// No format arguments are passed to getString here. Any placeholders in this resource come
		// back as written, for the caller to fill.
		case sweetspots_record_averaged_over_format:
			return this.mContext.getString(R.string.sweetspots_record_averaged_over_format);
		case sweetspots_record_averaged_over_one_second:
			return this.mContext.getString(R.string.sweetspots_record_averaged_over_one_second);
		case sweetspots_settings_miscellaneous:
			return this.mContext.getString(R.string.sweetspots_settings_miscellaneous);
		case sweetspots_settings_misc:
			return this.mContext.getString(R.string.sweetspots_settings_misc);
		case sweetspots_historical_results_save_alert_message:
			return this.mContext.getString(R.string.sweetspots_historical_results_save_alert_message);
		case sweetspots_historical_results_save_alert_title_placeholder:
			return this.mContext.getString(R.string.sweetspots_historical_results_save_alert_title_placeholder);
		case sweetspots_historical_results_save_alert_save:
			return this.mContext.getString(R.string.sweetspots_historical_results_save_alert_save);
		case sweetspots_historical_results_hide_identical_data:
			return this.mContext.getString(R.string.sweetspots_historical_results_hide_identical_data);
		case sweetspots_settings_misc_confirm_deletion:
			return this.mContext.getString(R.string.sweetspots_settings_misc_confirm_deletion);
		case sweetspots_settings_misc_confirm_copy:
			return this.mContext.getString(R.string.sweetspots_settings_misc_confirm_copy);
		case sweetspots_settings_misc_confirm_replacement:
			return this.mContext.getString(R.string.sweetspots_settings_misc_confirm_replacement);
		case sweetspots_copy:
			return this.mContext.getString(R.string.sweetspots_copy);
		case sweetspots_settings_spot_names:
			return this.mContext.getString(R.string.sweetspots_settings_spot_names);
		// The eight default spot names are numbered resources. A ninth constant would need its own
		// case or a resource with exactly its name.
		case default_spot_name_1:
			return this.mContext.getString(R.string.default_spot_name_1);
		case default_spot_name_2:
			return this.mContext.getString(R.string.default_spot_name_2);
		case default_spot_name_3:
			return this.mContext.getString(R.string.default_spot_name_3);
		case default_spot_name_4:
			return this.mContext.getString(R.string.default_spot_name_4);
		case default_spot_name_5:
			return this.mContext.getString(R.string.default_spot_name_5);
		case default_spot_name_6:
			return this.mContext.getString(R.string.default_spot_name_6);
		case default_spot_name_7:
			return this.mContext.getString(R.string.default_spot_name_7);
		case default_spot_name_8:
			return this.mContext.getString(R.string.default_spot_name_8);
		case sweetspots_signal:
			return this.mContext.getString(R.string.sweetspots_signal);
		case sweetspots_speed:
			return this.mContext.getString(R.string.sweetspots_speed);
		case spot:
			return this.mContext.getString(R.string.spot);
		case reset:
			return this.mContext.getString(R.string.reset);
		case start:
			return this.mContext.getString(R.string.start);
		case sweetspots_tutorial_4:
			return this.mContext.getString(R.string.sweetspots_tutorial_4);
			
			
		// ISP Name Confirmation  
		case isp_name_confirmation_title:
			// A single confirmation title, mapped directly to its resource.
			return this.mContext.getString(R.string.isp_name_confirmation_title);
			
		// BSSID List   
		case bssid_list:
			return this.mContext.getString(R.string.bssid_list);
			
		// The last explicit cases. Anything after them is handled by the default branch.
		case server_test_selected_no_connectivity:
			return this.mContext.getString(R.string.server_test_selected_no_connectivity);

		case speed_test_step_error_message:
				return this.mContext.getString(R.string.speed_test_step_error_message);
			
		// Unlike the explicit cases, this path is only checked at runtime. A constant named foo
		// with a string resource named foo returns that text, while a typo or a missing resource
		// returns the marker "'?". The name comes from key.toString(), which for an enum that does
		// not override toString is the constant's declared name.
		default:
			// fall back to a string resource named after the constant
			return getStringResourceByName(key.toString(), "'?");
	
		}
	}

	/**
	 * Looks up a string resource by its name at runtime and falls back to defaultValue when none
	 * exists. The name must match the resource exactly, including case.
	 */
	private String getStringResourceByName(String key, String defaultValue) {
		// The lookup uses the context's own package, so a resource is found when it is part of
		// that package's resources under this exact name.
		String packageName = mContext.getPackageName();
		// getIdentifier returns 0 when no string resource has this name. That makes the positive
		// check below the signal for a found id.
		int resId = mContext.getResources().getIdentifier(key, "string",
				packageName);
		// A found id is read through the same context as the explicit cases, so it also follows
		// the locale applied in getString(ResourceConstants).
		if (resId > 0) {
			return mContext.getString(resId);
		} else {
			// The default value is returned unchanged. In this class it is always "'?", the same
			// marker the other failure paths produce.
			return defaultValue;
		}
	}

	/**
	 * Accepts a constant's name as a string and returns the same text getString(ResourceConstants)
	 * would return. Every failure is reduced to "'?". For example, "ok" resolves to the ok case,
	 * while "OK" fails, because enum names are case-sensitive.
	 */
	@Override
	public String getString(String key) {
		// The marker starts as the result, so any exception below leaves it in place to be
		// returned.
		String result = "'?";
		try {
			// valueOf needs the exact declared name. An unknown name throws
			// IllegalArgumentException, and null throws NullPointerException, and both are caught
			// below.
			ResourceConstants enumValue = ResourceConstants.valueOf(key);
			// The enum overload also applies the stored locale, so this call has the same
			// process-wide side effects as a direct lookup.
			result = getString(enumValue);
		} catch (Throwable t) {
			// nothing to do
		}
		
		// Returns either the looked-up text or "'?". Catching Throwable means errors raised during
		// the lookup, such as a bad stored language value or a missing resource, also end here as
		// the marker instead of reaching the caller.
		return result;
	}
	
	/**
	 * Reports the language codes offered for selection.
	 */
	@Override
	public List<String> getAvaliablesLanguage() {
		// A new list is built on each call, so a caller can modify the returned list without
		// affecting later results. The two codes match the en and es cases in the switch.
		List<String> result = new ArrayList<String>();
		result.add("en");
		result.add("es");
		return result;
	}

	/**
	 * Turns a stored language value into a Locale. When given null, it copies the current
	 * default's language and country. For example, a default of fr_CA gives a new Locale("fr",
	 * "CA").
	 */
	public Locale getUserLanguage(String language) {

		if (language == null) {
			return new Locale(Locale.getDefault().getLanguage(), Locale
					.getDefault().getCountry());
		} else {
			// Non-null values are parsed by parseLanguage. When the preference is set,
			// getString(ResourceConstants) passes the value read from the preferences, and when it
			// is absent, the fallback default from that read.
			return parseLanguage(language);
		}
	}

	/**
	 * Splits a value of the form language_country at underscores and builds the Locale. For
	 * example, "es_MX" gives Locale("es", "MX"), and "en" gives Locale("en", "").
	 */
	private Locale parseLanguage(String language) {
		// An empty country leaves the Locale without a region, so resource selection can match
		// only on the language.
		String country = "";
		// Only values containing an underscore are split. Other values, such as "es", become the
		// language as they are.
		if (language.indexOf("_") != -1) {
			// String.split drops trailing empty parts. A value like "en_" yields a single element,
			// so reading the second index throws ArrayIndexOutOfBoundsException, which propagates
			// out of getString(ResourceConstants).
			String partes[] = language.split("_");
			language = partes[0];
			// Parts after the second are ignored. For example, "zh_CN_x" becomes Locale("zh",
			// "CN").
			country = partes[1];
		}
		// Locale normalizes the case of the language and country codes it is given, so a stored
		// value such as "ES_mx" gives the same Locale as "es_MX".
		return new Locale(language, country);
	}
}
