/*
 * Dagger factory for the IssueFetcher bound by HomeModule. Each get() takes one
 * LibraryIssuesInteractor and one SdkInteractor from their providers and passes both to
 * HomeModule's provider method. It returns the result only if it is non-null. The providers are
 * typed exactly, without ? extends, so only providers declared with those exact types can be
 * passed in.
 */
package app.injection.module;

import app.domain.interactor.IssueFetcher;
import app.domain.interactor.LibraryIssuesInteractor;
import app.domain.interactor.SdkInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the home screen's issue fetcher through HomeModule.
 */
public final class FetchIssuesModule
		implements
		Factory<IssueFetcher> {

	/**
	 * The same module instance serves every get(), and the factory holds no cache of its own.
	 */
	private final HomeModule module;
	private final Provider<LibraryIssuesInteractor> myLibraryInteractorProvider;
	private final Provider<SdkInteractor> calnovoSdkInteractorProvider;

	public FetchIssuesModule(HomeModule module, Provider<LibraryIssuesInteractor> myLibraryInteractorProvider, Provider<SdkInteractor> calnovoSdkInteractorProvider) {
		this.module = module;
		this.myLibraryInteractorProvider = myLibraryInteractorProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
	}

	@Override
	public IssueFetcher get() {
		return provideInstance(this.module, this.myLibraryInteractorProvider, this.calnovoSdkInteractorProvider);
	}

	public static FetchIssuesModule create(HomeModule module, Provider<LibraryIssuesInteractor> myLibraryInteractorProvider, Provider<SdkInteractor> calnovoSdkInteractorProvider) {
		// The module is not null-checked here. A null module throws NullPointerException only when
		// get() reaches the proxy call.
		return new FetchIssuesModule(module, myLibraryInteractorProvider, calnovoSdkInteractorProvider);
	}

	public static IssueFetcher provideInstance(HomeModule module, Provider<LibraryIssuesInteractor> myLibraryInteractorProvider, Provider<SdkInteractor> calnovoSdkInteractorProvider) {
		return proxyProvideFetchIssuesInteractor$app_release(module, myLibraryInteractorProvider.get(), calnovoSdkInteractorProvider.get());
	}

	public static IssueFetcher proxyProvideFetchIssuesInteractor$app_release(HomeModule instance, LibraryIssuesInteractor myLibraryInteractor, SdkInteractor calnovoSdkInteractor) {
		// A null fetcher from HomeModule throws with this message instead of being returned.
		return Preconditions.checkNotNull(instance.provideFetchIssuesInteractor$app_release(myLibraryInteractor, calnovoSdkInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
