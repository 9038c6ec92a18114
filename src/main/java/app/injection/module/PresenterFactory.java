/*
 * Produces a PurchaseDataPresenter by resolving eight dependencies from their providers and
 * handing them, with the module, to FreePurchaseModule.providePresenter$app_release. get()
 * forwards the stored module and providers to the static provideInstance, which calls get() on
 * each provider and passes the results to the proxy method. The proxy invokes the module and
 * null-checks its return. Nothing is cached here, so each get() asks every provider again; whether
 * that yields fresh objects depends on how those providers are scoped.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.domain.interactor.CountryCurrencyProvider;
import app.domain.interactor.PaymentRepository;
import app.domain.interactor.SdkInteractor;
import app.issue.detail.view.PurchaseDataPresenter;
import app.issue.detail.view.PurchaseView;
import app.issue.mapping.IssueDetailMapper;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the free purchase presenter through FreePurchaseModule on every get().
 */
public final class PresenterFactory
		implements
		Factory<PurchaseDataPresenter> {

	/**
	 * The module's provide method builds the presenter; it is the only constructor argument that
	 * create checks for null.
	 */
	private final FreePurchaseModule module;
	/**
	 * Provider fields are held unresolved, so dependency lookup happens at get() time rather than
	 * when the factory is built.
	 */
	private final Provider<? extends PurchaseView> viewProvider;
	private final Provider<? extends PaymentRepository> purchaseInteractorProvider;
	private final Provider<? extends SdkInteractor> sdkInteractorProvider;
	private final Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider;
	private final Provider<? extends Navigator> navigatorProvider;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<? extends AppConfig> configurationRepositoryProvider;
	/**
	 * Last of the eight providers; the order of these fields matches the argument order used in
	 * provideInstance and in the module call.
	 */
	private final Provider<? extends IssueDetailMapper> issueMapperProvider;

	public PresenterFactory(FreePurchaseModule module, Provider<? extends PurchaseView> viewProvider, Provider<? extends PaymentRepository> purchaseInteractorProvider, Provider<? extends SdkInteractor> sdkInteractorProvider, Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends IssueDetailMapper> issueMapperProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.purchaseInteractorProvider = purchaseInteractorProvider;
		this.sdkInteractorProvider = sdkInteractorProvider;
		this.countryCurrencyInteractorProvider = countryCurrencyInteractorProvider;
		this.navigatorProvider = navigatorProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.issueMapperProvider = issueMapperProvider;
	}

	@Override
	public PurchaseDataPresenter get() {
		return provideInstance(this.module, this.viewProvider, this.purchaseInteractorProvider, this.sdkInteractorProvider, this.countryCurrencyInteractorProvider, this.navigatorProvider, this.userManagerRepositoryProvider, this.configurationRepositoryProvider, this.issueMapperProvider);
	}

	public static PresenterFactory create(FreePurchaseModule module, Provider<? extends PurchaseView> viewProvider, Provider<? extends PaymentRepository> purchaseInteractorProvider, Provider<? extends SdkInteractor> sdkInteractorProvider, Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends IssueDetailMapper> issueMapperProvider) {
		// Only the module goes through checkNotNull; a null provider passes through and surfaces
		// as a NullPointerException when provideInstance calls get() on it.
		return new PresenterFactory(Preconditions.checkNotNull(module), viewProvider, purchaseInteractorProvider, sdkInteractorProvider, countryCurrencyInteractorProvider, navigatorProvider, userManagerRepositoryProvider, configurationRepositoryProvider, issueMapperProvider);
	}

	public static PurchaseDataPresenter provideInstance(FreePurchaseModule module, Provider<? extends PurchaseView> viewProvider, Provider<? extends PaymentRepository> purchaseInteractorProvider, Provider<? extends SdkInteractor> sdkInteractorProvider, Provider<? extends CountryCurrencyProvider> countryCurrencyInteractorProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends IssueDetailMapper> issueMapperProvider) {
		// Java evaluates these arguments left to right, so providers are queried in declaration
		// order from the view to the issue mapper; if one throws, the later ones are never asked
		// and the module is never called.
		return proxyProvidePresenter$app_release(module, viewProvider.get(), purchaseInteractorProvider.get(), sdkInteractorProvider.get(), countryCurrencyInteractorProvider.get(), navigatorProvider.get(), userManagerRepositoryProvider.get(), configurationRepositoryProvider.get(), issueMapperProvider.get());
	}

	/**
	 * This static entry takes already-resolved values, so other generated code can call the module
	 * method without wrapping values in providers.
	 */
	public static PurchaseDataPresenter proxyProvidePresenter$app_release(FreePurchaseModule instance, PurchaseView view, PaymentRepository purchaseInteractor, SdkInteractor sdkInteractor, CountryCurrencyProvider countryCurrencyInteractor, Navigator navigator, UserPreferencesStore userManagerRepository, AppConfig configurationRepository, IssueDetailMapper issueMapper) {
		// A null from the module becomes a NullPointerException with this message, so callers of
		// get() never receive null.
		return Preconditions.checkNotNull(instance.providePresenter$app_release(view, purchaseInteractor, sdkInteractor, countryCurrencyInteractor, navigator, userManagerRepository, configurationRepository, issueMapper), "Cannot return null from a non-@Nullable @Provides method");
	}
}
