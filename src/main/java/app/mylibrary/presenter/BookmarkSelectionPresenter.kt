package app.mylibrary.presenter

import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarkSelectionView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarksEditModeView

/**
 * Edit mode of the bookmarks-by-title screen: the delete action is enabled while at least one
 * bookmark is selected.
 */
class BookmarkSelectionPresenter(private val view: BookmarksEditModeView) : BookmarkSelectionView {

    override fun onBookmarksSelected(selectedItemCount: Int) {
        view.updateMultiselectButtons(selectedItemCount > 0)
    }

    override fun launchEditAction(openActionMode: Boolean) {
        view.onBookmarksEnterEditMode(openActionMode)
    }

    override fun destroy() {
        // nothing is held
    }
}
