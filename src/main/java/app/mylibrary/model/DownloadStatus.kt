package app.mylibrary.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Where the reader SDK copy of a library issue stands. NotOnDevice: nothing downloaded.
 * NotDownloaded: the SDK knows the issue but it is not fully downloaded (queued, started, paused or
 * stopped). Downloading: a download was just requested. Completed: the download has just finished
 * (shown for a moment before it turns into Downloaded). Downloaded: fully on the device. Failed:
 * the last download failed. Expired: a checkout that can no longer be opened.
 *
 * As a saved filter selection, Downloaded means "downloaded issues only" and NotDownloaded "all
 * issues". It travels in MyLibraryIssueView's parcel, so it is Parcelable; each status is a single
 * object.
 */
sealed class DownloadStatus : Parcelable {

    @Parcelize
    object NotOnDevice : DownloadStatus()

    @Parcelize
    object NotDownloaded : DownloadStatus()

    @Parcelize
    object Downloading : DownloadStatus()

    @Parcelize
    object Completed : DownloadStatus()

    @Parcelize
    object Downloaded : DownloadStatus()

    @Parcelize
    object Failed : DownloadStatus()

    @Parcelize
    object Expired : DownloadStatus()

    companion object {
        /**
         * The same status as NotOnDevice: the files were removed or never downloaded.
         */
        val NotDownloaded2: DownloadStatus get() = NotOnDevice
    }
}
