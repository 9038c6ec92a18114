/*
 * Exposes generated R.id values as fields of one object, so the shared screens can refer to them
 * through a single holder. On an object, @JvmField turns each value into a plain static field, so
 * Java code reads ViewIds.name directly rather than through a getter or the INSTANCE. Each field
 * only copies the R.id constant of the same name and adds no logic. The fields are sorted
 * alphabetically, not grouped by screen.
 */
package app.shared.base

import com.audiencemedia.app5860.R

/**
 * View ids (and view tag keys) used by the shared screens, each the R.id of the same name.
 */
object ViewIds {
    /**
     * These ids are for the free trial screen: container, call-to-action, disclaimer, loading
     * container and message.
     */
    @JvmField val activity_free_trial_container_cv = R.id.activity_free_trial_container_cv
    @JvmField val activity_free_trial_cta_b = R.id.activity_free_trial_cta_b
    @JvmField val activity_free_trial_disclaimer_tv = R.id.activity_free_trial_disclaimer_tv
    @JvmField val activity_free_trial_loading_container_ll = R.id.activity_free_trial_loading_container_ll
    @JvmField val activity_free_trial_message_tv = R.id.activity_free_trial_message_tv
    @JvmField val activity_legal_information_rv = R.id.activity_legal_information_rv
    @JvmField val activity_my_library_title_entitlements_cl = R.id.activity_my_library_title_entitlements_cl
    @JvmField val alphabetical_sort_type = R.id.alphabetical_sort_type
    @JvmField val auth_label_title = R.id.auth_label_title
    @JvmField val authentication_container = R.id.authentication_container
    @JvmField val back_button = R.id.back_button
    @JvmField val close_sort = R.id.close_sort
    @JvmField val cover_imageview = R.id.cover_imageview
    /**
     * currentLayoutView and isShimmerVisible are copied like every other entry; nothing here says
     * whether a layout or a tag uses them.
     */
    @JvmField val currentLayoutView = R.id.currentLayoutView
    @JvmField val date_added_sort_type = R.id.date_added_sort_type
    @JvmField val done_btn = R.id.done_btn
    @JvmField val isShimmerVisible = R.id.isShimmerVisible
    @JvmField val iv_onboarding = R.id.iv_onboarding
    @JvmField val iv_publication_cover = R.id.iv_publication_cover
    @JvmField val library_select_all = R.id.library_select_all
    @JvmField val library_tab_layout = R.id.library_tab_layout
    @JvmField val ll_cover_for_bottom_sheet = R.id.ll_cover_for_bottom_sheet
    @JvmField val publish_date_sort_type = R.id.publish_date_sort_type
    @JvmField val read_button = R.id.read_button
    @JvmField val recycler_view = R.id.recycler_view
    @JvmField val reset_sort = R.id.reset_sort
    /**
     * Each entry is a compile-time resource id; renaming an id in the layouts breaks these
     * references at build time.
     */
    @JvmField val search_fragment_container = R.id.search_fragment_container
    @JvmField val shimmer_grid = R.id.shimmer_grid
    @JvmField val shimmer_view = R.id.shimmer_view
    @JvmField val swipe_refresh_layout = R.id.swipe_refresh_layout
    @JvmField val toolbar_container = R.id.toolbar_container
    @JvmField val tv_order_contains_content = R.id.tv_order_contains_content
    @JvmField val tv_order_contains_title = R.id.tv_order_contains_title
    @JvmField val tv_publication_name = R.id.tv_publication_name
    @JvmField val tv_subtitle = R.id.tv_subtitle
    @JvmField val tv_title = R.id.tv_title
    @JvmField val tv_total_price = R.id.tv_total_price
    /**
     * These are the view stub ids for the empty view and the error view.
     */
    @JvmField val viewstub_empty_view = R.id.viewstub_empty_view
    @JvmField val viewstub_error_view = R.id.viewstub_error_view
    @JvmField val zbs_bottom_sheet = R.id.zbs_bottom_sheet
}
