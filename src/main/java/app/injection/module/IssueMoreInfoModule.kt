/*
 * Declares two bindings for the issue more-info screen: an analytics tracker that wraps the shared
 * Tracker, and a presenter built from that tracker and a navigator. The presenter's
 * AnalyticsTracker parameter has the first binding's type, which is how the two connect.
 */
package app.injection.module

import app.domain.interactor.AnalyticsTracker
import app.domain.interactor.IssueAnalyticsTracker
import app.issue.detail.view.CategoryNavigator
import app.issue.detail.view.IssueEventMarker
import app.issue.presenter.IssueMoreInfoPresenter
import app.navigation.Navigator
import app.tracking.api.Tracker
import dagger.Module
import dagger.Provides

/**
 * Wires the issue "more info" screen: its analytics and its navigation to a category.
 */
@Module
class IssueMoreInfoModule(private val view: IssueEventMarker) {

    @Provides
    @PerView
    internal fun provideIssueMoreInfoInteractor(calnovoAnalyticsRepository: Tracker): AnalyticsTracker =
        IssueAnalyticsTracker(calnovoAnalyticsRepository)

    @Provides
    @PerView
    internal fun provideIssueMoreInfoPresenter(
        issueMoreInfoInteractor: AnalyticsTracker,
        navigator: Navigator
    ): CategoryNavigator = IssueMoreInfoPresenter(issueMoreInfoInteractor, navigator)
}
