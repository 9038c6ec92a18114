package app.platform.base.common.core.library.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Which library tab an edit (multi-select) action applies to. It travels between screens in the
 * "ActionMode" extra, so it is Parcelable; each mode is a single object.
 */
sealed class LibraryActionMode : Parcelable {

    @Parcelize
    object IssuesMode : LibraryActionMode()

    @Parcelize
    object BookmarksMode : LibraryActionMode()

    @Parcelize
    object DownloadedMode : LibraryActionMode()

    @Parcelize
    object ArchivedMode : LibraryActionMode()
}
