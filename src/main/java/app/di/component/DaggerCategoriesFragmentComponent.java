/*
 * Gives a CategoriesFragment its presenter by linking a small chain of providers once per
 * component instance. The Builder collects a CategoriesModule, a FragmentModule2 and an
 * ApplicationComponent2, and build() refuses to continue until all three are set. initialize()
 * wraps two application-component lookups as providers, which feed the categories interactor. The
 * fragment module supplies a fragment, which feeds the navigator. The interactor and navigator
 * then feed the presenter, and inject() hands that presenter to the fragment.
 */
package app.di.component;

import androidx.fragment.app.Fragment;

import app.categories.view.CategoriesFragment;
import app.categories.view.CategoriesFragmentInjector;
import app.data.source.LibraryIssueDataSource;
import app.domain.interactor.CategoryProvider;
import app.injection.module.CategoriesInteractorFactory;
import app.injection.module.CategoriesModule;
import app.injection.module.CategoriesPresenterFactory;
import app.injection.module.FragmentModule2;
import app.injection.module.FragmentProviderFactory;
import app.injection.module.NavigatorFactory;
import app.navigation.Navigator;
import app.presentation.search.CategoriesPresenter;
import app.service.CatalogService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Caches are per instance: fragments injected through one instance share a presenter, while each
 * new build() starts a fresh graph.
 */
public final class DaggerCategoriesFragmentComponent implements CategoriesFragmentComponent {
  private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  private Provider<CategoryProvider> categoriesInteractorProvider;

  private Provider<Fragment> fragmentProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<CategoriesPresenter> categoriesPresenterProvider;

  private DaggerCategoriesFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each field must be assigned before it is passed to a factory, because the factory keeps the
   * reference it receives; reading a field before its assignment would hand the factory null.
   */
  private void initialize(final Builder builder) {
    this.newsstandsBackendRepositoryProvider =
        new NewsstandsBackendRepositoryProvider(builder.applicationComponent);

    this.newsstandsDatabaseRepositoryProvider =
        new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);

    // DoubleCheck creates the interactor on the first get() and returns that same object
    // afterwards, so the two repository adapters are only consulted once.
    this.categoriesInteractorProvider =
        DoubleCheck.provider(
            CategoriesInteractorFactory.create(
                builder.categoriesModule,
                newsstandsBackendRepositoryProvider,
                newsstandsDatabaseRepositoryProvider));

    this.fragmentProvider =
        DoubleCheck.provider(FragmentProviderFactory.create(builder.fragmentModule));

    // The navigator is built around the cached fragment, so both refer to the same fragment
    // object.
    this.navigatorProvider =
        DoubleCheck.provider(NavigatorFactory.create(builder.fragmentModule, fragmentProvider));

    this.categoriesPresenterProvider =
        DoubleCheck.provider(
            CategoriesPresenterFactory.create(
                builder.categoriesModule, categoriesInteractorProvider, navigatorProvider));
  }

  @Override
  public void inject(CategoriesFragment fragment) {
    injectCategoriesFragment(fragment);
  }

  /**
   * The first get() here builds the whole chain: presenter, then interactor and navigator, then
   * the application component lookups.
   */
  private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
    CategoriesFragmentInjector.injectInjectedPresenter(
        instance, categoriesPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CategoriesModule categoriesModule;

    private FragmentModule2 fragmentModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    /**
     * A missing input fails here with its class name, before any provider is created.
     */
    public CategoriesFragmentComponent build() {
      if (categoriesModule == null) {
        throw new IllegalStateException(
            CategoriesModule.class.getCanonicalName() + " must be set");
      }
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule2.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerCategoriesFragmentComponent(this);
    }

    /**
     * checkNotNull rejects null with a NullPointerException; a second call replaces the earlier
     * module.
     */
    public Builder categoriesModule(CategoriesModule categoriesModule) {
      this.categoriesModule = Preconditions.checkNotNull(categoriesModule);
      return this;
    }

    public Builder fragmentModule(FragmentModule2 fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Nothing is cached here: every get() calls the application component again, and a null result
   * becomes a NullPointerException instead of reaching the interactor.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogService> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogService get() {
      CatalogService instance = applicationComponent.newsstandsBackendRepository();
      if (instance == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class NewsstandsDatabaseRepositoryProvider
      implements Provider<LibraryIssueDataSource> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDataSource get() {
      LibraryIssueDataSource instance = applicationComponent.newsstandsDatabaseRepository();
      if (instance == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }
}
