/*
 * Holds Android resource ids as int constants, grouped by resource type in the nested classes
 * string, id and layout, in the same shape as a generated R class. Every value is a literal
 * written in this file, so the class depends on nothing else and nothing checks these numbers
 * against the app's actual resources.
 */
package br.com.eldaro.res;

/**
 * Only nested classes of constants are declared. Callers refer to values by name, as in
 * R2.id.title, and never need an instance of R2.
 */
public final class R2 {

  /**
   * String resource ids. The order of the fields has no effect, since each constant is reached by
   * its name. The listed values are not sorted, with search_menu_title coming before the lower
   * abc_ values, and this does no harm.
   */
  public static final class string{
    public static final int search_menu_title = 2131165228;
    public static final int status_bar_notification_info_overflow = 2131165229;
    public static final int abc_action_bar_home_description = 2131165184;
    public static final int abc_action_bar_home_description_format = 2131165185;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
    public static final int abc_action_bar_up_description = 2131165187;
    public static final int abc_action_menu_overflow_description = 2131165188;
    public static final int abc_action_mode_done = 2131165189;
    public static final int abc_activity_chooser_view_see_all = 2131165190;
    public static final int abc_activitychooserview_choose_application = 2131165191;
    public static final int abc_capital_off = 2131165192;
    public static final int abc_capital_on = 2131165193;
    public static final int abc_search_hint = 2131165194;
    public static final int abc_searchview_description_clear = 2131165195;
    public static final int abc_searchview_description_query = 2131165196;
    public static final int abc_searchview_description_search = 2131165197;
    public static final int abc_searchview_description_submit = 2131165198;
    public static final int abc_searchview_description_voice = 2131165199;
    public static final int abc_shareactionprovider_share_with = 2131165200;
    public static final int abc_shareactionprovider_share_with_application = 2131165201;
    public static final int abc_toolbar_collapse_description = 2131165202;
    public static final int common_google_play_services_unknown_issue = 2131165211;
    public static final int store_item_install = 2131165426;
    public static final int store_item_open = 2131165427;

    /**
     * A run of consecutive values, one per name. Adding a name here means writing its value by
     * hand, because nothing in this file assigns numbers.
     */
    public static final int abc_font_family_body_1_material = 2131165244;
    public static final int abc_font_family_body_2_material = 2131165245;
    public static final int abc_font_family_button_material = 2131165246;
    public static final int abc_font_family_caption_material = 2131165247;
    public static final int abc_font_family_display_1_material = 2131165248;
    public static final int abc_font_family_display_2_material = 2131165249;
    public static final int abc_font_family_display_3_material = 2131165250;
    public static final int abc_font_family_display_4_material = 2131165251;
    public static final int abc_font_family_headline_material = 2131165252;
    public static final int abc_font_family_menu_material = 2131165253;
    public static final int abc_font_family_subhead_material = 2131165254;
    public static final int abc_font_family_title_material = 2131165255;

    /**
     * The blank lines between blocks are only layout and have no effect on the compiled class.
     */
    public static final int appbar_scrolling_view_behavior = 2131165258;

    public static final int bottom_sheet_behavior = 2131165260;
    public static final int character_counter_pattern = 2131165290;

  }

