package com.rensanix.ringme;

/** Resource ID constants for the application resources. */
public final class R {
  /** Contains resource IDs for all layout resources. */
  public static final class layout {
    public static final int _xpopup_adapter_text = 0x7f0c0000;

    public static final int _xpopup_adapter_text_match = 0x7f0c0001;

    public static final int _xpopup_attach_impl_list = 0x7f0c0002;

    public static final int _xpopup_attach_popup_view = 0x7f0c0003;

    public static final int _xpopup_bottom_impl_list = 0x7f0c0004;

    public static final int _xpopup_bottom_popup_view = 0x7f0c0005;

    public static final int _xpopup_center_impl_confirm = 0x7f0c0006;

    public static final int _xpopup_center_impl_list = 0x7f0c0007;

    public static final int _xpopup_center_impl_loading = 0x7f0c0008;

    public static final int _xpopup_center_popup_view = 0x7f0c0009;

    public static final int _xpopup_divider = 0x7f0c000a;

    public static final int _xpopup_drawer_popup_view = 0x7f0c000b;

    public static final int _xpopup_image_viewer_popup_view = 0x7f0c000c;

    public static final int _xpopup_part_shadow_popup_view = 0x7f0c000d;

    public static final int abc_action_bar_title_item = 0x7f0c000e;

    public static final int abc_action_bar_up_container = 0x7f0c000f;

    public static final int abc_action_menu_item_layout = 0x7f0c0010;

    public static final int abc_action_menu_layout = 0x7f0c0011;

    public static final int abc_action_mode_bar = 0x7f0c0012;

    public static final int abc_action_mode_close_item_material = 0x7f0c0013;

    public static final int abc_activity_chooser_view = 0x7f0c0014;

    public static final int abc_activity_chooser_view_list_item = 0x7f0c0015;

    public static final int abc_alert_dialog_button_bar_material = 0x7f0c0016;

    public static final int abc_alert_dialog_material = 0x7f0c0017;

    public static final int abc_alert_dialog_title_material = 0x7f0c0018;

    public static final int abc_cascading_menu_item_layout = 0x7f0c0019;

    public static final int abc_dialog_title_material = 0x7f0c001a;

    public static final int abc_expanded_menu_layout = 0x7f0c001b;

    public static final int abc_list_menu_item_checkbox = 0x7f0c001c;

    public static final int abc_list_menu_item_icon = 0x7f0c001d;

    public static final int abc_list_menu_item_layout = 0x7f0c001e;

    public static final int abc_list_menu_item_radio = 0x7f0c001f;

    public static final int abc_popup_menu_header_item_layout = 0x7f0c0020;

    public static final int abc_popup_menu_item_layout = 0x7f0c0021;

    public static final int abc_screen_content_include = 0x7f0c0022;

    public static final int abc_screen_simple = 0x7f0c0023;

    public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0024;

    public static final int abc_screen_toolbar = 0x7f0c0025;

    public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0026;

    public static final int abc_search_view = 0x7f0c0027;

    public static final int abc_select_dialog_material = 0x7f0c0028;

    public static final int abc_tooltip = 0x7f0c0029;

    public static final int activity_account_register_layout = 0x7f0c002a;

    public static final int activity_add_idol_event_layout = 0x7f0c002b;

    public static final int activity_add_idol_event_next_layout = 0x7f0c002c;

    public static final int activity_auth_fans_club_layout = 0x7f0c002d;

    public static final int activity_card_manager_layout = 0x7f0c002e;

    public static final int activity_card_sel_layout = 0x7f0c002f;

    public static final int activity_clip_image = 0x7f0c0030;

    public static final int activity_cloud_edit = 0x7f0c0031;

    public static final int activity_comment_msg_layout = 0x7f0c0032;

    public static final int activity_create_timeline_layout = 0x7f0c0033;

    public static final int activity_crop_image_layout = 0x7f0c0034;

    public static final int activity_easy_photos = 0x7f0c0035;

