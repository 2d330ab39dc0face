package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099810;
        public static final int notification_icon_bg_color = 2131099811;
        public static final int ripple_material_light = 2131099824;
        public static final int secondary_text_default_material_light = 2131099826;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165262;
        public static final int compat_button_inset_vertical_material = 2131165263;
        public static final int compat_button_padding_horizontal_material = 2131165264;
        public static final int compat_button_padding_vertical_material = 2131165265;
        public static final int compat_control_corner_material = 2131165266;
        public static final int notification_action_icon_size = 2131166639;
        public static final int notification_action_text_size = 2131166640;
        public static final int notification_big_circle_margin = 2131166641;
        public static final int notification_content_margin_start = 2131166642;
        public static final int notification_large_icon_height = 2131166643;
        public static final int notification_large_icon_width = 2131166644;
        public static final int notification_main_column_padding_top = 2131166645;
        public static final int notification_media_narrow_margin = 2131166646;
        public static final int notification_right_icon_size = 2131166647;
        public static final int notification_right_side_padding_top = 2131166648;
        public static final int notification_small_icon_background_padding = 2131166649;
        public static final int notification_small_icon_size_as_large = 2131166650;
        public static final int notification_subtext_size = 2131166651;
        public static final int notification_top_pad = 2131166652;
        public static final int notification_top_pad_large_text = 2131166653;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230979;
        public static final int notification_bg = 2131230980;
        public static final int notification_bg_low = 2131230981;
        public static final int notification_bg_low_normal = 2131230982;
        public static final int notification_bg_low_pressed = 2131230983;
        public static final int notification_bg_normal = 2131230984;
        public static final int notification_bg_normal_pressed = 2131230985;
        public static final int notification_icon_background = 2131230986;
        public static final int notification_template_icon_bg = 2131230987;
        public static final int notification_template_icon_low_bg = 2131230988;
        public static final int notification_tile_bg = 2131230989;
        public static final int notify_panel_notification_icon_bg = 2131230990;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296271;
        public static final int action_divider = 2131296273;
        public static final int action_image = 2131296274;
        public static final int action_text = 2131296280;
        public static final int actions = 2131296281;
        public static final int async = 2131296296;
        public static final int blocking = 2131296315;
        public static final int chronometer = 2131296342;
        public static final int dataBinding = 2131296363;
        public static final int forever = 2131296452;
        public static final int icon = 2131296521;
        public static final int icon_group = 2131296522;
        public static final int info = 2131296551;
        public static final int italic = 2131296553;
        public static final int line1 = 2131296590;
        public static final int line3 = 2131296591;
        public static final int normal = 2131296642;
        public static final int notification_background = 2131296643;
        public static final int notification_main_column = 2131296644;
        public static final int notification_main_column_container = 2131296645;
        public static final int right_icon = 2131296683;
        public static final int right_side = 2131296684;
        public static final int text = 2131296783;
        public static final int text2 = 2131296784;
        public static final int time = 2131296801;
        public static final int title = 2131296803;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361806;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131492969;
        public static final int notification_action_tombstone = 2131492970;
        public static final int notification_template_custom_big = 2131492977;
        public static final int notification_template_icon_group = 2131492978;
        public static final int notification_template_part_chronometer = 2131492982;
        public static final int notification_template_part_time = 2131492983;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755084;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820848;
        public static final int TextAppearance_Compat_Notification_Info = 2131820849;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820851;
        public static final int TextAppearance_Compat_Notification_Time = 2131820854;
        public static final int TextAppearance_Compat_Notification_Title = 2131820856;
        public static final int Widget_Compat_NotificationActionContainer = 2131821030;
        public static final int Widget_Compat_NotificationActionText = 2131821031;

        private style() {
        }
    }

    public static final class attr {
        public static final int font = 2130968841;
        public static final int fontProviderAuthority = 2130968843;
        public static final int fontProviderCerts = 2130968844;
        public static final int fontProviderFetchStrategy = 2130968845;
        public static final int fontProviderFetchTimeout = 2130968846;
        public static final int fontProviderPackage = 2130968847;
        public static final int fontProviderQuery = 2130968848;
        public static final int fontStyle = 2130968849;
        public static final int fontWeight = 2130968851;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968841, 2130968849, 2130968850, 2130968851, 2130969277};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }
}
