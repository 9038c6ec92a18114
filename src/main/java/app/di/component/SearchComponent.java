/*
 * Builds the search fragment's presenter from a search module and the application component's
 * AppConfig. The AppConfig adapter feeds a cached CategoryDisplayPolicy, which in turn feeds a
 * cached SearchPresenter, and inject() hands that presenter to the fragment. The builder requires
 * the search module and the application component; it accepts a fragment module only to discard
 * it.
 */
package app.di.component;

import app.injection.module.FragmentModule2;
import app.injection.module.SearchInteractorFactory;
import app.injection.module.SearchModule;
import app.injection.module.SearchPresenterFactory;
import app.presentation.search.SearchPresenter;
import search.fragment.SearchFragment;
import app.core.base.common.application.search.view.fragment.SearchFragmentMembersInjector;
import app.domain.interactor.CategoryDisplayPolicy;
import app.config2.AppConfig;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchComponent implements SearchInjector {
  /**
   * Uncached adapter: each get() calls configurationRepository() again.
   */
  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private Provider<CategoryDisplayPolicy> providesSearchInteractorProvider;

  private Provider<SearchPresenter> providesPresenterProvider;

  private SearchComponent(SearchComponentBuilder builder) {
    initialize(builder);
  }

  public static SearchComponentBuilder builder() {
    return new SearchComponentBuilder();
  }

  /**
   * The adapter must exist before the interactor factory receives it, and the interactor provider
   * must exist before the presenter factory. Both are wrapped in DoubleCheck, so one component
   * creates at most one CategoryDisplayPolicy and one SearchPresenter.
   */
  private void initialize(final SearchComponentBuilder builder) {
    this.configurationRepositoryProvider =
        new ConfigurationRepositoryProvider(builder.applicationComponent);
    this.providesSearchInteractorProvider =
        DoubleCheck.provider(
            SearchInteractorFactory.create(
                ((SearchModule) builder.searchModule), (configurationRepositoryProvider)));
    this.providesPresenterProvider =
        DoubleCheck.provider(
                SearchPresenterFactory.create(((SearchModule) builder.searchModule), providesSearchInteractorProvider));
  }

  /**
   * Because the provider is cached, every fragment injected by the same component receives the
   * same presenter instance.
   */
  private SearchFragment injectSearchFragment(SearchFragment instance) {
    SearchFragmentMembersInjector.injectInjectedPresenter(instance, providesPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(SearchFragment fragment) {
    injectSearchFragment(fragment);
  }

  public static final class SearchComponentBuilder {
    private SearchModule searchModule;

    private ApplicationComponent2 applicationComponent;

    private SearchComponentBuilder() {}

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public SearchComponentBuilder fragmentModule(FragmentModule2 fragmentModule) {
      // Still throws on null even though the argument is dropped, and build() does not require
      // this call.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public SearchComponentBuilder searchModule(SearchModule searchModule) {
      Preconditions.checkNotNull(searchModule);
      this.searchModule = searchModule;
      return this;
    }

    public SearchComponentBuilder applicationComponent(
        ApplicationComponent2 applicationComponent) {
      Preconditions.checkNotNull(applicationComponent);
      this.applicationComponent = applicationComponent;
      return this;
    }

    /**
     * checkBuilderRequirement throws if searchModule or applicationComponent was never set.
     */
    public SearchInjector build() {
      Preconditions.checkBuilderRequirement(searchModule, SearchModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new SearchComponent(this);
    }
  }

  private static class ConfigurationRepositoryProvider implements Provider<AppConfig> {
    private final ApplicationComponent2 applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Throws through checkNotNull if the application component returns a null AppConfig.
     */
    @Override
    public AppConfig get() {
      AppConfig configuration = applicationComponent.configurationRepository();
      Preconditions.checkNotNull(configuration, "Cannot return null from a non-@Nullable component method");
      return configuration;
    }
  }
}
