package butterknife.runtime;

public final class R {

    public static final class attr {
        public static int alpha = 2130968621;
        public static int font = 2130969109;
        public static int fontProviderAuthority = 2130969113;
        public static int fontProviderCerts = 2130969114;
        public static int fontProviderFetchStrategy = 2130969115;
        public static int fontProviderFetchTimeout = 2130969116;
        public static int fontProviderPackage = 2130969117;
        public static int fontProviderQuery = 2130969118;
        public static int fontStyle = 2130969120;
        public static int fontVariationSettings = 2130969122;
        public static int fontWeight = 2130969123;
        public static int ttcIndex = 2130969833;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100428;
        public static int notification_icon_bg_color = 2131100429;
        public static int ripple_material_light = 2131100449;
        public static int secondary_text_default_material_light = 2131100451;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165278;
        public static int compat_button_inset_vertical_material = 2131165279;
        public static int compat_button_padding_horizontal_material = 2131165280;
        public static int compat_button_padding_vertical_material = 2131165281;
        public static int compat_control_corner_material = 2131165282;
        public static int compat_notification_large_icon_max_height = 2131165283;
        public static int compat_notification_large_icon_max_width = 2131165284;
        public static int notification_action_icon_size = 2131165948;
        public static int notification_action_text_size = 2131165949;
        public static int notification_big_circle_margin = 2131165950;
        public static int notification_content_margin_start = 2131165951;
        public static int notification_large_icon_height = 2131165952;
        public static int notification_large_icon_width = 2131165953;
        public static int notification_main_column_padding_top = 2131165954;
        public static int notification_media_narrow_margin = 2131165955;
        public static int notification_right_icon_size = 2131165956;
        public static int notification_right_side_padding_top = 2131165957;
        public static int notification_small_icon_background_padding = 2131165958;
        public static int notification_small_icon_size_as_large = 2131165959;
        public static int notification_subtext_size = 2131165960;
        public static int notification_top_pad = 2131165961;
        public static int notification_top_pad_large_text = 2131165962;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231312;
        public static int notification_bg = 2131231313;
        public static int notification_bg_low = 2131231314;
        public static int notification_bg_low_normal = 2131231315;
        public static int notification_bg_low_pressed = 2131231316;
        public static int notification_bg_normal = 2131231317;
        public static int notification_bg_normal_pressed = 2131231318;
        public static int notification_icon_background = 2131231341;
        public static int notification_template_icon_bg = 2131231372;
        public static int notification_template_icon_low_bg = 2131231373;
        public static int notification_tile_bg = 2131231377;
        public static int notify_panel_notification_icon_bg = 2131231386;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131296349;
        public static int action_divider = 2131296351;
        public static int action_image = 2131296352;
        public static int action_text = 2131296358;
        public static int actions = 2131296359;
        public static int async = 2131296436;
        public static int blocking = 2131296462;
        public static int chronometer = 2131296490;
        public static int forever = 2131296707;
        public static int icon = 2131296778;
        public static int icon_group = 2131296779;
        public static int info = 2131296791;
        public static int italic = 2131296798;
        public static int line1 = 2131296854;
        public static int line3 = 2131296855;
        public static int normal = 2131297018;
        public static int notification_background = 2131297020;
        public static int notification_main_column = 2131297026;
        public static int notification_main_column_container = 2131297027;
        public static int right_icon = 2131297292;
        public static int right_side = 2131297293;
        public static int tag_transition_group = 2131297487;
        public static int tag_unhandled_key_event_manager = 2131297488;
        public static int tag_unhandled_key_listeners = 2131297489;
        public static int text = 2131297493;
        public static int text2 = 2131297494;
        public static int time = 2131297520;
        public static int title = 2131297522;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131361861;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131493101;
        public static int notification_action_tombstone = 2131493102;
        public static int notification_template_custom_big = 2131493117;
        public static int notification_template_icon_group = 2131493118;
        public static int notification_template_part_chronometer = 2131493122;
        public static int notification_template_part_time = 2131493123;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131886785;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131952092;
        public static int TextAppearance_Compat_Notification_Info = 2131952093;
        public static int TextAppearance_Compat_Notification_Line2 = 2131952095;
        public static int TextAppearance_Compat_Notification_Time = 2131952098;
        public static int TextAppearance_Compat_Notification_Title = 2131952100;
        public static int Widget_Compat_NotificationActionContainer = 2131952471;
        public static int Widget_Compat_NotificationActionText = 2131952472;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontFamily = 0;
        public static int FontFamily_fontFile = 1;
        public static int FontFamily_fontFilePattern = 2;
        public static int FontFamily_fontProviderAuthority = 3;
        public static int FontFamily_fontProviderCerts = 4;
        public static int FontFamily_fontProviderFetchStrategy = 5;
        public static int FontFamily_fontProviderFetchTimeout = 6;
        public static int FontFamily_fontProviderPackage = 7;
        public static int FontFamily_fontProviderQuery = 8;
        public static int FontFamily_fontProviderSystemFontFamily = 9;
        public static int FontFamily_fontVariant = 10;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968621, 2130969219};
        public static int[] FontFamily = {2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969121};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969109, 2130969120, 2130969122, 2130969123, 2130969833};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }

    private R() {
    }
}
