/*
 * Supplies the table-of-contents IssueTocRepository by feeding a search middleware repository and
 * a tracker through TocListModule. get() forwards both providers to provideInstance, which fetches
 * one value from each and hands them to the proxy. The proxy calls the module and throws if the
 * result is null. Nothing is cached here, so each get() builds a new IssueTocRepositoryImpl.
 */
package app.injection.module;

import app.domain.interactor.IssueTocRepository;
import app.service.ApiSearchMiddlewareRepository;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the table-of-contents interactor through TocListModule on every get().
 */
public final class TocListInteractorProvider
		implements
		Factory<IssueTocRepository> {

	private final TocListModule module;
	private final Provider<? extends ApiSearchMiddlewareRepository> apiSearchMiddlewareRepositoryProvider;
	/**
	 * The wildcard type lets a provider of any Tracker subtype be passed.
	 */
	private final Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider;

	public TocListInteractorProvider(TocListModule module, Provider<? extends ApiSearchMiddlewareRepository> apiSearchMiddlewareRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider) {
		this.module = module;
		this.apiSearchMiddlewareRepositoryProvider = apiSearchMiddlewareRepositoryProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
	}

	@Override
	public IssueTocRepository get() {
		return provideInstance(this.module, this.apiSearchMiddlewareRepositoryProvider, this.calnovoAnalyticsRepositoryProvider);
	}

	public static TocListInteractorProvider create(TocListModule module, Provider<? extends ApiSearchMiddlewareRepository> apiSearchMiddlewareRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider) {
		// Rejects a null module immediately; the providers are stored unchecked.
		return new TocListInteractorProvider(Preconditions.checkNotNull(module), apiSearchMiddlewareRepositoryProvider, calnovoAnalyticsRepositoryProvider);
	}

	public static IssueTocRepository provideInstance(TocListModule module, Provider<? extends ApiSearchMiddlewareRepository> apiSearchMiddlewareRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider) {
		// The search repository comes first and the tracker second, matching the module method's
		// parameters.
		return proxyProvideTocListInteractor$app_release(module, apiSearchMiddlewareRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get());
	}

	public static IssueTocRepository proxyProvideTocListInteractor$app_release(TocListModule instance, ApiSearchMiddlewareRepository apiSearchMiddlewareRepository, Tracker calnovoAnalyticsRepository) {
		// The module method is internal, so on the JVM its name carries the module suffix, and
		// that is the name called here; if it returns null, checkNotNull throws
		// NullPointerException with the message.
		return Preconditions.checkNotNull(instance.provideTocListInteractor$app_release(apiSearchMiddlewareRepository, calnovoAnalyticsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
