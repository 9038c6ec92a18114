/*
 * Maps a URI to an Observable of navigation data.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

import android.net.Uri
import rx.Observable

interface DeepLinkRouter {
	fun openScreenWith(uri: Uri): Observable<DeepLinkResponse>
}
