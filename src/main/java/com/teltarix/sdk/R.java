package com.teltarix.sdk;

public final class R {
    public static final class anim {
        public static final int zinny_sdk_rotate = 0x7f0A0000;
    }

    public static final class color {
        public static final int translucence_black_30 = 0x7f07002D;
        public static final int translucence_black_60 = 0x7f07002E;
        public static final int translucence_black_70 = 0x7f07002F;
        public static final int transparent = 0x7f070030;
        public static final int zinny_sdk_invitation_popup_topbar_bg = 0x7f070032;
        public static final int zinny_sdk_notification_gray_bg = 0x7f070033;
        public static final int zinny_sdk_notification_gray_content_text = 0x7f070034;
        public static final int zinny_sdk_notification_gray_time_text = 0x7f070035;
        public static final int zinny_sdk_notification_gray_title_text = 0x7f070036;
        public static final int zinny_sdk_notification_white_bg = 0x7f070037;
        public static final int zinny_sdk_notification_white_content_text = 0x7f070038;
        public static final int zinny_sdk_notification_white_time_text = 0x7f070039;
        public static final int zinny_sdk_notification_white_title_text = 0x7f07003A;
        public static final int zinny_sdk_terms_agree_button_text = 0x7f07003B;
        public static final int zinny_sdk_terms_agree_not_text = 0x7f07003C;
        public static final int zinny_sdk_terms_agree_text = 0x7f07003D;
        public static final int zinny_sdk_terms_agree_text_kakao = 0x7f07003E;
    }

    public static final class drawable {
        public static final int ic_action_cancel_black = 0x7f0200EC;
        public static final int ic_action_previous_item_black = 0x7f020021;
        public static final int loading = 0x7f0200ED;
        public static final int login_bg_popup_box = 0x7f0200D4;
        public static final int login_bg_popup_fb = 0x7f0200D5;
        public static final int login_bg_popup_google = 0x7f0200D6;
        public static final int login_bg_popup_guest = 0x7f0200D7;
        public static final int login_bg_popup_layer = 0x7f0200D8;
        public static final int login_bg_popup_talk = 0x7f0200D9;
        public static final int login_bg_start = 0x7f0200DA;
        public static final int login_ico_close = 0x7f0200DB;
        public static final int login_ico_fb_blue = 0x7f0200DC;
        public static final int login_ico_fb_white = 0x7f0200DD;
        public static final int login_ico_google = 0x7f0200DE;
        public static final int login_ico_google_blue = 0x7f0200DF;
        public static final int login_ico_google_white = 0x7f0200E0;
        public static final int login_ico_guest = 0x7f0200E1;
        public static final int login_ico_guest_black = 0x7f0200E2;
        public static final int login_ico_talk_black = 0x7f0200E3;
        public static final int login_ico_talk_brown = 0x7f0200E4;
        public static final int login_img_logo = 0x7f0200E5;
        public static final int login_img_popup_bar_fb = 0x7f0200E6;
        public static final int login_img_popup_bar_google = 0x7f0200E7;
        public static final int login_img_popup_bar_guest = 0x7f0200E8;
        public static final int login_img_popup_bar_talk = 0x7f0200E9;
        public static final int login_img_ryan = 0x7f0200EA;
        public static final int login_img_ryan_land = 0x7f0200EB;
        public static final int popup_coupon_inputbox = 0x7f0200EE;
        public static final int popup_promotion_btn_check = 0x7f0200EF;
        public static final int popup_promotion_btn_checked = 0x7f0200F0;
        public static final int popup_promotion_btn_close = 0x7f0200F1;
        public static final int zinny_sdk_popup_bg = 0x7f020060;
        public static final int zinny_sdk_popup_bottom_bg = 0x7f020061;
        public static final int zinny_sdk_popup_bottom_bg_left = 0x7f020062;
        public static final int zinny_sdk_popup_bottom_bg_right = 0x7f020063;
    }

