/*
 * Holds one int constant for each drawable resource name, so code can pass a drawable to Android
 * resource lookups through a named field instead of a raw number. The class has no methods and no
 * mutable state: every field is a static final int read directly, and the private constructor
 * keeps anyone from making an instance.
 */
package zendesk.messaging;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated. Callers only read the constants. The fields are sorted by name, and their values
 * rise strictly from top to bottom, so no two constants share a value.
 */
public final class R$drawable {
    /**
     * Each field is a constant variable in the Java sense, a static final primitive with a
     * constant initializer. The compiler therefore copies the number into every class that
     * references it rather than reading this field at run time. If a value here changes,
     * already-compiled callers keep the old number until they are rebuilt against this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230738;
    public static final int abc_action_bar_item_background_material = 2131230739;
    public static final int abc_btn_borderless_material = 2131230740;
    public static final int abc_btn_check_material = 2131230741;
    public static final int abc_btn_check_material_anim = 2131230742;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230743;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230744;
    public static final int abc_btn_colored_material = 2131230745;
    public static final int abc_btn_default_mtrl_shape = 2131230746;
    public static final int abc_btn_radio_material = 2131230747;
    public static final int abc_btn_radio_material_anim = 2131230748;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230749;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230750;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230751;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230752;
    public static final int abc_cab_background_internal_bg = 2131230753;
    public static final int abc_cab_background_top_material = 2131230754;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230755;
    public static final int abc_control_background_material = 2131230756;
    public static final int abc_dialog_material_background = 2131230757;
    public static final int abc_edit_text_material = 2131230758;
    public static final int abc_ic_ab_back_material = 2131230759;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230760;
    public static final int abc_ic_clear_material = 2131230761;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230762;
    public static final int abc_ic_go_search_api_material = 2131230763;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230764;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230765;
    public static final int abc_ic_menu_overflow_material = 2131230766;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230767;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230768;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230769;
    public static final int abc_ic_search_api_material = 2131230770;
    public static final int abc_ic_star_black_16dp = 2131230771;
    public static final int abc_ic_star_black_36dp = 2131230772;
    public static final int abc_ic_star_black_48dp = 2131230773;
    public static final int abc_ic_star_half_black_16dp = 2131230774;
    public static final int abc_ic_star_half_black_36dp = 2131230775;
    public static final int abc_ic_star_half_black_48dp = 2131230776;
    public static final int abc_ic_voice_search_api_material = 2131230777;
    public static final int abc_item_background_holo_dark = 2131230778;
    public static final int abc_item_background_holo_light = 2131230779;
    public static final int abc_list_divider_material = 2131230780;
    public static final int abc_list_divider_mtrl_alpha = 2131230781;
    public static final int abc_list_focused_holo = 2131230782;
    public static final int abc_list_longpressed_holo = 2131230783;
    public static final int abc_list_pressed_holo_dark = 2131230784;
    public static final int abc_list_pressed_holo_light = 2131230785;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230786;
    public static final int abc_list_selector_background_transition_holo_light = 2131230787;
    public static final int abc_list_selector_disabled_holo_dark = 2131230788;
    public static final int abc_list_selector_disabled_holo_light = 2131230789;
    public static final int abc_list_selector_holo_dark = 2131230790;
    public static final int abc_list_selector_holo_light = 2131230791;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230792;
    public static final int abc_popup_background_mtrl_mult = 2131230793;
    public static final int abc_ratingbar_indicator_material = 2131230794;
    public static final int abc_ratingbar_material = 2131230795;
    public static final int abc_ratingbar_small_material = 2131230796;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230797;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230798;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230799;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230800;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230801;
    public static final int abc_seekbar_thumb_material = 2131230802;
    public static final int abc_seekbar_tick_mark_material = 2131230803;
    public static final int abc_seekbar_track_material = 2131230804;
    public static final int abc_spinner_mtrl_am_alpha = 2131230805;
    public static final int abc_spinner_textfield_background_material = 2131230806;
    public static final int abc_switch_thumb_material = 2131230807;
    public static final int abc_switch_track_mtrl_alpha = 2131230808;
    public static final int abc_tab_indicator_material = 2131230809;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230810;
    public static final int abc_text_cursor_material = 2131230811;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230812;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230813;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230814;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230815;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230816;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230817;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230818;
    public static final int abc_textfield_default_mtrl_alpha = 2131230819;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230820;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230821;
    public static final int abc_textfield_search_material = 2131230822;
    public static final int abc_vector_test = 2131230823;
    /**
     * The values are not contiguous across the list. abc_vector_test is 2131230823, but the next
     * field, avd_hide_password, is 2131230831, which leaves a gap of eight. Code must never derive
     * one drawable's ID by adding an offset to another's; it should always name the field it
     * needs.
     */
    public static final int avd_hide_password = 2131230831;
    public static final int avd_show_password = 2131230832;
    public static final int belvedere_fam_icon_add = 2131230839;
    public static final int belvedere_ic_camera = 2131230840;
    public static final int belvedere_ic_camera_black = 2131230841;
    public static final int belvedere_ic_check_bg = 2131230842;
    public static final int belvedere_ic_check_circle = 2131230843;
    public static final int belvedere_ic_close = 2131230844;
    public static final int belvedere_ic_collections = 2131230845;
    public static final int belvedere_ic_file = 2131230846;
    public static final int belvedere_ic_image = 2131230847;
    public static final int belvedere_round_corner_background = 2131230848;
    public static final int belvedere_toolbar_shadow = 2131230849;
    /**
     * Gaps also appear inside this run. btn_checkbox_unchecked_to_checked_mtrl_animation is
     * 2131230945, but btn_radio_off_mtrl jumps to 2131230950, so even neighbouring names are not
     * one apart.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230942;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230943;
    public static final int btn_checkbox_unchecked_mtrl = 2131230944;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230945;
    public static final int btn_radio_off_mtrl = 2131230950;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230951;
    public static final int btn_radio_on_mtrl = 2131230952;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230953;
    public static final int design_bottom_navigation_item_background = 2131231023;
    public static final int design_fab_background = 2131231024;
    public static final int design_ic_visibility = 2131231025;
    public static final int design_ic_visibility_off = 2131231026;
    public static final int design_password_eye = 2131231027;
    public static final int design_snackbar_background = 2131231028;
    /**
     * This run starts at 2131231217, well above design_snackbar_background at 2131231028. The
     * numeric distance between two fields says nothing about how many fields lie between them in
     * this class.
     */
    public static final int ic_mtrl_checked_circle = 2131231217;
    public static final int ic_mtrl_chip_checked_black = 2131231218;
    public static final int ic_mtrl_chip_checked_circle = 2131231219;
    public static final int ic_mtrl_chip_close_circle = 2131231220;
    public static final int material_ic_calendar_black_24dp = 2131231352;
    public static final int material_ic_clear_black_24dp = 2131231353;
    public static final int material_ic_edit_black_24dp = 2131231354;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231355;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231356;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231357;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231358;
    public static final int mtrl_dialog_background = 2131231359;
    public static final int mtrl_dropdown_arrow = 2131231360;
    public static final int mtrl_ic_arrow_drop_down = 2131231361;
    public static final int mtrl_ic_arrow_drop_up = 2131231362;
    public static final int mtrl_ic_cancel = 2131231363;
    public static final int mtrl_ic_error = 2131231364;
    public static final int mtrl_popupmenu_background = 2131231365;
    public static final int mtrl_popupmenu_background_dark = 2131231366;
    public static final int mtrl_tabs_default_indicator = 2131231367;
    public static final int navigation_empty_icon = 2131231368;
    /**
     * The values from here to notify_panel_notification_icon_bg are mostly consecutive, with
     * single skips. notification_action_background is 2131231371 and notification_bg is
     * 2131231373, which shows that a one-step gap can occur between adjacent names.
     */
    public static final int notification_action_background = 2131231371;
    public static final int notification_bg = 2131231373;
    public static final int notification_bg_low = 2131231374;
    public static final int notification_bg_low_normal = 2131231375;
    public static final int notification_bg_low_pressed = 2131231376;
    public static final int notification_bg_normal = 2131231377;
    public static final int notification_bg_normal_pressed = 2131231378;
    public static final int notification_icon_background = 2131231380;
    public static final int notification_template_icon_bg = 2131231384;
    public static final int notification_template_icon_low_bg = 2131231385;
    public static final int notification_tile_bg = 2131231386;
    public static final int notify_panel_notification_icon_bg = 2131231387;
    public static final int test_custom_background = 2131231456;
    public static final int tooltip_frame_dark = 2131231460;
    public static final int tooltip_frame_light = 2131231461;
    /**
     * The zui_ entries run from 2131231499 to 2131231529 without a break, giving thirty-one
     * consecutive values for thirty-one fields. This holds only for this run and should not be
     * assumed elsewhere in the class.
     */
    public static final int zui_avatar_bot_default = 2131231499;
    public static final int zui_avd_typing_indicator = 2131231500;
    public static final int zui_background_agent_cell = 2131231501;
    public static final int zui_background_attachments_indicator_counter = 2131231502;
    public static final int zui_background_cell_errored = 2131231503;
    public static final int zui_background_cell_file = 2131231504;
    public static final int zui_background_cell_options_content = 2131231505;
    public static final int zui_background_cell_options_footer = 2131231506;
    public static final int zui_background_composer_disabled = 2131231507;
    public static final int zui_background_composer_inactive = 2131231508;
    public static final int zui_background_composer_pressed = 2131231509;
    public static final int zui_background_composer_selected = 2131231510;
    public static final int zui_background_end_user_cell = 2131231511;
    public static final int zui_background_progressbar = 2131231512;
    public static final int zui_background_response_option = 2131231513;
    public static final int zui_background_response_option_selected = 2131231514;
    public static final int zui_background_supplementary_label = 2131231515;
    public static final int zui_background_typing_indicator_dot = 2131231516;
    public static final int zui_cell_option_background = 2131231517;
    public static final int zui_composer = 2131231518;
    public static final int zui_ic_article = 2131231519;
    public static final int zui_ic_attach_file = 2131231520;
    public static final int zui_ic_back = 2131231521;
    public static final int zui_ic_default_avatar_16 = 2131231522;
    public static final int zui_ic_insert_drive_file = 2131231523;
    public static final int zui_ic_send = 2131231524;
    public static final int zui_ic_status_fail = 2131231525;
    public static final int zui_ic_status_pending = 2131231526;
    public static final int zui_ic_status_sent = 2131231527;
    public static final int zui_shadow_toolbar = 2131231528;
    public static final int zui_view_stacked_response_options_divider = 2131231529;

    /**
     * Declaring this constructor private stops the compiler from adding the default public one.
     * That keeps the class purely a holder of static constants, with no instance ever created.
     */
    private R$drawable() {
    }
}
