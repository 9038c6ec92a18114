/*
 * Supplies an IssueAccessGate by taking a preferences store, a connectivity repository and a
 * CalnovoSdkInteractor from three providers and passing them to AYCRModule's provide method. get()
 * hands off to the static provideInstance, which resolves the providers. That in turn calls the
 * static proxy method, which invokes the module and rejects a null result. The factory holds no
 * built gate, so each get() asks the providers and the module again. create rejects a null module,
 * but the public constructor does not check it.
 */
package app.injection.module;

import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.interactor.IssueAccessGate;
import app.preferences.UserPreferencesStore;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the all-you-can-read access gate through AYCRModule on every get(). The library screen
 * hands it a SdkInteractor provider and the bookmarks screen a CalnovoSdkInteractor one.
 */
public final class AycrCommonInteractorFactory
		implements
		Factory<IssueAccessGate> {

	private final AYCRModule module;
	/**
	 * Wildcard bounds let callers pass providers of any subtype of each dependency, not just the
	 * exact declared type.
	 */
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<? extends ConnectivityRepository> connectivityRepositoryProvider;
	private final Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider;

	public AycrCommonInteractorFactory(AYCRModule module, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends ConnectivityRepository> connectivityRepositoryProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider) {
		this.module = module;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.connectivityRepositoryProvider = connectivityRepositoryProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
	}

	@Override
	public IssueAccessGate get() {
		return provideInstance(this.module, this.userManagerRepositoryProvider, this.connectivityRepositoryProvider, this.calnovoSdkInteractorProvider);
	}

	public static AycrCommonInteractorFactory create(AYCRModule module, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends ConnectivityRepository> connectivityRepositoryProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider) {
		return new AycrCommonInteractorFactory(Preconditions.checkNotNull(module), userManagerRepositoryProvider, connectivityRepositoryProvider, calnovoSdkInteractorProvider);
	}

	public static IssueAccessGate provideInstance(AYCRModule module, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends ConnectivityRepository> connectivityRepositoryProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider) {
		// Java evaluates arguments left to right, so the preferences store is obtained first, then
		// the connectivity repository, then the SDK interactor. A provider that throws stops the
		// module call before it starts.
		return proxyProvideAycrCommonInteractor$app_release(module, userManagerRepositoryProvider.get(), connectivityRepositoryProvider.get(), calnovoSdkInteractorProvider.get());
	}

	public static IssueAccessGate proxyProvideAycrCommonInteractor$app_release(AYCRModule instance, UserPreferencesStore userManagerRepository, ConnectivityRepository connectivityRepository, CalnovoSdkInteractor calnovoSdkInteractor) {
		// A null from the module raises NullPointerException with this message instead of reaching
		// the injection site as null.
		return Preconditions.checkNotNull(instance.provideAycrCommonInteractor$app_release(userManagerRepository, connectivityRepository, calnovoSdkInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