    public static final class id {
        public static final int kakao_game_login_bottom = 0x7f0900E7;
        public static final int kakao_game_login_close = 0x7f0900E0;
        public static final int kakao_game_login_desc = 0x7f0900E2;
        public static final int kakao_game_login_idp_item = 0x7f0900DD;
        public static final int kakao_game_login_idp_item_icon = 0x7f0900DE;
        public static final int kakao_game_login_idp_item_name = 0x7f0900DF;
        public static final int kakao_game_login_idp_list = 0x7f0900E6;
        public static final int kakao_game_login_img = 0x7f0900E5;
        public static final int kakao_game_login_land_multi_item = 0x7f0900E4;
        public static final int kakao_game_login_land_single_item = 0x7f0900E3;
        public static final int kakao_game_login_title = 0x7f0900E1;
        public static final int kakao_game_sdk_logout_btn_cancel = 0x7f0900EE;
        public static final int kakao_game_sdk_logout_btn_ok = 0x7f0900EF;
        public static final int kakao_game_sdk_logout_desc = 0x7f0900ED;
        public static final int kakao_game_sdk_logout_idp = 0x7f0900E9;
        public static final int kakao_game_sdk_logout_idp_desc = 0x7f0900EB;
        public static final int kakao_game_sdk_logout_idp_icon = 0x7f0900EA;
        public static final int kakao_game_sdk_logout_idp_line = 0x7f0900EC;
        public static final int kakao_game_sdk_logout_title = 0x7f0900E8;
        public static final int zinny_sdk_agreement_kakao = 0x7f090108;
        public static final int zzinny_sdk_agreement_kakao_topbar_back = 0x7f09010B;
        public static final int zinny_sdk_agreement_kakao_topbar_title = 0x7f09010A;
        public static final int zinny_sdk_agreement_kakao_webview = 0x7f09010C;
        public static final int zinny_sdk_coupon_input_cancel = 0x7f09010E;
        public static final int zinny_sdk_coupon_input_submit = 0x7f09010F;
        public static final int zinny_sdk_coupon_input_text = 0x7f09010D;
        public static final int zinny_sdk_dialog_web = 0x7f090111;
        public static final int zinny_sdk_dialog_web_container = 0x7f090112;
        public static final int zinny_sdk_dialog_web_content = 0x7f090117;
        public static final int zinny_sdk_dialog_web_custom_container = 0x7f090118;
        public static final int zinny_sdk_dialog_web_layout = 0x7f090116;
        public static final int zinny_sdk_dialog_web_main = 0x7f090110;
        public static final int zinny_sdk_dialog_web_topbar = 0x7f090109;
        public static final int zinny_sdk_dialog_web_topbar_back = 0x7f090114;
        public static final int zinny_sdk_dialog_web_topbar_close = 0x7f090115;
        public static final int zinny_sdk_dialog_web_topbar_title = 0x7f090113;
        public static final int zinny_sdk_notification = 0x7f090119;
        public static final int zinny_sdk_notification_content = 0x7f09011E;
        public static final int zinny_sdk_notification_icon = 0x7f09011A;
        public static final int zinny_sdk_notification_time = 0x7f09011C;
        public static final int zinny_sdk_notification_title = 0x7f09011D;
        public static final int zinny_sdk_notification_top = 0x7f09011B;
        public static final int zinny_sdk_permission_noti_content = 0x7f090122;
        public static final int zinny_sdk_permission_noti_icon = 0x7f09011F;
        public static final int zinny_sdk_permission_noti_scrollview = 0x7f090121;
        public static final int zinny_sdk_permission_noti_title = 0x7f090120;
        public static final int zinny_sdk_progress_view = 0x7f090123;
        public static final int zinny_sdk_promotion_ending_popup_cancel = 0x7f090128;
        public static final int zinny_sdk_promotion_ending_popup_content = 0x7f090124;
        public static final int zinny_sdk_promotion_ending_popup_image = 0x7f090125;
        public static final int zinny_sdk_promotion_ending_popup_ok = 0x7f090127;
        public static final int zinny_sdk_promotion_ending_popup_progress = 0x7f090126;
        public static final int zinny_sdk_promotion_start_popup_bottom = 0x7f09012B;
        public static final int zinny_sdk_promotion_start_popup_check = 0x7f09012D;
        public static final int zinny_sdk_promotion_start_popup_check_image = 0x7f09012E;
        public static final int zinny_sdk_promotion_start_popup_close = 0x7f09012C;
        public static final int zinny_sdk_promotion_start_popup_image = 0x7f090129;
        public static final int zinny_sdk_promotion_start_popup_progress = 0x7f09012A;
    }

