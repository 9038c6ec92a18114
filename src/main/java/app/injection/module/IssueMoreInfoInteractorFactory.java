/*
 * Builds the more-info analytics tracker by reading the tracker provider and passing its value to
 * IssueMoreInfoModule's interactor method. That method wraps the tracker in an
 * IssueAnalyticsTracker. get() forwards to the static provideInstance, which reads the provider on
 * each call and hands the value to the null-checking proxy.
 */
package app.injection.module;

import app.domain.interactor.AnalyticsTracker;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the issue more-info analytics through IssueMoreInfoModule on every get().
 */
public final class IssueMoreInfoInteractorFactory
		implements
		Factory<AnalyticsTracker> {

	private final IssueMoreInfoModule module;
	private final Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider;

	public IssueMoreInfoInteractorFactory(IssueMoreInfoModule module, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider) {
		this.module = module;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
	}

	@Override
	public AnalyticsTracker get() {
		return provideInstance(this.module, this.calnovoAnalyticsRepositoryProvider);
	}

	public static IssueMoreInfoInteractorFactory create(IssueMoreInfoModule module, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider) {
		// The module is checked for null here; the provider is not checked until get() reads it.
		return new IssueMoreInfoInteractorFactory(Preconditions.checkNotNull(module), calnovoAnalyticsRepositoryProvider);
	}

	public static AnalyticsTracker provideInstance(IssueMoreInfoModule module, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider) {
		return proxyProvideIssueMoreInfoInteractor$app_release(module, calnovoAnalyticsRepositoryProvider.get());
	}

	public static AnalyticsTracker proxyProvideIssueMoreInfoInteractor$app_release(IssueMoreInfoModule instance, Tracker calnovoAnalyticsRepository) {
		// A null tracker from the module becomes a NullPointerException carrying this message.
		return Preconditions.checkNotNull(instance.provideIssueMoreInfoInteractor$app_release(calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
