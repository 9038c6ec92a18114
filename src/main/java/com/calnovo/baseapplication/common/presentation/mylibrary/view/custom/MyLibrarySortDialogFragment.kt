/*
 * Shows a dialog where the user picks one of three library sort options and reports the choice.
 * The current option lives in sortType. It is seeded by setSortType, replaced by a row click or
 * Reset, and restored from saved state. It reaches the listener only when Done is pressed; the
 * close icon dismisses without reporting. Each select helper highlights one row and clears the
 * other two, so only one row is shown selected. The window is set to full width in onStart and
 * pinned to the top with an animation style in onResume.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.custom

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.shared.base.ViewIds
import app.mylibrary.model.SortingOption
import app.mobile.base.common.ui.library.model.getSortingFrom
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibrarySortListener

class MyLibrarySortDialogFragment : DialogFragment() {

    /**
     * When no listener is set, Done just dismisses.
     */
    private var myLibrarySortListener: MyLibrarySortListener? = null
    /**
     * Must be set through setSortType before the view is created, unless restored from saved state. onViewCreated and
     * onSaveInstanceState both read it and throw if it is uninitialised.
     */
    private lateinit var sortType: SortingOption

    /**
     * Returns the pending choice, including one the user has not confirmed with Done.
     */
    fun getSelectedSortType(): SortingOption {
        return sortType
    }

    fun setMyLibrarySortListener(myLibrarySortListener: MyLibrarySortListener) {
        this.myLibrarySortListener = myLibrarySortListener
    }

    fun setSortType(sorting: SortingOption) {
        sortType = sorting
    }

    private fun selectByTitleSorting() {
        // Rows are looked up with a safe call, so a missing row is skipped instead of failing.
        requireView().findViewById<SortDialogRow>(ViewIds.date_added_sort_type)?.setSelectedStatus(false)
        requireView().findViewById<SortDialogRow>(ViewIds.publish_date_sort_type)?.setSelectedStatus(false)
        requireView().findViewById<SortDialogRow>(ViewIds.alphabetical_sort_type)?.setSelectedStatus(true)
    }

    private fun selectByIssueDateSorting() {
        requireView().findViewById<SortDialogRow>(ViewIds.date_added_sort_type)?.setSelectedStatus(false)
        requireView().findViewById<SortDialogRow>(ViewIds.publish_date_sort_type)?.setSelectedStatus(true)
        requireView().findViewById<SortDialogRow>(ViewIds.alphabetical_sort_type)?.setSelectedStatus(false)
    }

    private fun selectByPurchaseDateSorting() {
        requireView().findViewById<SortDialogRow>(ViewIds.date_added_sort_type)?.setSelectedStatus(true)
        requireView().findViewById<SortDialogRow>(ViewIds.publish_date_sort_type)?.setSelectedStatus(false)
        requireView().findViewById<SortDialogRow>(ViewIds.alphabetical_sort_type)?.setSelectedStatus(false)
    }

    private fun settingDialogOverToolbar() {
        // Runs in onResume, once the dialog's window exists. The attributes are written back so
        // the animation style takes effect.
        dialog?.window?.setGravity(Gravity.TOP)
        val windowAttributes: WindowManager.LayoutParams? = dialog?.window?.attributes
        windowAttributes?.windowAnimations = R.style.MyLibrarySortDialog
        dialog?.window?.attributes = windowAttributes
    }

    private fun setupInitialValues(sorting: Int) {
        // The option is turned into its int value and back through getSortingFrom, then the
        // matching row is highlighted.
        when (getSortingFrom(sorting)) {
            SortingOption.PublicationDateSorting -> {
                selectByIssueDateSorting()
            }
            SortingOption.GroupByDate -> {
                selectByPurchaseDateSorting()
            }
            SortingOption.GroupByTitle -> {
                selectByTitleSorting()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature is requested before the dialog's content is set, which Window
        // requires.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_fragment_my_library_sort_filter, container, false)
    }

    override fun onResume() {
        super.onResume()
        settingDialogOverToolbar()
    }

    @Suppress("MagicNumber")
    override fun onStart() {
        super.onStart()
        // Sizing is applied in onStart, once the dialog is shown, so the layout set here overrides
        // the theme's default width.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Row and Reset clicks only change sortType and the highlight. Nothing is reported until
        // Done.
        requireView().findViewById<ImageView>(ViewIds.close_sort).setOnClickListener { dismiss() }
        requireView().findViewById<TextView>(ViewIds.reset_sort).setOnClickListener {
            // reset sort to default
            sortType = SortingOption.PublicationDateSorting
            selectByIssueDateSorting()
        }
        requireView().findViewById<SortDialogRow>(ViewIds.date_added_sort_type).setOnClickListener {
            sortType = SortingOption.GroupByDate
            selectByPurchaseDateSorting()
        }
        requireView().findViewById<SortDialogRow>(ViewIds.publish_date_sort_type).setOnClickListener {
            sortType = SortingOption.PublicationDateSorting
            selectByIssueDateSorting()
        }
        requireView().findViewById<SortDialogRow>(ViewIds.alphabetical_sort_type).setOnClickListener {
            sortType = SortingOption.GroupByTitle
            selectByTitleSorting()
        }
        requireView().findViewById<Button>(ViewIds.done_btn).setOnClickListener {
            myLibrarySortListener?.onSortSelected(sortType)
            dismiss()
        }
        // After recreation, for example on rotation, setSortType is not called again. This restore
        // keeps sortType initialised, and it takes precedence over any value set before.
        if (savedInstanceState?.containsKey(SORTING) == true) {
            getSortingFrom(savedInstanceState.getInt(SORTING))?.let { sortType = it }
        }
        // Highlights the row for sortType, whether it came from the caller or from saved state.
        setupInitialValues(sortType.value)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The int value stored here is read back in onViewCreated under the same key.
        outState.putInt(SORTING, sortType.value)
    }

    companion object {

        val TAG: String = MyLibrarySortDialogFragment::class.java.simpleName
        /**
         * Bundle key for the saved sort value.
         */
        const val SORTING = "SORTING"

        /**
         * No arguments are set, so the caller must still call setSortType and
         * setMyLibrarySortListener.
         */
        fun newInstance(): MyLibrarySortDialogFragment = MyLibrarySortDialogFragment()
    }
}