    public static final class layout {
        public static final int kakao_game_sdk_login_item = 0x7f03001A;
        public static final int kakao_game_sdk_login_land = 0x7f03001B;
        public static final int kakao_game_sdk_login_land_multi_item = 0x7f03001C;
        public static final int kakao_game_sdk_login_land_single_item = 0x7f03001D;
        public static final int kakao_game_sdk_login_port = 0x7f03001E;
        public static final int kakao_game_sdk_logout_popup = 0x7f03001F;
        public static final int zinny_sdk_agreement_kakao = 0x7f03002E;
        public static final int zinny_sdk_coupon_popup = 0x7f03002F;
        public static final int zinny_sdk_dialog_web_kakao = 0x7f030030;
        public static final int zinny_sdk_notification = 0x7f030031;
        public static final int zinny_sdk_permission_noti = 0x7f030032;
        public static final int zinny_sdk_progress = 0x7f030033;
        public static final int zinny_sdk_promotion_ending_popup = 0x7f030034;
        public static final int zinny_sdk_promotion_start_popup_land = 0x7f030035;
        public static final int zinny_sdk_promotion_start_popup_port = 0x7f030036;
        public static final int zinny_sdk_promotion_start_popup_wide_land = 0x7f030037;
    }

    public static final class raw {
        public static final int usepermission = 0x7f0B0000;
    }