  /**
   * View ids. Every constant is static final with a literal initializer, so each is a compile-time
   * constant and can serve as a switch case label or as an annotation value.
   */
  public static final class id{
    public static final int action0 = 2131624188;
    public static final int action_bar = 2131624045;
    public static final int action_bar_activity_content = 2131623936;
    public static final int action_bar_container = 2131624044;
    public static final int action_bar_root = 2131624040;
    public static final int action_bar_spinner = 2131623937;
    public static final int action_bar_subtitle = 2131624013;
    public static final int action_bar_title = 2131624012;
    public static final int action_context_bar = 2131624046;
    public static final int action_divider = 2131624192;
    public static final int action_menu_divider = 2131623938;
    public static final int action_menu_presenter = 2131623939;
    public static final int action_mode_bar = 2131624042;
    public static final int action_mode_bar_stub = 2131624041;
    public static final int action_mode_close_button = 2131624014;
    public static final int activity_chooser_view_content = 2131624015;
    public static final int add = 2131623967;
    public static final int alertTitle = 2131624027;
    public static final int all = 2131623991;
    public static final int always = 2131623997;
    public static final int auto = 2131623974;
    public static final int beginning = 2131623993;
    public static final int bottom = 2131623975;
    public static final int buttonPanel = 2131624022;
    public static final int cancel_action = 2131624189;
    public static final int center = 2131623976;
    public static final int center_horizontal = 2131623977;
    public static final int center_vertical = 2131623978;
    public static final int checkbox = 2131624036;
    public static final int chronometer = 2131624195;
    public static final int clip_horizontal = 2131623987;
    public static final int clip_vertical = 2131623988;
    public static final int collapseActionView = 2131623998;
    public static final int contentPanel = 2131624028;
    public static final int custom = 2131624034;
    public static final int customPanel = 2131624033;
    public static final int decor_content_parent = 2131624043;
    public static final int default_activity_button = 2131624018;
    public static final int disableHome = 2131623955;
    public static final int edit_query = 2131624047;
    public static final int end = 2131623979;
    public static final int end_padder = 2131624200;
    public static final int enterAlways = 2131623962;
    public static final int enterAlwaysCollapsed = 2131623963;
    public static final int exitUntilCollapsed = 2131623964;
    public static final int expand_activities_button = 2131624016;
    public static final int expanded_menu = 2131624035;
    public static final int fill = 2131623989;
    public static final int fill_horizontal = 2131623990;
    public static final int fill_vertical = 2131623980;
    public static final int fixed = 2131624010;
    public static final int home = 2131623942;
    public static final int homeAsUp = 2131623956;
    public static final int icon = 2131624020;
    public static final int ifRoom = 2131623999;
    public static final int image = 2131624017;
    public static final int info = 2131624199;
    public static final int item_touch_helper_previous_elevation = 2131623943;
    public static final int left = 2131623981;
    public static final int line1 = 2131624193;
    public static final int line3 = 2131624197;
    public static final int listMode = 2131623952;
    public static final int list_item = 2131624019;
    public static final int media_actions = 2131624191;
    public static final int middle = 2131623994;
    public static final int mini = 2131623992;
    public static final int multiply = 2131623968;
    public static final int never = 2131624000;
    public static final int none = 2131623957;
    public static final int normal = 2131623953;
    public static final int parallax = 2131623985;
    public static final int parentPanel = 2131624024;
    public static final int pin = 2131623986;
    public static final int progress_circular = 2131623946;
    public static final int progress_horizontal = 2131623947;
    public static final int radio = 2131624038;
    public static final int right = 2131623982;
    public static final int screen = 2131623969;
    public static final int scroll = 2131623965;
    public static final int scrollIndicatorDown = 2131624032;
    public static final int scrollIndicatorUp = 2131624029;
    public static final int scrollView = 2131624030;
    public static final int scrollable = 2131624011;
    public static final int search_badge = 2131624049;
    public static final int search_bar = 2131624048;
    public static final int search_button = 2131624050;
    public static final int search_close_btn = 2131624055;
    public static final int search_edit_frame = 2131624051;
    public static final int search_go_btn = 2131624057;
    public static final int search_mag_icon = 2131624052;
    public static final int search_plate = 2131624053;
    public static final int search_src_text = 2131624054;
    public static final int search_voice_btn = 2131624058;
    public static final int select_dialog_listview = 2131624059;
    public static final int shortcut = 2131624037;
    public static final int showCustom = 2131623958;
    public static final int showHome = 2131623959;
    public static final int showTitle = 2131623960;
    public static final int snap = 2131623966;
    public static final int spacer = 2131624023;
    public static final int split_action_bar = 2131623948;
    public static final int src_atop = 2131623970;
    public static final int src_in = 2131623971;
    public static final int src_over = 2131623972;
    public static final int start = 2131623983;
    public static final int status_bar_latest_event_content = 2131624190;
    public static final int submenuarrow = 2131624039;
    public static final int submit_area = 2131624056;
    public static final int tabMode = 2131623954;
    public static final int text = 2131624198;
    public static final int text2 = 2131624196;
    public static final int textSpacerNoButtons = 2131624031;
    public static final int time = 2131624194;
    public static final int title = 2131624021;
    public static final int title_template = 2131624026;
    public static final int top = 2131623984;
    public static final int topPanel = 2131624025;
    public static final int up = 2131623950;
    public static final int useLogo = 2131623961;
    public static final int view_offset_helper = 2131623951;
    public static final int wrap_content = 2131623973;
    public static final int withText = 2131624001;

