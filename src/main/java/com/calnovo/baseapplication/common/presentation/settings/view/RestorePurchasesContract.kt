package com.calnovo.baseapplication.common.presentation.settings.view

import com.calnovo.baseapplication.common.presentation.common.view.LoadingView

/**
 * The restore-purchases screen: the user picks the Google account whose Play purchases are sent to
 * the backend to be restored.
 */
interface RestorePurchasesContract {

    interface View : LoadingView {
        val sourceScreen: String

        fun showGoogleAccountsChooser()
        fun onRestorePurchasesCompleted()
        fun onUnexpectedError()
    }

    interface Presenter {
        fun onRestorePurchasesClick()
        fun onGoogleAccountToRestoreSelected(email: String)
    }
}
