/*
 * Maps each drawable name to a fixed int identifier, so other code can refer to a drawable by a
 * readable constant instead of a raw number. The class has no methods and no mutable state; it is
 * only a namespace of 407 public static final int fields. Every value shares the upper half
 * 0x7f08, and the values rise strictly from the first declaration to the last, in the same order
 * as the names sort. That means no two names hold the same number. Each field is a compile-time
 * constant, so any class that reads one copies the number into its own compiled code.
 */
package com.mp.md.simple;

/**
 * The dollar sign is an ordinary Java identifier character here, so source code names this
 * top-level class R$drawable, not R.drawable. Its fields are compile-time constant expressions, so
 * they can be used as switch case labels. Because every value differs, a switch with several of
 * these labels compiles without duplicate-label errors. A caller that reads a field keeps the
 * number it saw when it was compiled, so editing a value here reaches that caller only after the
 * caller is recompiled.
 */
public final class R$drawable {
  /**
   * The only constructor is private and the class is final, so nothing can create an instance or
   * add a subclass. All access is through the static fields.
   */
  private R$drawable() {}

  /**
   * The lowest value in the class is 0x7f080060, which is 2131230816 in decimal, since 0x7f080000
   * is 2131230720 and 0x60 is 96. A logged decimal ID can be matched to its name by subtracting
   * 2131230720 and reading the remainder in hex. From this field the values rise by exactly one
   * per declaration through 0x7f0800b3. That is 84 names whose values have no gaps between them.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080060;

  public static final int abc_action_bar_item_background_material = 0x7f080061;

  public static final int abc_btn_borderless_material = 0x7f080062;

  public static final int abc_btn_check_material = 0x7f080063;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080064;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080065;

  public static final int abc_btn_colored_material = 0x7f080066;

  public static final int abc_btn_default_mtrl_shape = 0x7f080067;

  public static final int abc_btn_radio_material = 0x7f080068;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080069;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08006a;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08006b;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08006c;

  public static final int abc_cab_background_internal_bg = 0x7f08006d;

  public static final int abc_cab_background_top_material = 0x7f08006e;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08006f;

  public static final int abc_control_background_material = 0x7f080070;

  public static final int abc_dialog_material_background = 0x7f080071;

  public static final int abc_edit_text_material = 0x7f080072;

  public static final int abc_ic_ab_back_material = 0x7f080073;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080074;

  public static final int abc_ic_clear_material = 0x7f080075;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080076;

  public static final int abc_ic_go_search_api_material = 0x7f080077;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080078;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080079;

  public static final int abc_ic_menu_overflow_material = 0x7f08007a;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08007b;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08007c;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08007d;

  public static final int abc_ic_search_api_material = 0x7f08007e;

  public static final int abc_ic_star_black_16dp = 0x7f08007f;

  public static final int abc_ic_star_black_36dp = 0x7f080080;

  public static final int abc_ic_star_black_48dp = 0x7f080081;

  public static final int abc_ic_star_half_black_16dp = 0x7f080082;

  public static final int abc_ic_star_half_black_36dp = 0x7f080083;

  public static final int abc_ic_star_half_black_48dp = 0x7f080084;

  public static final int abc_ic_voice_search_api_material = 0x7f080085;

  public static final int abc_item_background_holo_dark = 0x7f080086;

  public static final int abc_item_background_holo_light = 0x7f080087;

  public static final int abc_list_divider_material = 0x7f080088;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080089;

  public static final int abc_list_focused_holo = 0x7f08008a;

  public static final int abc_list_longpressed_holo = 0x7f08008b;

  public static final int abc_list_pressed_holo_dark = 0x7f08008c;

  public static final int abc_list_pressed_holo_light = 0x7f08008d;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08008e;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08008f;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080090;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080091;

  public static final int abc_list_selector_holo_dark = 0x7f080092;

  public static final int abc_list_selector_holo_light = 0x7f080093;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080094;

  public static final int abc_popup_background_mtrl_mult = 0x7f080095;

  public static final int abc_ratingbar_indicator_material = 0x7f080096;

  public static final int abc_ratingbar_material = 0x7f080097;

  public static final int abc_ratingbar_small_material = 0x7f080098;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080099;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08009a;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08009b;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08009c;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08009d;

  public static final int abc_seekbar_thumb_material = 0x7f08009e;

  public static final int abc_seekbar_tick_mark_material = 0x7f08009f;

  public static final int abc_seekbar_track_material = 0x7f0800a0;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800a1;

  public static final int abc_spinner_textfield_background_material = 0x7f0800a2;

  public static final int abc_switch_thumb_material = 0x7f0800a3;

  public static final int abc_switch_track_mtrl_alpha = 0x7f0800a4;

  public static final int abc_tab_indicator_material = 0x7f0800a5;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800a6;

  public static final int abc_text_cursor_material = 0x7f0800a7;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f0800a8;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f0800a9;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f0800aa;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f0800ab;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f0800ac;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f0800ad;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800ae;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800af;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800b0;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800b1;

  public static final int abc_textfield_search_material = 0x7f0800b2;

  /**
   * This field ends the first unbroken run at 0x7f0800b3. The next field jumps to 0x7f0800c1, a
   * step of 14, and no name here holds any value in between. So code must not derive an ID by
   * adding an offset to a neighbouring field across this boundary: 0x7f0800b3 plus one names
   * nothing in this class.
   */
  public static final int abc_vector_test = 0x7f0800b3;

