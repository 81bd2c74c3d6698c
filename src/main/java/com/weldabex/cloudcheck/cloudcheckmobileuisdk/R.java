package com.weldabex.cloudcheck.cloudcheckmobileuisdk;

/**
 * The Class R.
 */
public final class R {

	/**
	 * The Class color.
	 */
	public static final class color {

		/** The weldabex_gray_10. */
		public static final int weldabex_gray_10 = 0x7f050025;

		/** The weldabex_gray_25. */
		public static final int weldabex_gray_25 = 0x7f05003b;

		/** The weldabex_gray_26_dark_mode. */
		public static final int weldabex_gray_26_dark_mode = 0x7f05003c;

		/** The weldabex_gray_27_dark_mode. */
		public static final int weldabex_gray_27_dark_mode = 0x7f05003d;

		/** The weldabex_gray_5. */
		public static final int weldabex_gray_5 = 0x7f050041;

		/** The weldabex_gray_7. */
		public static final int weldabex_gray_7 = 0x7f050044;

		/** The weldabex_gray_8. */
		public static final int weldabex_gray_8 = 0x7f050046;

		/** The weldabex_gray_sweetspots_row_dark_mode. */
		public static final int weldabex_gray_sweetspots_row_dark_mode = 0x7f050049;

		/** The weldabex_white_1. */
		public static final int weldabex_white_1 = 0x7f05005a;

		/** The weldabex_white_background. */
		public static final int weldabex_white_background = 0x7f05005d;

		/** The weldabex_white_wifi_spot. */
		public static final int weldabex_white_wifi_spot = 0x7f05005f;

		/** The chart_labels. */
		public static final int chart_labels = 0x7f050078;

		/** The medium_blue. */
		public static final int medium_blue = 0x7f0500a4;

		/** The medium_blue_progress_bar. */
		public static final int medium_blue_progress_bar = 0x7f0500a5;

		/** The spot_names_edit_text_background. */
		public static final int spot_names_edit_text_background = 0x7f0500bc;
	}

	/**
	 * The Class dimen.
	 */
	public static final class dimen {

		/** The activity_horizontal_margin. */
		public static final int activity_horizontal_margin = 0x7f060052;

		/** The option_dialog_option_horizontal_padding. */
		public static final int option_dialog_option_horizontal_padding = 0x7f06007c;

		/** The option_dialog_option_vertical_padding. */
		public static final int option_dialog_option_vertical_padding = 0x7f06007d;

		/** The options_option_text_size. */
		public static final int options_option_text_size = 0x7f06007e;

		/** The options_title_text_size. */
		public static final int options_title_text_size = 0x7f06007f;

		/** The rounded_corners_radius. */
		public static final int rounded_corners_radius = 0x7f060080;

		/** The saved_spots_list_view_header_vertical_padding. */
		public static final int saved_spots_list_view_header_vertical_padding = 0x7f060083;

		/** The spots_set_row_text_size. */
		public static final int spots_set_row_text_size = 0x7f060086;
	}

	/**
	 * The Class drawable.
	 */
	public static final class drawable {

		/** The back_icon. */
		public static final int back_icon = 0x7f070057;

		/** The button_record. */
		public static final int button_record = 0x7f070069;

		/** The button_reset. */
		public static final int button_reset = 0x7f07006a;

		/** The button_start. */
		public static final int button_start = 0x7f07006b;

		/** The button_stop. */
		public static final int button_stop = 0x7f07006c;

		/** The edit_icon. */
		public static final int edit_icon = 0x7f07007a;

		/** The forward_icon. */
		public static final int forward_icon = 0x7f070082;

		/** The historical_results_comparison_arrow_down. */
		public static final int historical_results_comparison_arrow_down = 0x7f070083;

		/** The historical_results_comparison_arrow_none. */
		public static final int historical_results_comparison_arrow_none = 0x7f070084;

		/** The historical_results_comparison_arrow_up. */
		public static final int historical_results_comparison_arrow_up = 0x7f070085;

		/** The iconseeoptions. */
		public static final int iconseeoptions = 0x7f07008a;

		/** The mpbs_counter. */
		public static final int mpbs_counter = 0x7f070095;

		/** The mpbs_counter_recording. */
		public static final int mpbs_counter_recording = 0x7f070096;

		/** The rssi_counter. */
		public static final int rssi_counter = 0x7f0700a9;

		/** The rssi_counter_recording. */
		public static final int rssi_counter_recording = 0x7f0700aa;

		/** The share_icon. */
		public static final int share_icon = 0x7f0700ad;

		/** The voice_icon_off. */
		public static final int voice_icon_off = 0x7f0700bd;

		/** The voice_icon_on. */
		public static final int voice_icon_on = 0x7f0700be;
	}

	/**
	 * The Class id.
	 */
	public static final class id {

		/** The actionbar_left_button. */
		public static final int actionbar_left_button = 0x7f08003e;

		/** The actionbar_right_button. */
		public static final int actionbar_right_button = 0x7f08003f;

		/** The button_tab_title_text_view. */
		public static final int button_tab_title_text_view = 0x7f080054;

		/** The button_tab_value_text_view. */
		public static final int button_tab_value_text_view = 0x7f080055;

		/** The chart. */
		public static final int chart = 0x7f08005c;

		/** The confirm cancel dialog cancel option text view. */
		public static final int confirmCancelDialogCancelOptionTextView = 0x7f08006a;

		/** The confirm cancel dialog confirm option text view. */
		public static final int confirmCancelDialogConfirmOptionTextView = 0x7f08006b;

		/** The confirm modification options layout. */
		public static final int confirmModificationOptionsLayout = 0x7f08006c;

		/** The confirm spot modification first option text view. */
		public static final int confirmSpotModificationFirstOptionTextView = 0x7f08006d;

		/** The confirm spot modification middle option text view. */
		public static final int confirmSpotModificationMiddleOptionTextView = 0x7f08006e;

		/** The confirm spot modification second option text view. */
		public static final int confirmSpotModificationSecondOptionTextView = 0x7f08006f;

		/** The confirm spot modification switch. */
		public static final int confirmSpotModificationSwitch = 0x7f080070;

		/** The confirm spot modification text view. */
		public static final int confirmSpotModificationTextView = 0x7f080071;

		/** The delete button layout. */
		public static final int deleteButtonLayout = 0x7f080079;

		/** The fixed header container view. */
		public static final int fixedHeaderContainerView = 0x7f080091;

		/** The fragment_wifi_graphs_switch_tab. */
		public static final int fragment_wifi_graphs_switch_tab = 0x7f080097;

		/** The fragment_wifi_signal_tab_button. */
		public static final int fragment_wifi_signal_tab_button = 0x7f08009a;

		/** The fragment_wifi_speed_tab_button. */
		public static final int fragment_wifi_speed_tab_button = 0x7f08009c;

		/** The fragment_wifi_ssid_text_view. */
		public static final int fragment_wifi_ssid_text_view = 0x7f08009e;

		/** The gestures enabled row delete image view. */
		public static final int gesturesEnabledRowDeleteImageView = 0x7f0800a0;

		/** The graphs view pager. */
		public static final int graphsViewPager = 0x7f0800a1;

