package com.netease.l10;

public final class R {

    public static final class bool {
        public static final int unisdk_common_isTablet = 2131099648;
    }

    public static final class dimen {
        public static final int unisdk_protocol_view_bottom_height = 2131230721;
        public static final int unisdk_protocol_view_btn_width = 2131230722;
        public static final int unisdk_protocol_view_top_height = 2131230720;
    }

    public static final class color {
        public static final int unisdk_protocol_color_dark_green = 2131165186;
        public static final int unisdk_protocol_color_dark_red = 2131165188;
        public static final int unisdk_protocol_color_light_green = 2131165185;
        public static final int unisdk_protocol_color_light_red = 2131165187;
        public static final int unisdk_protocol_color_white = 2131165184;
    }

    public static final class drawable {
        public static final int app_banner = 2130837504;
        public static final int app_icon = 2130837505;
        public static final int ic_alarm_on_black_24dp = 2130837506;
        public static final int ic_launcher = 2130837507;
        public static final int icon = 2130837508;
        public static final int jump_button = 2130837509;
        public static final int netease_codescanner__line = 2130837510;
        public static final int netease_mpay__assistant_background = 2130837511;
        public static final int unisdk_protocol_green_btn_selector = 2130837512;
        public static final int unisdk_protocol_left = 2130837513;
        public static final int unisdk_protocol_left_white = 2130837514;
        public static final int unisdk_protocol_line = 2130837515;
        public static final int unisdk_protocol_logo = 2130837516;
        public static final int unisdk_protocol_red_btn_selector = 2130837517;
        public static final int unisdk_protocol_right = 2130837518;
        public static final int unisdk_protocol_right_white = 2130837519;
    }

    public static final class id {
        public static final int btn_start = 2131296260;
        public static final int button2 = 2131296279;
        public static final int fullscreen_button = 2131296256;
        public static final int ignoreMsg = 2131296264;
        public static final int jump_button = 2131296258;
        public static final int key = 2131296286;
        public static final int native_push = 2131296269;
        public static final int native_push2 = 2131296282;
        public static final int online_push = 2131296270;
        public static final int progressBar1 = 2131296303;
        public static final int protocol_agree_tv = 2131296298;
        public static final int protocol_center_layout = 2131296299;
        public static final int resetAll = 2131296278;
        public static final int service = 2131296283;
        public static final int show_alarms = 2131296281;
        public static final int show_info = 2131296276;
        public static final int stop = 2131296261;
        public static final int subscribe = 2131296266;
        public static final int subscriber = 2131296284;
        public static final int tableRow1 = 2131296268;
        public static final int tableRow2 = 2131296259;
        public static final int tableRow3 = 2131296274;
        public static final int tableRow4 = 2131296265;
        public static final int tableRow5 = 2131296277;
        public static final int tableRow6 = 2131296280;
        public static final int test_uuid = 2131296275;
        public static final int textView1 = 2131296262;
        public static final int textView2 = 2131296273;
        public static final int textView3 = 2131296271;
        public static final int textView4 = 2131296285;
        public static final int unisdk_protocol_accept_btn = 2131296297;
        public static final int unisdk_protocol_accept_ll = 2131296296;
        public static final int unisdk_protocol_botttom_layout = 2131296291;
        public static final int unisdk_protocol_confirm_btn = 2131296293;
        public static final int unisdk_protocol_confirm_ll = 2131296292;
        public static final int unisdk_protocol_left_btn = 2131296300;
        public static final int unisdk_protocol_logo_iv = 2131296288;
        public static final int unisdk_protocol_page_tv = 2131296290;
        public static final int unisdk_protocol_reject_btn = 2131296295;
        public static final int unisdk_protocol_reject_ll = 2131296294;
        public static final int unisdk_protocol_right_btn = 2131296301;
        public static final int unisdk_protocol_title_tv = 2131296289;
        public static final int unisdk_protocol_top_layout = 2131296287;
        public static final int unisdk_protocol_tv = 2131296302;
        public static final int unsubscribe = 2131296267;
        public static final int up_addr = 2131296272;
        public static final int uq_addr = 2131296263;
        public static final int video_view = 2131296257;
    }

    public static final class layout {
        public static final int jump_video = 2130903040;
        public static final int main = 2130903041;
        public static final int main_test = 2130903042;
        public static final int unisdk_protocol_view = 2130903043;
        public static final int unisdk_webview_progressdialog = 2130903044;
    }

    public static final class string {
        public static final int app_name = 2130968576;
        public static final int label = 2130968577;
        public static final int unisdk_protocol_accept = 2130968580;
        public static final int unisdk_protocol_confirm = 2130968579;
        public static final int unisdk_protocol_reject = 2130968581;
        public static final int unisdk_protocol_title = 2130968578;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131034112;
        public static final int AppTheme = 2131034113;
        public static final int unisdk_protocol_dialog = 2131034114;
        public static final int unisdk_webview_dialog = 2131034115;
    }

    public static final class attr {
    }
}