  /**
   * A second unbroken run starts at 0x7f0800c1 and climbs by one per field to 0x7f0800e3. That is
   * 227 minus 193 plus 1, or 35 names. The order of these entries follows the sorted order of
   * their names, as elsewhere in the class. Inserting a name in the middle would therefore shift
   * the position of every later entry, and the values would need to shift to keep rising.
   */
  public static final int applovin_ic_check_mark_bordered = 0x7f0800c1;

  public static final int applovin_ic_check_mark_borderless = 0x7f0800c2;

  public static final int applovin_ic_disclosure_arrow = 0x7f0800c3;

  public static final int applovin_ic_mediation_adcolony = 0x7f0800c4;

  public static final int applovin_ic_mediation_admob = 0x7f0800c5;

  public static final int applovin_ic_mediation_amazon = 0x7f0800c6;

  public static final int applovin_ic_mediation_applovin = 0x7f0800c7;

  public static final int applovin_ic_mediation_chartboost = 0x7f0800c8;

  public static final int applovin_ic_mediation_facebook = 0x7f0800c9;

  public static final int applovin_ic_mediation_fyber = 0x7f0800ca;

  public static final int applovin_ic_mediation_google_ad_manager = 0x7f0800cb;

  public static final int applovin_ic_mediation_hyprmx = 0x7f0800cc;

  public static final int applovin_ic_mediation_inmobi = 0x7f0800cd;

  public static final int applovin_ic_mediation_ironsource = 0x7f0800ce;

  public static final int applovin_ic_mediation_line = 0x7f0800cf;

  public static final int applovin_ic_mediation_maio = 0x7f0800d0;

  public static final int applovin_ic_mediation_mintegral = 0x7f0800d1;

  public static final int applovin_ic_mediation_mopub = 0x7f0800d2;

  public static final int applovin_ic_mediation_mytarget = 0x7f0800d3;

  public static final int applovin_ic_mediation_nend = 0x7f0800d4;

  public static final int applovin_ic_mediation_ogury_presage = 0x7f0800d5;

  public static final int applovin_ic_mediation_pangle = 0x7f0800d6;

  public static final int applovin_ic_mediation_placeholder = 0x7f0800d7;

  public static final int applovin_ic_mediation_smaato = 0x7f0800d8;

  public static final int applovin_ic_mediation_snap = 0x7f0800d9;

  public static final int applovin_ic_mediation_tapjoy = 0x7f0800da;

  public static final int applovin_ic_mediation_tiktok = 0x7f0800db;

  public static final int applovin_ic_mediation_unity = 0x7f0800dc;

  public static final int applovin_ic_mediation_verizon = 0x7f0800dd;

  public static final int applovin_ic_mediation_verve = 0x7f0800de;

  public static final int applovin_ic_mediation_vungle = 0x7f0800df;