    public static final int activity_edit_card_layout = 0x7f0c0036;

    public static final int activity_edit_user_info_layout = 0x7f0c0037;

    public static final int activity_fans_club_layout = 0x7f0c0038;

    public static final int activity_gallery_categories = 0x7f0c0039;

    public static final int activity_gallery_gif_layout = 0x7f0c003a;

    public static final int activity_gallery_home_layout = 0x7f0c003b;

    public static final int activity_gallery_search_layout = 0x7f0c003c;

    public static final int activity_gallery_sel_event_layout = 0x7f0c003d;

    public static final int activity_gallery_upload_layout = 0x7f0c003e;

    public static final int activity_gallery_upload_next_layout = 0x7f0c003f;

    public static final int activity_gallery_video = 0x7f0c0040;

    public static final int activity_ido_card_search_layout = 0x7f0c0041;

    public static final int activity_idol_card_calender_layout = 0x7f0c0042;

    public static final int activity_idol_event_comment_details_layout = 0x7f0c0043;

    public static final int activity_idol_event_comment_layout = 0x7f0c0044;

    public static final int activity_idol_event_details_layout = 0x7f0c0045;

    public static final int activity_idol_event_list_layout = 0x7f0c0046;

    public static final int activity_idol_event_sel_layout = 0x7f0c0047;

    public static final int activity_idol_event_video_layout = 0x7f0c0048;

    public static final int activity_improve_info_layout = 0x7f0c0049;

    public static final int activity_join_fans_club_layout = 0x7f0c004a;

    public static final int activity_login_first_pick_idol_layout = 0x7f0c004b;

    public static final int activity_login_layout = 0x7f0c004c;

    public static final int activity_main = 0x7f0c004d;

    public static final int activity_mobile_login_layout = 0x7f0c004e;

    public static final int activity_my_gallery = 0x7f0c004f;

    public static final int activity_my_pick_idol_list_layout = 0x7f0c0050;

    public static final int activity_pick_idol_layout = 0x7f0c0051;

    public static final int activity_preview_easy_photos = 0x7f0c0052;

    public static final int activity_puzzle_easy_photos = 0x7f0c0053;

    public static final int activity_puzzle_selector_easy_photos = 0x7f0c0054;

    public static final int activity_release_card_layout = 0x7f0c0055;

    public static final int activity_splash_layout = 0x7f0c0056;

    public static final int activity_timeline_layout = 0x7f0c0057;

    public static final int activity_title_input_layout = 0x7f0c0058;

    public static final int activity_user_dynamic_details_layout = 0x7f0c0059;

    public static final int activity_user_dynamic_publish_layout = 0x7f0c005a;

    public static final int activity_video_play_list_layout = 0x7f0c005b;

    public static final int activity_video_preview_layout = 0x7f0c005c;

    public static final int activity_web_layout = 0x7f0c005d;

    public static final int base_layout_empty = 0x7f0c005e;

    public static final int base_layout_error = 0x7f0c005f;

    public static final int base_layout_loading = 0x7f0c0060;

    public static final int base_layout_placeholder = 0x7f0c0061;

    public static final int base_layout_timeout = 0x7f0c0062;

    public static final int base_layout_titlebar = 0x7f0c0063;

    public static final int base_layout_toolbar = 0x7f0c0064;

    public static final int big_gallery_image_bottom_layout = 0x7f0c0065;

    public static final int big_image_bottom_layout = 0x7f0c0066;

    public static final int brvah_quick_view_load_more = 0x7f0c0067;

    public static final int bvp_layout = 0x7f0c0068;

    public static final int common_banner_item_layout = 0x7f0c0069;

    public static final int custom_dialog = 0x7f0c006a;

    public static final int cv_layout_calendar_view = 0x7f0c006b;

    public static final int cv_week_bar = 0x7f0c006c;

    public static final int design_bottom_navigation_item = 0x7f0c006d;

