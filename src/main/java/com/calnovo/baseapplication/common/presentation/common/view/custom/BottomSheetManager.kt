package com.calnovo.baseapplication.common.presentation.common.view.custom

import android.view.View
import android.widget.Checkable
import app.feature.library.model.MyLibraryIssueView
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.listener.ArchiveActionListener
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Drives the library bottom sheet of a screen: opens and closes it, and wires its action elements
 * (see [CalnovoBottomSheetElement]) to the issue it is opened for. The sheet must be a child of a
 * CoordinatorLayout with a BottomSheetBehavior.
 *
 * When the user closes the sheet by dragging it down, the host is told through
 * [ArchiveActionListener.hideBottomSheet], so it can remove what it shows behind the sheet.
 */
class BottomSheetManager(
    private val host: ArchiveActionListener,
    private val bottomSheet: View
) {

    private var behavior: BottomSheetBehavior<View>? = null

    fun initializeBottomSheet() {
        behavior = BottomSheetBehavior.from(bottomSheet).apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(sheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        host.hideBottomSheet()
                    }
                }

                override fun onSlide(sheet: View, slideOffset: Float) = Unit
            })
        }
    }

    /**
     * Points the elements at [myLibraryIssueView]. Remove (returning a checked-out issue) is offered
     * only for checkouts. The archive toggle starts at the issue's archived state, and switching it
     * reports the new state.
     */
    fun setupBottomSheet(
        clickListener: CalnovoBottomSheetElement.OnElementClickListener,
        enabledListener: CalnovoBottomSheetElement.OnElementEnabledListener,
        myLibraryIssueView: MyLibraryIssueView
    ) {
        for (elementId in CLICK_ELEMENTS) {
            bottomSheet.findViewById<View>(elementId)?.setOnClickListener {
                clickListener.onBottomSheetElementClick(elementId, myLibraryIssueView)
            }
        }
        bottomSheet.findViewById<View>(R.id.bottom_sheet_item_remove)?.visibility =
            if (myLibraryIssueView.isCheckout) View.VISIBLE else View.GONE

        bottomSheet.findViewById<View>(R.id.bottom_sheet_item_archive)?.let { archive ->
            (archive as? Checkable)?.isChecked = myLibraryIssueView.isArchived
            archive.setOnClickListener {
                // A Checkable element has already toggled itself; any other view stands for the
                // opposite of the issue's current state.
                val archived = (archive as? Checkable)?.isChecked ?: !myLibraryIssueView.isArchived
                clickListener.onBottomSheetElementClick(R.id.bottom_sheet_item_archive, myLibraryIssueView)
                enabledListener.onElementEnabled(R.id.bottom_sheet_item_archive, myLibraryIssueView, archived)
            }
        }
    }

    fun showBottomSheet() {
        bottomSheet.visibility = View.VISIBLE
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun hideBottomSheet() {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun isBottomSheetShowing(): Boolean =
        behavior?.let { it.state != BottomSheetBehavior.STATE_HIDDEN } ?: false

    private companion object {
        val CLICK_ELEMENTS = intArrayOf(
            R.id.bottom_sheet_item_download,
            R.id.bottom_sheet_item_remove,
            R.id.bottom_sheet_item_delete
        )
    }
}
