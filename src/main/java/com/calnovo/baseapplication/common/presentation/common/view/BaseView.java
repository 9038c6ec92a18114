package com.calnovo.baseapplication.common.presentation.common.view;

/**
 * Common contract of the screen parts that belong to a list: a view reports which item type it is,
 * and a list presenter reacts to the retry button and to swipe-to-refresh. Every method has a
 * default, so each implementation overrides only the part it takes part in.
 */
public interface BaseView {

    /**
     * Item view type this view stands for in its list, or -1 when it is not a list item.
     */
    default int getViewType() {
        return -1;
    }

    /**
     * The retry button of the error view was clicked.
     */
    default void onClickRetryButton() {
    }

    /**
     * The list was pulled to refresh.
     */
    default void onSwipedToRefresh() {
    }
}
