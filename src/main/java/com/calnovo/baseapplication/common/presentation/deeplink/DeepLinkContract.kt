package com.calnovo.baseapplication.common.presentation.deeplink

import android.net.Uri
import reader.presenter.Presenter

/**
 * What the deep-link screen asks of its presenter.
 */
interface DeepLinkContract : Presenter {
	/**
	 * Receives the launching intent's data URI; the activity finishes right after this call.
	 */
	fun checkDeepLinkNavigation(uri: Uri)
}
