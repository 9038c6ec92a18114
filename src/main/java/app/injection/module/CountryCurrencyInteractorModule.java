package app.injection.module;

import app.data.source.CountryConsentDataSource;
import app.domain.interactor.CountryCurrencyProvider;
import app.domain.interactor.CountryCurrencyProviderImpl;
import app.preferences.UserPreferencesStore;
import app.service.CatalogService;

/**
 * The country and currency binding that several purchase screens' modules share
 * (RestorePurchasesModule, FreePurchaseModule, FreeTrialModule, SubscriptionModesDialogModule).
 * CountryCurrencyInteractorFactory asks any of them through this type.
 */
public interface CountryCurrencyInteractorModule {

  default CountryCurrencyProvider provideCountryCurrencyInteractor$app_release(
      CatalogService newsstandsApiRepository,
      UserPreferencesStore userManagerRepository,
      CountryConsentDataSource projectConfigurationRepository) {
    return new CountryCurrencyProviderImpl(
        newsstandsApiRepository, userManagerRepository, projectConfigurationRepository);
  }
}
