/*
 * Dagger factory for the IssueFetcher bound by LegacyMyLibraryModule. Each get() resolves the
 * LibraryIssuesInteractor and then the SDK interactor, and passes both to the module's provider
 * method. If that method returns null, it fails with NullPointerException. FetchIssuesModule does
 * the same for HomeModule, but it takes an SdkInteractor provider and skips the null check on the
 * module in create.
 */
package app.injection.module;

import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.interactor.IssueFetcher;
import app.domain.interactor.LibraryIssuesInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the library fetcher (network first, database as fallback, with the reader SDK's download
 * state) through LegacyMyLibraryModule on every get().
 */
public final class FetchIssuesInteractorFactory
		implements
		Factory<IssueFetcher> {

	/**
	 * The module that supplies provideFetchIssuesInteractor$app_release. create null-checks it,
	 * but the public constructor does not.
	 */
	private final LegacyMyLibraryModule module;
	private final Provider<? extends LibraryIssuesInteractor> myLibraryInteractorProvider;
	private final Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider;

	public FetchIssuesInteractorFactory(LegacyMyLibraryModule module, Provider<? extends LibraryIssuesInteractor> myLibraryInteractorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider) {
		this.module = module;
		this.myLibraryInteractorProvider = myLibraryInteractorProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
	}

	@Override
	public IssueFetcher get() {
		return provideInstance(this.module, this.myLibraryInteractorProvider, this.calnovoSdkInteractorProvider);
	}

	public static FetchIssuesInteractorFactory create(LegacyMyLibraryModule module, Provider<? extends LibraryIssuesInteractor> myLibraryInteractorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider) {
		return new FetchIssuesInteractorFactory(Preconditions.checkNotNull(module), myLibraryInteractorProvider, calnovoSdkInteractorProvider);
	}

	public static IssueFetcher provideInstance(LegacyMyLibraryModule module, Provider<? extends LibraryIssuesInteractor> myLibraryInteractorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider) {
		// Following argument order, the library interactor is resolved before the SDK interactor.
		return proxyProvideFetchIssuesInteractor$app_release(module, myLibraryInteractorProvider.get(), calnovoSdkInteractorProvider.get());
	}

	public static IssueFetcher proxyProvideFetchIssuesInteractor$app_release(LegacyMyLibraryModule instance, LibraryIssuesInteractor myLibraryInteractor, CalnovoSdkInteractor calnovoSdkInteractor) {
		// Rejects a null fetcher from the module with this message rather than returning it.
		return Preconditions.checkNotNull(instance.provideFetchIssuesInteractor$app_release(myLibraryInteractor, calnovoSdkInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