  public static final int applovin_ic_mediation_yandex = 0x7f0800e0;

  public static final int applovin_ic_share = 0x7f0800e1;

  public static final int applovin_ic_white_small = 0x7f0800e2;

  public static final int applovin_ic_x_mark = 0x7f0800e3;

  /**
   * After 0x7f0800e3 the values jump to 0x7f08014a, a step of 103. From here four names take
   * 0x7f08014a through 0x7f08014d with no gaps. Like every other field, each of these is a
   * positive int well below Integer.MAX_VALUE, so signed comparisons between any two fields keep
   * the same order as their declarations.
   */
  public static final int cad_badge_bg_dark = 0x7f08014a;

  public static final int cad_button_bg = 0x7f08014b;

  public static final int cad_button_green_bg = 0x7f08014c;

  public static final int cad_co0_bg = 0x7f08014d;

  /**
   * The values step by 8, from 0x7f08014d to 0x7f080155. From here 19 names run without gaps up to
   * 0x7f080167, since 359 minus 341 plus 1 is 19. These adjacent names differ only in their
   * suffixes, and each suffix gets its own distinct integer, so variants must be picked by name
   * rather than by arithmetic on one base value.
   */
  public static final int common_full_open_on_phone = 0x7f080155;

  public static final int common_google_signin_btn_icon_dark = 0x7f080156;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080157;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080158;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080159;

  public static final int common_google_signin_btn_icon_disabled = 0x7f08015a;

  public static final int common_google_signin_btn_icon_light = 0x7f08015b;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f08015c;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f08015d;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08015e;

  public static final int common_google_signin_btn_text_dark = 0x7f08015f;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f080160;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f080161;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080162;

  public static final int common_google_signin_btn_text_disabled = 0x7f080163;

  public static final int common_google_signin_btn_text_light = 0x7f080164;

  public static final int common_google_signin_btn_text_light_focused = 0x7f080165;

  public static final int common_google_signin_btn_text_light_normal = 0x7f080166;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080167;

  /**
   * These two fields are adjacent, at 0x7f08017c and 0x7f08017d. They sit 21 above the previous
   * field, 0x7f080167. Gaps between groups of names vary in size throughout the class, so the
   * distance between two fields reveals nothing about how many names sort between them.
   */
  public static final int googleg_disabled_color_18 = 0x7f08017c;

  public static final int googleg_standard_color_18 = 0x7f08017d;

  /**
   * The next four fields are not evenly spaced: 0x7f080195, then 0x7f0801b8 (35 higher), then
   * 0x7f0801bc (4 higher), then 0x7f0801bd (1 higher). Only the last two are adjacent. Names that
   * share a prefix therefore do not always hold consecutive values.
   */
  public static final int ic_arrow_down_24dp = 0x7f080195;

  public static final int ic_launcher = 0x7f0801b8;

  public static final int ic_mopub_close_button = 0x7f0801bc;

  public static final int ic_mopub_skip_button = 0x7f0801bd;

  /**
   * The longest unbroken stretch in the class begins at 0x7f080207, which is 74 above 0x7f0801bd.
   * It continues with no gaps through 0x7f08027a, since 634 minus 519 plus 1 gives 116 values.
   * Those 116 values cross three different name prefixes. A contiguous span of values therefore
   * does not mark the edge of a naming group.
   */
  public static final int mbridge_banner_close = 0x7f080207;

  public static final int mbridge_bottom_media_control = 0x7f080208;

  public static final int mbridge_choice_video_title = 0x7f080209;

  public static final int mbridge_choice_video_title_en_land = 0x7f08020a;

  public static final int mbridge_choice_video_title_en_por = 0x7f08020b;

  public static final int mbridge_cm_alertview_bg = 0x7f08020c;

  public static final int mbridge_cm_alertview_cancel_bg = 0x7f08020d;

  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f08020e;

  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f08020f;

  public static final int mbridge_cm_alertview_confirm_bg = 0x7f080210;

  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f080211;

  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f080212;

  public static final int mbridge_cm_backward = 0x7f080213;

  public static final int mbridge_cm_backward_disabled = 0x7f080214;

  public static final int mbridge_cm_backward_nor = 0x7f080215;

