/*
 * Builds the object graph that gives a TocLayout its presenter. The Builder needs a TocModule and
 * an ApplicationComponent, and build() checks both before constructing the component. initialize()
 * then chains providers: view, repository, mapper and dispatchers feed the interactor and
 * presenter. DoubleCheck wraps the view, interactor and presenter providers, so each of them is
 * created once per component instance. inject() pulls the presenter and sets it on the layout, so
 * injecting twice through one component hands out the same presenter.
 */
package com.calnovo.sdk.presentation.dagger.component;

import app.coroutines.CoroutineDispatchers;

import com.calnovo.sdk.data.database.mapper.TocMapper;
import com.calnovo.sdk.domain.interactor.TocInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.dagger.module.TocModule;
import com.calnovo.sdk.presentation.dagger.module.TocModule_ProvideTocInteractor$reader_releaseFactory;
import com.calnovo.sdk.presentation.dagger.module.TocModule_ProvideTocPresenter$reader_releaseFactory;
import com.calnovo.sdk.presentation.dagger.module.TocModule_ProvideTocView$reader_releaseFactory;
import com.calnovo.sdk.presentation.reader.view.TocContract;
import com.calnovo.sdk.presentation.reader.view.custom.toc.TocLayout;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the table of contents drawer's presenter from the TocModule and the ApplicationComponent.
 */
public final class DaggerTocComponent implements TocComponent {
  private Provider<TocContract.View> provideTocView$reader_releaseProvider;

  /**
   * Not wrapped in DoubleCheck: each get() asks the ApplicationComponent again, so how often the
   * repository is reused depends on that component.
   */
  private EngineDatabaseRepositoryProvider engineDatabaseRepositoryProvider;

  /**
   * Passed to both the interactor and the presenter factories, so each one that calls get()
   * receives its own TocMapper.
   */
  private Provider<TocMapper> tocMapperProvider;

  private Provider<TocInteractor> provideTocInteractor$reader_releaseProvider;

  private ReaderCoroutinesDispatchersProvider readerCoroutinesDispatchersProvider;

  private Provider<TocContract.ViewActions> provideTocPresenter$reader_releaseProvider;

  private DaggerTocComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the current value of the provider fields it is given, so
   * a field read before it is assigned would be stored as null and fail only when get() is first
   * called.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck memoizes: the first get() calls the module's view method and every later get()
    // returns that same object.
    this.provideTocView$reader_releaseProvider = DoubleCheck.provider(TocModule_ProvideTocView$reader_releaseFactory.create(builder.tocModule));
    this.engineDatabaseRepositoryProvider = new EngineDatabaseRepositoryProvider(builder.applicationComponent);
    // TocMapper has an @Inject constructor and no scope: each get() makes a new one.
    this.tocMapperProvider = new Provider<TocMapper>() {
      @Override
      public TocMapper get() {
        return new TocMapper();
      }
    };
    this.provideTocInteractor$reader_releaseProvider = DoubleCheck.provider(TocModule_ProvideTocInteractor$reader_releaseFactory.create(builder.tocModule, engineDatabaseRepositoryProvider, tocMapperProvider));
    this.readerCoroutinesDispatchersProvider = new ReaderCoroutinesDispatchersProvider(builder.applicationComponent);
    // The presenter factory receives providers, not instances, so nothing upstream is built until
    // the presenter is first requested.
    this.provideTocPresenter$reader_releaseProvider = DoubleCheck.provider(TocModule_ProvideTocPresenter$reader_releaseFactory.create(builder.tocModule, provideTocView$reader_releaseProvider, provideTocInteractor$reader_releaseProvider, tocMapperProvider, readerCoroutinesDispatchersProvider));
  }

  @Override
  public void inject(TocLayout tocLayout) {
    injectTocLayout(tocLayout);
  }

  private TocLayout injectTocLayout(TocLayout instance) {
    // The first call here triggers the whole chain: view, repository lookup, mapper, interactor,
    // dispatchers and finally the presenter.
    instance.setPresenter$app_release(provideTocPresenter$reader_releaseProvider.get());
    return instance;
  }

  public static final class Builder {
    private TocModule tocModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if tocModule or applicationComponent was never set, so a
     * half-configured builder fails here rather than at injection.
     */
    public TocComponent build() {
      Preconditions.checkBuilderRequirement(tocModule, TocModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerTocComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The module is dropped, yet a null argument still throws NullPointerException.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder tocModule(TocModule tocModule) {
      // Null is rejected at the call with NullPointerException, before build() runs its own
      // checks.
      this.tocModule = Preconditions.checkNotNull(tocModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private static class EngineDatabaseRepositoryProvider implements Provider<DatabaseRepository> {
    private final ApplicationComponent applicationComponent;

    EngineDatabaseRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DatabaseRepository get() {
      // A null from the ApplicationComponent throws NullPointerException when get() runs, which is
      // during the first interactor creation, not during build().
      return Preconditions.checkNotNull(applicationComponent.engineDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ReaderCoroutinesDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent applicationComponent;

    ReaderCoroutinesDispatchersProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      // Same null check as the repository adapter; it runs when the presenter is first created.
      return Preconditions.checkNotNull(applicationComponent.readerCoroutinesDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
