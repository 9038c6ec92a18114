/*
 * Gives a HtmlPreviewArticleReaderActivity its presenter. HtmlPreviewArticleReaderModule builds
 * the presenter from a preview-article interactor, and builds that interactor from the user
 * repository and a Tracker, both taken from ApplicationComponent. The interactor and the presenter
 * are wrapped in DoubleCheck, so one component creates each at most once, and every activity it
 * injects gets the same presenter. No view provider is involved: the presenter factory receives
 * only the module and the interactor provider.
 */
package com.calnovo.sdk.presentation.dagger.component;

import app.tracking.api.Tracker;

import com.calnovo.sdk.domain.interactor.HtmlPreviewArticleReaderInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.dagger.module.HtmlPreviewArticleReaderModule;
import com.calnovo.sdk.presentation.dagger.module.HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderPresenterFactory;
import com.calnovo.sdk.presentation.reader.view.HtmlPreviewArticleContract;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlPreviewArticleReaderActivity;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlPreviewArticleReaderActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHtmlPreviewArticleReaderComponent implements HtmlPreviewArticleReaderComponent {
  /**
   * Cached interactor. It is built on first need from the module and both application-level
   * inputs.
   */
  private Provider<HtmlPreviewArticleReaderInteractor> providePreviewArticleReaderInteractorProvider;

  /**
   * Cached presenter. Its single dependency is the interactor provider above.
   */
  private Provider<HtmlPreviewArticleContract.ViewActions> providePreviewArticleReaderPresenterProvider;

  private UserRepositoryProvider userRepositoryProvider;

  private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private DaggerHtmlPreviewArticleReaderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both application-level adapters must exist before the interactor provider is created, because
   * its factory captures them. The presenter provider comes last because it captures the
   * interactor provider.
   */
  private void initialize(final Builder builder) {
    this.userRepositoryProvider = new UserRepositoryProvider(builder.applicationComponent);
    // The field name speaks of an analytics repository, but the provider yields a Tracker taken
    // from calnovoAnalyticsRepository().
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    // DoubleCheck makes the module's interactor method run once, on the first get() of this
    // provider or of the presenter provider.
    this.providePreviewArticleReaderInteractorProvider = DoubleCheck.provider(HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory.create(builder.htmlPreviewArticleReaderModule, userRepositoryProvider, calnovoAnalyticsRepositoryProvider));
    this.providePreviewArticleReaderPresenterProvider = DoubleCheck.provider(HtmlPreviewArticleReaderModule_ProvidePreviewArticleReaderPresenterFactory.create(builder.htmlPreviewArticleReaderModule, providePreviewArticleReaderInteractorProvider));
  }

  @Override
  public void inject(HtmlPreviewArticleReaderActivity activity) {
    injectHtmlPreviewArticleReaderActivity(activity);
  }

  private HtmlPreviewArticleReaderActivity injectHtmlPreviewArticleReaderActivity(
      HtmlPreviewArticleReaderActivity htmlPreviewArticleReaderActivity) {
    // The first injection creates the interactor and then the presenter. Later injections from the
    // same component reuse both.
    HtmlPreviewArticleReaderActivity_MembersInjector.injectHtmlPreviewArticleReaderPresenter(htmlPreviewArticleReaderActivity, providePreviewArticleReaderPresenterProvider.get());
    return htmlPreviewArticleReaderActivity;
  }

  /**
   * Setters return the builder for chaining and reject null at once. A null argument fails at the
   * setter; a setter that is never called fails at build().
   */
  public static final class Builder {
    private HtmlPreviewArticleReaderModule htmlPreviewArticleReaderModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder htmlPreviewArticleReaderModule(
        HtmlPreviewArticleReaderModule htmlPreviewArticleReaderModule) {
      this.htmlPreviewArticleReaderModule = Preconditions.checkNotNull(htmlPreviewArticleReaderModule);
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
     * Throws IllegalStateException, naming HtmlPreviewArticleReaderModule if both inputs are
     * missing, since that check comes first.
     */
    public HtmlPreviewArticleReaderComponent build() {
      Preconditions.checkBuilderRequirement(htmlPreviewArticleReaderModule, HtmlPreviewArticleReaderModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerHtmlPreviewArticleReaderComponent(this);
    }
  }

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

  /**
   * This class is static as well. Each get() queries calnovoAnalyticsRepository() again, so whether
   * the Tracker is shared depends on ApplicationComponent.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<Tracker> {
    private final ApplicationComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Returns the result of calnovoAnalyticsRepository() as a Tracker. A null result throws
     * NullPointerException here and never reaches the interactor.
     */
    @Override
    public Tracker get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
