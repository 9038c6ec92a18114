/*
 * Builds IssueDetailMapper instances for Dagger from a PriceMapper and an AppConfig. create wraps
 * the two providers in a factory, and get delegates to provideInstance, which reads both providers
 * and passes them to the mapper constructor. newIssueMapper does the same from instances the
 * caller already holds.
 */
package app.issue.mapping;

import javax.inject.Provider;

import app.config2.AppConfig;
import dagger.internal.Factory;

public final class IssueMapperFactory implements Factory<IssueDetailMapper> {
    private final Provider<PriceMapper> priceMapperProvider;

    private final Provider<AppConfig> configurationRepositoryProvider;

    public IssueMapperFactory(Provider<PriceMapper> priceMapperProvider,
                                  Provider<AppConfig> configurationRepositoryProvider) {

        this.priceMapperProvider = priceMapperProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
    }

    @Override
    public IssueDetailMapper get() {
        // Each call builds a new mapper and calls get() on both providers again; this factory
        // caches nothing itself.
        return provideInstance(priceMapperProvider, configurationRepositoryProvider);
    }

    public static IssueMapperFactory create(Provider<PriceMapper> priceMapperProvider,
                                                Provider<AppConfig> appConfigProvider) {
        return new IssueMapperFactory(priceMapperProvider, appConfigProvider);
    }

    public static IssueDetailMapper newIssueMapper(PriceMapper priceMapper,
                                                       AppConfig appConfig) {

        return new IssueDetailMapper(priceMapper, appConfig);
    }

    public static IssueDetailMapper provideInstance(
            Provider<PriceMapper> priceMapperProvider,
            Provider<AppConfig> appConfigProvider) {
        return new IssueDetailMapper(
                priceMapperProvider.get(),
                appConfigProvider.get());
    }
}
