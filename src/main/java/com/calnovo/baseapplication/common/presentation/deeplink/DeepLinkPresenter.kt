package com.calnovo.baseapplication.common.presentation.deeplink

import android.net.Uri
import reader.presenter.Presenter

interface DeepLinkPresenter : Presenter {
	/**
	 * Receives the launching intent's data URI; the activity finishes right after this call.
	 */
	fun checkDeepLinkNavigation(data: Uri)
}
