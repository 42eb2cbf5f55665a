/*
 * Holds resource ids as int constants, grouped into string ids and layout ids, for code that
 * passes them to Android APIs in place of generated resource fields. Context.getString,
 * AlertDialog.Builder and the inflater look these numbers up in the app's packaged resources, so
 * each constant has to equal the id the build gave that resource; otherwise a lookup loads a
 * different resource or throws Resources.NotFoundException. Because the fields are static final
 * ints, the Java compiler copies their values into the calling code, so changing a value here
 * takes effect only after the callers are recompiled too.
 */
package br.com.eldaro.rater;

/**
 * This class contains the resource ids used by the lib.
 */
public final class AppResources {
    /**
     * Ids for string resources, meant for calls that take a string resource id, such as
     * Context.getString and the AlertDialog button setters.
     */
    public static final class StringIds {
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
        /**
         * Entries are ordered by name, not by value, so the numbers jump here and are not
         * contiguous across the list.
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
        public static final int abc_search_hint = 2131165194;
        public static final int abc_searchview_description_clear = 2131165195;
        public static final int abc_searchview_description_query = 2131165196;
        public static final int abc_searchview_description_search = 2131165197;
        public static final int abc_searchview_description_submit = 2131165198;
        public static final int abc_searchview_description_voice = 2131165199;
        public static final int abc_shareactionprovider_share_with = 2131165200;
        public static final int abc_shareactionprovider_share_with_application = 2131165201;
        public static final int abc_toolbar_collapse_description = 2131165202;
        /**
         * AppRater passes this id to setPositiveButton as the label of the button that opens the
         * store page.
         */
        public static final int app_rater_plugin_confirm_button = 2131165232;
        /**
         * AppRater passes this id to getString with the app title as the format argument, so a
         * placeholder in that string receives the title.
         */
        public static final int app_rater_plugin_dialog_text = 2131165233;
        /**
         * AppRater uses this id as the negative button label; choosing it also stores the flag
         * that stops the dialog from showing again.
         */
        public static final int app_rater_plugin_no_thanks = 2131165234;
        public static final int app_rater_plugin_remind_later = 2131165235;
        /**
         * AppRater resolves this id once and uses the result both as the dialog title and as the
         * format argument of the dialog text.
         */
        public static final int app_rater_plugin_title = 2131165236;
        public static final int appbar_scrolling_view_behavior = 2131165258;
        public static final int bottom_sheet_behavior = 2131165260;
        public static final int character_counter_pattern = 2131165290;
        public static final int search_menu_title = 2131165228;
        public static final int status_bar_notification_info_overflow = 2131165229;

    }

    /**
     * Ids for layout resources, meant for calls that take a layout resource id and inflate it.
     */
    public static final class LayoutIds {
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
        public static final int design_bottom_sheet_dialog = 2130903072;
        public static final int design_layout_snackbar = 2130903073;
        public static final int design_layout_snackbar_include = 2130903074;
        public static final int design_layout_tab_icon = 2130903075;
        public static final int design_layout_tab_text = 2130903076;
        public static final int design_menu_item_action_area = 2130903077;
        public static final int design_navigation_item = 2130903078;
        public static final int design_navigation_item_header = 2130903079;
        public static final int design_navigation_item_separator = 2130903080;
        public static final int design_navigation_item_subheader = 2130903081;
        public static final int design_navigation_menu = 2130903082;
        public static final int design_navigation_menu_item = 2130903083;
        public static final int design_text_input_password_icon = 2130903084;
        /**
         * AppRater passes this id to AlertDialog.Builder.setView(int), which inflates the layout
         * into the dialog body below the message; it is the only layout id read in the code shown.
         */
        public static final int dialog_rate = 2130903087;
        public static final int notification_media_action = 2130903121;
        public static final int notification_media_cancel_action = 2130903122;
        public static final int notification_template_big_media = 2130903123;
        public static final int notification_template_big_media_narrow = 2130903124;
        public static final int notification_template_lines = 2130903125;
        public static final int notification_template_media = 2130903126;
        public static final int notification_template_part_chronometer = 2130903127;
        public static final int notification_template_part_time = 2130903128;
        public static final int select_dialog_item_material = 2130903130;
        public static final int select_dialog_multichoice_material = 2130903131;
        public static final int select_dialog_singlechoice_material = 2130903132;
        public static final int support_simple_spinner_dropdown_item = 2130903133;

    }
}
