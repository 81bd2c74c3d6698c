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
}