    /**
     * The ids below this blank line follow the same rules as those above. The split into blocks
     * means nothing to the compiler.
     */
    public static final int design_menu_item_action_area = 2131624098;
    public static final int design_menu_item_action_area_stub = 2131624097;
    public static final int design_menu_item_text = 2131624096;
    public static final int design_bottom_sheet = 2131624091;
    public static final int design_navigation_view = 2131624095;
    public static final int snackbar_action = 2131624093;
    public static final int snackbar_text = 2131624092;
    public static final int touch_outside = 2131624090;
    public static final int text_input_password_toggle = 2131624099;
    public static final int progressBar = 2131624127;
    public static final int navigation_header_container = 2131624094;
    public static final int store_app_icon = 2131624171;
    public static final int store_app_title = 2131624172;
    public static final int store_app_description = 2131624173;
    public static final int store_app_install = 2131624174;

  }

  /**
   * Layout ids. Javac copies compile-time constants into each class that reads them, so after a
   * value here changes, those classes keep the old number until they are recompiled.
   */
  public static final class layout{
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_button_bar_material = 2130903049;
    public static final int abc_alert_dialog_material = 2130903050;
    public static final int abc_dialog_title_material = 2130903051;
    public static final int abc_expanded_menu_layout = 2130903052;
    public static final int abc_list_menu_item_checkbox = 2130903053;
    public static final int abc_list_menu_item_icon = 2130903054;
    public static final int abc_list_menu_item_layout = 2130903055;
    public static final int abc_list_menu_item_radio = 2130903056;
    public static final int abc_popup_menu_header_item_layout = 2130903057;
    public static final int abc_popup_menu_item_layout = 2130903058;
    public static final int abc_screen_content_include = 2130903059;
    public static final int abc_screen_simple = 2130903060;
    public static final int abc_screen_simple_overlay_action_mode = 2130903061;
    public static final int abc_screen_toolbar = 2130903062;
    public static final int abc_search_dropdown_item_icons_2line = 2130903063;
    public static final int abc_search_view = 2130903064;
    public static final int abc_select_dialog_material = 2130903065;
    /**
     * Entries in this block are not in value order either. Lookups go by name, so reordering the
     * lines changes nothing.
     */
    public static final int select_dialog_singlechoice_material = 2130903132;
    public static final int design_navigation_menu_item = 2130903083;
    public static final int design_layout_snackbar = 2130903073;
    public static final int design_layout_snackbar_include = 2130903074;
    public static final int design_bottom_sheet_dialog = 2130903072;
    public static final int design_layout_tab_text = 2130903076;
    public static final int design_layout_tab_icon = 2130903075;
    public static final int design_menu_item_action_area = 2130903077;
    public static final int design_navigation_item = 2130903078;
    public static final int design_navigation_menu = 2130903082;
    public static final int design_navigation_item_separator = 2130903080;
    public static final int design_navigation_item_subheader = 2130903081;
    public static final int design_text_input_password_icon = 2130903084;
    public static final int design_navigation_item_header = 2130903079;
    public static final int select_dialog_item_material = 2130903130;
    public static final int select_dialog_multichoice_material = 2130903131;
    public static final int support_simple_spinner_dropdown_item = 2130903133;
    public static final int notification_media_action = 2130903121;
    public static final int notification_media_cancel_action = 2130903122;
    public static final int notification_template_big_media = 2130903123;
    public static final int notification_template_big_media_narrow = 2130903124;
    public static final int notification_template_lines = 2130903125;
    public static final int notification_template_media = 2130903126;
    public static final int notification_template_part_chronometer = 2130903127;
    public static final int notification_template_part_time = 2130903128;
    /**
     * These two literals are written by hand like every other value here. If the resource table is
     * rebuilt with different ids, they stay as written.
     */
    public static final int list_item_store = 2130903118;
    public static final int fragment_store = 2130903107;
  }
}