    public static final int design_bottom_sheet_dialog = 0x7f0c006e;

    public static final int design_layout_snackbar = 0x7f0c006f;

    public static final int design_layout_snackbar_include = 0x7f0c0070;

    public static final int design_layout_tab_icon = 0x7f0c0071;

    public static final int design_layout_tab_text = 0x7f0c0072;

    public static final int design_menu_item_action_area = 0x7f0c0073;

    public static final int design_navigation_item = 0x7f0c0074;

    public static final int design_navigation_item_header = 0x7f0c0075;

    public static final int design_navigation_item_separator = 0x7f0c0076;

    public static final int design_navigation_item_subheader = 0x7f0c0077;

    public static final int design_navigation_menu = 0x7f0c0078;

    public static final int design_navigation_menu_item = 0x7f0c0079;

    public static final int design_text_input_end_icon = 0x7f0c007a;

    public static final int design_text_input_start_icon = 0x7f0c007b;

    public static final int dialog_add_tag_layout = 0x7f0c007c;

    public static final int dialog_circle_layout = 0x7f0c007d;

    public static final int dialog_common_picker_layout = 0x7f0c007e;

    public static final int dialog_create_video_progress_layout = 0x7f0c007f;

    public static final int dialog_create_video_sel_idol_layout = 0x7f0c0080;

    public static final int dialog_del_comment_layout = 0x7f0c0081;

    public static final int dialog_join_fans_club_layout = 0x7f0c0082;

    public static final int dialog_pick_idol_layout = 0x7f0c0083;

    public static final int dialog_privacy_layout = 0x7f0c0084;

    public static final int dialog_save_video_layout = 0x7f0c0085;

    public static final int dialog_save_video_progress_layout = 0x7f0c0086;

    public static final int dialog_sel_gallery_type_layout = 0x7f0c0087;

    public static final int dialog_share_time_line_layout = 0x7f0c0088;

    public static final int dialog_time_picker_layout = 0x7f0c0089;

    public static final int dialog_upload_media_layout = 0x7f0c008a;

    public static final int dialog_upload_progress_layout = 0x7f0c008b;

    public static final int dialog_upload_type_tips_layout = 0x7f0c008c;

    public static final int empty_layout = 0x7f0c008d;

    public static final int fragment_cloud_edit_layout = 0x7f0c008e;

    public static final int fragment_cut_same_style_layout = 0x7f0c008f;

    public static final int fragment_gallery_categories_image_layout = 0x7f0c0090;

    public static final int fragment_gallery_categories_video_layout = 0x7f0c0091;

    public static final int fragment_gallery_image_list_layout = 0x7f0c0092;

    public static final int fragment_gallery_video_list_layout = 0x7f0c0093;

    public static final int fragment_hd_picture_layout = 0x7f0c0094;

    public static final int fragment_idol_create_person_timeline_layout = 0x7f0c0095;

    public static final int fragment_idol_create_timeline_layout = 0x7f0c0096;

    public static final int fragment_idol_event_materials_layout = 0x7f0c0097;

    public static final int fragment_idol_timeline_layout = 0x7f0c0098;

    public static final int fragment_local_upload = 0x7f0c0099;

    public static final int fragment_message_layout = 0x7f0c009a;

    public static final int fragment_mine_layout = 0x7f0c009b;

    public static final int fragment_my_collection_gallery_layout = 0x7f0c009c;

    public static final int fragment_my_publish_gallery_layout = 0x7f0c009d;

    public static final int fragment_person_timeline_layout = 0x7f0c009e;

    public static final int fragment_preview_easy_photos = 0x7f0c009f;

    public static final int fragment_source_lib = 0x7f0c00a0;

    public static final int fragment_source_lib_collection_layout = 0x7f0c00a1;

    public static final int fragment_star_layout = 0x7f0c00a2;

    public static final int fragment_text_sticker_easy_photos = 0x7f0c00a3;

    public static final int fragment_workbench_layout = 0x7f0c00a4;

