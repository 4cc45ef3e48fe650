package android.support.transition;

public final class R {
    public static final class styleable {
        public static final int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755336;
        public static final int TextAppearance_Compat_Notification_Info = 2131755337;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755339;
        public static final int TextAppearance_Compat_Notification_Time = 2131755342;
        public static final int TextAppearance_Compat_Notification_Title = 2131755344;
        public static final int Widget_Compat_NotificationActionContainer = 2131755470;
        public static final int Widget_Compat_NotificationActionText = 2131755471;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131689854;
    }

    public static final class layout {
        public static final int notification_action = 2131427439;
        public static final int notification_action_tombstone = 2131427440;
        public static final int notification_template_custom_big = 2131427448;
        public static final int notification_template_icon_group = 2131427449;
        public static final int notification_template_part_chronometer = 2131427453;
        public static final int notification_template_part_time = 2131427454;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361802;
    }

    public static final class id {
        public static final int action_container = 2131296285;
        public static final int action_divider = 2131296290;
        public static final int action_image = 2131296292;
        public static final int action_text = 2131296305;
        public static final int actions = 2131296306;
        public static final int async = 2131296330;
        public static final int blocking = 2131296338;
        public static final int chronometer = 2131296368;
        public static final int forever = 2131296457;
        public static final int ghost_view;
        public static final int icon = 2131296471;
        public static final int icon_group = 2131296474;
        public static final int info = 2131296485;
        public static final int italic = 2131296487;
        public static final int line1 = 2131296508;
        public static final int line3 = 2131296509;
        public static final int normal = 2131296563;
        public static final int notification_background = 2131296565;
        public static final int notification_main_column = 2131296566;
        public static final int notification_main_column_container = 2131296567;
        public static final int parent_matrix;
        public static final int right_icon = 2131296627;
        public static final int right_side = 2131296628;
        public static final int save_image_matrix;
        public static final int save_non_transition_alpha;
        public static final int save_scale_type;
        public static final int tag_transition_group = 2131296720;
        public static final int text = 2131296721;
        public static final int text2 = 2131296722;
        public static final int time = 2131296731;
        public static final int title = 2131296735;
        public static final int transition_current_scene;
        public static final int transition_layout_save;
        public static final int transition_position;
        public static final int transition_scene_layoutid_cache;
        public static final int transition_transform;

        static {
            ghost_view = 2131296460;
            parent_matrix = 2131296589;
            save_image_matrix = 2131296632;
            save_non_transition_alpha = 2131296634;
            save_scale_type = 2131296636;
            transition_current_scene = 2131296743;
            transition_layout_save = 2131296744;
            transition_position = 2131296745;
            transition_scene_layoutid_cache = 2131296746;
            transition_transform = 2131296747;
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230976;
        public static final int notification_bg = 2131230977;
        public static final int notification_bg_low = 2131230978;
        public static final int notification_bg_low_normal = 2131230979;
        public static final int notification_bg_low_pressed = 2131230980;
        public static final int notification_bg_normal = 2131230981;
        public static final int notification_bg_normal_pressed = 2131230982;
        public static final int notification_icon_background = 2131230983;
        public static final int notification_template_icon_bg = 2131230984;
        public static final int notification_template_icon_low_bg = 2131230985;
        public static final int notification_tile_bg = 2131230986;
        public static final int notify_panel_notification_icon_bg = 2131230987;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165278;
        public static final int compat_button_inset_vertical_material = 2131165279;
        public static final int compat_button_padding_horizontal_material = 2131165280;
        public static final int compat_button_padding_vertical_material = 2131165281;
        public static final int compat_control_corner_material = 2131165282;
        public static final int notification_action_icon_size = 2131165388;
        public static final int notification_action_text_size = 2131165389;
        public static final int notification_big_circle_margin = 2131165390;
        public static final int notification_content_margin_start = 2131165391;
        public static final int notification_large_icon_height = 2131165392;
        public static final int notification_large_icon_width = 2131165393;
        public static final int notification_main_column_padding_top = 2131165394;
        public static final int notification_media_narrow_margin = 2131165395;
        public static final int notification_right_icon_size = 2131165396;
        public static final int notification_right_side_padding_top = 2131165397;
        public static final int notification_small_icon_background_padding = 2131165398;
        public static final int notification_small_icon_size_as_large = 2131165399;
        public static final int notification_subtext_size = 2131165400;
        public static final int notification_top_pad = 2131165401;
        public static final int notification_top_pad_large_text = 2131165402;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100049;
        public static final int notification_icon_bg_color = 2131100050;
        public static final int ripple_material_light = 2131100070;
        public static final int secondary_text_default_material_light = 2131100072;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class attr {
        public static final int font = 2130968833;
        public static final int fontProviderAuthority = 2130968835;
        public static final int fontProviderCerts = 2130968836;
        public static final int fontProviderFetchStrategy = 2130968837;
        public static final int fontProviderFetchTimeout = 2130968838;
        public static final int fontProviderPackage = 2130968839;
        public static final int fontProviderQuery = 2130968840;
        public static final int fontStyle = 2130968841;
        public static final int fontWeight = 2130968842;
    }
}
