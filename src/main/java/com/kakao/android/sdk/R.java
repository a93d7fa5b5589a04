package com.kakao.android.sdk;

public final class R {

	public static final class style {

		public static final int AppTheme = 2131034113;
		public static final int payment_webview = 2131034142;
	}

	public static final class string {

		public static final int app_name = 2130968576;
		public static final int close = 2130968744;
		public static final int close_button = 2130968745;
		public static final int com_kakao_account_cancel = 2130968711;
		public static final int com_kakao_alert_appKey = 2130968712;
		public static final int com_kakao_alert_install_kakaotalk = 2130968713;
		public static final int com_kakao_cancel_button = 2130968714;
		public static final int com_kakao_confirm_logout = 2130968715;
		public static final int com_kakao_confirm_unlink = 2130968716;
		public static final int com_kakao_kakaostory_account = 2130968717;
		public static final int com_kakao_kakaotalk_account = 2130968718;
		public static final int com_kakao_login_button = 2130968719;
		public static final int com_kakao_logout_button = 2130968720;
		public static final int com_kakao_ok_button = 2130968721;
		public static final int com_kakao_other_kakaoaccount = 2130968722;
		public static final int com_kakao_profile_nickname = 2130968723;
		public static final int com_kakao_profile_userId = 2130968724;
		public static final int com_kakao_tokeninfo_button = 2130968725;
		public static final int com_kakao_unlink_button = 2130968726;
		public static final int core_com_kakao_sdk_loading = 2130968746;
		public static final int different_user_as_kakaotalk = 2130968748;
		public static final int install_gshop_shortcut = 2130968802;
		public static final int kakaopay_failed_by_unknown_error = 2130968846;
		public static final int new_order = 2130968848;
		public static final int no = 2130968849;
		public static final int payment_list = 2130968850;
		public static final int txt_open_browser = 2130968854;
		public static final int txt_open_button = 2130968855;
		public static final int txt_web_view_update = 2130968727;
		public static final int txt_web_view_update_button = 2130968728;
		public static final int yes = 2130968857;
	}

	public static final class layout {

		public static final int activity_kakao_webview = 2130903045;
		public static final int agreement_webview = 2130903046;
		public static final int game_webview = 2130903065;
		public static final int kakao_internal_login_activity = 2130903072;
		public static final int kakao_login_layout = 2130903073;
		public static final int kakao_payment_activity = 2130903074;
		public static final int kakao_payment_list_activity = 2130903075;
		public static final int kakao_reach_ingame_plusfriend_activity = 2130903076;
		public static final int kakao_reach_ingame_webview_activity = 2130903077;
		public static final int kakao_reach_ingame_webview_button = 2130903078;
		public static final int kakao_reach_ingame_webview_layout = 2130903079;
	}

	public static final class id {

		public static final int agreement_topbar_back = 2131296347;
		public static final int agreement_topbar_title = 2131296346;
		public static final int agreement_webview = 2131296348;
		public static final int dialog_web_topbar = 2131296345;
		public static final int game_agreement = 2131296344;
		public static final int game_topbar_line = 2131296475;
		public static final int game_webview = 2131296476;
		public static final int kakao_login_activity_progress_bar = 2131296496;
		public static final int kakao_reach_ingame_back = 2131296511;
		public static final int kakao_reach_ingame_close = 2131296508;
		public static final int kakao_reach_ingame_forward = 2131296512;
		public static final int kakao_reach_ingame_home = 2131296510;
		public static final int kakao_reach_ingame_navigation_bar = 2131296509;
		public static final int kakao_reach_ingame_progreesbar = 2131296507;
		public static final int kakao_reach_ingame_refresh = 2131296513;
		public static final int kakao_reach_ingame_top = 2131296514;
		public static final int kakao_reach_ingame_webview = 2131296506;
		public static final int kakao_reach_ingame_webview_button = 2131296518;
		public static final int kakao_reach_ingame_webview_button_container = 2131296517;
		public static final int kakao_reach_ingame_webview_new_badge = 2131296516;
		public static final int kakao_reach_ingame_wevbview_imageview = 2131296515;
		public static final int payment_list_progress = 2131296504;
		public static final int payment_list_right_close_button = 2131296502;
		public static final int payment_list_title_text = 2131296503;
		public static final int payment_list_webview = 2131296505;
		public static final int payment_progress = 2131296500;
		public static final int payment_webview = 2131296501;
		public static final int progress_bar = 2131296343;
		public static final int right_close_button = 2131296498;
		public static final int title_layout = 2131296497;
		public static final int title_text = 2131296499;
		public static final int webview = 2131296342;
		public static final int webview_topbar_back = 2131296474;
		public static final int webview_topbar_title = 2131296473;
	}

	public static final class drawable {

		public static final int ic_action_previous_item_black = 2130837537;
		public static final int kakao_account_button_background = 2130837539;
		public static final int kakao_account_logo = 2130837540;
		public static final int kakao_cancel_button_background = 2130837563;
		public static final int kakao_close_button = 2130837564;
		public static final int kakao_default_profile_image = 2130837565;
		public static final int kakao_editable_profile = 2130837566;
		public static final int kakao_login_bar = 2130837579;
		public static final int kakao_login_button_background = 2130837580;
		public static final int kakao_login_symbol = 2130837581;
		public static final int kakao_profile_boxbg = 2130837584;
		public static final int kakao_reach_button_back = 2130837707;
		public static final int kakao_reach_button_close = 2130837708;
		public static final int kakao_reach_button_close_round = 2130837709;
		public static final int kakao_reach_button_forward = 2130837710;
		public static final int kakao_reach_button_home = 2130837711;
		public static final int kakao_reach_button_ingame_webview_newbadge = 2130837712;
		public static final int kakao_reach_button_ingame_webview_together = 2130837713;
		public static final int kakao_reach_button_refresh = 2130837714;
		public static final int kakao_reach_button_top = 2130837715;
		public static final int kakaoaccount_icon = 2130837604;
		public static final int kakaostory_icon = 2130837605;
		public static final int kakaotalk_icon = 2130837606;
	}

	public static final class dimen {

		public static final int action_bar_height = 2131230723;
		public static final int action_bar_item_width = 2131230724;
		public static final int com_kakao_padding = 2131230746;
		public static final int com_kakao_profile_property_margin = 2131230747;
		public static final int com_kakao_profile_property_text = 2131230748;
		public static final int kakao_reach_ingame_navigation_bar_button_margin1_landscape = 2131230755;
		public static final int kakao_reach_ingame_navigation_bar_button_margin1_portrait = 2131230756;
		public static final int kakao_reach_ingame_navigation_bar_button_margin2_landscape = 2131230757;
		public static final int kakao_reach_ingame_navigation_bar_button_margin2_portrait = 2131230758;
		public static final int kakao_reach_ingame_navigation_bar_button_width_landscape = 2131230759;
		public static final int kakao_reach_ingame_navigation_bar_button_width_portrait = 2131230760;
		public static final int kakao_reach_ingame_navigation_bar_height = 2131230761;
	}

	public static final class color {

		public static final int black = 2131165189;
		public static final int com_kakao_account_button_background = 2131165203;
		public static final int com_kakao_brown = 2131165204;
		public static final int com_kakao_button_background_press = 2131165205;
		public static final int com_kakao_button_text_press = 2131165206;
		public static final int com_kakao_cancel_button_background = 2131165207;
		public static final int payment_header = 2131165228;
		public static final int transparent = 2131165232;
		public static final int white = 2131165233;
	}

	public static final class array {

		public static final int com_kakao_accounts_array = 2131492864;
	}

}
