/*
 * Dagger factory that produces the dialog's presenter, typed as MagazineSubscriptionDialogView,
 * from SubscriptionModesDialogModule and eight providers. Each provider maps to one parameter of
 * the module's provideSubscriptionDialogPresenter$app_release, and get() resolves all eight and
 * forwards them in that order. The dialog fragment is not among them, because the module holds it
 * from its own constructor. Nothing is cached, so each get() asks the module for a new result.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.coroutines.CoroutineDispatchers;
import app.domain.interactor.MagazineProfileInteractor;
import app.domain.interactor.PaymentRepository;
import app.issue.detail.view.MagazineSubscriptionDialogView;
import app.issue.mapping.IssueDetailMapper;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the subscription options presenter through SubscriptionModesDialogModule on every get(),
 * with the dialog as its view.
 */
public final class SubscriptionDialogPresenterModule
		implements
		Factory<MagazineSubscriptionDialogView> {

	/**
	 * The module instance whose provider method builds the presenter. create() ensures it is
	 * non-null; the constructor does not.
	 */
	private final SubscriptionModesDialogModule module;
	/**
	 * Providers are held rather than values, so each get() reads them fresh. The ? extends bounds
	 * allow providers of subtypes.
	 */
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<? extends AppConfig> configurationRepositoryProvider;
	private final Provider<? extends PaymentRepository> purchaseInteractorProvider;
	private final Provider<? extends MagazineProfileInteractor> magazineProfileInteractorProvider;
	private final Provider<? extends IssueDetailMapper> issueMapperProvider;
	private final Provider<? extends Navigator> navigatorProvider;
	private final Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider;

	/**
	 * Stores all nine arguments as given, with no null checks; create() is the checked entry
	 * point.
	 */
	public SubscriptionDialogPresenterModule(SubscriptionModesDialogModule module, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends PaymentRepository> purchaseInteractorProvider, Provider<? extends MagazineProfileInteractor> magazineProfileInteractorProvider, Provider<? extends IssueDetailMapper> issueMapperProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		this.module = module;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.purchaseInteractorProvider = purchaseInteractorProvider;
		this.magazineProfileInteractorProvider = magazineProfileInteractorProvider;
		this.issueMapperProvider = issueMapperProvider;
		this.navigatorProvider = navigatorProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.coroutineDispatchersProvider = coroutineDispatchersProvider;
	}

	@Override
	public MagazineSubscriptionDialogView get() {
		// Delegates to the static provideInstance, so one code path serves both this instance and
		// static callers.
		return provideInstance(this.module, this.userManagerRepositoryProvider, this.configurationRepositoryProvider, this.purchaseInteractorProvider, this.magazineProfileInteractorProvider, this.issueMapperProvider, this.navigatorProvider, this.calnovoAnalyticsRepositoryProvider, this.coroutineDispatchersProvider);
	}

	public static SubscriptionDialogPresenterModule create(SubscriptionModesDialogModule module, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends PaymentRepository> purchaseInteractorProvider, Provider<? extends MagazineProfileInteractor> magazineProfileInteractorProvider, Provider<? extends IssueDetailMapper> issueMapperProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		// Only the module is checked for null. A null provider is accepted here and fails when
		// get() first reaches it.
		return new SubscriptionDialogPresenterModule(Preconditions.checkNotNull(module), userManagerRepositoryProvider, configurationRepositoryProvider, purchaseInteractorProvider, magazineProfileInteractorProvider, issueMapperProvider, navigatorProvider, calnovoAnalyticsRepositoryProvider, coroutineDispatchersProvider);
	}

	public static MagazineSubscriptionDialogView provideInstance(SubscriptionModesDialogModule module, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends PaymentRepository> purchaseInteractorProvider, Provider<? extends MagazineProfileInteractor> magazineProfileInteractorProvider, Provider<? extends IssueDetailMapper> issueMapperProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		// Resolves each provider once, left to right in parameter order. If any provider throws,
		// the later ones are not called and the module method never runs.
		return proxyProvideSubscriptionDialogPresenter$app_release(module, userManagerRepositoryProvider.get(), configurationRepositoryProvider.get(), purchaseInteractorProvider.get(), magazineProfileInteractorProvider.get(), issueMapperProvider.get(), navigatorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), coroutineDispatchersProvider.get());
	}

	public static MagazineSubscriptionDialogView proxyProvideSubscriptionDialogPresenter$app_release(SubscriptionModesDialogModule instance, UserPreferencesStore userManagerRepository, AppConfig configurationRepository, PaymentRepository purchaseInteractor, MagazineProfileInteractor magazineProfileInteractor, IssueDetailMapper issueMapper, Navigator navigator, Tracker calnovoAnalyticsRepository, CoroutineDispatchers coroutineDispatchers) {
		// This is a positional call, so the argument order must track the module method's
		// parameters. A null result raises NullPointerException with the message below.
		return Preconditions.checkNotNull(instance.provideSubscriptionDialogPresenter$app_release(userManagerRepository, configurationRepository, purchaseInteractor, magazineProfileInteractor, issueMapper, navigator, calnovoAnalyticsRepository, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
	}
}
