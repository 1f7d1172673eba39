package app.ixmevel.client;

public final class R {
    private R() {}

    public static final class array {
        public static int com_google_firebase_crashlytics_build_ids_arch = 2130903041;
        public static int com_google_firebase_crashlytics_build_ids_build_id = 2130903042;
        public static int com_google_firebase_crashlytics_build_ids_lib = 2130903043;

        private array() {}
    }

    public static final class color {
        public static int colorPrimary = 2131099702;
        public static int iconBackground = 2131099769;
        public static int notification_icon_color = 2131100611;
        public static int splashscreen_background = 2131100627;

        private color() {}
    }

    public static final class drawable {
        public static int assets_images_background_main_header_background_main_header = 2131230887;
        public static int assets_images_boost_coin = 2131230888;
        public static int assets_images_cash_boost = 2131230889;
        public static int assets_images_cashout_card_background_cashout_card_background = 2131230890;
        public static int assets_images_cashout_icon = 2131230891;
        public static int assets_images_cashout_success_cashout_success = 2131230892;
        public static int assets_images_conversion_successful_conversion_successful = 2131230893;
        public static int assets_images_daily_challenge_card_background_daily_challenge_card_background = 2131230894;
        public static int assets_images_daily_challenge_placeholder_card_background_daily_challenge_placeholder_card_background = 2131230895;
        public static int assets_images_daily_challenges_dollar_claim_success_daily_challenges_dollar_claim_success = 2131230896;
        public static int assets_images_daily_challenges_empty_task_list_daily_challenges_empty_task_list = 2131230897;
        public static int assets_images_daily_challenges_onboarding_cover_daily_challenges_onboarding_cover = 2131230898;
        public static int assets_images_daily_challenges_onboarding_image_daily_challenges_onboarding_image = 2131230899;
        public static int assets_images_face_verification_failure = 2131230900;
        public static int assets_images_failure_failure = 2131230901;
        public static int assets_images_gift_box_gift_box = 2131230902;
        public static int assets_images_gradient_bg_gradient_bg = 2131230903;
        public static int assets_images_icon_failure = 2131230904;
        public static int assets_images_icon_force_update = 2131230905;
        public static int assets_images_icon_no_internet = 2131230906;
        public static int assets_images_icon_rate = 2131230907;
        public static int assets_images_icon_server_error = 2131230908;
        public static int assets_images_icon_verify = 2131230909;
        public static int assets_images_init_bg_init_bg = 2131230910;
        public static int assets_images_install_modal = 2131230911;
        public static int assets_images_installed_game = 2131230912;
        public static int assets_images_ios_onboarding_3_step_image_ios_onboarding_3_step_image = 2131230913;
        public static int assets_images_ios_onboarding_bg_ios_onboarding_bg = 2131230914;
        public static int assets_images_ios_onboarding_cashout_icon_ios_onboarding_cashout_icon = 2131230915;
        public static int assets_images_ios_onboarding_step_bg_ios_onboarding_step_bg = 2131230916;
        public static int assets_images_rate_us_rate_us = 2131230917;
        public static int assets_images_screen_does_not_exist_screen_does_not_exist = 2131230918;
        public static int assets_images_splashicon = 2131230919;
        public static int assets_images_spotlight_0 = 2131230920;
        public static int assets_images_sweepstake_better_luck_bg_sweepstake_better_luck_bg = 2131230921;
        public static int assets_images_sweepstake_better_luck_fg_sweepstake_better_luck_fg = 2131230922;
        public static int assets_images_sweepstake_card_background_sweepstake_card_background = 2131230923;
        public static int assets_images_sweepstake_cashout_banner_sweepstake_cashout_banner = 2131230924;
        public static int assets_images_sweepstake_header_sweepstake_header = 2131230925;
        public static int assets_images_sweepstake_live_onboarding_background_sweepstake_live_onboarding_background = 2131230926;
        public static int assets_images_sweepstake_live_onboarding_icon_1_sweepstake_live_onboarding_icon_1 = 2131230927;
        public static int assets_images_sweepstake_live_onboarding_icon_2_sweepstake_live_onboarding_icon_2 = 2131230928;
        public static int assets_images_sweepstake_live_onboarding_icon_3_sweepstake_live_onboarding_icon_3 = 2131230929;
        public static int assets_images_sweepstake_live_onboarding_icon_4_sweepstake_live_onboarding_icon_4 = 2131230930;
        public static int assets_images_sweepstake_passed_missions_background_sweepstake_passed_missions_background = 2131230931;
        public static int assets_images_sweepstake_path_background_sweepstake_path_background = 2131230932;
        public static int assets_images_sweepstake_pending_background_sweepstake_pending_background = 2131230933;
        public static int assets_images_sweepstake_pending_payment_methods_sweepstake_pending_payment_methods = 2131230934;
        public static int assets_images_sweepstake_pending_prize_compact_sweepstake_pending_prize_compact = 2131230935;
        public static int assets_images_sweepstake_pending_prize_sweepstake_pending_prize = 2131230936;
        public static int assets_images_sweepstake_winner_background_sweepstake_winner_background = 2131230937;
        public static int assets_images_sweepstake_winner_card_sweepstake_winner_card = 2131230938;
        public static int assets_images_sweepstake_winner_modal_bg_sweepstake_winner_modal_bg = 2131230939;
        public static int assets_images_sweepstakes_play_button_bg_sweepstakes_play_button_bg = 2131230940;
        public static int assets_images_terms_banner = 2131230941;
        public static int assets_images_zip = 2131230942;
        public static int jalvolia_logo = 2131231012;
        public static int ic_launcher_background = 2131231055;
        public static int node_modules_exporouter_assets_arrow_down = 2131231169;
        public static int node_modules_exporouter_assets_error = 2131231170;
        public static int node_modules_exporouter_assets_file = 2131231171;
        public static int node_modules_exporouter_assets_forward = 2131231172;
        public static int node_modules_exporouter_assets_pkg = 2131231173;
        public static int node_modules_exporouter_assets_sitemap = 2131231174;
        public static int node_modules_exporouter_assets_unmatched = 2131231175;
        public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 2131231176;
        public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 2131231177;
        public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 2131231178;
        public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 2131231179;
        public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 2131231180;
        public static int notification_icon = 2131231188;
        public static int rn_edit_text_material = 2131231199;
        public static int splashscreen_logo = 2131231205;

