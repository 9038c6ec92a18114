/*
 * Loads an issue's name, publication name and cover image for the thank-you screen, and runs the
 * button action configured in CalnovoProPreferences. Both flows subscribe on subscribeOnScheduler
 * and deliver results on observeOnScheduler. Each result goes to a private subscriber that updates
 * the view.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.common.subscribeErrorSafe
import com.calnovo.sdk.data.database.entity.IssuesTable
import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractor
import rx.Observable
import rx.Scheduler

internal class ThankYouForReadingPresenter(
	private val view: ThankYouForReadingContract.View,
	private val interactor: ThankYouForReadingInteractor,
	private val calnovoProPreferences: CalnovoProPreferences,
	private val observeOnScheduler: Scheduler,
	private val subscribeOnScheduler: Scheduler
) : ThankYouForReadingContract.ViewActions {
	override fun loadButtonInfo() {
		view.showButtonInfo()
	}

	override fun loadIssueInformation(issueId: Int) {
		interactor.getIssue(issueId)
				.observeOn(observeOnScheduler)
				.subscribeOn(subscribeOnScheduler)
				.subscribeErrorSafe(IssueInformationSubscriber())
	}

	override fun onClickThankYouForReadingCallback(publicationId: Int, issueId: Int) {
		// With no action configured in the preferences, a click does nothing: no message is shown
		// and the screen stays open.
		calnovoProPreferences.thankYouForReadingButtonAction?.let { buttonAction ->
			Observable.defer(
					ThankYouCallbackDeferred(
							buttonAction,
							this@ThankYouForReadingPresenter,
							publicationId,
							issueId
					)
			).subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)
					.subscribeErrorSafe(ArchiveSuccessSubscriber(publicationId, issueId))
		}
	}

	private inner class IssueInformationSubscriber : (IssuesTable) -> Unit {
		override fun invoke(issueTable: IssuesTable) {
			view.showIssueInformation(
					name = issueTable.name,
					publication = issueTable.publication.name,
					coverImage = issueTable.coverImage
			)
		}
	}

	private inner class ArchiveSuccessSubscriber(
		private val publicationId: Int,
		private val issueId: Int
	) : (Unit) -> Unit {
		override fun invoke(unit: Unit) {
			// The message is shown before the screen closes, and this runs only after the deferred
			// action has run and emitted its Unit.
			view.showMessageArchiveSuccessfully()
			view.closeScreen()
		}
	}
}