    public static final int hms_download_progress = 0x7f0c00a5;

    public static final int hwpush_buttons_layout = 0x7f0c00a6;

    public static final int hwpush_icons_layout = 0x7f0c00a7;

    public static final int hwpush_layout2 = 0x7f0c00a8;

    public static final int hwpush_layout4 = 0x7f0c00a9;

    public static final int hwpush_layout7 = 0x7f0c00aa;

    public static final int hwpush_layout8 = 0x7f0c00ab;

    public static final int item_ad_easy_photos = 0x7f0c00ac;

    public static final int item_add_tag = 0x7f0c00ad;

    public static final int item_all_categories_layout = 0x7f0c00ae;

    public static final int item_camera_easy_photos = 0x7f0c00af;

    public static final int item_card_search_record_layout = 0x7f0c00b0;

    public static final int item_cloud_edit_common_layout = 0x7f0c00b1;

    public static final int item_comment_message_layout = 0x7f0c00b2;

    public static final int item_comment_msg_layout = 0x7f0c00b3;

    public static final int item_create_person_time_line_sel_event_layout = 0x7f0c00b4;

    public static final int item_create_time_line_sel_event_layout = 0x7f0c00b5;

    public static final int item_create_video_pick_idol_layout = 0x7f0c00b6;

    public static final int item_cut_same_style_layout = 0x7f0c00b7;

    public static final int item_dialog_album_items_easy_photos = 0x7f0c00b8;

    public static final int item_fans_club_list_bar_layout = 0x7f0c00b9;

    public static final int item_fans_club_list_layout = 0x7f0c00ba;

    public static final int item_gallery_categirues_image_layout = 0x7f0c00bb;

    public static final int item_gallery_gif_list_layout = 0x7f0c00bc;

    public static final int item_gallery_image_list_grid_layout = 0x7f0c00bd;

    public static final int item_gallery_image_list_layout = 0x7f0c00be;

    public static final int item_gallery_sel_event_layout = 0x7f0c00bf;

    public static final int item_gallery_tag_layout = 0x7f0c00c0;

    public static final int item_gallery_upload_sel_event_layout = 0x7f0c00c1;

    public static final int item_gallery_video_list_grid_layout = 0x7f0c00c2;

    public static final int item_gallery_video_list_layout = 0x7f0c00c3;

    public static final int item_gallery_video_play_list_layout = 0x7f0c00c4;

    public static final int item_hot_picture_item_layout = 0x7f0c00c5;

    public static final int item_hot_picture_layout = 0x7f0c00c6;

    public static final int item_idol_banner_layout = 0x7f0c00c7;

    public static final int item_idol_card_manager_layout = 0x7f0c00c8;

    public static final int item_idol_card_search_layout = 0x7f0c00c9;

    public static final int item_idol_card_sel_layout = 0x7f0c00ca;

    public static final int item_idol_create_person_time_line_layout = 0x7f0c00cb;

    public static final int item_idol_create_time_line_layout = 0x7f0c00cc;

    public static final int item_idol_event_comment_details_layout = 0x7f0c00cd;

    public static final int item_idol_event_comment_layout = 0x7f0c00ce;

    public static final int item_idol_event_image_layout = 0x7f0c00cf;

    public static final int item_idol_event_list_layout = 0x7f0c00d0;

    public static final int item_idol_event_sel_bar_layout = 0x7f0c00d1;

    public static final int item_idol_event_sel_layout = 0x7f0c00d2;

    public static final int item_idol_event_video_layout = 0x7f0c00d3;

    public static final int item_idol_event_video_play_layout = 0x7f0c00d4;

    public static final int item_idol_timeline_layout = 0x7f0c00d5;

    public static final int item_idol_timeline_publish_layout = 0x7f0c00d6;

    public static final int item_img_album_layout = 0x7f0c00d7;

    public static final int item_last_new_upload_layout = 0x7f0c00d8;