  public static final int mbridge_cm_backward_selected = 0x7f080216;

  public static final int mbridge_cm_circle_50black = 0x7f080217;

  public static final int mbridge_cm_end_animation = 0x7f080218;

  public static final int mbridge_cm_exits = 0x7f080219;

  public static final int mbridge_cm_exits_nor = 0x7f08021a;

  public static final int mbridge_cm_exits_selected = 0x7f08021b;

  public static final int mbridge_cm_forward = 0x7f08021c;

  public static final int mbridge_cm_forward_disabled = 0x7f08021d;

  public static final int mbridge_cm_forward_nor = 0x7f08021e;

  /**
   * Within this run the pattern of base, disabled, nor and selected variants repeats for several
   * names. For example, the four names beginning mbridge_cm_forward hold 0x7f08021c through
   * 0x7f08021f in sorted name order. The bare name holds the lowest of its four values because it
   * sorts before its suffixed forms.
   */
  public static final int mbridge_cm_forward_selected = 0x7f08021f;

  public static final int mbridge_cm_head = 0x7f080220;

  public static final int mbridge_cm_highlight = 0x7f080221;

  public static final int mbridge_cm_progress = 0x7f080222;

  public static final int mbridge_cm_progress_drawable = 0x7f080223;

  public static final int mbridge_cm_progress_icon = 0x7f080224;

  public static final int mbridge_cm_refresh = 0x7f080225;

  public static final int mbridge_cm_refresh_nor = 0x7f080226;

  public static final int mbridge_cm_refresh_selected = 0x7f080227;

  public static final int mbridge_cm_tail = 0x7f080228;

  public static final int mbridge_demo_star_nor = 0x7f080229;

  public static final int mbridge_demo_star_sel = 0x7f08022a;

  public static final int mbridge_download_message_dialog_star_sel = 0x7f08022b;

  /**
   * The name mbridge_download_message_dilaog_star_nor keeps its spelling exactly as declared. The
   * field two lines up, spelled dialog, holds 0x7f08022b, and this one holds 0x7f08022c. Renaming
   * either field changes its sort position relative to the other, and every reference by name
   * would have to change with it.
   */
  public static final int mbridge_download_message_dilaog_star_nor = 0x7f08022c;

  public static final int mbridge_finger_media_control = 0x7f08022d;

  public static final int mbridge_icon_play_bg = 0x7f08022e;

  public static final int mbridge_native_bg_loading_camera = 0x7f08022f;

  public static final int mbridge_nativex_close = 0x7f080230;

  public static final int mbridge_nativex_cta_land_nor = 0x7f080231;

  public static final int mbridge_nativex_cta_land_pre = 0x7f080232;

  public static final int mbridge_nativex_cta_por_nor = 0x7f080233;

  public static final int mbridge_nativex_cta_por_pre = 0x7f080234;

  public static final int mbridge_nativex_full_land_close = 0x7f080235;

  public static final int mbridge_nativex_full_protial_close = 0x7f080236;

  public static final int mbridge_nativex_fullview_background = 0x7f080237;

  public static final int mbridge_nativex_pause = 0x7f080238;

  public static final int mbridge_nativex_play = 0x7f080239;

  public static final int mbridge_nativex_play_bg = 0x7f08023a;

  public static final int mbridge_nativex_play_progress = 0x7f08023b;

  /**
   * The eight names ending in sound1 through sound8 hold 0x7f08023c through 0x7f080243 in order,
   * one apart. So within this group sound n equals sound1 plus n minus 1. For example, sound5 is
   * 0x7f08023c plus 4, which is 0x7f080240. The very next field, ending sound_animation, sorts
   * after sound8 because '_' has a higher character code than any digit.
   */
  public static final int mbridge_nativex_sound1 = 0x7f08023c;

  public static final int mbridge_nativex_sound2 = 0x7f08023d;

  public static final int mbridge_nativex_sound3 = 0x7f08023e;

  public static final int mbridge_nativex_sound4 = 0x7f08023f;

  public static final int mbridge_nativex_sound5 = 0x7f080240;

  public static final int mbridge_nativex_sound6 = 0x7f080241;

