/*
 * Binds each string-resource name to a distinct int ID through 407 public static final int
 * constants, with no methods and no mutable state. Every value shares the upper 16 bits 0x7f0f,
 * and the low 16 bits count up by one from 0x0000 to 0x0196 in the order the names are listed.
 * That order is plain character-code order, so digits, uppercase letters and '_' decide placement
 * exactly as their code points do (digits 0x30–0x39 < uppercase 0x41–0x5A < '_' 0x5F < lowercase
 * 0x61–0x7A). Callers refer to a field by name and pass the resulting number on; the number itself
 * carries only the name's position.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

/**
 * A final class that holds only constants, so it is read statically, as in R$string.app_name, and
 * never needs an instance. Each field is static final int with a literal initializer, which makes
 * it a Java compile-time constant. Referencing classes therefore embed the number itself, and the
 * field can be used as a switch case label. If a value here changes, callers that were already
 * compiled keep the old number until they are recompiled.
 */
public final class R$string {
    /**
     * Base of the run: 0x7f0f0000 is 2131689472 in decimal, which is how it shows up in logs and
     * debuggers. Each following field adds 1, so subtracting this base from any field gives its
     * zero-based position. For example, Show_Downloaded_Audio_files is 2131689473, which is
     * position 1. The int is positive because bit 31 is clear (0x7f < 0x80).
     */
    public static final int I_want_it = 0x7f0f0000;
    public static final int Show_Downloaded_Audio_files = 0x7f0f0001;
    public static final int Show_Downloaded_Thumbnails = 0x7f0f0002;
    public static final int Show_Downloaded_Videos = 0x7f0f0003;
    /**
     * part01 sorts before part02 because '1' (0x31) < '2' (0x32) at the last character.
     * VersionWarning_title follows both because 't' > 'm' after the shared "VersionWarning_".
     * VolleyError_* comes after all three because 'o' (0x6F) > 'e' (0x65) at the second character.
     */
    public static final int VersionWarning_message_part01 = 0x7f0f0004;
    public static final int VersionWarning_message_part02 = 0x7f0f0005;
    public static final int VersionWarning_title = 0x7f0f0006;
    public static final int VolleyError_playlists_error = 0x7f0f0007;
    /**
     * The eight uppercase-initial names above come first because 'I', 'S' and 'V' (0x49, 0x53,
     * 0x56) are all below 'a' (0x61). That puts this first lowercase entry at position 8, which is
     * 0x0008.
     */
    public static final int abc_action_bar_home_description = 0x7f0f0008;
    public static final int abc_action_bar_up_description = 0x7f0f0009;
    public static final int abc_action_menu_overflow_description = 0x7f0f000a;
    public static final int abc_action_mode_done = 0x7f0f000b;
    public static final int abc_activity_chooser_view_see_all = 0x7f0f000c;
    public static final int abc_activitychooserview_choose_application = 0x7f0f000d;
    public static final int abc_capital_off = 0x7f0f000e;
    public static final int abc_capital_on = 0x7f0f000f;
    public static final int abc_menu_alt_shortcut_label = 0x7f0f0010;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0f0011;
    public static final int abc_menu_delete_shortcut_label = 0x7f0f0012;
    public static final int abc_menu_enter_shortcut_label = 0x7f0f0013;
    public static final int abc_menu_function_shortcut_label = 0x7f0f0014;
    public static final int abc_menu_meta_shortcut_label = 0x7f0f0015;
    public static final int abc_menu_shift_shortcut_label = 0x7f0f0016;
    public static final int abc_menu_space_shortcut_label = 0x7f0f0017;
    public static final int abc_menu_sym_shortcut_label = 0x7f0f0018;
    public static final int abc_prepend_shortcut_label = 0x7f0f0019;
    public static final int abc_search_hint = 0x7f0f001a;
    public static final int abc_searchview_description_clear = 0x7f0f001b;
    public static final int abc_searchview_description_query = 0x7f0f001c;
    public static final int abc_searchview_description_search = 0x7f0f001d;
    public static final int abc_searchview_description_submit = 0x7f0f001e;
    public static final int abc_searchview_description_voice = 0x7f0f001f;
    public static final int abc_shareactionprovider_share_with = 0x7f0f0020;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0f0021;
    public static final int abc_toolbar_collapse_description = 0x7f0f0022;
    /**
     * addToPlaylistHelp precedes adds_the_currently_playing_video_to_a_minimizer_playlist because
     * after the shared "add", 'T' (0x54) is below 's' (0x73). Letter case, not the word, decides
     * the order.
     */
    public static final int addToPlaylistHelp = 0x7f0f0023;
    public static final int adds_the_currently_playing_video_to_a_minimizer_playlist = 0x7f0f0024;
    public static final int admobAppID = 0x7f0f0025;
    public static final int ads_subscription_message_01 = 0x7f0f0026;
    public static final int ads_subscription_message_02 = 0x7f0f0027;
    public static final int ads_subscription_message_03 = 0x7f0f0028;
    public static final int ads_subscription_title = 0x7f0f0029;
    public static final int androidVersion = 0x7f0f002a;
    public static final int app_name = 0x7f0f002b;
    /**
     * appbar_scrolling_view_behavior follows app_name because at the fourth character '_' (0x5F)
     * is below 'b' (0x62). It lands at position 0x2c, or 44.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f0f002c;
    public static final int application_restart_required_message = 0x7f0f002d;
    public static final int application_restart_required_title = 0x7f0f002e;
    public static final int apply = 0x7f0f002f;
    /**
     * The twelve appupdater_ names share a prefix that no other name falls inside, so they occupy
     * one contiguous block, 0x30 through 0x3b (positions 48 to 59).
     */
    public static final int appupdater_btn_disable = 0x7f0f0030;
    public static final int appupdater_btn_dismiss = 0x7f0f0031;
    public static final int appupdater_btn_update = 0x7f0f0032;
    public static final int appupdater_channel = 0x7f0f0033;
    public static final int appupdater_channel_name = 0x7f0f0034;
    public static final int appupdater_update_available = 0x7f0f0035;
    public static final int appupdater_update_available_description_dialog = 0x7f0f0036;
    public static final int appupdater_update_available_description_dialog_before_release_notes = 0x7f0f0037;
    public static final int appupdater_update_available_description_notification = 0x7f0f0038;
    public static final int appupdater_update_available_description_snackbar = 0x7f0f0039;
    public static final int appupdater_update_not_available = 0x7f0f003a;
    public static final int appupdater_update_not_available_description = 0x7f0f003b;
    public static final int back = 0x7f0f003c;
    public static final int backAgainExits = 0x7f0f003d;
    public static final int bottom_action_bar = 0x7f0f003e;
    public static final int bottom_sheet_behavior = 0x7f0f003f;
    public static final int brand = 0x7f0f0040;
    public static final int cancel = 0x7f0f0041;
    public static final int cantFindVideo = 0x7f0f0042;
    public static final int cant_get_your_email_playlists_error = 0x7f0f0043;
    public static final int card_content_descriptor = 0x7f0f0044;
    public static final int character_counter_content_description = 0x7f0f0045;
    public static final int character_counter_overflowed_content_description = 0x7f0f0046;
    public static final int character_counter_pattern = 0x7f0f0047;
    public static final int chip_text = 0x7f0f0048;
    public static final int choose_the_position_of_the_red_action_bar_with_the_minimize_ghost_mode_close_and_menu_icons_on_the_screen = 0x7f0f0049;
    public static final int clear_text_end_icon_content_description = 0x7f0f004a;
    public static final int close = 0x7f0f004b;
    public static final int closeExpl = 0x7f0f004c;
    public static final int closeHelp = 0x7f0f004d;
    public static final int close_playlist = 0x7f0f004e;
    public static final int close_settings = 0x7f0f004f;
    /**
     * com_crashlytics_android_build_id precedes comma because at the fourth character '_' (0x5F) <
     * 'm' (0x6D). comma in turn precedes the common_ block because at the fifth character 'a' <
     * 'o'.
     */
    public static final int com_crashlytics_android_build_id = 0x7f0f0050;
    public static final int comma = 0x7f0f0051;
    /**
     * Fifteen consecutive common_google_play_services_ constants follow, from 0x52 to 0x60
     * (positions 82 to 96). They are ordered by the text after the shared prefix.
     */
    public static final int common_google_play_services_enable_button = 0x7f0f0052;
    public static final int common_google_play_services_enable_text = 0x7f0f0053;
    public static final int common_google_play_services_enable_title = 0x7f0f0054;
    public static final int common_google_play_services_install_button = 0x7f0f0055;
    public static final int common_google_play_services_install_text = 0x7f0f0056;
    public static final int common_google_play_services_install_title = 0x7f0f0057;
    public static final int common_google_play_services_notification_channel_name = 0x7f0f0058;
    public static final int common_google_play_services_notification_ticker = 0x7f0f0059;
    public static final int common_google_play_services_unknown_issue = 0x7f0f005a;
    public static final int common_google_play_services_unsupported_text = 0x7f0f005b;
    public static final int common_google_play_services_update_button = 0x7f0f005c;
    public static final int common_google_play_services_update_text = 0x7f0f005d;
    public static final int common_google_play_services_update_title = 0x7f0f005e;
    public static final int common_google_play_services_updating_text = 0x7f0f005f;
    public static final int common_google_play_services_wear_update_text = 0x7f0f0060;
    public static final int common_open_on_phone = 0x7f0f0061;
    public static final int common_signin_button_text = 0x7f0f0062;
    public static final int common_signin_button_text_long = 0x7f0f0063;
    public static final int contactsPermissionDontAskAgainMessage = 0x7f0f0064;
    public static final int contactsPermissionMessage = 0x7f0f0065;
    public static final int contactsPermissionMoreInfoMessage = 0x7f0f0066;
    public static final int control = 0x7f0f0067;
    public static final int controlFrunExpl = 0x7f0f0068;
    public static final int create_playlist = 0x7f0f0069;
    public static final int currently_playing_video_s_thumbnail = 0x7f0f006a;
    public static final int db_server_connection_failed_playlists_error = 0x7f0f006b;
    public static final int define_appupdater = 0x7f0f006c;
    public static final int delete_playlist = 0x7f0f006d;
    public static final int detectingVideo = 0x7f0f006e;
    /**
     * dimFrunOff precedes dimFrunOn because at the ninth character 'f' (0x66) < 'n' (0x6E). Both
     * precede dimmingActive because at the fourth character 'F' (0x46) < 'm' (0x6D).
     */
    public static final int dimFrunOff = 0x7f0f006f;
    public static final int dimFrunOn = 0x7f0f0070;
    public static final int dimmingActive = 0x7f0f0071;
    public static final int dimmingExplained = 0x7f0f0072;
    public static final int dimmingExplained2 = 0x7f0f0073;
    public static final int dimmingMode = 0x7f0f0074;
    /**
     * This name sits between dimmingMode and dimmingmodeHelp because at the eighth character 'M'
     * (0x4D) < 'W' (0x57) < 'm' (0x6D). Java identifiers are case-sensitive, so dimmingMode and
     * dimmingmodeHelp are two unrelated fields with different values (0x74 and 0x76).
     */
    public static final int dimmingWithMusicNOT = 0x7f0f0075;
    public static final int dimmingmodeHelp = 0x7f0f0076;
    public static final int disable = 0x7f0f0077;
    public static final int disabledDimmingMode = 0x7f0f0078;
    public static final int disabledMusicMode = 0x7f0f0079;
    public static final int downloadHelp = 0x7f0f007a;
    public static final int downloadNotificationChannel = 0x7f0f007b;
    public static final int downloadNotificationDescription = 0x7f0f007c;
    public static final int downloadPermissionMessage = 0x7f0f007d;
    public static final int downloadPermissionTitle = 0x7f0f007e;
    public static final int downloadVideo = 0x7f0f007f;
    /**
     * download_complete follows downloadVideo because at the ninth character 'V' (0x56) < '_'
     * (0x5F). It precedes the downloading_ names because '_' < 'i' (0x69).
     */
    public static final int download_complete = 0x7f0f0080;
    public static final int downloading_audio_for = 0x7f0f0081;
    public static final int downloading_thumbnail_complete = 0x7f0f0082;
    public static final int downloading_thumbnail_failed = 0x7f0f0083;
    public static final int downloading_thumbnail_for = 0x7f0f0084;
    public static final int downloading_video_for = 0x7f0f0085;
    public static final int dpi = 0x7f0f0086;
    public static final int emailApp = 0x7f0f0087;
    public static final int enable = 0x7f0f0088;
    public static final int enableMusicModeTitle = 0x7f0f0089;
    public static final int enabledDimmingMode = 0x7f0f008a;
    public static final int enabledMusicMode = 0x7f0f008b;
    public static final int error_icon_content_description = 0x7f0f008c;
    public static final int exposed_dropdown_menu_content_description = 0x7f0f008d;
    public static final int fab_transformation_scrim_behavior = 0x7f0f008e;
    public static final int fab_transformation_sheet_behavior = 0x7f0f008f;
    public static final int failed_get_created_playlist_error = 0x7f0f0090;
    public static final int failed_get_playlists_error = 0x7f0f0091;
    public static final int failed_get_videos_error = 0x7f0f0092;
    public static final int failed_login_after_registration_playlists_error = 0x7f0f0093;
    public static final int firebase_database_url = 0x7f0f0094;
    public static final int forward = 0x7f0f0095;
    public static final int full_screen_on_lockscreen = 0x7f0f0096;
    public static final int gcm_defaultSenderId = 0x7f0f0097;
    public static final int ghostHomeExpl = 0x7f0f0098;
    public static final int ghost_in_place = 0x7f0f0099;
    public static final int ghost_mode_transparency_level = 0x7f0f009a;
    public static final int ghost_mode_window_transparency_sample = 0x7f0f009b;
    public static final int ghost_on_home = 0x7f0f009c;
    public static final int ghostmodeExpl = 0x7f0f009d;
    public static final int ghostmodeFrunTitle = 0x7f0f009e;
    public static final int ghostmodeHelp = 0x7f0f009f;
    public static final int google_api_key = 0x7f0f00a0;
    public static final int google_app_id = 0x7f0f00a1;
    public static final int google_crash_reporting_api_key = 0x7f0f00a2;
    public static final int google_storage_bucket = 0x7f0f00a3;
    public static final int gotIt = 0x7f0f00a4;
    public static final int help = 0x7f0f00a5;
    public static final int helpHelp = 0x7f0f00a6;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f0f00a7;
    public static final int home_will_ghost_mode = 0x7f0f00a8;
    public static final int home_will_minimize = 0x7f0f00a9;
    public static final int icon_content_description = 0x7f0f00aa;
    public static final int language = 0x7f0f00ab;
    /**
     * Eight library_appupdater_ constants occupy 0xac through 0xb3 (positions 172 to 179), ordered
     * by their suffixes, with authorWebsite after author because a name that is a prefix of
     * another sorts first.
     */
    public static final int library_appupdater_author = 0x7f0f00ac;
    public static final int library_appupdater_authorWebsite = 0x7f0f00ad;
    public static final int library_appupdater_isOpenSource = 0x7f0f00ae;
    public static final int library_appupdater_libraryDescription = 0x7f0f00af;
    public static final int library_appupdater_libraryName = 0x7f0f00b0;
    public static final int library_appupdater_libraryWebsite = 0x7f0f00b1;
    public static final int library_appupdater_licenseId = 0x7f0f00b2;
    public static final int library_appupdater_repositoryLink = 0x7f0f00b3;
    public static final int liteMinimizerUninstallDialogButton = 0x7f0f00b4;
    public static final int liteMinimizerUninstallDialogMessage = 0x7f0f00b5;
    public static final int liteMinimizerUninstallDialogTitle = 0x7f0f00b6;
    public static final int loading_skippable_advertisement = 0x7f0f00b7;
    public static final int login_failed_on_server_playlists_error = 0x7f0f00b8;
    public static final int long_press_for_options = 0x7f0f00b9;
    public static final int manualPermissionAlertMessage01 = 0x7f0f00ba;
    public static final int manualPermissionAlertMessage02 = 0x7f0f00bb;
    public static final int manualPermissionAlertMessage03 = 0x7f0f00bc;
    public static final int manualPermissionAlertTitle = 0x7f0f00bd;
    public static final int manuf = 0x7f0f00be;
    public static final int marketAppLink1 = 0x7f0f00bf;
    public static final int marketAppLink2 = 0x7f0f00c0;
    public static final int marketLink1 = 0x7f0f00c1;
    public static final int marketLink2 = 0x7f0f00c2;
    public static final int mb = 0x7f0f00c3;
    public static final int menuExpl = 0x7f0f00c4;
    public static final int menuHelp = 0x7f0f00c5;
    public static final int meteredConnectionDetectedMessage = 0x7f0f00c6;
    public static final int meteredConnectionDetectedTitle = 0x7f0f00c7;
    public static final int minimizeExpl = 0x7f0f00c8;
    public static final int minimizeFrunTitle = 0x7f0f00c9;
    public static final int minimizeHelp = 0x7f0f00ca;
    /**
     * minutes follows the minimize* names because at the fourth character 'i' (0x69) < 'u' (0x75).
     */
    public static final int minutes = 0x7f0f00cb;
    public static final int modal_content_descriptor = 0x7f0f00cc;
    public static final int modal_inner_content_descriptor = 0x7f0f00cd;
    public static final int model = 0x7f0f00ce;
    public static final int move = 0x7f0f00cf;
    public static final int moveFrunExpl = 0x7f0f00d0;
    public static final int moveFrunExplToast = 0x7f0f00d1;
    /**
     * Thirty-four mtrl_ constants run from 0xd2 to 0xf3 (positions 210 to 243). Inside them,
     * mtrl_picker_ names are ordered by their suffixes, so a11y_ comes before announce_ because
     * '1' (0x31) < 'n'.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f0f00d2;
    public static final int mtrl_chip_close_icon_content_description = 0x7f0f00d3;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f0f00d4;
    public static final int mtrl_picker_a11y_next_month = 0x7f0f00d5;
    public static final int mtrl_picker_a11y_prev_month = 0x7f0f00d6;
    public static final int mtrl_picker_announce_current_selection = 0x7f0f00d7;
    public static final int mtrl_picker_cancel = 0x7f0f00d8;
    public static final int mtrl_picker_confirm = 0x7f0f00d9;
    public static final int mtrl_picker_date_header_selected = 0x7f0f00da;
    public static final int mtrl_picker_date_header_title = 0x7f0f00db;
    public static final int mtrl_picker_date_header_unselected = 0x7f0f00dc;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f0f00dd;
    public static final int mtrl_picker_invalid_format = 0x7f0f00de;
    public static final int mtrl_picker_invalid_format_example = 0x7f0f00df;
    public static final int mtrl_picker_invalid_format_use = 0x7f0f00e0;
    public static final int mtrl_picker_invalid_range = 0x7f0f00e1;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f0f00e2;
    public static final int mtrl_picker_out_of_range = 0x7f0f00e3;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f0f00e4;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f0f00e5;
    public static final int mtrl_picker_range_header_selected = 0x7f0f00e6;
    public static final int mtrl_picker_range_header_title = 0x7f0f00e7;
    public static final int mtrl_picker_range_header_unselected = 0x7f0f00e8;
    public static final int mtrl_picker_save = 0x7f0f00e9;
    public static final int mtrl_picker_text_input_date_hint = 0x7f0f00ea;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f0f00eb;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f0f00ec;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f0f00ed;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f0f00ee;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f0f00ef;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f0f00f0;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f0f00f1;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f0f00f2;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f0f00f3;
    public static final int musicMode = 0x7f0f00f4;
    public static final int musicModeExpl01 = 0x7f0f00f5;
    public static final int musicModeExpl02 = 0x7f0f00f6;
    public static final int musicmodeHelp = 0x7f0f00f7;
    public static final int new_update_is_available_for_youtube_minimizer = 0x7f0f00f8;
    public static final int news = 0x7f0f00f9;
    public static final int newsHelp = 0x7f0f00fa;
    public static final int noEmailApp = 0x7f0f00fb;
    public static final int noVideoForPlaylist = 0x7f0f00fc;
    /**
     * not_now lands between noVideoForPlaylist and nothing_on_playback. At the third character 'V'
     * (0x56) < 't' (0x74), and at the fourth '_' (0x5F) < 'h' (0x68).
     */
    public static final int not_now = 0x7f0f00fd;
    public static final int nothing_on_playback = 0x7f0f00fe;
    public static final int notificationChannelDescription = 0x7f0f00ff;
    /**
     * The low half crosses a byte boundary here: the entry just above holds 0x7f0f00ff (255) and
     * this one 0x7f0f0100 (256), while the upper 0x7f0f stays the same. The position is a single
     * 16-bit counter with room for 65536 entries, of which 407 are used.
     */
    public static final int ok = 0x7f0f0100;
    public static final int oldMinimizerUninstallDialogButton = 0x7f0f0101;
    public static final int oldMinimizerUninstallDialogMessage = 0x7f0f0102;
    public static final int oldMinimizerUninstallDialogTitle = 0x7f0f0103;
    public static final int opacity_sample_image = 0x7f0f0104;
    public static final int open_downloaded_videos = 0x7f0f0105;
    public static final int open_thumbnail = 0x7f0f0106;
    public static final int password_toggle_content_description = 0x7f0f0107;
    /**
     * The four patchUpdateMessage names use two-digit suffixes and take 0x108 through 0x10b
     * (positions 264 to 267). patchUpdateNowButton and patchUpdateTitle follow them because 'M' <
     * 'N' < 'T'.
     */
    public static final int patchUpdateMessage01 = 0x7f0f0108;
    public static final int patchUpdateMessage02 = 0x7f0f0109;
    public static final int patchUpdateMessage03 = 0x7f0f010a;
    public static final int patchUpdateMessage04 = 0x7f0f010b;
    public static final int patchUpdateNowButton = 0x7f0f010c;
    public static final int patchUpdateTitle = 0x7f0f010d;
    public static final int path_password_eye = 0x7f0f010e;
    public static final int path_password_eye_mask_strike_through = 0x7f0f010f;
    public static final int path_password_eye_mask_visible = 0x7f0f0110;
    public static final int path_password_strike_through = 0x7f0f0111;
    public static final int permissionAlertNegative = 0x7f0f0112;
    public static final int permissionAlertPositive = 0x7f0f0113;
    public static final int permissionAlertText1 = 0x7f0f0114;
    public static final int permissionAlertText2 = 0x7f0f0115;
    public static final int permissionAlertTitle = 0x7f0f0116;
    public static final int play_next = 0x7f0f0117;
    public static final int play_pause = 0x7f0f0118;
    public static final int playlist = 0x7f0f0119;
    public static final int playlistActiveRestriction = 0x7f0f011a;
    public static final int playlist_creation_failed_on_server_playlists_error = 0x7f0f011b;
    public static final int playlist_deletion_failed_on_server_playlists_error = 0x7f0f011c;
    public static final int playlist_empty = 0x7f0f011d;
    public static final int playlist_icon = 0x7f0f011e;
    public static final int playlist_name_input_message = 0x7f0f011f;
    public static final int playlist_name_input_title = 0x7f0f0120;
    public static final int playlist_rename_failed_on_server_playlists_error = 0x7f0f0121;
    public static final int playlist_video_added_successfully = 0x7f0f0122;
    public static final int playlist_video_addition_failed_on_server_playlists_error = 0x7f0f0123;
    public static final int playlist_video_thumbnail = 0x7f0f0124;
    public static final int playlistsHelp = 0x7f0f0125;
    public static final int privacy_policy = 0x7f0f0126;
    public static final int problemDescription = 0x7f0f0127;
    public static final int project_id = 0x7f0f0128;
    public static final int ram = 0x7f0f0129;
    public static final int rateAppDialogMessage01 = 0x7f0f012a;
    public static final int rateAppDialogMessage02 = 0x7f0f012b;
    public static final int rateAppDialogNegativeButton = 0x7f0f012c;
    public static final int rateAppDialogNeutralButton = 0x7f0f012d;
    public static final int rateAppDialogPositiveButton = 0x7f0f012e;
    public static final int rateAppDialogTitle = 0x7f0f012f;
    public static final int registration_failed_on_server_playlists_error = 0x7f0f0130;
    public static final int registration_gmail_exists_playlists_error = 0x7f0f0131;
    public static final int remove_video_from_playlist_image_button = 0x7f0f0132;
    /**
     * rename_delete_playlist precedes rename_playlist because at the eighth character 'd' < 'p'.
     * Both follow remove_video_from_playlist_image_button because at the third character 'm' <
     * 'n'.
     */
    public static final int rename_delete_playlist = 0x7f0f0133;
    public static final int rename_playlist = 0x7f0f0134;
    public static final int repeat = 0x7f0f0135;
    public static final int repeat_one = 0x7f0f0136;
    public static final int requestSupport = 0x7f0f0137;
    public static final int reset_startup_page = 0x7f0f0138;
    public static final int reset_startup_page_to_default_youtube_minimizer_homepage = 0x7f0f0139;
    public static final int resize = 0x7f0f013a;
    public static final int resizeFrunExpl = 0x7f0f013b;
    public static final int resizeFrunExplToast = 0x7f0f013c;
    public static final int resolution = 0x7f0f013d;
    public static final int restart_video = 0x7f0f013e;
    public static final int restore = 0x7f0f013f;
    public static final int restoreFrunExpl = 0x7f0f0140;
    public static final int restoreFrunExplToast = 0x7f0f0141;
    public static final int returnToMove = 0x7f0f0142;
    public static final int return_to_full_screen_after_device_unlock = 0x7f0f0143;
    public static final int return_to_last_page = 0x7f0f0144;
    public static final int rewind = 0x7f0f0145;
    public static final int rmvAds = 0x7f0f0146;
    public static final int rmvadsHelp = 0x7f0f0147;
    /**
     * rqstSupportBtn follows rmvAds and rmvadsHelp because at the second character 'm' (0x6D) <
     * 'q' (0x71).
     */
    public static final int rqstSupportBtn = 0x7f0f0148;
    public static final int runningNotification = 0x7f0f0149;
    public static final int s1 = 0x7f0f014a;
    public static final int s2 = 0x7f0f014b;
    public static final int s3 = 0x7f0f014c;
    public static final int s4 = 0x7f0f014d;
    public static final int s5 = 0x7f0f014e;
    public static final int s6 = 0x7f0f014f;
    public static final int s7 = 0x7f0f0150;
    /**
     * This entry sits at 0x151 (position 337), after the seven digit-suffixed names above, because
     * '1' through '7' (0x31–0x37) sort below 'a' (0x61) at the second character.
     */
    public static final int save_video_thumbnail = 0x7f0f0151;
    public static final int sdk = 0x7f0f0152;
    public static final int search_menu_title = 0x7f0f0153;
    public static final int settings = 0x7f0f0154;
    public static final int settingsHelp = 0x7f0f0155;
    public static final int settings_saved = 0x7f0f0156;
    public static final int show_the_full_screen_of_youtube_minimizer_on_lock_screen_instead_of_just_the_notification = 0x7f0f0157;
    public static final int shuffle = 0x7f0f0158;
    public static final int sleep = 0x7f0f0159;
    public static final int sleepHelp = 0x7f0f015a;
    public static final int sleepStopped = 0x7f0f015b;
    public static final int sleepTextDefault = 0x7f0f015c;
    public static final int sleeperDefMins = 0x7f0f015d;
    public static final int sleeperExpl = 0x7f0f015e;
    public static final int sleeperTitle = 0x7f0f015f;
    public static final int status_bar_notification_info_overflow = 0x7f0f0160;
    public static final int support = 0x7f0f0161;
    public static final int supportEmailAdr = 0x7f0f0162;
    public static final int supportHelp = 0x7f0f0163;
    public static final int supportIntentType = 0x7f0f0164;
    public static final int supportMsgLine1 = 0x7f0f0165;
    public static final int supportMsgLine2 = 0x7f0f0166;
    public static final int supportMsgLine3 = 0x7f0f0167;
    public static final int supportMsgLine4 = 0x7f0f0168;
    public static final int supportMsgLine5 = 0x7f0f0169;
    public static final int supportMsgLine6 = 0x7f0f016a;
    public static final int supportMsgLine7 = 0x7f0f016b;
    public static final int supportTitle = 0x7f0f016c;
    public static final int terms_of_service = 0x7f0f016d;
    public static final int theme = 0x7f0f016e;
    public static final int themeHelp = 0x7f0f016f;
    public static final int turnOffSleeperMins = 0x7f0f0170;
    public static final int updateCheckFailed = 0x7f0f0171;
    /**
     * Twelve updateLine constants run consecutively from 0x172 to 0x17d (positions 370 to 381).
     * The zero padding keeps 10, 11 and 12 after 09. Without it, updateLine10 would sort between
     * updateLine1 and updateLine2, because names are compared one character at a time.
     */
    public static final int updateLine01 = 0x7f0f0172;
    public static final int updateLine02 = 0x7f0f0173;
    public static final int updateLine03 = 0x7f0f0174;
    public static final int updateLine04 = 0x7f0f0175;
    public static final int updateLine05 = 0x7f0f0176;
    public static final int updateLine06 = 0x7f0f0177;
    public static final int updateLine07 = 0x7f0f0178;
    public static final int updateLine08 = 0x7f0f0179;
    public static final int updateLine09 = 0x7f0f017a;
    public static final int updateLine10 = 0x7f0f017b;
    public static final int updateLine11 = 0x7f0f017c;
    public static final int updateLine12 = 0x7f0f017d;
    public static final int updateNotificationChannel = 0x7f0f017e;
    public static final int updateNotificationDescription = 0x7f0f017f;
    public static final int use_the_slider_below_to_change_the_transparency_of_the_ghost_mode_window = 0x7f0f0180;
    public static final int videoDownloadAudio = 0x7f0f0181;
    public static final int videoDownloadError = 0x7f0f0182;
    public static final int videoDownloadInProgressAlertMessage = 0x7f0f0183;
    public static final int videoDownloadInProgressAlertNegative = 0x7f0f0184;
    public static final int videoDownloadInProgressAlertPositive = 0x7f0f0185;
    public static final int videoDownloadInProgressAlertTitle = 0x7f0f0186;
    public static final int videoDownloadResolution = 0x7f0f0187;
    /**
     * videoDownloadResolution60fps comes right after videoDownloadResolution because a name that
     * is a proper prefix of another sorts first.
     */
    public static final int videoDownloadResolution60fps = 0x7f0f0188;
    public static final int videoDownloadVideo = 0x7f0f0189;
    public static final int video_move_failed_on_server_playlists_error = 0x7f0f018a;
    public static final int video_name = 0x7f0f018b;
    public static final int video_removal_failed_on_server_playlists_error = 0x7f0f018c;
    public static final int video_removal_successfully = 0x7f0f018d;
    public static final int webviewError = 0x7f0f018e;
    public static final int whatsNew = 0x7f0f018f;
    public static final int when_enabled_it_will_always_return_back_to_full_screen_after_you_unlock_your_device = 0x7f0f0190;
    public static final int which_playlist_expl = 0x7f0f0191;
    public static final int x = 0x7f0f0192;
    /**
     * The y names follow x because 'x' (0x78) < 'y' (0x79). Among them,
     * you_havent_downloaded_anything_yet precedes your_downloads because at the fourth character
     * '_' (0x5F) < 'r' (0x72).
     */
    public static final int you_havent_downloaded_anything_yet = 0x7f0f0193;
    public static final int your_downloads = 0x7f0f0194;
    public static final int your_playlists = 0x7f0f0195;
    /**
     * Last entry, at 0x196 (position 406), decimal 2131689878. That gives 407 constants with no
     * gaps and no repeats, so each value from 0x7f0f0000 to 0x7f0f0196 belongs to exactly one
     * field. Because the numbers follow name order, code should use the field rather than a copied
     * literal.
     */
    public static final int your_youtube_minimizer_playlists = 0x7f0f0196;
}
