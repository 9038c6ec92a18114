/*
 * Supplies the subscription-status interactor for the free-trial component. provideInstance reads
 * the issue-access repository, the product-price repository and the preferences store in that
 * order, then calls FreeTrialModule's provideFreeTrialInteractor with them. That method wraps all
 * three in a new SubscriptionProvider, so each call builds a fresh one. The result is
 * null-checked, and a null throws a NullPointerException with the message.
 */
package app.injection.module;

import app.domain.interactor.IssueAccessRepository;
import app.domain.interactor.ProductPriceRepository;
import app.domain.interactor.SubscriptionStatus;
import app.preferences.UserPreferencesStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the free-trial interactor through FreeTrialModule on every get().
 */
public final class FreeTrialInteractorFactory
		implements
		Factory<SubscriptionStatus> {

	private final FreeTrialModule module;
	/**
	 * The wildcard bounds let providers declared for an implementation type be passed without a
	 * cast.
	 */
	private final Provider<? extends IssueAccessRepository> issueValidationStateInteractorProvider;
	private final Provider<? extends ProductPriceRepository> productPriceInteractorProvider;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;

	public FreeTrialInteractorFactory(FreeTrialModule module, Provider<? extends IssueAccessRepository> issueValidationStateInteractorProvider, Provider<? extends ProductPriceRepository> productPriceInteractorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider) {
		this.module = module;
		this.issueValidationStateInteractorProvider = issueValidationStateInteractorProvider;
		this.productPriceInteractorProvider = productPriceInteractorProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
	}

	@Override
	public SubscriptionStatus get() {
		return provideInstance(this.module, this.issueValidationStateInteractorProvider, this.productPriceInteractorProvider, this.userManagerRepositoryProvider);
	}

	public static FreeTrialInteractorFactory create(FreeTrialModule module, Provider<? extends IssueAccessRepository> issueValidationStateInteractorProvider, Provider<? extends ProductPriceRepository> productPriceInteractorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider) {
		// A null module is rejected here, when the factory is created, rather than at the first
		// get().
		return new FreeTrialInteractorFactory(Preconditions.checkNotNull(module), issueValidationStateInteractorProvider, productPriceInteractorProvider, userManagerRepositoryProvider);
	}

	public static SubscriptionStatus provideInstance(FreeTrialModule module, Provider<? extends IssueAccessRepository> issueValidationStateInteractorProvider, Provider<? extends ProductPriceRepository> productPriceInteractorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider) {
		// The providers are read at call time, so each SubscriptionProvider gets whatever the
		// providers return at that moment.
		return proxyProvideFreeTrialInteractor$app_release(module, issueValidationStateInteractorProvider.get(), productPriceInteractorProvider.get(), userManagerRepositoryProvider.get());
	}

	public static SubscriptionStatus proxyProvideFreeTrialInteractor$app_release(FreeTrialModule instance, IssueAccessRepository issueValidationStateInteractor, ProductPriceRepository productPriceInteractor, UserPreferencesStore userManagerRepository) {
		return Preconditions.checkNotNull(instance.provideFreeTrialInteractor$app_release(issueValidationStateInteractor, productPriceInteractor, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