  public static final int mbridge_nativex_sound7 = 0x7f080242;

  public static final int mbridge_nativex_sound8 = 0x7f080243;

  /**
   * After the numbered run, four names ending sound_animation, sound_bg, sound_close and
   * sound_open continue at 0x7f080244 through 0x7f080247. These four are one apart and still
   * inside the 116-value unbroken stretch.
   */
  public static final int mbridge_nativex_sound_animation = 0x7f080244;

  public static final int mbridge_nativex_sound_bg = 0x7f080245;

  public static final int mbridge_nativex_sound_close = 0x7f080246;

  public static final int mbridge_nativex_sound_open = 0x7f080247;

  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f080248;

  public static final int mbridge_reward_close = 0x7f080249;

  public static final int mbridge_reward_close_ec = 0x7f08024a;

  public static final int mbridge_reward_end_close_shape_oval = 0x7f08024b;

  public static final int mbridge_reward_end_land_shape = 0x7f08024c;

  public static final int mbridge_reward_end_pager_logo = 0x7f08024d;

  public static final int mbridge_reward_end_shape_oval = 0x7f08024e;

  public static final int mbridge_reward_flag_cn = 0x7f08024f;

  public static final int mbridge_reward_flag_en = 0x7f080250;

  public static final int mbridge_reward_notice = 0x7f080251;

  public static final int mbridge_reward_shape_choice = 0x7f080252;

  public static final int mbridge_reward_shape_choice_rl = 0x7f080253;

  public static final int mbridge_reward_shape_end_pager = 0x7f080254;

  public static final int mbridge_reward_shape_progress = 0x7f080255;

  public static final int mbridge_reward_sound_close = 0x7f080256;

  public static final int mbridge_reward_sound_open = 0x7f080257;

  public static final int mbridge_reward_user = 0x7f080258;

  public static final int mbridge_reward_vast_end_close = 0x7f080259;

  public static final int mbridge_reward_vast_end_ok = 0x7f08025a;

  public static final int mbridge_shape_btn = 0x7f08025b;

  public static final int mbridge_shape_line = 0x7f08025c;

  public static final int mbridge_video_common_full_star = 0x7f08025d;

  public static final int mbridge_video_common_full_while_star = 0x7f08025e;

  public static final int mbridge_video_common_half_star = 0x7f08025f;

  /**
   * This field holds 0x7f080260, exactly one above the previous field at 0x7f08025f. The run
   * therefore continues straight across a change of name prefix with no gap. From here 22 names
   * climb without gaps to 0x7f080275.
   */
  public static final int media2_widget_custom_progress = 0x7f080260;

  public static final int media2_widget_custom_progress_thumb = 0x7f080261;

  public static final int media2_widget_ic_audiotrack = 0x7f080262;

  public static final int media2_widget_ic_check = 0x7f080263;

  public static final int media2_widget_ic_chevron_left = 0x7f080264;

  public static final int media2_widget_ic_chevron_right = 0x7f080265;

  public static final int media2_widget_ic_default_album_image = 0x7f080266;

  public static final int media2_widget_ic_forward_30 = 0x7f080267;

  public static final int media2_widget_ic_fullscreen = 0x7f080268;

  public static final int media2_widget_ic_fullscreen_exit = 0x7f080269;

  public static final int media2_widget_ic_launch = 0x7f08026a;

  public static final int media2_widget_ic_pause_circle_filled = 0x7f08026b;

  public static final int media2_widget_ic_play_circle_filled = 0x7f08026c;

  public static final int media2_widget_ic_replay_circle_filled = 0x7f08026d;

  public static final int media2_widget_ic_rewind_10 = 0x7f08026e;

  public static final int media2_widget_ic_settings = 0x7f08026f;

  public static final int media2_widget_ic_skip_next = 0x7f080270;

  public static final int media2_widget_ic_skip_previous = 0x7f080271;

  public static final int media2_widget_ic_speed = 0x7f080272;

  public static final int media2_widget_ic_subtitle_off = 0x7f080273;

  public static final int media2_widget_ic_subtitle_on = 0x7f080274;

  public static final int media2_widget_title_bar_gradient = 0x7f080275;

