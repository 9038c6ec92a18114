/*
 * Wraps a preferences button action for Observable.defer, so the action runs only when call() is
 * invoked at subscription, on the subscribing scheduler, and its Unit result is emitted as the
 * single item.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.CalnovoProPreferences
import rx.Observable
import rx.functions.Func0

internal class ThankYouCallbackDeferred(
	private val action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit,
	private val presenter: ThankYouForReadingPresenter,
	private val publicationId: Int,
	private val issueId: Int
) : Func0<Observable<Unit>> {
	override fun call(): Observable<Unit> =
		Observable.just(action.invoke(
				CalnovoProPreferences.IssueViewIdentifier(
						publicationId = publicationId,
						issueId = issueId
				)
		))
}