		/** The hide identical data text view. */
		public static final int hideIdenticalDataTextView = 0x7f0800a5;

		/** The hold to average. */
		public static final int holdToAverage = 0x7f0800a6;

		/** The listView. */
		public static final int listView = 0x7f0800d5;

		/** The measureScrollView. */
		public static final int measureScrollView = 0x7f0800da;

		/** The measurement. */
		public static final int measurement = 0x7f0800db;

		/** The misc settings copy measurement check box. */
		public static final int miscSettingsCopyMeasurementCheckBox = 0x7f0800e1;

		/** The misc settings delete measurement check box. */
		public static final int miscSettingsDeleteMeasurementCheckBox = 0x7f0800e2;

		/** The misc settings replace measurement check box. */
		public static final int miscSettingsReplaceMeasurementCheckBox = 0x7f0800e3;

		/** The mpbs_counter. */
		public static final int mpbs_counter = 0x7f0800e4;

		/** The options dialog title text view. */
		public static final int optionsDialogTitleTextView = 0x7f0800ef;

		/** The pager. */
		public static final int pager = 0x7f0800f0;

		/** The resetButton. */
		public static final int resetButton = 0x7f080106;

		/** The save spots set title edit text. */
		public static final int saveSpotsSetTitleEditText = 0x7f08010c;

		/** The saved spot row comparable image view. */
		public static final int savedSpotRowComparableImageView = 0x7f08010d;

		/** The saved spot row date text view. */
		public static final int savedSpotRowDateTextView = 0x7f08010e;

		/** The saved spot row name text view. */
		public static final int savedSpotRowNameTextView = 0x7f08010f;

		/** The savedSpotsActionButton. */
		public static final int savedSpotsActionButton = 0x7f080110;

		/** The savedSpotsCheckbox. */
		public static final int savedSpotsCheckbox = 0x7f080111;

		/** The savedSpotsCheckboxParentLayout. */
		public static final int savedSpotsCheckboxParentLayout = 0x7f080112;

		/** The savedSpotsFragmentListView. */
		public static final int savedSpotsFragmentListView = 0x7f080113;

		/** The savedSpotsListView. */
		public static final int savedSpotsListView = 0x7f080114;

		/** The saved_spots_content_frame. */
		public static final int saved_spots_content_frame = 0x7f080115;

		/** The settings misc text view. */
		public static final int settingsMiscTextView = 0x7f080128;

		/** The settings spot names text view. */
		public static final int settingsSpotNamesTextView = 0x7f080129;

		/** The settings_language_desc. */
		public static final int settings_language_desc = 0x7f08012b;

		/** The settings_language_rl. */
		public static final int settings_language_rl = 0x7f08012d;

		/** The settings_language_text. */
		public static final int settings_language_text = 0x7f08012e;

		/** The slidingContainerLayout. */
		public static final int slidingContainerLayout = 0x7f080134;

		/** The sort spot names button. */
		public static final int sortSpotNamesButton = 0x7f080136;

		/** The speaker. */
		public static final int speaker = 0x7f080138;

		/** The spotAverage. */
		public static final int spotAverage = 0x7f08013b;

		/** The spotLinearLayout. */
		public static final int spotLinearLayout = 0x7f08013c;

		/** The spotMeasurement. */
		public static final int spotMeasurement = 0x7f08013d;

		/** The spot measurement parent layout. */
		public static final int spotMeasurementParentLayout = 0x7f08013e;

		/** The spot names settings edit text. */
		public static final int spotNamesSettingsEditText = 0x7f08013f;

		/** The spot names settings left button. */
		public static final int spotNamesSettingsLeftButton = 0x7f080140;

		/** The spot names settings right button. */
		public static final int spotNamesSettingsRightButton = 0x7f080141;

		/** The spotNumber. */
		public static final int spotNumber = 0x7f080142;

		/** The spot signal level image view. */
		public static final int spotSignalLevelImageView = 0x7f080143;

		/** The spot signal level text view. */
		public static final int spotSignalLevelTextView = 0x7f080144;

		/** The spots set title message edit text. */
		public static final int spotsSetTitleMessageEditText = 0x7f080145;

		/** The startButton. */
		public static final int startButton = 0x7f08014a;

		/** The start_top_bar. */
		public static final int start_top_bar = 0x7f08014d;

		/** The text_actionbar_title. */
		public static final int text_actionbar_title = 0x7f080166;

		/** The text_preparing. */
		public static final int text_preparing = 0x7f08017f;

		/** The tutorial layout. */
		public static final int tutorial_layout = 0x7f080196;

		/** The tutorial txt 1. */
		public static final int tutorial_txt_1 = 0x7f080197;

		/** The tutorial txt 2. */
		public static final int tutorial_txt_2 = 0x7f080198;

		/** The tutorial txt 3. */
		public static final int tutorial_txt_3 = 0x7f080199;

		/** The tutorial txt 4. */
		public static final int tutorial_txt_4 = 0x7f08019a;

	}

	/**
	 * The Class layout.
	 */
	public static final class layout {

		/** The activity_saved_spots. */
		public static final int activity_saved_spots = 0x7f0b001c;

		/** The button_tab. */
		public static final int button_tab = 0x7f0b001f;

		/** The fragment_compare_saved_spots_sets_list_view. */
		public static final int fragment_compare_saved_spots_sets_list_view = 0x7f0b0025;

		/** The fragment_misc_settings. */
		public static final int fragment_misc_settings = 0x7f0b0027;

		/** The fragment_saved_spots. */
		public static final int fragment_saved_spots = 0x7f0b0028;

		/** The fragment_saved_spots_sets_list_view. */
		public static final int fragment_saved_spots_sets_list_view = 0x7f0b0029;

		/** The fragment_settings. */
		public static final int fragment_settings = 0x7f0b002a;

		/** The fragment_spot_names_settings. */
		public static final int fragment_spot_names_settings = 0x7f0b002b;

		/** The fragment_wi_fi_graph. */
		public static final int fragment_wi_fi_graph = 0x7f0b002d;

		/** The fragment_wi_fi_speed. */
		public static final int fragment_wi_fi_speed = 0x7f0b002e;

		/** The item_record. */
		public static final int item_record = 0x7f0b0030;

		/** The tutorial_first. */
		public static final int tutorial_first = 0x7f0b004b;

		/** The tutorial_fourth. */
		public static final int tutorial_fourth = 0x7f0b004c;

		/** The tutorial_second. */
		public static final int tutorial_second = 0x7f0b004d;

		/** The tutorial_third. */
		public static final int tutorial_third = 0x7f0b004e;

		/** The view_compare_spots_sets_row. */
		public static final int view_compare_spots_sets_row = 0x7f0b004f;

		/** The view_confirm_cancel_dialog. */
		public static final int view_confirm_cancel_dialog = 0x7f0b0050;

		/** The view_confirm_spot_modification_dialog. */
		public static final int view_confirm_spot_modification_dialog = 0x7f0b0051;

		/** The view_dialog_error_message_layout. */
		public static final int view_dialog_error_message_layout = 0x7f0b0052;

