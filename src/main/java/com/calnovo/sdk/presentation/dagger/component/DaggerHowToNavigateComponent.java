/*
 * Provides a HowToNavigateActivity with its presenter. The chain starts at ApplicationComponent's
 * user repository, goes through a reader customization interactor built by HowToNavigateModule,
 * and ends at the presenter. Both module-built steps are wrapped in DoubleCheck, so one component
 * instance makes at most one interactor and one presenter. The Builder requires the module and the
 * application component, and inject() sets only the presenter.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.dagger.module.HowToNavigateModule;
import com.calnovo.sdk.presentation.dagger.module.HowToNavigateModule_ProvideHowToNavigatePresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.HowToNavigateModule_ProvidesReaderCustomizationInteractorFactory;
import com.calnovo.sdk.presentation.reader.view.HowToNavigateContract;
import com.calnovo.sdk.presentation.reader.view.activity.HowToNavigateActivity;
import com.calnovo.sdk.presentation.reader.view.activity.HowToNavigateActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHowToNavigateComponent implements HowToNavigateComponent {
  /**
   * Cached presenter. Every activity injected by one component receives this same object.
   */
  private Provider<HowToNavigateContract.ViewActions> provideHowToNavigatePresenterProvider;

  private Provider<ReaderCustomizationInteractor> providesReaderCustomizationInteractorProvider;

  private UserRepositoryProvider userRepositoryProvider;

  private DaggerHowToNavigateComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments run dependency-first: user repository, then interactor, then presenter. Each
   * create call captures the provider field as it stands, so running them in reverse would pass
   * null providers into the factories.
   */
  private void initialize(final Builder builder) {
    this.userRepositoryProvider = new UserRepositoryProvider(builder.applicationComponent);
    this.providesReaderCustomizationInteractorProvider = DoubleCheck.provider(HowToNavigateModule_ProvidesReaderCustomizationInteractorFactory.create(builder.howToNavigateModule, userRepositoryProvider));
    this.provideHowToNavigatePresenterProvider = DoubleCheck.provider(HowToNavigateModule_ProvideHowToNavigatePresenterFactory.create(builder.howToNavigateModule, providesReaderCustomizationInteractorProvider));
  }

  @Override
  public void inject(HowToNavigateActivity activity) {
    injectHowToNavigateActivity(activity);
  }

  private HowToNavigateActivity injectHowToNavigateActivity(HowToNavigateActivity howToNavigateActivity) {
    // The first get() here starts the whole chain. The presenter needs the interactor, and the
    // interactor asks ApplicationComponent for the user repository.
    HowToNavigateActivity_MembersInjector.injectPresenter(howToNavigateActivity, provideHowToNavigatePresenterProvider.get());
    return howToNavigateActivity;
  }

  public static final class Builder {
    private HowToNavigateModule howToNavigateModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder howToNavigateModule(HowToNavigateModule howToNavigateModule) {
      this.howToNavigateModule = Preconditions.checkNotNull(howToNavigateModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * The module check runs first. If both inputs are missing, the IllegalStateException names
     * HowToNavigateModule.
     */
    public HowToNavigateComponent build() {
      Preconditions.checkBuilderRequirement(howToNavigateModule, HowToNavigateModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerHowToNavigateComponent(this);
    }
  }

  /**
   * Uncached adapter. Every get() calls userRepository() again and throws NullPointerException if
   * it returns null.
   */
  private static class UserRepositoryProvider implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    UserRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNull(applicationComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