    public static final class string {
        public static final int kakao_game_sdk_connect_agreement_cancel = 0x7f040036;
        public static final int kakao_game_sdk_connect_desc = 0x7f040037;
        public static final int kakao_game_sdk_connect_idp = 0x7f040038;
        public static final int kakao_game_sdk_connect_idp_kakao = 0x7f040039;
        public static final int kakao_game_sdk_connect_popup_from_google = 0x7f04003A;
        public static final int kakao_game_sdk_connect_popup_title = 0x7f04003B;
        public static final int kakao_game_sdk_connect_title = 0x7f04003C;
        public static final int kakao_game_sdk_idp_facebook = 0x7f04003D;
        public static final int kakao_game_sdk_idp_google = 0x7f04003E;
        public static final int kakao_game_sdk_idp_googleplaygame = 0x7f04003F;
        public static final int kakao_game_sdk_idp_kakaocapri = 0x7f040040;
        public static final int kakao_game_sdk_idp_zd3 = 0x7f040041;
        public static final int kakao_game_sdk_login_desc = 0x7f040042;
        public static final int kakao_game_sdk_login_idp = 0x7f040043;
        public static final int kakao_game_sdk_login_idp_guest = 0x7f040044;
        public static final int kakao_game_sdk_login_idp_guest_check_desc = 0x7f040045;
        public static final int kakao_game_sdk_login_idp_guest_check_title = 0x7f040046;
        public static final int kakao_game_sdk_login_idp_kakao = 0x7f040047;
        public static final int kakao_game_sdk_login_title = 0x7f040048;
        public static final int kakao_game_sdk_logout_btn = 0x7f040049;
        public static final int kakao_game_sdk_logout_desc = 0x7f04004A;
        public static final int kakao_game_sdk_logout_desc_guest = 0x7f04004B;
        public static final int kakao_game_sdk_logout_idp = 0x7f04004C;
        public static final int kakao_game_sdk_logout_title = 0x7f04004D;
        public static final int kakao_game_sdk_open_external_browser = 0x7f04004E;
        public static final int kakao_game_sdk_open_external_browser_cancel = 0x7f04004F;
        public static final int kakao_game_sdk_open_external_browser_ok = 0x7f040050;
        public static final int kakao_game_sdk_unregister_btn = 0x7f040051;
        public static final int kakao_game_sdk_unregister_desc = 0x7f040052;
        public static final int kakao_game_sdk_unregister_desc_kakao = 0x7f040053;
        public static final int kakao_game_sdk_unregister_title = 0x7f040054;
        public static final int kakao_game_sdk_version = 0x7f0400E6;
        public static final int zinny_sdk_app_finish = 0x7f040055;
        public static final int zinny_sdk_app_service_status_close = 0x7f040056;
        public static final int zinny_sdk_app_update_button_later = 0x7f040057;
        public static final int zinny_sdk_app_update_button_now = 0x7f040058;
        public static final int zinny_sdk_app_update_recommended = 0x7f040059;
        public static final int zinny_sdk_app_update_required = 0x7f04005A;
        public static final int zinny_sdk_common_button_cancel = 0x7f04005B;
        public static final int zinny_sdk_common_button_detail = 0x7f04005C;
        public static final int zinny_sdk_common_button_ok = 0x7f04005D;
        public static final int zinny_sdk_coupon_error_ddos = 0x7f04005E;
        public static final int zinny_sdk_coupon_error_empty = 0x7f04005F;
        public static final int zinny_sdk_coupon_error_exceed = 0x7f040060;
        public static final int zinny_sdk_coupon_error_expired = 0x7f040061;
        public static final int zinny_sdk_coupon_error_invalid = 0x7f040062;
        public static final int zinny_sdk_coupon_error_not_owner = 0x7f040063;
        public static final int zinny_sdk_coupon_error_progress = 0x7f040064;
        public static final int zinny_sdk_coupon_error_server = 0x7f040065;
        public static final int zinny_sdk_coupon_error_soldout = 0x7f040066;
        public static final int zinny_sdk_coupon_error_used = 0x7f040067;
        public static final int zinny_sdk_coupon_popup_desc = 0x7f040068;
        public static final int zinny_sdk_coupon_popup_title = 0x7f040069;
        public static final int zinny_sdk_coupon_success = 0x7f04006A;
        public static final int zinny_sdk_error = 0x7f04006B;
        public static final int zinny_sdk_error_msg_auth = 0x7f04006C;
        public static final int zinny_sdk_error_msg_common = 0x7f04006D;
        public static final int zinny_sdk_error_msg_connect = 0x7f04006E;
        public static final int zinny_sdk_error_msg_login_forbidden = 0x7f04006F;
        public static final int zinny_sdk_error_msg_network = 0x7f040070;
        public static final int zinny_sdk_error_system_webview = 0x7f040071;
        public static final int zinny_sdk_error_system_webview_update = 0x7f040072;
        public static final int zinny_sdk_kakao_agreement_push_all_on = 0x7f040073;
        public static final int zinny_sdk_kakao_agreement_push_data_foramt = 0x7f040074;
        public static final int zinny_sdk_kakao_agreement_push_night_on = 0x7f040075;
        public static final int zinny_sdk_kakao_agreement_push_player_on = 0x7f040076;
        public static final int zinny_sdk_maintenance_remain_time = 0x7f040077;
        public static final int zinny_sdk_notification_time_format = 0x7f04011A;
        public static final int zinny_sdk_permission_denied = 0x7f040078;
        public static final int zinny_sdk_permission_denied_forever = 0x7f040079;
        public static final int zinny_sdk_permission_guide = 0x7f04007A;
        public static final int zinny_sdk_player_punishment = 0x7f04007B;
        public static final int zinny_sdk_player_punishment_date_format = 0x7f04007C;
        public static final int zinny_sdk_player_punishment_forever = 0x7f04007D;
        public static final int zinny_sdk_player_unregister = 0x7f04007E;
        public static final int zinny_sdk_player_unregister_no = 0x7f04007F;
        public static final int zinny_sdk_player_unregister_restore = 0x7f040080;
        public static final int zinny_sdk_promotion_ending_popup_title = 0x7f040081;
        public static final int zinny_sdk_promotion_error_not_exist = 0x7f040082;
        public static final int zinny_sdk_promotion_starting_popup_check = 0x7f040083;
        public static final int zinny_sdk_promotion_url_achieved = 0x7f040084;
        public static final int zinny_sdk_promotion_url_already_achieved = 0x7f040085;
        public static final int zinny_sdk_promotion_url_ended = 0x7f040086;
        public static final int zinny_sdk_reach_kakao_age_check_failed = 0x7f04011B;
        public static final int zinny_sdk_reach_kakao_age_check_guide = 0x7f04011C;
        public static final int zinny_sdk_reach_kakao_age_limit = 0x7f04011D;
    }

    public static final class style {
        public static final int WebViewBaseTheme = 0x7f050007;
    }
}