		/** The view_gestures_enabled_row. */
		public static final int view_gestures_enabled_row = 0x7f0b0054;

		/** The view_option_text_view. */
		public static final int view_option_text_view = 0x7f0b0055;

		/** The view_save_spots_set. */
		public static final int view_save_spots_set = 0x7f0b0056;

		/** The view_saved_spot_row. */
		public static final int view_saved_spot_row = 0x7f0b0057;

		/** The view_saved_spots_options_dialog. */
		public static final int view_saved_spots_options_dialog = 0x7f0b0058;

		/** The view_spots_set_row. */
		public static final int view_spots_set_row = 0x7f0b0059;

	}

	/**
	 * The Class string.
	 */
	public static final class string {
		public static final int EncryptionAes = 2131623936;
		public static final int EncryptionTkip = 2131623937;
		public static final int EncryptionTkipAes = 2131623938;
		public static final int EncryptionWep = 2131623939;
		public static final int ModeA = 2131623942;
		public static final int ModeAC = 2131623943;
		public static final int ModeA_N = 2131623944;
		public static final int ModeA_N_AC = 2131623945;
		public static final int ModeAuto = 2131623946;
		public static final int ModeB = 2131623947;
		public static final int ModeB_G = 2131623948;
		public static final int ModeB_G_N = 2131623949;
		public static final int ModeG = 2131623950;
		public static final int ModeG_N = 2131623951;
		public static final int ModeN = 2131623952;
		public static final int ModeN_AC = 2131623953;
		public static final int SecurityOpen = 2131623958;
		public static final int SecurityOpenShared = 2131623959;
		public static final int SecurityShared = 2131623960;
		public static final int SecurityWpa = 2131623961;
		public static final int SecurityWpa2 = 2131623962;
		public static final int SecurityWpa2Enterprise = 2131623963;
		public static final int SecurityWpa2Personal = 2131623964;
		public static final int SecurityWpaEnterprise = 2131623965;
		public static final int SecurityWpaPersonal = 2131623966;
		public static final int SecurityWpaWpa2 = 2131623967;
		public static final int SecurityWpaWpa2Enterprise = 2131623968;
		public static final int SecurityWpaWpa2Personal = 2131623969;
		public static final int about = 2131624012;
		public static final int account = 2131624015;
		public static final int ads_enable_lbl = 2131624021;
		public static final int adviceSettingsText = 2131624023;
		public static final int agent_initialization_failed = 2131624025;
		public static final int agent_installed = 2131624026;
		public static final int agent_no_present = 2131624027;
		public static final int agent_present = 2131624028;
		public static final int amazon_router_list = 2131624029;
		public static final int app_version = 2131624032;
		public static final int weldabex = 2131624033;
		public static final int asus_model_rt_ac66u = 2131624034;
		public static final int asus_model_rt_n66u = 2131624035;
		public static final int asus_model_rt_n66w = 2131624036;
		public static final int back_button = 2131624037;
		public static final int back_login = 2131624038;
		public static final int band_2_4HGz = 2131624039;
		public static final int band_5HGz = 2131624040;
		public static final int band_5HGz_1 = 2131624041;
		public static final int band_5HGz_2 = 2131624042;
		public static final int block_device = 2131624043;
		public static final int block_device_fail = 2131624044;
		public static final int block_your_self = 2131624045;
		public static final int blocked_since = 2131624046;
		public static final int boost_your_wifi_now = 2131624047;
		public static final int broadband_label = 2131624050;
		public static final int broadband_speed = 2131624051;
		public static final int bssid = 2131624052;
		public static final int bssid_list = 2131624053;
		public static final int btn_accept_user_consent = 2131624054;
		public static final int build_date = 2131624055;
		public static final int build_number = 2131624056;
		public static final int bullet = 2131624057;
		public static final int busily_working = 2131624058;
		public static final int cancel = 2131624059;
		public static final int cancel_user_consent = 2131624060;
		public static final int cannot_update = 2131624061;
		public static final int carry_on = 2131624062;
		public static final int ccOops = 2131624080;
		public static final int change_password = 2131624097;
		public static final int change_password_button_text = 2131624098;
		public static final int change_password_error_msg = 2131624099;
		public static final int change_password_error_msg_cannot_be_old_pwd = 2131624100;
		public static final int change_password_fail_msg = 2131624101;
		public static final int change_password_mismatch_msg = 2131624102;
		public static final int change_password_not_blank_or_empty_msg = 2131624103;
		public static final int change_user_alert_message = 2131624105;
		public static final int change_user_alert_title = 2131624106;
		public static final int check_internet_connectivity = 2131624107;
		public static final int check_spam = 2131624109;
		public static final int checking_agent_present = 2131624110;
		public static final int client_id_title = 2131624116;
		public static final int client_section = 2131624117;
		public static final int cloudcheck = 2131624118;
		public static final int cloudcheck_is = 2131624119;
		public static final int cloudcheck_service_url = 2131624122;
		public static final int cobranding_select_content_desc = 2131624124;
		public static final int cobranding_view_brought = 2131624131;
		public static final int configure_facebook_login = 2131624138;
		public static final int confirm_password = 2131624139;
		public static final int connect_back_to_valid_network = 2131624140;
		public static final int connect_to_valid_router = 2131624142;
		public static final int connected_to = 2131624143;
		public static final int connection_error_message = 2131624145;
		public static final int connectivity_changed = 2131624148;
		public static final int consent_not_allowed_text = 2131624153;
		public static final int consent_not_found_desc = 2131624154;
		public static final int control_your_network = 2131624162;
		public static final int country_code = 2131624165;
		public static final int cpe_firmware_version = 2131624166;
		public static final int cpe_model_name = 2131624167;
		public static final int data_usage = 2131624168;
		public static final int day = 2131624170;
		public static final int days = 2131624171;
		public static final int dbm = 2131624172;
		public static final int default_spot_name_1 = 2131624174;
		public static final int default_spot_name_2 = 2131624175;
		public static final int default_spot_name_3 = 2131624176;
		public static final int default_spot_name_4 = 2131624177;
		public static final int default_spot_name_5 = 2131624178;
		public static final int default_spot_name_6 = 2131624179;
		public static final int default_spot_name_7 = 2131624180;
		public static final int default_spot_name_8 = 2131624181;
		public static final int device_detail_title = 2131624185;
		public static final int device_extra_info_back_button = 2131624186;
		public static final int device_extra_info_title = 2131624187;
		public static final int device_has_been_disconnected = 2131624188;
		public static final int device_interface = 2131624189;
		public static final int device_is_blocked_message = 2131624190;
		public static final int device_is_connected_to_a_different_router = 2131624191;
		public static final int device_is_connected_to_a_different_ssid = 2131624192;
		public static final int device_is_sleeping_message = 2131624193;
		public static final int deviceid_ip = 2131624194;
		public static final int devices = 2131624195;
		public static final int dialog_error_agent_support_message = 2131624255;
		public static final int dialog_error_agent_support_title = 2131624256;
		public static final int dialog_error_enabling_smartifi_agent_title = 2131624257;
		public static final int dialog_error_install_agent_messsage = 2131624258;
		public static final int dialog_error_intall_agent_title = 2131624259;
		public static final int diff_ssid_known_ssid = 2131624260;
		public static final int diff_ssid_or = 2131624261;
		public static final int diff_ssid_title = 2131624262;
		public static final int diff_ssid_use = 2131624263;
		public static final int done = 2131624268;
		public static final int donthaveacc = 2131624269;
		public static final int email = 2131624272;
		public static final int email_daily = 2131624273;
		public static final int email_not_empty = 2131624274;
		public static final int email_report_error_update = 2131624275;
		public static final int email_reports = 2131624276;
		public static final int email_reports_title = 2131624277;
		public static final int email_sent = 2131624278;
		public static final int empty_fields = 2131624279;
		public static final int en = 2131624280;
		public static final int enable = 2131624281;
		public static final int error_code_1127 = 2131624299;
		public static final int error_enabling_router = 2131624301;
		public static final int error_enabling_router_connection_problems = 2131624302;
		public static final int error_getting_load_balancer_info = 2131624304;
		public static final int error_getting_remote_network_summary = 2131624305;
		public static final int error_getting_remote_network_summary_connectivity = 2131624306;
		public static final int error_getting_router = 2131624307;
		public static final int error_getting_router_internet_connectivity = 2131624308;
		public static final int error_occurr_supported_equipment = 2131624312;
		public static final int error_remove_remote_router = 2131624313;
		public static final int error_remove_remote_router_connectivity = 2131624314;
		public static final int es = 2131624318;
		public static final int extra_info = 2131624319;
		public static final int feedback = 2131624322;
		public static final int forgotpass_link = 2131624327;
		public static final int forgotpass_title = 2131624328;
		public static final int friendly_name_lenght_requirement = 2131624329;
		public static final int friendly_name_update_connectivity_error = 2131624330;
		public static final int friendly_name_update_error = 2131624331;
		public static final int friendly_name_updated = 2131624332;
		public static final int gain = 2131624334;
		public static final int gathering_data = 2131624335;
		public static final int getRouter_info_fail = 2131624339;
		public static final int getRouter_info_progress = 2131624340;
		public static final int getRouter_info_success = 2131624341;
		public static final int getting_router_info = 2131624342;
		public static final int getting_router_script = 2131624343;
		public static final int ghz = 2131624344;
		public static final int ghz_1 = 2131624345;
		public static final int ghz_2 = 2131624346;
		public static final int gotit_button = 2131624351;
		public static final int gotit_message = 2131624352;
		public static final int gotit_welcome = 2131624353;
		public static final int hour = 2131624354;
		public static final int hours = 2131624355;
		public static final int incompatible_router = 2131624369;
		public static final int info_severity = 2131624370;
		public static final int initializing = 2131624371;
		public static final int installing_agent = 2131624372;
		public static final int invalid_email = 2131624375;
		public static final int invalid_name = 2131624376;
		public static final int invalid_password = 2131624377;
		public static final int isp_name_confirmation_title = 2131624383;
		public static final int label_2_4HGz = 2131624386;
		public static final int label_2_4HGz_2 = 2131624387;
		public static final int label_2_4HGz_2_Backhaul = 2131624388;
		public static final int label_2_4HGz_2_Fronthaul = 2131624389;
		public static final int label_2_4HGz_2_Guest1 = 2131624390;
		public static final int label_2_4HGz_2_Guest2 = 2131624391;
		public static final int label_2_4HGz_2_Guest3 = 2131624392;
		public static final int label_2_4HGz_2_LastGuest = 2131624393;
		public static final int label_2_4HGz_2_Repeated = 2131624394;
		public static final int label_2_4HGz_2_Repeater = 2131624395;
		public static final int label_2_4HGz_2_Reserved = 2131624396;
		public static final int label_2_4HGz_3 = 2131624397;
		public static final int label_2_4HGz_3_Backhaul = 2131624398;
		public static final int label_2_4HGz_3_Fronthaul = 2131624399;
		public static final int label_2_4HGz_3_Guest1 = 2131624400;
		public static final int label_2_4HGz_3_Guest2 = 2131624401;
		public static final int label_2_4HGz_3_Guest3 = 2131624402;
		public static final int label_2_4HGz_3_LastGuest = 2131624403;
		public static final int label_2_4HGz_3_Repeated = 2131624404;
		public static final int label_2_4HGz_3_Repeater = 2131624405;
		public static final int label_2_4HGz_3_Reserved = 2131624406;
		public static final int label_2_4HGz_4 = 2131624407;
		public static final int label_2_4HGz_4_Backhaul = 2131624408;
		public static final int label_2_4HGz_4_Fronthaul = 2131624409;
		public static final int label_2_4HGz_4_Guest1 = 2131624410;
		public static final int label_2_4HGz_4_Guest2 = 2131624411;
		public static final int label_2_4HGz_4_Guest3 = 2131624412;
		public static final int label_2_4HGz_4_LastGuest = 2131624413;
		public static final int label_2_4HGz_4_Repeated = 2131624414;
		public static final int label_2_4HGz_4_Repeater = 2131624415;
		public static final int label_2_4HGz_4_Reserved = 2131624416;
		public static final int label_2_4HGz_Backhaul = 2131624417;
		public static final int label_2_4HGz_Fronthaul = 2131624418;
		public static final int label_2_4HGz_Guest1 = 2131624419;
		public static final int label_2_4HGz_Guest2 = 2131624420;
		public static final int label_2_4HGz_Guest3 = 2131624421;
		public static final int label_2_4HGz_Guest4 = 2131624422;
		public static final int label_2_4HGz_LastGuest = 2131624423;
		public static final int label_2_4HGz_Repeated = 2131624424;
		public static final int label_2_4HGz_Repeater = 2131624425;
		public static final int label_2_4HGz_Reserved = 2131624426;
		public static final int label_5GHz_1 = 2131624427;
		public static final int label_5GHz_2 = 2131624428;
		public static final int label_5HGz = 2131624429;
		public static final int label_5HGz_2 = 2131624430;
		public static final int label_5HGz_2_Backhaul = 2131624431;
		public static final int label_5HGz_2_Fronthaul = 2131624432;
		public static final int label_5HGz_2_Guest1 = 2131624433;
		public static final int label_5HGz_2_Guest2 = 2131624434;
		public static final int label_5HGz_2_Guest3 = 2131624435;
		public static final int label_5HGz_2_LastGuest = 2131624436;
		public static final int label_5HGz_2_Repeated = 2131624437;
		public static final int label_5HGz_2_Repeater = 2131624438;
		public static final int label_5HGz_2_Reserved = 2131624439;
		public static final int label_5HGz_3 = 2131624440;
		public static final int label_5HGz_3_Backhaul = 2131624441;
		public static final int label_5HGz_3_Fronthaul = 2131624442;
		public static final int label_5HGz_3_Guest1 = 2131624443;
		public static final int label_5HGz_3_Guest2 = 2131624444;
		public static final int label_5HGz_3_Guest3 = 2131624445;
		public static final int label_5HGz_3_LastGuest = 2131624446;
		public static final int label_5HGz_3_Repeated = 2131624447;
		public static final int label_5HGz_3_Repeater = 2131624448;
		public static final int label_5HGz_3_Reserved = 2131624449;
		public static final int label_5HGz_4 = 2131624450;
		public static final int label_5HGz_4_Backhaul = 2131624451;
		public static final int label_5HGz_4_Fronthaul = 2131624452;
		public static final int label_5HGz_4_Guest1 = 2131624453;
		public static final int label_5HGz_4_Guest2 = 2131624454;
		public static final int label_5HGz_4_Guest3 = 2131624455;
		public static final int label_5HGz_4_LastGuest = 2131624456;
		public static final int label_5HGz_4_Repeated = 2131624457;
		public static final int label_5HGz_4_Repeater = 2131624458;
		public static final int label_5HGz_4_Reserved = 2131624459;
		public static final int label_5HGz_Backhaul = 2131624460;
		public static final int label_5HGz_Fronthaul = 2131624461;
		public static final int label_5HGz_Guest1 = 2131624462;
		public static final int label_5HGz_Guest2 = 2131624463;
		public static final int label_5HGz_Guest3 = 2131624464;
		public static final int label_5HGz_Guest4 = 2131624465;
		public static final int label_5HGz_LastGuest = 2131624466;
		public static final int label_5HGz_Repeated = 2131624467;
		public static final int label_5HGz_Repeater = 2131624468;
		public static final int label_5HGz_Reserved = 2131624469;
		public static final int label_Disassociated = 2131624470;
		public static final int label_Ethernet = 2131624471;
		public static final int label_Unknown = 2131624481;
		public static final int language_preference_error_update = 2131624482;
		public static final int language_selection_title = 2131624483;
		public static final int last_update = 2131624484;
		public static final int last_week = 2131624486;
		public static final int list_devices_to_boost_checkmark_description = 2131624488;
		public static final int list_devices_to_boost_continue = 2131624489;
		public static final int list_devices_to_boost_device_type_icon_description = 2131624490;
		public static final int list_devices_to_boost_message = 2131624491;
		public static final int list_devices_to_boost_title = 2131624492;
		public static final int load_balance = 2131624493;
		public static final int loading = 2131624494;
		public static final int log_in_cloudcheck_optimization_service = 2131624495;
		public static final int log_out = 2131624496;
		public static final int login = 2131624499;
		public static final int login_prebundled_router_description = 2131624500;
		public static final int login_prebundled_router_description_custom_url = 2131624501;
		public static final int login_router_button_text = 2131624502;
		public static final int login_router_cancel_and_exit = 2131624503;
		public static final int login_router_description = 2131624504;
		public static final int login_router_empty_credentials_message = 2131624505;
		public static final int login_router_invalid_credentials_message = 2131624506;
		public static final int login_router_login_ok = 2131624508;
		public static final int login_router_password_hint = 2131624509;
		public static final int login_router_title = 2131624510;
		public static final int login_router_trying_login_message = 2131624511;
		public static final int login_router_username_hint = 2131624512;
		public static final int login_user_empty_credentials_message = 2131624513;
		public static final int login_user_invalid_credentials_message = 2131624514;
		public static final int login_user_login_ok = 2131624520;
		public static final int login_user_trying_login_message = 2131624521;
		public static final int mac = 2131624523;
		public static final int mbps = 2131624525;
		public static final int message_recommendationcode_diagnosis_AP_BB_DOWN_1 = 2131624669;
		public static final int message_recommendationcode_diagnosis_AP_BB_DOWN_2 = 2131624670;
		public static final int message_recommendationcode_diagnosis_AP_BB_LAT_1 = 2131624672;
		public static final int message_recommendationcode_diagnosis_AP_BB_TPUT_1 = 2131624673;
		public static final int message_recommendationcode_diagnosis_AP_BB_TPUT_2 = 2131624674;
		public static final int message_recommendationcode_diagnosis_AP_BB_USG_1 = 2131624675;
		public static final int message_recommendationcode_diagnosis_AP_BB_USG_2 = 2131624678;
		public static final int message_recommendationcode_diagnosis_AP_BB_USG_3 = 2131624681;
		public static final int message_recommendationcode_diagnosis_AP_BB_USG_4 = 2131624682;
		public static final int message_recommendationcode_diagnosis_AP_BB_USG_5 = 2131624684;
		public static final int message_recommendationcode_diagnosis_AP_BB_USG_6 = 2131624685;
		public static final int message_recommendationcode_diagnosis_AP_CAP_1 = 2131624687;
		public static final int message_recommendationcode_diagnosis_AP_NO_INTFDATA_1 = 2131624694;
		public static final int message_recommendationcode_diagnosis_AP_PPP_1 = 2131624695;
		public static final int message_recommendationcode_diagnosis_AP_PWR_1 = 2131624696;
		public static final int message_recommendationcode_diagnosis_AP_SUM_BB = 2131624697;
		public static final int message_recommendationcode_diagnosis_AP_SUM_DEVICE = 2131624698;
		public static final int message_recommendationcode_diagnosis_INTF_DISABLED_1 = 2131624703;
		public static final int message_recommendationcode_diagnosis_INTF_DRI_1 = 2131624704;
		public static final int message_recommendationcode_diagnosis_INTF_INT_1 = 2131624706;
		public static final int message_recommendationcode_diagnosis_INTF_INT_2 = 2131624710;
		public static final int message_recommendationcode_diagnosis_INTF_NOI_1 = 2131624714;
		public static final int message_recommendationcode_diagnosis_INTF_NOI_2 = 2131624718;
		public static final int message_recommendationcode_diagnosis_INTF_NO_STADATA_1 = 2131624722;
		public static final int message_recommendationcode_diagnosis_INTF_OPTGAIN_DRI_1 = 2131624731;
		public static final int message_recommendationcode_diagnosis_INTF_OPTGAIN_INT_1 = 2131624732;
		public static final int message_recommendationcode_diagnosis_INTF_OPTGAIN_NOI_1 = 2131624733;
		public static final int message_recommendationcode_diagnosis_INTF_OPT_DRI_1 = 2131624735;
		public static final int message_recommendationcode_diagnosis_INTF_OPT_INT_1 = 2131624736;
		public static final int message_recommendationcode_diagnosis_INTF_OPT_NOI_1 = 2131624737;
		public static final int message_recommendationcode_diagnosis_INTF_SET_1 = 2131624738;
		public static final int message_recommendationcode_diagnosis_INTF_SET_2 = 2131624739;
		public static final int message_recommendationcode_diagnosis_INTF_SET_2a = 2131624740;
		public static final int message_recommendationcode_diagnosis_INTF_SET_3 = 2131624744;
		public static final int message_recommendationcode_diagnosis_INTF_SET_4 = 2131624745;
		public static final int message_recommendationcode_diagnosis_INTF_SET_5 = 2131624746;
		public static final int message_recommendationcode_diagnosis_INTF_STA_BB_1 = 2131624750;
		public static final int message_recommendationcode_diagnosis_INTF_STA_BB_2 = 2131624751;
		public static final int message_recommendationcode_diagnosis_INTF_SUM_DRI = 2131624752;
		public static final int message_recommendationcode_diagnosis_INTF_SUM_INT = 2131624753;
		public static final int message_recommendationcode_diagnosis_INTF_SUM_NOI = 2131624755;
		public static final int message_recommendationcode_diagnosis_INTF_SUM_SET = 2131624756;
		public static final int message_recommendationcode_diagnosis_INTF_SUM_TRA = 2131624758;
		public static final int message_recommendationcode_diagnosis_INTF_TRA_1 = 2131624759;
		public static final int message_recommendationcode_diagnosis_INTF_TRA_2 = 2131624760;
		public static final int message_recommendationcode_diagnosis_STA_BAND_1 = 2131624763;
		public static final int message_recommendationcode_diagnosis_STA_BAND_2 = 2131624764;
		public static final int message_recommendationcode_diagnosis_STA_BAND_3 = 2131624766;
		public static final int message_recommendationcode_diagnosis_STA_BAND_4 = 2131624767;
		public static final int message_recommendationcode_diagnosis_STA_CON_1 = 2131624772;
		public static final int message_recommendationcode_diagnosis_STA_CON_2 = 2131624773;
		public static final int message_recommendationcode_diagnosis_STA_CON_3 = 2131624775;
		public static final int message_recommendationcode_diagnosis_STA_CON_4 = 2131624776;
		public static final int message_recommendationcode_diagnosis_STA_CON_5 = 2131624777;
		public static final int message_recommendationcode_diagnosis_STA_CON_6 = 2131624778;
		public static final int message_recommendationcode_diagnosis_STA_COV_1 = 2131624781;
		public static final int message_recommendationcode_diagnosis_STA_COV_2 = 2131624782;
		public static final int message_recommendationcode_diagnosis_STA_DRI_1 = 2131624783;
		public static final int message_recommendationcode_diagnosis_STA_OPTGAIN_CON_1 = 2131624787;
		public static final int message_recommendationcode_diagnosis_STA_OPTGAIN_DRI_1 = 2131624788;
		public static final int message_recommendationcode_diagnosis_STA_OPT_CON_1 = 2131624789;
		public static final int message_recommendationcode_diagnosis_STA_OPT_DRI_1 = 2131624790;
		public static final int message_recommendationcode_diagnosis_STA_SET_1 = 2131624791;
		public static final int message_recommendationcode_diagnosis_STA_SUM_BAND = 2131624794;
		public static final int message_recommendationcode_diagnosis_STA_SUM_CON = 2131624795;
		public static final int message_recommendationcode_diagnosis_STA_SUM_COV = 2131624796;
		public static final int message_recommendationcode_diagnosis_STA_SUM_SET = 2131624798;
		public static final int message_recommendationcode_diagnosis_STA_SUM_TPUT = 2131624799;
		public static final int message_recommendationcode_diagnosis_STA_SUM_TRA = 2131624800;
		public static final int message_recommendationcode_diagnosis_STA_TPUT_1 = 2131624801;
		public static final int message_recommendationcode_diagnosis_STA_TPUT_2 = 2131624802;
		public static final int message_recommendationcode_diagnosis_STA_TPUT_3 = 2131624803;
		public static final int message_recommendationcode_diagnosis_STA_TPUT_4 = 2131624804;
		public static final int message_recommendationcode_diagnosis_STA_TRA_1 = 2131624807;
		public static final int message_recommendationcode_diagnosis_STA_TRA_2 = 2131624808;
		public static final int message_recommendationcode_diagnosis_STA_TRA_3 = 2131624809;
		public static final int message_recommendationcode_diagnosis_STA_TRA_4 = 2131624810;
		public static final int message_recommendationcode_recommendation_AP_BB_DOWN_1 = 2131624952;
		public static final int message_recommendationcode_recommendation_AP_BB_DOWN_2 = 2131624953;
		public static final int message_recommendationcode_recommendation_AP_BB_LAT_1 = 2131624955;
		public static final int message_recommendationcode_recommendation_AP_BB_TPUT_1 = 2131624956;
		public static final int message_recommendationcode_recommendation_AP_BB_TPUT_2 = 2131624957;
		public static final int message_recommendationcode_recommendation_AP_BB_USG_1 = 2131624958;
		public static final int message_recommendationcode_recommendation_AP_BB_USG_2 = 2131624961;
		public static final int message_recommendationcode_recommendation_AP_BB_USG_3 = 2131624964;
		public static final int message_recommendationcode_recommendation_AP_BB_USG_4 = 2131624965;
		public static final int message_recommendationcode_recommendation_AP_BB_USG_5 = 2131624967;
		public static final int message_recommendationcode_recommendation_AP_BB_USG_6 = 2131624968;
		public static final int message_recommendationcode_recommendation_AP_CAP_1 = 2131624970;
		public static final int message_recommendationcode_recommendation_AP_NO_INTFDATA_1 = 2131624977;
		public static final int message_recommendationcode_recommendation_AP_PPP_1 = 2131624978;
		public static final int message_recommendationcode_recommendation_AP_PWR_1 = 2131624979;
		public static final int message_recommendationcode_recommendation_AP_SUM_BB = 2131624980;
		public static final int message_recommendationcode_recommendation_AP_SUM_DEVICE = 2131624981;
		public static final int message_recommendationcode_recommendation_INTF_DISABLED_1 = 2131624986;
		public static final int message_recommendationcode_recommendation_INTF_DRI_1 = 2131624987;
		public static final int message_recommendationcode_recommendation_INTF_INT_1 = 2131624989;
		public static final int message_recommendationcode_recommendation_INTF_INT_2 = 2131624993;
		public static final int message_recommendationcode_recommendation_INTF_NOI_1 = 2131624997;
		public static final int message_recommendationcode_recommendation_INTF_NOI_2 = 2131625001;
		public static final int message_recommendationcode_recommendation_INTF_NO_STADATA_1 = 2131625005;
		public static final int message_recommendationcode_recommendation_INTF_OPTGAIN_DRI_1 = 2131625014;
		public static final int message_recommendationcode_recommendation_INTF_OPTGAIN_INT_1 = 2131625015;
		public static final int message_recommendationcode_recommendation_INTF_OPTGAIN_NOI_1 = 2131625016;
		public static final int message_recommendationcode_recommendation_INTF_OPT_DRI_1 = 2131625018;
		public static final int message_recommendationcode_recommendation_INTF_OPT_INT_1 = 2131625019;
		public static final int message_recommendationcode_recommendation_INTF_OPT_NOI_1 = 2131625020;
		public static final int message_recommendationcode_recommendation_INTF_SET_1 = 2131625021;
		public static final int message_recommendationcode_recommendation_INTF_SET_2 = 2131625022;
		public static final int message_recommendationcode_recommendation_INTF_SET_2a = 2131625023;
		public static final int message_recommendationcode_recommendation_INTF_SET_3 = 2131625027;
		public static final int message_recommendationcode_recommendation_INTF_SET_4 = 2131625028;
		public static final int message_recommendationcode_recommendation_INTF_SET_5 = 2131625029;
		public static final int message_recommendationcode_recommendation_INTF_STA_BB_1 = 2131625033;
		public static final int message_recommendationcode_recommendation_INTF_STA_BB_2 = 2131625034;
		public static final int message_recommendationcode_recommendation_INTF_SUM_DRI = 2131625036;
		public static final int message_recommendationcode_recommendation_INTF_SUM_INT = 2131625037;
		public static final int message_recommendationcode_recommendation_INTF_SUM_NOI = 2131625039;
		public static final int message_recommendationcode_recommendation_INTF_SUM_SET = 2131625040;
		public static final int message_recommendationcode_recommendation_INTF_SUM_TRA = 2131625042;
		public static final int message_recommendationcode_recommendation_INTF_TRA_1 = 2131625043;
		public static final int message_recommendationcode_recommendation_INTF_TRA_2 = 2131625044;
		public static final int message_recommendationcode_recommendation_STA_BAND_1 = 2131625047;
		public static final int message_recommendationcode_recommendation_STA_BAND_2 = 2131625048;
		public static final int message_recommendationcode_recommendation_STA_BAND_3 = 2131625050;
		public static final int message_recommendationcode_recommendation_STA_BAND_4 = 2131625051;
		public static final int message_recommendationcode_recommendation_STA_CON_1 = 2131625056;
		public static final int message_recommendationcode_recommendation_STA_CON_2 = 2131625057;
		public static final int message_recommendationcode_recommendation_STA_CON_3 = 2131625059;
		public static final int message_recommendationcode_recommendation_STA_CON_4 = 2131625060;
		public static final int message_recommendationcode_recommendation_STA_CON_5 = 2131625061;
		public static final int message_recommendationcode_recommendation_STA_CON_6 = 2131625062;
		public static final int message_recommendationcode_recommendation_STA_COV_1 = 2131625065;
		public static final int message_recommendationcode_recommendation_STA_COV_2 = 2131625066;
		public static final int message_recommendationcode_recommendation_STA_DRI_1 = 2131625067;
		public static final int message_recommendationcode_recommendation_STA_OPTGAIN_CON_1 = 2131625071;
		public static final int message_recommendationcode_recommendation_STA_OPTGAIN_DRI_1 = 2131625072;
		public static final int message_recommendationcode_recommendation_STA_OPT_CON_1 = 2131625073;
		public static final int message_recommendationcode_recommendation_STA_OPT_DRI_1 = 2131625074;
		public static final int message_recommendationcode_recommendation_STA_SET_1 = 2131625075;
		public static final int message_recommendationcode_recommendation_STA_SUM_BAND = 2131625078;
		public static final int message_recommendationcode_recommendation_STA_SUM_CON = 2131625079;
		public static final int message_recommendationcode_recommendation_STA_SUM_COV = 2131625080;
		public static final int message_recommendationcode_recommendation_STA_SUM_SET = 2131625082;
		public static final int message_recommendationcode_recommendation_STA_SUM_TPUT = 2131625083;
		public static final int message_recommendationcode_recommendation_STA_SUM_TRA = 2131625084;
		public static final int message_recommendationcode_recommendation_STA_TPUT_1 = 2131625085;
		public static final int message_recommendationcode_recommendation_STA_TPUT_2 = 2131625086;
		public static final int message_recommendationcode_recommendation_STA_TPUT_3 = 2131625087;
		public static final int message_recommendationcode_recommendation_STA_TPUT_4 = 2131625088;
		public static final int message_recommendationcode_recommendation_STA_TRA_1 = 2131625091;
		public static final int message_recommendationcode_recommendation_STA_TRA_2 = 2131625092;
		public static final int message_recommendationcode_recommendation_STA_TRA_3 = 2131625093;
		public static final int message_recommendationcode_recommendation_STA_TRA_4 = 2131625094;
		public static final int minute = 2131625237;
		public static final int minutes = 2131625238;
		public static final int mode = 2131625239;
		public static final int model = 2131625240;
		public static final int msg_dialog_user_consent = 2131625241;
		public static final int name = 2131625247;
		public static final int name_signup = 2131625248;
		public static final int need_action_severity = 2131625249;
		public static final int network_advice = 2131625250;
		public static final int network_advices = 2131625251;
		public static final int network_boost = 2131625252;
		public static final int network_summary = 2131625253;
		public static final int never_email_frequency = 2131625254;
		public static final int no_network_advices = 2131625256;
		public static final int noise_level = 2131625257;
		public static final int not_available = 2131625258;
		public static final int not_connected_continue = 2131625259;
		public static final int not_connected_known_ssid = 2131625260;
		public static final int not_connected_title = 2131625261;
		public static final int not_connected_unknown_ssid = 2131625262;
		public static final int not_verified_text = 2131625264;
		public static final int ok = 2131625265;
		public static final int operating_mode = 2131625266;
		public static final int or = 2131625268;
		public static final int overall_title = 2131625271;
		public static final int password = 2131625272;
		public static final int password_policy_rules = 2131625273;
		public static final int percent = 2131625274;
		public static final int potencial_gain = 2131625281;
		public static final int prioritize_device = 2131625283;
		public static final int prioritize_device_fail = 2131625284;
		public static final int prioritizing = 2131625286;
		public static final int prioritizing_device_progress = 2131625287;
		public static final int provide_router_credentials = 2131625289;
		public static final int provide_valid_url_router_credentials = 2131625290;
		public static final int rate_it_cancel = 2131625299;
		public static final int rate_it_later = 2131625300;
		public static final int rate_it_message = 2131625301;
		public static final int rate_it_title = 2131625302;
		public static final int re_establish = 2131625304;
		public static final int reboot_consent_text_after = 2131625305;
		public static final int reboot_consent_text_before = 2131625306;
		public static final int reboot_wifi_device = 2131625307;
		public static final int reboot_wifi_device_alert_confirmation_desc = 2131625308;
		public static final int reboot_wifi_device_alert_fail_desc = 2131625309;
		public static final int reboot_wifi_device_alert_title = 2131625310;
		public static final int reestablish_link_another_action_in_progress = 2131625312;
		public static final int reestablish_link_fail = 2131625313;
		public static final int remote_management = 2131625314;
		public static final int remote_user_enabled = 2131625315;
		public static final int remote_user_removed = 2131625316;
		public static final int remove_button = 2131625317;
		public static final int remove_other_user_body_alert = 2131625318;
		public static final int remove_other_user_title_alert = 2131625319;
		public static final int remove_own_user_body_alert = 2131625320;
		public static final int remove_own_user_title_alert = 2131625321;
		public static final int rename = 2131625322;
		public static final int rename_button = 2131625323;
		public static final int resend_email = 2131625324;
		public static final int reset = 2131625325;
		public static final int reset_email_not_sent = 2131625326;
		public static final int restart_wifi = 2131625327;
		public static final int restart_wifi_driver_alert_another_action_in_progress_desc = 2131625328;
		public static final int restart_wifi_driver_alert_confirmation_desc = 2131625329;
		public static final int restart_wifi_driver_alert_success_desc = 2131625330;
		public static final int restart_wifi_driver_alert_title = 2131625331;
		public static final int restart_wifi_fail = 2131625332;
		public static final int retry = 2131625334;
		public static final int retype_new_password = 2131625335;
		public static final int revoke = 2131625336;
		public static final int revoke_consent = 2131625337;
		public static final int revoke_consents_in_prebundled_agent_alert_text = 2131625338;
		public static final int revoke_consents_in_user_installed_agent_alert_text = 2131625339;
		public static final int revoke_error_alert_text = 2131625340;
		public static final int revoke_user_consent_desc = 2131625341;
		public static final int rm_custom_url = 2131625345;
		public static final int rm_no_router_interface_available = 2131625347;
		public static final int router_access_not_allowed = 2131625351;
		public static final int router_admin_already_logged_in = 2131625352;
		public static final int router_available_locations = 2131625353;
		public static final int router_credentials = 2131625354;
		public static final int router_id = 2131625355;
		public static final int router_info_obtained = 2131625356;
		public static final int router_label = 2131625357;
		public static final int router_offline_label = 2131625358;
		public static final int router_script_obtained = 2131625359;
		public static final int rssi = 2131625360;
		public static final int sample_elapsed_time = 2131625370;
		public static final int security = 2131625375;
		public static final int send_email_button = 2131625376;
		public static final int server_test_selected_no_connectivity = 2131625385;
		public static final int set_frequency_text = 2131625390;
		public static final int settings = 2131625391;
		public static final int signup = 2131625392;
		public static final int signup_error = 2131625393;
		public static final int smartifi_available = 2131625394;
		public static final int social = 2131625395;
		public static final int speed_performance = 2131625396;
		public static final int speed_test = 2131625397;
		public static final int speed_test_step_error_message = 2131625400;
		public static final int spot = 2131625402;
		public static final int ssid = 2131625403;
		public static final int start = 2131625404;
		public static final int start_speed_test = 2131625405;
		public static final int sth_went_wrong = 2131625408;
		public static final int still_initializing = 2131625409;
		public static final int still_loading = 2131625410;
		public static final int still_prioritizing = 2131625411;
		public static final int stop_boost_button_text = 2131625413;
		public static final int stop_button_hint_text = 2131625414;
		public static final int stop_managing_body_alert = 2131625415;
		public static final int stop_managing_title_alert = 2131625416;
		public static final int stop_now = 2131625417;
		public static final int stop_prioritization_device = 2131625418;
		public static final int submit = 2131625419;
		public static final int successful_integrating = 2131625421;
		public static final int sweetspots_copy = 2131625429;
		public static final int sweetspots_historical_compare_hide_identical_data = 2131625431;
		public static final int sweetspots_historical_result_saved_continue_recording = 2131625435;
		public static final int sweetspots_historical_result_saved_date = 2131625436;
		public static final int sweetspots_historical_result_saved_speed = 2131625437;
		public static final int sweetspots_historical_result_saved_spot = 2131625438;
		public static final int sweetspots_historical_result_saved_ssid_bssid = 2131625439;
		public static final int sweetspots_historical_results_hide_identical_data = 2131625440;
		public static final int sweetspots_historical_results_save_alert_message = 2131625442;
		public static final int sweetspots_historical_results_save_alert_save = 2131625443;
		public static final int sweetspots_historical_results_save_alert_title_placeholder = 2131625445;
		public static final int sweetspots_hold_to_average = 2131625452;
		public static final int sweetspots_record_averaged_over_format = 2131625454;
		public static final int sweetspots_record_averaged_over_one_second = 2131625455;
		public static final int sweetspots_settings_misc = 2131625456;
		public static final int sweetspots_settings_misc_confirm_copy = 2131625457;
		public static final int sweetspots_settings_misc_confirm_deletion = 2131625458;
		public static final int sweetspots_settings_misc_confirm_replacement = 2131625459;
		public static final int sweetspots_settings_miscellaneous = 2131625460;
		public static final int sweetspots_settings_spot_names = 2131625461;
		public static final int sweetspots_signal = 2131625462;
		public static final int sweetspots_speed = 2131625463;
		public static final int sweetspots_tutorial_4 = 2131625473;
		public static final int thank_you = 2131625476;
		public static final int thank_you_text = 2131625477;
		public static final int title_2ghz = 2131625480;
		public static final int title_5ghz = 2131625481;
		public static final int title_5ghz_1 = 2131625482;
		public static final int title_5ghz_2 = 2131625483;
		public static final int tr = 2131625484;
		public static final int type = 2131625488;
		public static final int type_new_password = 2131625489;
		public static final int unable_to_remove_user = 2131625490;
		public static final int unable_to_remove_user_connection = 2131625491;
		public static final int unable_to_retrieve_device_cache_data = 2131625492;
		public static final int unable_to_retrieve_device_history_data = 2131625493;
		public static final int unable_to_retrieve_device_realtime_data = 2131625494;
		public static final int unblock_device = 2131625495;
		public static final int unblock_device_fail = 2131625496;
		public static final int unblock_your_self = 2131625497;
		public static final int unknown_device_ip = 2131625498;
		public static final int unknown_device_name = 2131625499;
		public static final int unknown_device_type = 2131625500;
		public static final int unknown_isp_name = 2131625501;
		public static final int unprioritize_device_fail = 2131625502;
		public static final int unreachable_offline_label = 2131625503;
		public static final int update_results = 2131625505;
		public static final int updated = 2131625506;
		public static final int uptime = 2131625508;
		public static final int url_not_valid = 2131625510;
		public static final int use_speedtest = 2131625511;
		public static final int user_access = 2131625512;
		public static final int user_already_exist = 2131625513;
		public static final int user_button = 2131625514;
		public static final int user_consent = 2131625515;
		public static final int user_consent_data_subtitle = 2131625516;
		public static final int user_consent_dialog_title = 2131625517;
		public static final int user_consent_not_found = 2131625518;
		public static final int user_consent_not_found_connection_issues = 2131625519;
		public static final int user_consent_router_data_exchange = 2131625520;
		public static final int user_consent_router_info = 2131625521;
		public static final int user_consent_subtitle = 2131625522;
		public static final int user_consent_title = 2131625523;
		public static final int user_not_validated = 2131625524;
		public static final int vendor = 2131625525;
		public static final int verification_email_not_sent = 2131625526;
		public static final int verify = 2131625527;
		public static final int version_name = 2131625529;
		public static final int vs_before_boost = 2131625530;
		public static final int warning_severity = 2131625531;
		public static final int weekly_email_frequency = 2131625532;
		public static final int wifi_agent_section = 2131625538;
		public static final int wifi_changed_go_to_smartifi = 2131625539;
		public static final int wifi_changed_smartifi_available = 2131625540;
		public static final int wifi_device_extra_info_title = 2131625541;
		public static final int wifi_device_id = 2131625542;
		public static final int wifi_server = 2131625548;
		public static final int wifi_speed_boost_alert_desc = 2131625550;
		public static final int wifi_speed_boost_alert_title = 2131625551;
		public static final int wifi_sweetspots = 2131625552;
		public static final int with_boost = 2131625555;
		public static final int without_boost = 2131625556;
		public static final int your_router_not_prepared = 2131625557;
		public static final int your_router_not_prepared_without_list = 2131625558;
		public static final int zero_value = 2131625559;
		public static final int zh = 2131625560;
	}
}