        private drawable() {}
    }

    public static final class integer {
        public static int react_native_dev_server_port = 2131361865;

        private integer() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_background = 2131623937;
        public static int ic_launcher_foreground = 2131623938;
        public static int ic_launcher_icon_sweepstake = 2131623939;
        public static int ic_launcher_icon_sweepstake_background = 2131623940;
        public static int ic_launcher_icon_sweepstake_foreground = 2131623941;
        public static int ic_launcher_monochrome = 2131623942;
        public static int ic_launcher_round = 2131623943;

        private mipmap() {}
    }

    public static final class raw {
        public static int assets_csv_messages = 2131755008;
        public static int keep = 2131755011;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialicons = 2131755012;
        public static int node_modules_expogooglefonts_inter_100thin_inter_100thin = 2131755013;
        public static int node_modules_expogooglefonts_inter_100thin_italic_inter_100thin_italic = 2131755014;
        public static int node_modules_expogooglefonts_inter_200extralight_inter_200extralight = 2131755015;
        public static int node_modules_expogooglefonts_inter_200extralight_italic_inter_200extralight_italic = 2131755016;
        public static int node_modules_expogooglefonts_inter_300light_inter_300light = 2131755017;
        public static int node_modules_expogooglefonts_inter_300light_italic_inter_300light_italic = 2131755018;
        public static int node_modules_expogooglefonts_inter_400regular_inter_400regular = 2131755019;
        public static int node_modules_expogooglefonts_inter_400regular_italic_inter_400regular_italic = 2131755020;
        public static int node_modules_expogooglefonts_inter_500medium_inter_500medium = 2131755021;
        public static int node_modules_expogooglefonts_inter_500medium_italic_inter_500medium_italic = 2131755022;
        public static int node_modules_expogooglefonts_inter_600semibold_inter_600semibold = 2131755023;
        public static int node_modules_expogooglefonts_inter_600semibold_italic_inter_600semibold_italic = 2131755024;
        public static int node_modules_expogooglefonts_inter_700bold_inter_700bold = 2131755025;
        public static int node_modules_expogooglefonts_inter_700bold_italic_inter_700bold_italic = 2131755026;
        public static int node_modules_expogooglefonts_inter_800extrabold_inter_800extrabold = 2131755027;
        public static int node_modules_expogooglefonts_inter_800extrabold_italic_inter_800extrabold_italic = 2131755028;
        public static int node_modules_expogooglefonts_inter_900black_inter_900black = 2131755029;
        public static int node_modules_expogooglefonts_inter_900black_italic_inter_900black_italic = 2131755030;
        public static int node_modules_expogooglefonts_materialsymbols_100thin_materialsymbols_100thin = 2131755031;
        public static int node_modules_expogooglefonts_materialsymbols_200extralight_materialsymbols_200extralight = 2131755032;
        public static int node_modules_expogooglefonts_materialsymbols_300light_materialsymbols_300light = 2131755033;
        public static int node_modules_expogooglefonts_materialsymbols_400regular_materialsymbols_400regular = 2131755034;
        public static int node_modules_expogooglefonts_materialsymbols_500medium_materialsymbols_500medium = 2131755035;
        public static int node_modules_expogooglefonts_materialsymbols_600semibold_materialsymbols_600semibold = 2131755036;
        public static int node_modules_expogooglefonts_materialsymbols_700bold_materialsymbols_700bold = 2131755037;

        private raw() {}
    }

    public static final class string {
        public static int app_name = 2131820711;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820771;
        public static int com_google_firebase_crashlytics_version_control_info = 2131820772;
        public static int expo_splash_screen_resize_mode = 2131820798;
        public static int expo_system_ui_user_interface_style = 2131820799;
        public static int gcm_defaultSenderId = 2131820814;
        public static int google_api_key = 2131820818;
        public static int google_app_id = 2131820819;
        public static int google_crash_reporting_api_key = 2131820820;
        public static int google_storage_bucket = 2131820821;
        public static int project_id = 2131820958;
        public static int react_native_dev_server_ip = 2131820960;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 2131886093;
        public static int Theme_App_SplashScreen = 2131886753;

        private style() {}
    }
}
