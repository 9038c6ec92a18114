/*
 * Supplies the third-party licences presenter contract. It takes one licences interactor from its
 * provider and passes it to ThirdPartyLicenseModule, which pairs it with the view the module
 * holds. Each get() builds a new presenter, and the factory keeps nothing beyond the module and
 * the provider.
 */
package app.injection.module;

import app.domain.interactor.ThirdPartyLicencesProvider;
import com.calnovo.baseapplication.common.presentation.settings.view.ThirdPartyLicensesPresenterContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the third-party libraries presenter through ThirdPartyLicenseModule.
 */
public final class ThirdPartyLicensesPresenterFactory
		implements
		Factory<ThirdPartyLicensesPresenterContract> {

	private final ThirdPartyLicenseModule module;
	/**
	 * Asked once per get(); whether that yields a shared interactor depends on how this provider
	 * was scoped.
	 */
	private final Provider<ThirdPartyLicencesProvider> thirdPartyLicenseInteractorProvider;

	public ThirdPartyLicensesPresenterFactory(ThirdPartyLicenseModule module, Provider<ThirdPartyLicencesProvider> thirdPartyLicenseInteractorProvider) {
		this.module = module;
		this.thirdPartyLicenseInteractorProvider = thirdPartyLicenseInteractorProvider;
	}

	@Override
	public ThirdPartyLicensesPresenterContract get() {
		return provideInstance(this.module, this.thirdPartyLicenseInteractorProvider);
	}

	public static ThirdPartyLicensesPresenterFactory create(ThirdPartyLicenseModule module, Provider<ThirdPartyLicencesProvider> thirdPartyLicenseInteractorProvider) {
		// The module is not null-checked at creation; a null module surfaces as a
		// NullPointerException on the first get().
		return new ThirdPartyLicensesPresenterFactory(module, thirdPartyLicenseInteractorProvider);
	}

	public static ThirdPartyLicensesPresenterContract provideInstance(ThirdPartyLicenseModule module, Provider<ThirdPartyLicencesProvider> thirdPartyLicenseInteractorProvider) {
		// The interactor is fetched before the module method runs, so a failure there stops the
		// presenter from being built.
		return proxyProvideThirdPartyLicensesPresenter(module, thirdPartyLicenseInteractorProvider.get());
	}

	public static ThirdPartyLicensesPresenterContract proxyProvideThirdPartyLicensesPresenter(ThirdPartyLicenseModule instance, ThirdPartyLicencesProvider thirdPartyLicenseInteractor) {
		// Throws NullPointerException with this message if the module returns null.
		return Preconditions.checkNotNull(instance.provideThirdPartyLicensesPresenter(thirdPartyLicenseInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
