/*
 * Builds the more-info presenter by reading the analytics tracker and navigator providers and
 * passing both values to IssueMoreInfoModule. The module returns an IssueMoreInfoPresenter typed
 * as a CategoryNavigator. get() forwards to the static provideInstance, which reads both providers
 * once per call, tracker first, and hands them to the null-checking proxy. The tracker provider's
 * type matches what IssueMoreInfoInteractorFactory supplies.
 */
package app.injection.module;

import app.domain.interactor.AnalyticsTracker;
import app.issue.detail.view.CategoryNavigator;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the issue more-info presenter through IssueMoreInfoModule on every get().
 */
public final class IssueMoreInfoPresenterFactory
		implements
		Factory<CategoryNavigator> {

	private final IssueMoreInfoModule module;
	private final Provider<? extends AnalyticsTracker> issueMoreInfoInteractorProvider;
	/**
	 * Both providers are read on every get(); this factory keeps no instance between calls.
	 */
	private final Provider<? extends Navigator> navigatorProvider;

	public IssueMoreInfoPresenterFactory(IssueMoreInfoModule module, Provider<? extends AnalyticsTracker> issueMoreInfoInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		this.module = module;
		this.issueMoreInfoInteractorProvider = issueMoreInfoInteractorProvider;
		this.navigatorProvider = navigatorProvider;
	}

	@Override
	public CategoryNavigator get() {
		return provideInstance(this.module, this.issueMoreInfoInteractorProvider, this.navigatorProvider);
	}

	public static IssueMoreInfoPresenterFactory create(IssueMoreInfoModule module, Provider<? extends AnalyticsTracker> issueMoreInfoInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		// Only the module is null-checked at creation; a null provider fails when get() reads it.
		return new IssueMoreInfoPresenterFactory(Preconditions.checkNotNull(module), issueMoreInfoInteractorProvider, navigatorProvider);
	}

	public static CategoryNavigator provideInstance(IssueMoreInfoModule module, Provider<? extends AnalyticsTracker> issueMoreInfoInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		return proxyProvideIssueMoreInfoPresenter$app_release(module, issueMoreInfoInteractorProvider.get(), navigatorProvider.get());
	}

	public static CategoryNavigator proxyProvideIssueMoreInfoPresenter$app_release(IssueMoreInfoModule instance, AnalyticsTracker issueMoreInfoInteractor, Navigator navigator) {
		// A null presenter becomes a NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideIssueMoreInfoPresenter$app_release(issueMoreInfoInteractor, navigator), "Cannot return null from a non-@Nullable @Provides method");
	}
}
