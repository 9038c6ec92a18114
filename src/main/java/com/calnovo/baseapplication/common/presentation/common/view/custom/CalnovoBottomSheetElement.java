package com.calnovo.baseapplication.common.presentation.common.view.custom;

import app.feature.library.model.MyLibraryIssueView;

/**
 * The actions of the library bottom sheet. Each element is a view in the sheet whose id names the
 * action (R.id.bottom_sheet_item_download, _archive, _remove, _delete). A click on an element is
 * reported with that id and the issue the sheet was opened for; the archive element is a toggle
 * and reports the state it was switched to instead.
 */
public final class CalnovoBottomSheetElement {

    private CalnovoBottomSheetElement() {
    }

    public interface OnElementClickListener {
        void onBottomSheetElementClick(int elementId, MyLibraryIssueView myLibraryIssueView);
    }

    public interface OnElementEnabledListener {
        void onElementEnabled(int elementId, MyLibraryIssueView myLibraryIssueView, boolean enabled);
    }

    public interface ElementClickListener extends OnElementClickListener {
    }

    public interface ElementEnabledListener extends OnElementEnabledListener {
    }
}
