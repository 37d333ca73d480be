package com.mivarex.calculator;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int font = 2130771971;
        public static final int fontProviderAuthority = 2130771972;
        public static final int fontProviderCerts = 2130771973;
        public static final int fontProviderFetchStrategy = 2130771974;
        public static final int fontProviderFetchTimeout = 2130771975;
        public static final int fontProviderPackage = 2130771976;
        public static final int fontProviderQuery = 2130771977;
        public static final int fontStyle = 2130771978;
        public static final int fontWeight = 2130771979;

        private attr() {
        }
    }

    private R() {
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130837504;

        private bool() {
        }
    }

    public static final class color {
        public static final int black = 2130903040;
        public static final int darkgreen = 2130903041;
        public static final int darkgrey = 2130903042;
        public static final int lightyellow = 2130903043;
        public static final int notification_action_color_filter = 2130903044;
        public static final int notification_icon_bg_color = 2130903045;
        public static final int notification_material_background_media_default_color = 2130903046;
        public static final int primary_text_default_material_dark = 2130903047;
        public static final int ripple_material_light = 2130903048;
        public static final int secondary_text_default_material_dark = 2130903049;
        public static final int secondary_text_default_material_light = 2130903050;
        public static final int white = 2130903051;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2130968576;
        public static final int compat_button_inset_vertical_material = 2130968577;
        public static final int compat_button_padding_horizontal_material = 2130968578;
        public static final int compat_button_padding_vertical_material = 2130968579;
        public static final int compat_control_corner_material = 2130968580;
        public static final int notification_action_icon_size = 2130968581;
        public static final int notification_action_text_size = 2130968582;
        public static final int notification_big_circle_margin = 2130968583;
        public static final int notification_content_margin_start = 2130968584;
        public static final int notification_large_icon_height = 2130968585;
        public static final int notification_large_icon_width = 2130968586;
        public static final int notification_main_column_padding_top = 2130968587;
        public static final int notification_media_narrow_margin = 2130968588;
        public static final int notification_right_icon_size = 2130968589;
        public static final int notification_right_side_padding_top = 2130968590;
        public static final int notification_small_icon_background_padding = 2130968591;
        public static final int notification_small_icon_size_as_large = 2130968592;
        public static final int notification_subtext_size = 2130968593;
        public static final int notification_top_pad = 2130968594;
        public static final int notification_top_pad_large_text = 2130968595;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int add = 2131034112;
        public static final int appvertical1 = 2131034113;
        public static final int bmibg = 2131034114;
        public static final int btncalculate = 2131034115;
        public static final int calc = 2131034116;
        public static final int done = 2131034117;
        public static final int edit = 2131034118;
        public static final int exprt = 2131034119;
        public static final int help = 2131034120;
        public static final int icon = 2131034121;
        public static final int imprt = 2131034122;
        public static final int inputview1 = 2131034123;
        public static final int keypad_number = 2131034124;
        public static final int keypadbg = 2131034125;
        public static final int keypadclear1 = 2131034126;
        public static final int keypadop1 = 2131034127;
        public static final int keypadother1 = 2131034128;
        public static final int keypadresult1 = 2131034129;
        public static final int notification_action_background = 2131034130;
        public static final int notification_bg = 2131034131;
        public static final int notification_bg_low = 2131034132;
        public static final int notification_bg_low_normal = 2131034133;
        public static final int notification_bg_low_pressed = 2131034134;
        public static final int notification_bg_normal = 2131034135;
        public static final int notification_bg_normal_pressed = 2131034136;
        public static final int notification_icon_background = 2131034137;
        public static final int notification_template_icon_bg = 2131034138;
        public static final int notification_template_icon_low_bg = 2131034139;
        public static final int notification_tile_bg = 2131034140;
        public static final int notify_panel_notification_icon_bg = 2131034141;
        public static final int push_icon = 2131034142;
        public static final int remove = 2131034143;
        public static final int share = 2131034144;
        public static final int stackview1 = 2131034145;

        private drawable() {
        }
    }

    public static final class id {
        public static final int AdmobLayout = 2131099648;
        public static final int action0 = 2131099649;
        public static final int action_container = 2131099650;
        public static final int action_divider = 2131099651;
        public static final int action_image = 2131099652;
        public static final int action_text = 2131099653;
        public static final int actions = 2131099654;
        public static final int ageInput = 2131099655;
        public static final int agelabel = 2131099656;
        public static final int async = 2131099657;
        public static final int blocking = 2131099658;
        public static final int bmical = 2131099659;
        public static final int btn_add = 2131099660;
        public static final int btn_calculate = 2131099661;
        public static final int btn_done = 2131099662;
        public static final int btn_edit = 2131099663;
        public static final int btn_exp = 2131099664;
        public static final int btn_imp = 2131099665;
        public static final int btn_remove = 2131099666;
        public static final int cancel_action = 2131099667;
        public static final int chronometer = 2131099668;
        public static final int datetime = 2131099669;
        public static final int end_padder = 2131099670;
        public static final int et1 = 2131099671;
        public static final int et2 = 2131099672;
        public static final int et3 = 2131099673;
        public static final int et4 = 2131099674;
        public static final int et5 = 2131099675;
        public static final int et6 = 2131099676;
        public static final int et7 = 2131099677;
        public static final int et8 = 2131099678;
        public static final int et9 = 2131099679;
        public static final int et_btnName = 2131099680;
        public static final int et_formula = 2131099681;
        public static final int forever = 2131099682;
        public static final int grdButtons = 2131099683;
        public static final int gridlayout = 2131099684;
        public static final int heightInput = 2131099685;
        public static final int heightlabel = 2131099686;
        public static final int help = 2131099687;
        public static final int icon = 2131099688;
        public static final int icon_group = 2131099689;
        public static final int info = 2131099690;
        public static final int italic = 2131099691;
        public static final int layout_header = 2131099692;
        public static final int layout_headerBtn = 2131099693;
        public static final int line1 = 2131099694;
        public static final int line3 = 2131099695;
        public static final int linearLayout = 2131099696;
        public static final int media_actions = 2131099697;
        public static final int normal = 2131099698;
        public static final int notification_background = 2131099699;
        public static final int notification_main_column = 2131099700;
        public static final int notification_main_column_container = 2131099701;
        public static final int outlayout = 2131099702;
        public static final int resultview = 2131099703;
        public static final int right_icon = 2131099704;
        public static final int right_side = 2131099705;
        public static final int scrollview = 2131099706;
        public static final int share = 2131099707;
        public static final int status_bar_latest_event_content = 2131099708;
        public static final int text = 2131099709;
        public static final int text2 = 2131099710;
        public static final int time = 2131099711;
        public static final int title = 2131099712;
        public static final int tv1 = 2131099713;
        public static final int tv2 = 2131099714;
        public static final int tv3 = 2131099715;
        public static final int tv4 = 2131099716;
        public static final int tv5 = 2131099717;
        public static final int tv6 = 2131099718;
        public static final int tv7 = 2131099719;
        public static final int tv8 = 2131099720;
        public static final int tv9 = 2131099721;
        public static final int tv_btnName = 2131099722;
        public static final int tv_formula = 2131099723;
        public static final int tv_result = 2131099724;
        public static final int tv_title = 2131099725;
        public static final int txtInput = 2131099726;
        public static final int txtMemory = 2131099727;
        public static final int txtStack = 2131099728;
        public static final int weightInput = 2131099729;
        public static final int weightlabel = 2131099730;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131165184;
        public static final int google_play_services_version = 2131165185;
        public static final int status_bar_notification_info_maxnum = 2131165186;

        private integer() {
        }
    }

    public static final class layout {
        public static final int bmi = 2131230720;
        public static final int custom_calc = 2131230721;
        public static final int custom_edit = 2131230722;
        public static final int main = 2131230723;
        public static final int notification_action = 2131230724;
        public static final int notification_action_tombstone = 2131230725;
        public static final int notification_media_action = 2131230726;
        public static final int notification_media_cancel_action = 2131230727;
        public static final int notification_template_big_media = 2131230728;
        public static final int notification_template_big_media_custom = 2131230729;
        public static final int notification_template_big_media_narrow = 2131230730;
        public static final int notification_template_big_media_narrow_custom = 2131230731;
        public static final int notification_template_custom_big = 2131230732;
        public static final int notification_template_icon_group = 2131230733;
        public static final int notification_template_lines_media = 2131230734;
        public static final int notification_template_media = 2131230735;
        public static final int notification_template_media_custom = 2131230736;
        public static final int notification_template_part_chronometer = 2131230737;
        public static final int notification_template_part_time = 2131230738;

        private layout() {
        }
    }

    public static final class string {
        public static final int admob_banner_id = 2131296256;
        public static final int admob_interstitial_id = 2131296257;
        public static final int age = 2131296258;
        public static final int app_name = 2131296259;
        public static final int btn_hint = 2131296260;
        public static final int btntxt = 2131296261;
        public static final int common_google_play_services_unknown_issue = 2131296262;
        public static final int formula = 2131296263;
        public static final int formula_hint = 2131296264;
        public static final int height = 2131296265;
        public static final int hello = 2131296266;
        public static final int helpUrl = 2131296267;
        public static final int input = 2131296268;
        public static final int input_hint = 2131296269;
        public static final int rate_dialog_cancel = 2131296270;
        public static final int rate_dialog_message = 2131296271;
        public static final int rate_dialog_no = 2131296272;
        public static final int rate_dialog_ok = 2131296273;
        public static final int rate_dialog_title = 2131296274;
        public static final int resultError = 2131296275;
        public static final int resultSuccess = 2131296276;
        public static final int row = 2131296277;
        public static final int s1 = 2131296278;
        public static final int s2 = 2131296279;
        public static final int s3 = 2131296280;
        public static final int s4 = 2131296281;
        public static final int s5 = 2131296282;
        public static final int s6 = 2131296283;
        public static final int s7 = 2131296284;
        public static final int status_bar_notification_info_overflow = 2131296285;
        public static final int weight = 2131296286;
        public static final int wrongFormula = 2131296287;

        private string() {
        }
    }

    public static final class style {
        public static final int CustomButtonBarButtonStyle = 2131361792;
        public static final int CustomButtonBarStyle = 2131361793;
        public static final int CustomLollipopDialogStyle = 2131361794;
        public static final int TextAppearance_Compat_Notification = 2131361795;
        public static final int TextAppearance_Compat_Notification_Info = 2131361796;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131361797;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131361798;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131361799;
        public static final int TextAppearance_Compat_Notification_Media = 2131361800;
        public static final int TextAppearance_Compat_Notification_Time = 2131361801;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131361802;
        public static final int TextAppearance_Compat_Notification_Title = 2131361803;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131361804;
        public static final int Theme_IAPTheme = 2131361805;
        public static final int Widget_Compat_NotificationActionContainer = 2131361806;
        public static final int Widget_Compat_NotificationActionText = 2131361807;
        public static final int blackFontTheme = 2131361808;
        public static final int blackHeadingTheme = 2131361809;
        public static final int extraSmallFontTheme = 2131361810;
        public static final int fontTheme = 2131361811;
        public static final int smallFontTheme = 2131361812;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = {R.attr.font, R.attr.fontStyle, R.attr.fontWeight};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int provider_paths = 2131492864;

        private xml() {
        }
    }
}