    public static final int item_local_img_layout = 0x7f0c00d9;

    public static final int item_material = 0x7f0c00da;

    public static final int item_material_only_icon = 0x7f0c00db;

    public static final int item_message_list_layout = 0x7f0c00dc;

    public static final int item_my_pick_idol_list_layout = 0x7f0c00dd;

    public static final int item_nine_layout = 0x7f0c00de;

    public static final int item_normal = 0x7f0c00df;

    public static final int item_person_dynamic_layout = 0x7f0c00e0;

    public static final int item_pick_idol_grid_layout = 0x7f0c00e1;

    public static final int item_pick_idol_list_layout = 0x7f0c00e2;

    public static final int item_preview_photo_easy_photos = 0x7f0c00e3;

    public static final int item_preview_selected_photos_easy_photos = 0x7f0c00e4;

    public static final int item_publish_dynamic_layout = 0x7f0c00e5;

    public static final int item_puzzle_easy_photos = 0x7f0c00e6;

    public static final int item_puzzle_selector_easy_photos = 0x7f0c00e7;

    public static final int item_puzzle_selector_preview_easy_photos = 0x7f0c00e8;

    public static final int item_reply_msg_layout = 0x7f0c00e9;

    public static final int item_rv_photos_easy_photos = 0x7f0c00ea;

    public static final int item_sel_gallery_type_layout = 0x7f0c00eb;

    public static final int item_select_idol_list_layout = 0x7f0c00ec;

    public static final int item_select_image_list_layout = 0x7f0c00ed;

    public static final int item_sys_msg_bar_layout = 0x7f0c00ee;

    public static final int item_tag_layout = 0x7f0c00ef;

    public static final int item_template_video_play_list_layout = 0x7f0c00f0;

    public static final int item_text_sticker_easy_photos = 0x7f0c00f1;

    public static final int item_time_gallery_item_layout = 0x7f0c00f2;

    public static final int item_time_gallery_layout = 0x7f0c00f3;

    public static final int item_upload_nine_layout = 0x7f0c00f4;

    public static final int item_video_play_list_layout = 0x7f0c00f5;

    public static final int item_workbench_layout = 0x7f0c00f6;

    public static final int mtrl_alert_dialog = 0x7f0c00f7;

    public static final int mtrl_alert_dialog_actions = 0x7f0c00f8;

    public static final int mtrl_alert_dialog_title = 0x7f0c00f9;

    public static final int mtrl_alert_select_dialog_item = 0x7f0c00fa;

    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c00fb;

    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c00fc;

    public static final int mtrl_calendar_day = 0x7f0c00fd;

    public static final int mtrl_calendar_day_of_week = 0x7f0c00fe;

    public static final int mtrl_calendar_days_of_week = 0x7f0c00ff;

    public static final int mtrl_calendar_horizontal = 0x7f0c0100;

    public static final int mtrl_calendar_month = 0x7f0c0101;

    public static final int mtrl_calendar_month_labeled = 0x7f0c0102;

    public static final int mtrl_calendar_month_navigation = 0x7f0c0103;

    public static final int mtrl_calendar_months = 0x7f0c0104;

    public static final int mtrl_calendar_vertical = 0x7f0c0105;

    public static final int mtrl_calendar_year = 0x7f0c0106;

    public static final int mtrl_layout_snackbar = 0x7f0c0107;

    public static final int mtrl_layout_snackbar_include = 0x7f0c0108;

    public static final int mtrl_picker_actions = 0x7f0c0109;

    public static final int mtrl_picker_dialog = 0x7f0c010a;

    public static final int mtrl_picker_fullscreen = 0x7f0c010b;

    public static final int mtrl_picker_header_dialog = 0x7f0c010c;

    public static final int mtrl_picker_header_fullscreen = 0x7f0c010d;

    public static final int mtrl_picker_header_selection_text = 0x7f0c010e;

    public static final int mtrl_picker_header_title_text = 0x7f0c010f;

