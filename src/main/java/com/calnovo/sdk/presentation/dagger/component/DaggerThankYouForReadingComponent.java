/*
 * Wires the thank-you-for-reading screen. The Builder collects a ThankYouForReadingModule and an
 * ApplicationComponent, and initialize turns them into a memoized view, interactor and presenter.
 * The interactor is built from the database repository, and the presenter from the view, the
 * interactor and the preferences object. Both outside dependencies come from the application
 * component through null-checking adapters. inject stores the presenter in a
 * ThankYouForReadingFragment, and presenter() returns that same object.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.presentation.dagger.module.FragmentModule;
import com.calnovo.sdk.presentation.dagger.module.ThankYouForReadingModule;
import com.calnovo.sdk.presentation.dagger.module.ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.ThankYouForReadingModule_ProvideThankYouForReadingPresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.ThankYouForReadingModule_ProvideThankYouForReadingViewFactory;
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract;
import com.calnovo.sdk.presentation.reader.view.fragment.ThankYouForReadingFragment;
import com.calnovo.sdk.presentation.reader.view.fragment.ThankYouForReadingFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerThankYouForReadingComponent implements ThankYouForReadingComponent {
  /**
   * Memoized, so the presenter and any other user of this provider see one view per component.
   */
  private Provider<ThankYouForReadingContract.View> provideThankYouForReadingViewProvider;

  private DatabaseRepositoryProvider engineDatabaseRepositoryProvider;

  private Provider<ThankYouForReadingInteractor> provideThankYouForReadingInteractorProvider;

  private CalnovoProPreferencesProvider calnovoPreferencesProvider;

  private Provider<ThankYouForReadingContract.ViewActions> provideThankYouForReadingPresenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each adapter must exist before the factory that takes it, since create captures the provider
   * references. The presenter comes last because it depends on everything above it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideThankYouForReadingViewProvider =
        DoubleCheck.provider(
            ThankYouForReadingModule_ProvideThankYouForReadingViewFactory.create(
                builder.thankYouForReadingModule));

    this.engineDatabaseRepositoryProvider = new DatabaseRepositoryProvider(builder.applicationComponent);

    // The factory receives the database adapter, not a repository, so the application component is
    // queried only when this interactor is first created.
    this.provideThankYouForReadingInteractorProvider =
        DoubleCheck.provider(
            ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory.create(
                builder.thankYouForReadingModule, engineDatabaseRepositoryProvider));

    // Not wrapped in DoubleCheck, so each get() asks the application component for the preferences
    // again.
    this.calnovoPreferencesProvider = new CalnovoProPreferencesProvider(builder.applicationComponent);

    this.provideThankYouForReadingPresenterProvider =
        DoubleCheck.provider(
            ThankYouForReadingModule_ProvideThankYouForReadingPresenterFactory.create(
                builder.thankYouForReadingModule,
                provideThankYouForReadingViewProvider,
                provideThankYouForReadingInteractorProvider,
                calnovoPreferencesProvider));
  }

  /**
   * The first call creates the presenter; later calls, for this or another fragment, reuse it.
   */
  @SuppressWarnings("unchecked")
  private ThankYouForReadingFragment injectThankYouForReadingFragment(
      ThankYouForReadingFragment instance) {
    ThankYouForReadingFragment_MembersInjector.injectPresenter(
        instance, provideThankYouForReadingPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(ThankYouForReadingFragment thankYouForReadingFragment) {
    injectThankYouForReadingFragment(thankYouForReadingFragment);
  }

  /**
   * Returns the same cached presenter that inject gives to fragments.
   */
  @Override
  public ThankYouForReadingContract.ViewActions presenter() {
    return provideThankYouForReadingPresenterProvider.get();
  }

  private DaggerThankYouForReadingComponent(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private ThankYouForReadingModule thankYouForReadingModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder thankYouForReadingModule(ThankYouForReadingModule thankYouForReadingModule) {
      this.thankYouForReadingModule = Preconditions.checkNotNull(thankYouForReadingModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Fails fast with IllegalStateException naming the missing class when either required setter
     * was skipped.
     */
    public ThankYouForReadingComponent build() {
      Preconditions.checkBuilderRequirement(thankYouForReadingModule, ThankYouForReadingModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerThankYouForReadingComponent(this);
    }
  }

  private static class DatabaseRepositoryProvider implements Provider<DatabaseRepository> {
    private final ApplicationComponent applicationComponent;

    DatabaseRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DatabaseRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.engineDatabaseRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Converts a null from calnovoPreferences() into a NullPointerException with the message below,
   * so the presenter factory never gets null preferences through this provider.
   */
  private static class CalnovoProPreferencesProvider implements Provider<CalnovoProPreferences> {
    private final ApplicationComponent applicationComponent;

    CalnovoProPreferencesProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoProPreferences get() {
      return Preconditions.checkNotNull(
          applicationComponent.calnovoPreferences(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
