/*
 * Gives fixed integer string resource ids readable names, so callers refer to each string by
 * constant instead of by literal. Every field is a static final int set from a literal, so Java
 * copies its value into each class that reads it at compile time, and a changed id reaches those
 * classes only once they are recompiled.
 */
package zendesk.belvedere.strings;

/**
 * String resource ids used by Belvedere.
 */
public final class StringResources {

    /**
     * Ids in this group run from 0x7f12017e to 0x7f120187 and then from 0x7f12018a to 0x7f12018e;
     * the two ids in between belong to the pair below.
     */
    public static final int belvedere_dialog_camera = 0x7f12017e;
    public static final int belvedere_dialog_gallery = 0x7f12017f;
    public static final int belvedere_fam_desc_collapse_fam = 0x7f120180;
    public static final int belvedere_fam_desc_expand_fam = 0x7f120181;
    public static final int belvedere_fam_desc_open_gallery = 0x7f120182;
    public static final int belvedere_fam_desc_open_google_photos = 0x7f120183;
    public static final int belvedere_image_stream_file_too_large = 0x7f120184;
    public static final int belvedere_image_stream_title = 0x7f120185;
    public static final int belvedere_image_stream_unknown_app = 0x7f120186;
    public static final int belvedere_permissions_denied = 0x7f120187;
    public static final int belvedere_stream_item_select_file_desc = 0x7f12018a;
    public static final int belvedere_stream_item_select_image_desc = 0x7f12018b;
    public static final int belvedere_stream_item_unselect_file_desc = 0x7f12018c;
    public static final int belvedere_stream_item_unselect_image_desc = 0x7f12018d;
    public static final int belvedere_toolbar_desc_collapse = 0x7f12018e;

    /**
     * These two fill the gap left above, 0x7f120188 and 0x7f120189; every value in the class is
     * distinct, and reusing one would make two names resolve to the same string.
     */
    public static final int belvedere_sdk_fpa_suffix_v2 = 0x7f120188;
    public static final int belvedere_stream_item_camera_tile_desc = 0x7f120189;

    /**
     * From here on the names share no prefix and the ids are unsorted, so check a new id against
     * every value, not just its neighbours.
     */
    public static final int search_menu_title= 0x7f12035a;
    public static final int password_toggle_content_description=0x7f1202dc;
    public static final int path_password_eye=0x7f1202dd;
    public static final int path_password_eye_mask_strike_through=0x7f1202de;
    public static final int path_password_eye_mask_visible=0x7f1202df;
    public static final int path_password_strike_through=0x7f1202e0;
    public static final int character_counter_pattern=0x7f1201b0;
    public static final int bottom_sheet_behavior=0x7f120199;
    public static final int appbar_scrolling_view_behavior = 0x7f120162;
    /**
     * The abc_ ids descend from 0x7f120053 to 0x7f120039, skipping 0x7f120041 to 0x7f12004a.
     */
    public static final int abc_toolbar_collapse_description = 0x7f120053;
    public static final int abc_shareactionprovider_share_with_application = 0x7f120052;
    public static final int abc_shareactionprovider_share_with = 0x7f120051;
    public static final int abc_searchview_description_voice = 0x7f120050;
    public static final int abc_searchview_description_submit = 0x7f12004f;
    public static final int abc_searchview_description_search = 0x7f12004e;
    public static final int abc_searchview_description_query = 0x7f12004d;
    public static final int abc_searchview_description_clear = 0x7f12004c;
    public static final int abc_search_hint = 0x7f12004b;
    public static final int abc_capital_on = 0x7f120040;
    public static final int abc_capital_off = 0x7f12003f;
    public static final int abc_activitychooserview_choose_application = 0x7f12003e;
    public static final int abc_activity_chooser_view_see_all = 0x7f12003d;
    public static final int abc_action_mode_done = 0x7f12003c;
    public static final int abc_action_menu_overflow_description = 0x7f12003b;
    public static final int abc_action_bar_up_description = 0x7f12003a;
    public static final int abc_action_bar_home_description = 0x7f120039;
    /**
     * At 0x7f12038d this is the highest id in the class.
     */
    public static final int status_bar_notification_info_overflow = 0x7f12038d;

}