  /**
   * These five fields take 0x7f080276 through 0x7f08027a and end the 116-value stretch that began
   * at 0x7f080207. Their names start with media_, which sorts after media2_ because '2' has a
   * lower character code than '_'. That is why they follow the previous group in both name and
   * value.
   */
  public static final int media_session_service_notification_ic_music_note = 0x7f080276;

  public static final int media_session_service_notification_ic_pause = 0x7f080277;

  public static final int media_session_service_notification_ic_play = 0x7f080278;

  public static final int media_session_service_notification_ic_skip_to_next = 0x7f080279;

  public static final int media_session_service_notification_ic_skip_to_previous = 0x7f08027a;

  /**
   * This field holds 0x7f08027f, a step of 5 above 0x7f08027a. The next field steps 6 further, to
   * 0x7f080285. Each of these two gaps contains values that no name in this class uses.
   */
  public static final int mute_to_unmute = 0x7f08027f;

  /**
   * From here 11 names run without gaps from 0x7f080285 to 0x7f08028f, because 655 minus 645 plus
   * 1 is 11. Names that share a stem, such as the bg, bg_low and bg_normal forms, sit next to each
   * other because they sort together.
   */
  public static final int notification_action_background = 0x7f080285;

  public static final int notification_bg = 0x7f080286;

  public static final int notification_bg_low = 0x7f080287;

  public static final int notification_bg_low_normal = 0x7f080288;

  public static final int notification_bg_low_pressed = 0x7f080289;

  public static final int notification_bg_normal = 0x7f08028a;

  public static final int notification_bg_normal_pressed = 0x7f08028b;

  public static final int notification_icon_background = 0x7f08028c;

  public static final int notification_template_icon_bg = 0x7f08028d;

  public static final int notification_template_icon_low_bg = 0x7f08028e;

  public static final int notification_tile_bg = 0x7f08028f;

  /**
   * This field holds 0x7f080291, two above 0x7f08028f, so no name here holds 0x7f080290. The next
   * field follows at 0x7f080292, one higher. Even a single-value gap like this means that adding
   * one to a field does not always give the field declared after it.
   */
  public static final int notify_panel_notification_icon_bg = 0x7f080291;

  public static final int preference_list_divider_material = 0x7f080292;

  /**
   * The two rounded names hold the adjacent values 0x7f080297 and 0x7f080298, five above
   * 0x7f080292.
   */
  public static final int rounded_button = 0x7f080297;

  public static final int rounded_text_view_border = 0x7f080298;

  /**
   * The two tooltip names hold the adjacent values 0x7f0802ad and 0x7f0802ae, which is 21 above
   * 0x7f080298. Their dark and light suffixes sort alphabetically, so the dark variant holds the
   * lower value.
   */
  public static final int tooltip_frame_dark = 0x7f0802ad;

  public static final int tooltip_frame_light = 0x7f0802ae;

  /**
   * The last long run starts at 0x7f0802b2, four above 0x7f0802ae. It climbs without gaps through
   * 0x7f08032d, giving 813 minus 690 plus 1, or 124 names. Within it, longer names that extend a
   * shorter one follow it directly. For example, tt_ad_backup_bk at 0x7f0802b3 is followed by
   * tt_ad_backup_bk2 at 0x7f0802b4.
   */
  public static final int tt_ad_backup_bg_top_right = 0x7f0802b2;

  public static final int tt_ad_backup_bk = 0x7f0802b3;

  public static final int tt_ad_backup_bk2 = 0x7f0802b4;

  public static final int tt_ad_closed_background_300_250 = 0x7f0802b5;

  public static final int tt_ad_closed_background_320_50 = 0x7f0802b6;

  public static final int tt_ad_closed_logo_red = 0x7f0802b7;

  public static final int tt_ad_cover_btn_begin_bg = 0x7f0802b8;

  public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f0802b9;

  public static final int tt_ad_download_progress_bar_horizontal = 0x7f0802ba;

  public static final int tt_ad_logo = 0x7f0802bb;

  public static final int tt_ad_logo_background = 0x7f0802bc;

  public static final int tt_ad_logo_new = 0x7f0802bd;

