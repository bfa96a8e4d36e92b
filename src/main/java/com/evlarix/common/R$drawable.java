/*
 * Holds drawable resource identifiers as int constants, one public static final field per drawable
 * name, with no methods and no instance state, so nothing depends on call order. Every field
 * except one is a compile-time constant. The compiler therefore copies those values into any class
 * that reads them, and such a class keeps the old number until it is recompiled after a value here
 * changes. The exception is brvah_sample_footer_loading, which the static initializer at the end
 * of the class assigns. Values rise in declaration order, and the field names are in matching
 * ASCII order.
 */
package com.evlarix.common;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so the compiler
 * supplies a public no-argument one, but an instance holds nothing because every field is static.
 * Every value shares the upper sixteen bits 0x7f08. Each value is larger than the one declared
 * before it, which also makes them all distinct. The names follow ASCII order, which is why the
 * entries with a leading underscore come first: underscore sorts before lowercase letters.
 */
public final class R$drawable {
  /**
   * The six underscore-prefixed entries take 0x7f080007 through 0x7f08000c, one step apart.
   * 0x7f080007 is the smallest value in the class.
   */
  public static final int _xpopup_loading_bg = 0x7f080007;
  public static final int _xpopup_round3_bg = 0x7f080008;
  public static final int _xpopup_round3_dark_bg = 0x7f080009;
  public static final int _xpopup_round3_top_bg = 0x7f08000a;
  public static final int _xpopup_round3_top_dark_bg = 0x7f08000b;
  public static final int _xpopup_shadow = 0x7f08000c;
  /**
   * The abc entries continue the run with no step skipped, from 0x7f08000d here to 0x7f080062 at
   * abc_vector_test. 0x62 minus 0x0d is 0x55, so there are 85 steps across 86 fields. Inserting a
   * field inside such a run without renumbering every later field would give two names the same
   * value or break the ascending order.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000d;
  public static final int abc_action_bar_item_background_material = 0x7f08000e;
  public static final int abc_btn_borderless_material = 0x7f08000f;
  public static final int abc_btn_check_material = 0x7f080010;
  public static final int abc_btn_check_material_anim = 0x7f080011;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080012;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080013;
  public static final int abc_btn_colored_material = 0x7f080014;
  public static final int abc_btn_default_mtrl_shape = 0x7f080015;
  public static final int abc_btn_radio_material = 0x7f080016;
  public static final int abc_btn_radio_material_anim = 0x7f080017;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080018;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080019;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001a;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001b;
  public static final int abc_cab_background_internal_bg = 0x7f08001c;
  public static final int abc_cab_background_top_material = 0x7f08001d;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001e;
  public static final int abc_control_background_material = 0x7f08001f;
  public static final int abc_dialog_material_background = 0x7f080020;
  public static final int abc_edit_text_material = 0x7f080021;
  public static final int abc_ic_ab_back_material = 0x7f080022;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080023;
  public static final int abc_ic_clear_material = 0x7f080024;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080025;
  public static final int abc_ic_go_search_api_material = 0x7f080026;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080027;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080028;
  public static final int abc_ic_menu_overflow_material = 0x7f080029;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002a;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002b;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002c;
  public static final int abc_ic_search_api_material = 0x7f08002d;
  public static final int abc_ic_star_black_16dp = 0x7f08002e;
  public static final int abc_ic_star_black_36dp = 0x7f08002f;
  public static final int abc_ic_star_black_48dp = 0x7f080030;
  public static final int abc_ic_star_half_black_16dp = 0x7f080031;
  public static final int abc_ic_star_half_black_36dp = 0x7f080032;
  public static final int abc_ic_star_half_black_48dp = 0x7f080033;
  public static final int abc_ic_voice_search_api_material = 0x7f080034;
  public static final int abc_item_background_holo_dark = 0x7f080035;
  public static final int abc_item_background_holo_light = 0x7f080036;
  public static final int abc_list_divider_material = 0x7f080037;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080038;
  public static final int abc_list_focused_holo = 0x7f080039;
  public static final int abc_list_longpressed_holo = 0x7f08003a;
  public static final int abc_list_pressed_holo_dark = 0x7f08003b;
  public static final int abc_list_pressed_holo_light = 0x7f08003c;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08003d;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f08003e;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08003f;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080040;
  public static final int abc_list_selector_holo_dark = 0x7f080041;
  public static final int abc_list_selector_holo_light = 0x7f080042;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080043;
  public static final int abc_popup_background_mtrl_mult = 0x7f080044;
  public static final int abc_ratingbar_indicator_material = 0x7f080045;
  public static final int abc_ratingbar_material = 0x7f080046;
  public static final int abc_ratingbar_small_material = 0x7f080047;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080048;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080049;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004a;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004b;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08004c;
  public static final int abc_seekbar_thumb_material = 0x7f08004d;
  public static final int abc_seekbar_tick_mark_material = 0x7f08004e;
  public static final int abc_seekbar_track_material = 0x7f08004f;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080050;
  public static final int abc_spinner_textfield_background_material = 0x7f080051;
  public static final int abc_switch_thumb_material = 0x7f080052;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080053;
  public static final int abc_tab_indicator_material = 0x7f080054;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080055;
  public static final int abc_text_cursor_material = 0x7f080056;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080057;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080058;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080059;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08005a;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08005b;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f08005c;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08005d;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f08005e;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005f;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080060;
  public static final int abc_textfield_search_material = 0x7f080061;
  public static final int abc_vector_test = 0x7f080062;
  /**
   * The two avd entries and the five base entries extend the same unbroken run, from 0x7f080063 to
   * 0x7f080069 at base_timeout.
   */
  public static final int avd_hide_password = 0x7f080063;
  public static final int avd_show_password = 0x7f080064;
  public static final int base_bg_ffffff_board_222222_40px_round = 0x7f080065;
  public static final int base_empty = 0x7f080066;
  public static final int base_error = 0x7f080067;
  public static final int base_ic_arrow_back_black = 0x7f080068;
  public static final int base_timeout = 0x7f080069;
  /**
   * The sequence jumps here from 0x7f080069 to 0x7f080087, a step of 0x1e (30), so the identifiers
   * are not dense. Code must not compute one identifier from another by adding an offset. It also
   * must not read the range between two fields as a list of drawables.
   */
  public static final int bg_dialog_album_items_background_easy_photos = 0x7f080087;
  /**
   * Another jump follows, from 0x7f080087 to 0x7f0800ab, a step of 0x24 (36). After that the
   * values run one per field again up to 0x7f0800b3 at bg_text_sticker_editor_easy_photos.
   */
  public static final int bg_menu_done_easy_photos = 0x7f0800ab;
  public static final int bg_second_level_menu_easy_photos = 0x7f0800ac;
  public static final int bg_seek_bar_alpha_easy_photos = 0x7f0800ad;
  public static final int bg_select_false_easy_photos = 0x7f0800ae;
  public static final int bg_select_false_unable_easy_photos = 0x7f0800af;
  public static final int bg_select_true_easy_photos = 0x7f0800b0;
  public static final int bg_selected_frame_easy_photos = 0x7f0800b1;
  public static final int bg_selected_frame_puzzle_easy_photos = 0x7f0800b2;
  public static final int bg_text_sticker_editor_easy_photos = 0x7f0800b3;
  /**
   * This is the only field without an initializer. Java allows a blank static final field only
   * because the static initializer below assigns it exactly once. Because of that, it is not a
   * compile-time constant. Readers in other classes fetch it at run time rather than having it
   * copied in. It also cannot be used as a switch case label or as an annotation element value,
   * unlike its neighbours.
   */
  public static final int brvah_sample_footer_loading;
  /**
   * The values are contiguous again from 0x7f0800b5 here through 0x7f0800d3 at
   * ic_green_easy_photos. The value 0x7f0800b4 between this field and
   * bg_text_sticker_editor_easy_photos belongs to the field above.
   */
  public static final int brvah_sample_footer_loading_progress = 0x7f0800b5;
  public static final int btn_checkbox_checked_mtrl = 0x7f0800b6;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800b7;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800b8;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800b9;
  public static final int btn_radio_off_mtrl = 0x7f0800ba;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800bb;
  public static final int btn_radio_on_mtrl = 0x7f0800bc;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800bd;
  public static final int cv_bg_material = 0x7f0800be;
  public static final int design_bottom_navigation_item_background = 0x7f0800bf;
  public static final int design_fab_background = 0x7f0800c0;
  public static final int design_ic_visibility = 0x7f0800c1;
  public static final int design_ic_visibility_off = 0x7f0800c2;
  public static final int design_password_eye = 0x7f0800c3;
  public static final int design_snackbar_background = 0x7f0800c4;
  public static final int empty_drawable = 0x7f0800c5;
  public static final int ic_album_item_choose_easy_photos = 0x7f0800c6;
  public static final int ic_album_items_name_easy_photos = 0x7f0800c7;
  public static final int ic_arrow_back_easy_photos = 0x7f0800c8;
  public static final int ic_arrow_down_easy_photos = 0x7f0800c9;
  public static final int ic_arrow_up_easy_photos = 0x7f0800ca;
  public static final int ic_black_easy_photos = 0x7f0800cb;
  public static final int ic_blue_easy_photos = 0x7f0800cc;
  public static final int ic_camera_easy_photos = 0x7f0800cd;
  public static final int ic_clear_easy_photos = 0x7f0800ce;
  public static final int ic_cyan_easy_photos = 0x7f0800cf;
  public static final int ic_delete_easyy_photos = 0x7f0800d0;
  public static final int ic_edit_easy_photos = 0x7f0800d1;
  public static final int ic_gray_easy_photos = 0x7f0800d2;
  public static final int ic_green_easy_photos = 0x7f0800d3;
  /**
   * The sequence skips two values here, going from 0x7f0800d3 to 0x7f0800d6. It then advances by
   * exactly one per field through 0x7f080109 at notify_panel_notification_icon_bg: 0x109 minus
   * 0xd6 is 0x33, so 51 steps cover 52 fields.
   */
  public static final int ic_mtrl_checked_circle = 0x7f0800d6;
  public static final int ic_mtrl_chip_checked_black = 0x7f0800d7;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0800d8;
  public static final int ic_mtrl_chip_close_circle = 0x7f0800d9;
  public static final int ic_notifications_easy_photos = 0x7f0800da;
  public static final int ic_orange_easy_photos = 0x7f0800db;
  public static final int ic_play_easy_photos = 0x7f0800dc;
  public static final int ic_purple_easy_photos = 0x7f0800dd;
  public static final int ic_puzzle_corner_easy_photos = 0x7f0800de;
  public static final int ic_puzzle_flip_easy_photos = 0x7f0800df;
  public static final int ic_puzzle_mirror_easy_photos = 0x7f0800e0;
  public static final int ic_puzzle_padding_easy_photos = 0x7f0800e1;
  public static final int ic_puzzle_replace_easy_photos = 0x7f0800e2;
  public static final int ic_puzzle_rotate_easy_photos = 0x7f0800e3;
  public static final int ic_red_easy_photos = 0x7f0800e4;
  public static final int ic_selector_easy_photos = 0x7f0800e5;
  public static final int ic_selector_true_easy_photos = 0x7f0800e6;
  public static final int ic_settings_easy_photos = 0x7f0800e7;
  public static final int ic_white_easy_photos = 0x7f0800e8;
  public static final int ic_yelow_easy_photos = 0x7f0800e9;
  public static final int icon_video_full = 0x7f0800ea;
  public static final int lock = 0x7f0800eb;
  public static final int material_ic_calendar_black_24dp = 0x7f0800ec;
  public static final int material_ic_clear_black_24dp = 0x7f0800ed;
  public static final int material_ic_edit_black_24dp = 0x7f0800ee;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0800ef;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0800f0;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0800f1;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0800f2;
  public static final int material_item_background = 0x7f0800f3;
  public static final int mtrl_dialog_background = 0x7f0800f4;
  public static final int mtrl_dropdown_arrow = 0x7f0800f5;
  public static final int mtrl_ic_arrow_drop_down = 0x7f0800f6;
  public static final int mtrl_ic_arrow_drop_up = 0x7f0800f7;
  public static final int mtrl_ic_cancel = 0x7f0800f8;
  public static final int mtrl_ic_error = 0x7f0800f9;
  public static final int mtrl_popupmenu_background = 0x7f0800fa;
  public static final int mtrl_popupmenu_background_dark = 0x7f0800fb;
  public static final int mtrl_tabs_default_indicator = 0x7f0800fc;
  public static final int navigation_empty_icon = 0x7f0800fd;
  public static final int notification_action_background = 0x7f0800fe;
  public static final int notification_bg = 0x7f0800ff;
  public static final int notification_bg_low = 0x7f080100;
  public static final int notification_bg_low_normal = 0x7f080101;
  public static final int notification_bg_low_pressed = 0x7f080102;
  public static final int notification_bg_normal = 0x7f080103;
  public static final int notification_bg_normal_pressed = 0x7f080104;
  public static final int notification_icon_background = 0x7f080105;
  public static final int notification_template_icon_bg = 0x7f080106;
  public static final int notification_template_icon_low_bg = 0x7f080107;
  public static final int notification_tile_bg = 0x7f080108;
  public static final int notify_panel_notification_icon_bg = 0x7f080109;
  /**
   * From 0x7f080109 the value jumps by four to 0x7f08010d. The next field jumps again by 0x18 (24)
   * to 0x7f080125. Between here and unlock the fields stand apart rather than in a run.
   */
  public static final int round = 0x7f08010d;
  public static final int stat_sys_third_app_notify = 0x7f080125;
  /**
   * The step from the field above is three, from 0x7f080125 to 0x7f080128.
   */
  public static final int test_custom_background = 0x7f080128;
  /**
   * Again a step of three, from 0x7f080128 to 0x7f08012b.
   */
  public static final int thumb_seek_bar_alpha_easy_photos = 0x7f08012b;
  /**
   * A step of two, from 0x7f08012b to 0x7f08012d. The next field, at 0x7f08012e, follows directly.
   */
  public static final int tooltip_frame_dark = 0x7f08012d;
  public static final int tooltip_frame_light = 0x7f08012e;
  /**
   * A step of four, from 0x7f08012e to 0x7f080132. From here the final run begins, one value per
   * field through the last declaration: 0x15a minus 0x132 is 0x28, so 40 steps cover 41 fields.
   */
  public static final int unlock = 0x7f080132;
  /**
   * The upsdk entries sit inside the final run at 0x7f080133 through 0x7f080138, keeping the names
   * in ASCII order after unlock and before the video entries.
   */
  public static final int upsdk_btn_emphasis_normal_layer = 0x7f080133;
  public static final int upsdk_cancel_bg = 0x7f080134;
  public static final int upsdk_cancel_normal = 0x7f080135;
  public static final int upsdk_cancel_pressed_bg = 0x7f080136;
  public static final int upsdk_third_download_bg = 0x7f080137;
  public static final int upsdk_update_all_button = 0x7f080138;
  /**
   * The video entries start at 0x7f080139 and run to the end of the field list. Their order
   * follows the same ASCII rule, so video_back precedes video_backward_icon because it is a prefix
   * of that name.
   */
  public static final int video_back = 0x7f080139;
  public static final int video_backward_icon = 0x7f08013a;
  public static final int video_bottom_progress = 0x7f08013b;
  public static final int video_brightness_6_white_36dp = 0x7f08013c;
  public static final int video_click_error_selector = 0x7f08013d;
  public static final int video_click_pause_selector = 0x7f08013e;
  public static final int video_click_play_selector = 0x7f08013f;
  public static final int video_dialog_progress = 0x7f080140;
  public static final int video_dialog_progress_bg = 0x7f080141;
  public static final int video_enlarge = 0x7f080142;
  public static final int video_error_normal = 0x7f080143;
  public static final int video_error_pressed = 0x7f080144;
  public static final int video_ffffff_seek_progress = 0x7f080145;
  public static final int video_forward_icon = 0x7f080146;
  public static final int video_jump_btn_bg = 0x7f080147;
  public static final int video_lib_seek_thumb = 0x7f080148;
  public static final int video_lib_seek_thumb_normal = 0x7f080149;
  public static final int video_lib_seek_thumb_press = 0x7f08014a;
  public static final int video_loading = 0x7f08014b;
  public static final int video_loading_bg = 0x7f08014c;
  public static final int video_pause_normal = 0x7f08014d;
  public static final int video_pause_pressed = 0x7f08014e;
  public static final int video_play_normal = 0x7f08014f;
  public static final int video_play_pressed = 0x7f080150;
  public static final int video_progress = 0x7f080151;
  public static final int video_seek_progress = 0x7f080152;
  public static final int video_seek_thumb = 0x7f080153;
  public static final int video_seek_thumb_normal = 0x7f080154;
  public static final int video_seek_thumb_pressed = 0x7f080155;
  public static final int video_shrink = 0x7f080156;
  public static final int video_small_close = 0x7f080157;
  public static final int video_title_bg = 0x7f080158;
  public static final int video_volume_icon = 0x7f080159;
  /**
   * This is the largest value in the class, 0x7f08015a. The span from the first value, 0x7f080007,
   * is 0x153 (339) steps, which covers 340 possible values, while 240 fields are declared. About a
   * hundred values in that span therefore belong to no field here.
   */
  public static final int video_volume_progress_bg = 0x7f08015a;

  static {
    // This single assignment runs during class initialization. That happens before any read of the
    // field from another class can complete, so a reader never sees the default zero through
    // ordinary access. It gives 0x7f0800b4, which keeps the ascending order between 0x7f0800b3
    // above the field and 0x7f0800b5 below it. A second assignment would not compile, because the
    // field is final.
    brvah_sample_footer_loading = 0x7f0800b4;
  }
}