    public static final int mtrl_picker_header_toggle = 0x7f0c0110;

    public static final int mtrl_picker_text_input_date = 0x7f0c0111;

    public static final int mtrl_picker_text_input_date_range = 0x7f0c0112;

    public static final int notification_action = 0x7f0c0113;

    public static final int notification_action_tombstone = 0x7f0c0114;

    public static final int notification_media_action = 0x7f0c0115;

    public static final int notification_media_cancel_action = 0x7f0c0116;

    public static final int notification_template_big_media = 0x7f0c0117;

    public static final int notification_template_big_media_custom = 0x7f0c0118;

    public static final int notification_template_big_media_narrow = 0x7f0c0119;

    public static final int notification_template_big_media_narrow_custom = 0x7f0c011a;

    public static final int notification_template_custom_big = 0x7f0c011b;

    public static final int notification_template_icon_group = 0x7f0c011c;

    public static final int notification_template_lines_media = 0x7f0c011d;

    public static final int notification_template_media = 0x7f0c011e;

    public static final int notification_template_media_custom = 0x7f0c011f;

    public static final int notification_template_part_chronometer = 0x7f0c0120;

    public static final int notification_template_part_time = 0x7f0c0121;

    public static final int push_expandable_big_image_notification = 0x7f0c0122;

    public static final int push_expandable_big_text_notification = 0x7f0c0123;

    public static final int push_pure_pic_notification = 0x7f0c0124;

    public static final int round_message_view = 0x7f0c0125;

    public static final int select_dialog_item_material = 0x7f0c0126;

    public static final int select_dialog_multichoice_material = 0x7f0c0127;

    public static final int select_dialog_singlechoice_material = 0x7f0c0128;

    public static final int srl_classics_footer = 0x7f0c0129;

    public static final int srl_classics_header = 0x7f0c012a;

    public static final int support_simple_spinner_dropdown_item = 0x7f0c012b;

    public static final int tab_item_common_layout = 0x7f0c012c;

    public static final int tab_item_socure_lib_layout = 0x7f0c012d;

    public static final int test_action_chip = 0x7f0c012e;

    public static final int test_chip_zero_corner_radius = 0x7f0c012f;

    public static final int test_design_checkbox = 0x7f0c0130;

    public static final int test_design_radiobutton = 0x7f0c0131;

    public static final int test_reflow_chipgroup = 0x7f0c0132;

    public static final int test_toolbar = 0x7f0c0133;

    public static final int test_toolbar_custom_background = 0x7f0c0134;

    public static final int test_toolbar_elevation = 0x7f0c0135;

    public static final int test_toolbar_surface = 0x7f0c0136;

    public static final int text_view_with_line_height_from_appearance = 0x7f0c0137;

    public static final int text_view_with_line_height_from_layout = 0x7f0c0138;

    public static final int text_view_with_line_height_from_style = 0x7f0c0139;

    public static final int text_view_with_theme_line_height = 0x7f0c013a;

    public static final int text_view_without_line_height = 0x7f0c013b;

    public static final int third_activity_mipush_layout = 0x7f0c013c;

    public static final int upsdk_app_dl_progress_dialog = 0x7f0c013d;

    public static final int upsdk_ota_update_view = 0x7f0c013e;

    public static final int upush_bar_image_notification = 0x7f0c013f;

    public static final int upush_notification = 0x7f0c0140;

    public static final int video_brightness = 0x7f0c0141;

    public static final int video_layout_ad = 0x7f0c0142;

    public static final int video_layout_cover = 0x7f0c0143;

    public static final int video_layout_custom = 0x7f0c0144;

    public static final int video_layout_normal = 0x7f0c0145;

    public static final int video_layout_sample_ad = 0x7f0c0146;

    public static final int video_layout_standard = 0x7f0c0147;

    public static final int video_progress_dialog = 0x7f0c0148;

    public static final int video_volume_dialog = 0x7f0c0149;
  }
}