  public static final int tt_ad_logo_reward_full = 0x7f0802be;

  public static final int tt_ad_skip_btn_bg = 0x7f0802bf;

  public static final int tt_back_video = 0x7f0802c0;

  public static final int tt_backup_btn_1 = 0x7f0802c1;

  public static final int tt_backup_btn_2 = 0x7f0802c2;

  public static final int tt_browser_download_selector = 0x7f0802c3;

  public static final int tt_browser_progress_style = 0x7f0802c4;

  public static final int tt_circle_solid_mian = 0x7f0802c5;

  public static final int tt_close_move_detail = 0x7f0802c6;

  public static final int tt_close_move_details_normal = 0x7f0802c7;

  public static final int tt_close_move_details_pressed = 0x7f0802c8;

  public static final int tt_comment_tv = 0x7f0802c9;

  public static final int tt_custom_dialog_bg = 0x7f0802ca;

  public static final int tt_detail_video_btn_bg = 0x7f0802cb;

  public static final int tt_dislike_bottom_seletor = 0x7f0802cc;

  public static final int tt_dislike_cancle_bg_selector = 0x7f0802cd;

  public static final int tt_dislike_dialog_bg = 0x7f0802ce;

  public static final int tt_dislike_icon = 0x7f0802cf;

  public static final int tt_dislike_icon2 = 0x7f0802d0;

  public static final int tt_dislike_middle_seletor = 0x7f0802d1;

  public static final int tt_dislike_top_bg = 0x7f0802d2;

  public static final int tt_dislike_top_seletor = 0x7f0802d3;

  public static final int tt_download_corner_bg = 0x7f0802d4;

  public static final int tt_draw_back_bg = 0x7f0802d5;

  public static final int tt_enlarge_video = 0x7f0802d6;

  public static final int tt_forward_video = 0x7f0802d7;

  public static final int tt_install_bk = 0x7f0802d8;

  public static final int tt_install_btn_bk = 0x7f0802d9;

  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f0802da;

  public static final int tt_leftbackicon_selector = 0x7f0802db;

  public static final int tt_leftbackicon_selector_for_dark = 0x7f0802dc;

  public static final int tt_lefterbackicon_titlebar = 0x7f0802dd;

  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f0802de;

  public static final int tt_lefterbackicon_titlebar_press = 0x7f0802df;

  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f0802e0;

  public static final int tt_mute = 0x7f0802e1;

  public static final int tt_mute_btn_bg = 0x7f0802e2;

  public static final int tt_new_pause_video = 0x7f0802e3;

  public static final int tt_new_pause_video_press = 0x7f0802e4;

  public static final int tt_new_play_video = 0x7f0802e5;

  public static final int tt_normalscreen_loading = 0x7f0802e6;

  public static final int tt_pangle_ad_banner_logo_bg = 0x7f0802e7;

  public static final int tt_pangle_ad_close_btn_bg = 0x7f0802e8;

  public static final int tt_pangle_ad_close_drawable = 0x7f0802e9;

  public static final int tt_pangle_ad_logo_bg = 0x7f0802ea;

  public static final int tt_pangle_ad_mute_btn_bg = 0x7f0802eb;

  public static final int tt_pangle_ad_ratingbar_style = 0x7f0802ec;

  public static final int tt_pangle_banner_btn_bg = 0x7f0802ed;

  public static final int tt_pangle_btn_bg = 0x7f0802ee;

  public static final int tt_pangle_close_icon = 0x7f0802ef;

  public static final int tt_pangle_logo_white = 0x7f0802f0;

  public static final int tt_pangle_star_empty_bg = 0x7f0802f1;

  public static final int tt_pangle_star_full_bg = 0x7f0802f2;

  public static final int tt_play_movebar_textpage = 0x7f0802f3;

  public static final int tt_playable_btn_bk = 0x7f0802f4;

  public static final int tt_playable_progress_style = 0x7f0802f5;

  public static final int tt_privacy_back_icon = 0x7f0802f6;

  public static final int tt_privacy_bg = 0x7f0802f7;

  public static final int tt_privacy_btn_bg = 0x7f0802f8;

