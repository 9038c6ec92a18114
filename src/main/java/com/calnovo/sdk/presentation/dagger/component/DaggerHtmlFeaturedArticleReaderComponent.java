/*
 * Supplies a HtmlFeaturedArticleReaderActivity with its presenter. HtmlFeaturedArticleReaderModule
 * builds the presenter from a reader view and a featured-article interactor, and builds that
 * interactor from ApplicationComponent's user repository. The module-built objects sit behind
 * DoubleCheck, so each component instance creates the view, the interactor and the presenter at
 * most once. The user repository is looked up only when the interactor is first built. The Builder
 * needs both the module and the application component before build() succeeds.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.domain.interactor.HtmlFeaturedArticleReaderInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.dagger.module.HtmlFeaturedArticleReaderModule;
import com.calnovo.sdk.presentation.dagger.module.HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderPresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlFeaturedArticleReaderModule_ProvideHtmlReaderViewFactory;
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlFeaturedArticleReaderActivity;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlFeaturedArticleReaderActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHtmlFeaturedArticleReaderComponent implements HtmlFeaturedArticleReaderComponent {
  /**
   * The view depends only on the module. It has no ordering link with the user repository and only
   * needs to exist before the presenter provider.
   */
  private Provider<BaseHtmlReaderContract.View> provideHtmlReaderViewProvider;

  private Provider<HtmlFeaturedArticleReaderInteractor> provideHtmlFeaturedArticleReaderInteractorProvider;

  private Provider<BaseHtmlReaderContract.ViewActions> provideHtmlFeaturedArticleReaderPresenterProvider;

  private UserRepositoryProvider userRepositoryProvider;

  private DaggerHtmlFeaturedArticleReaderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view and user repository providers are independent of each other and could be set in
   * either order. Both must precede the providers that capture them: the interactor takes
   * userRepositoryProvider, and the presenter takes the view and interactor providers.
   */
  private void initialize(final Builder builder) {
    this.provideHtmlReaderViewProvider = DoubleCheck.provider(HtmlFeaturedArticleReaderModule_ProvideHtmlReaderViewFactory.create(builder.htmlFeaturedArticleReaderModule));
    this.userRepositoryProvider = new UserRepositoryProvider(builder.applicationComponent);
    this.provideHtmlFeaturedArticleReaderInteractorProvider = DoubleCheck.provider(HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderInteractorFactory.create(builder.htmlFeaturedArticleReaderModule, userRepositoryProvider));
    this.provideHtmlFeaturedArticleReaderPresenterProvider = DoubleCheck.provider(HtmlFeaturedArticleReaderModule_ProvideHtmlFeaturedArticleReaderPresenterFactory.create(builder.htmlFeaturedArticleReaderModule, provideHtmlReaderViewProvider, provideHtmlFeaturedArticleReaderInteractorProvider));
  }

  @Override
  public void inject(HtmlFeaturedArticleReaderActivity activity) {
    injectHtmlFeaturedArticleReaderActivity(activity);
  }

  private HtmlFeaturedArticleReaderActivity injectHtmlFeaturedArticleReaderActivity(
      HtmlFeaturedArticleReaderActivity htmlFeaturedArticleReaderActivity) {
    // Only the presenter is injected. The view and the interactor are created only as inputs to
    // the presenter, on its first get().
    HtmlFeaturedArticleReaderActivity_MembersInjector.injectHtmlFeaturedArticleReaderPresenter(htmlFeaturedArticleReaderActivity, provideHtmlFeaturedArticleReaderPresenterProvider.get());
    return htmlFeaturedArticleReaderActivity;
  }

  public static final class Builder {
    private HtmlFeaturedArticleReaderModule htmlFeaturedArticleReaderModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Rejects null at once, so a bad argument fails here rather than at build().
     */
    public Builder htmlFeaturedArticleReaderModule(
        HtmlFeaturedArticleReaderModule htmlFeaturedArticleReaderModule) {
      this.htmlFeaturedArticleReaderModule = Preconditions.checkNotNull(htmlFeaturedArticleReaderModule);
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
     * Throws IllegalStateException for the first missing input, checking the module before the
     * application component.
     */
    public HtmlFeaturedArticleReaderComponent build() {
      Preconditions.checkBuilderRequirement(htmlFeaturedArticleReaderModule, HtmlFeaturedArticleReaderModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerHtmlFeaturedArticleReaderComponent(this);
    }
  }

  /**
   * Private to this class and not shared with same-named adapters elsewhere. Each get() queries
   * userRepository() again and rejects null with NullPointerException.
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