  public static final int tt_privacy_webview_bg = 0x7f0802f9;

  public static final int tt_refreshing_video_textpage = 0x7f0802fa;

  public static final int tt_refreshing_video_textpage_normal = 0x7f0802fb;

  public static final int tt_refreshing_video_textpage_pressed = 0x7f0802fc;

  public static final int tt_reward_countdown_bg = 0x7f0802fd;

  public static final int tt_reward_dislike_icon = 0x7f0802fe;

  public static final int tt_reward_full_new_bar_bg = 0x7f0802ff;

  public static final int tt_reward_full_new_bar_btn_bg = 0x7f080300;

  public static final int tt_reward_full_video_backup_btn_bg = 0x7f080301;

  public static final int tt_reward_video_download_btn_bg = 0x7f080302;

  public static final int tt_seek_progress = 0x7f080303;

  public static final int tt_seek_thumb = 0x7f080304;

  public static final int tt_seek_thumb_fullscreen = 0x7f080305;

  public static final int tt_seek_thumb_fullscreen_press = 0x7f080306;

  public static final int tt_seek_thumb_fullscreen_selector = 0x7f080307;

  public static final int tt_seek_thumb_normal = 0x7f080308;

  public static final int tt_seek_thumb_press = 0x7f080309;

  public static final int tt_shadow_btn_back = 0x7f08030a;

  public static final int tt_shadow_btn_back_withoutnight = 0x7f08030b;

  public static final int tt_shadow_fullscreen_top = 0x7f08030c;

  public static final int tt_shadow_lefterback_titlebar = 0x7f08030d;

  public static final int tt_shadow_lefterback_titlebar_press = 0x7f08030e;

  /**
   * The suffixed variants of one stem stay in sorted order even when the suffixes stack. The
   * press_withoutnight form holds 0x7f08030f, and the plain withoutnight form holds 0x7f080310,
   * because "press" sorts before "withoutnight".
   */
  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f08030f;

  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f080310;

  public static final int tt_shrink_fullscreen = 0x7f080311;

  public static final int tt_shrink_video = 0x7f080312;

  public static final int tt_skip_text_bg = 0x7f080313;

  public static final int tt_splash_mute = 0x7f080314;

  public static final int tt_splash_unmute = 0x7f080315;

  public static final int tt_star = 0x7f080316;

  public static final int tt_star_empty_bg = 0x7f080317;

  public static final int tt_star_full_bg = 0x7f080318;

  public static final int tt_star_thick = 0x7f080319;

  public static final int tt_stop_movebar_textpage = 0x7f08031a;

  public static final int tt_suggestion_logo = 0x7f08031b;

  public static final int tt_titlebar_close = 0x7f08031c;

  public static final int tt_titlebar_close_drawable = 0x7f08031d;

  public static final int tt_titlebar_close_for_dark = 0x7f08031e;

  public static final int tt_titlebar_close_press = 0x7f08031f;

  public static final int tt_titlebar_close_press_for_dark = 0x7f080320;

  public static final int tt_titlebar_close_seletor = 0x7f080321;

  public static final int tt_titlebar_close_seletor_for_dark = 0x7f080322;

  public static final int tt_unmute = 0x7f080323;

  public static final int tt_user = 0x7f080324;

  public static final int tt_video_black_desc_gradient = 0x7f080325;

  public static final int tt_video_close = 0x7f080326;

  public static final int tt_video_close_drawable = 0x7f080327;

  public static final int tt_video_loading_progress_bar = 0x7f080328;

  public static final int tt_video_progress = 0x7f080329;

  public static final int tt_video_progress_drawable = 0x7f08032a;

  public static final int tt_video_traffic_continue_play_bg = 0x7f08032b;

  public static final int tt_white_lefterbackicon_titlebar = 0x7f08032c;

  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f08032d;

  /**
   * This is the final and highest value, 0x7f08032e, which is 2131231534 in decimal and sits
   * directly after 0x7f08032d. Across the whole class, 407 names spread over a span of 719 values,
   * from 0x7f080060 to 0x7f08032e. Any value in that span that no field declares will match no
   * name here.
   */
  public static final int unmute_to_mute = 0x7f08032e;
}
