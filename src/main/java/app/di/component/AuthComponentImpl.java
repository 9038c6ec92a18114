/*
 * Builds and holds the object graph for the authentication screens, then hands a presenter to each
 * sign-in, sign-up, forgot-password and sign-in-form fragment. A Builder collects module instances
 * and a parent ApplicationComponent2, the private constructor runs initialize once to wire every
 * provider, and each inject method pulls one presenter from those providers. Providers wrapped in
 * DoubleCheck.provider build their object on the first get and return that same object afterwards,
 * so presenters and most interactors are shared for the life of one component instance. The nested
 * adapter classes instead ask the parent component again on every get. Because factories capture
 * other provider fields when they are created, initialize must assign each field before any later
 * line that reads it.
 */
package app.di.component;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.application.App;
import app.authentication.presenter.SignInPresenter;
import app.authentication.presenter.SignUpPresenter;
import app.config2.AppConfig;
import app.data.source.CountryConsentDataSource;
import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.domain.interactor.AnalyticsTracker2;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.AuthenticationInteractor;
import app.domain.interactor.GuestUserEntitlementsMerger;
import app.domain.interactor.PasswordResetInteractor;
import app.domain.interactor.PaymentProfileCountryMatcher;
import app.domain.interactor.PaymentProfileInteractor;
import app.domain.interactor.PaymentProfileInteractor2;
import app.domain.interactor.PaymentProfileStore;
import app.domain.interactor.SdkInteractor;
import app.domain.interactor.SignInRepository2;
import app.domain.interactor.SignInUseCase;
import app.domain.interactor.SignUpView;
import app.cydenex.core.validation.CommonSignInInteractor;
import app.injection.module.AuthenticationModule;
import app.injection.module.CommonSignInInteractorFactory;
import app.injection.module.ContextFactory;
import app.injection.module.FragmentModule2;
import app.injection.module.FragmentProviderFactory;
import app.injection.module.ForgotPasswordContractFactory;
import app.injection.module.ForgotPasswordInteractorFactory;
import app.injection.module.ForgotPasswordPresenterFactory;
import app.injection.module.GuestUserMigrationInteractorFactory;
import app.injection.module.GuestUserMigrationModule;
import app.injection.module.LauncherShortcutsInteractorFactory;
import app.injection.module.LauncherShortcutsRepositoryFactory;
import app.injection.module.NavigatorFactory;
import app.injection.module.OwnerMigrationRepositoryFactory;
import app.injection.module.PaymentInfoInteractorFactory;
import app.injection.module.PaymentInfoStorageFragmentModule;
import app.injection.module.PaymentInformationInteractorFactory;
import app.injection.module.PaymentMatchCountryInteractorFactory2;
import app.injection.module.PaymentMatchCountryInteractorFragmentModule;
import app.injection.module.PaymentProfileCountryFactory;
import app.injection.module.SdkDatabaseHelperFactory;
import app.injection.module.SdkDatabaseRepositoryFactory;
import app.injection.module.SdkInteractorFactory;
import app.injection.module.SignInComposedInteractorFactory;
import app.injection.module.SignInFormContractFactory;
import app.injection.module.SignInFormPresenterFactory;
import app.injection.module.SignInPresenterFactory;
import app.injection.module.SignInTypeFactory;
import app.injection.module.SignInTypeSocialFactory;
import app.injection.module.SignInUseCaseFactory;
import app.injection.module.SignUpContractFactory;
import app.injection.module.SignUpPresenterFactory;
import app.injection.module.SignUpTypeFactory;
import app.injection.module.SignUpUseCaseFactory;
import app.injection.module.SocialFacebookRepositoryFactory;
import app.injection.module.SocialLoginInteractorFactory;
import app.issue.IssueLibraryManager;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import app.service.AccountService;
import app.service.CatalogService;
import app.service.PaymentService;
import app.session.SessionManager;
import app.session2.UserSessionManager;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import app.tracking.api.Tracker;

import auth.view.forgotpassword.AuthenticationView;
import auth.view.forgotpassword.ForgotPasswordFragment;
import auth.view.forgotpassword.ForgotPasswordFragmentMembersInjector;
import auth.view.forgotpassword.ForgotPasswordView;
import auth.view.forgotpassword.SignInFormContract;
import auth.view.forgotpassword.SignInFormFragment;
import auth.view.forgotpassword.SignInFormFragmentMembersInjector;
import auth.view.forgotpassword.SignInFragment;
import auth.view.forgotpassword.SignInFragmentMembersInjector;
import auth.view.forgotpassword.SignUpContract;
import auth.view.forgotpassword.SignUpFragment;
import auth.view.forgotpassword.SignUpFragmentMembersInjector;

import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every provider field below is assigned exactly once, in initialize, and then only read, so the
 * graph's shape is fixed once the component is built.
 */
public final class AuthComponentImpl implements AuthComponent {
  /**
   * Cached Context taken from the fragment module; its only reader is the SDK database helper
   * factory in the guest-migration chain.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Not wrapped in DoubleCheck, so every get asks the parent component for the project id again;
   * it is read by the payment-info interactor and the SDK database helper.
   */
  private ProjectIdProvider getProjectIdProvider;

  /**
   * Start of the guest-migration chain: helper, then database repository, then owner-migration
   * repository, each cached and each built from the one before it.
   */
  private Provider<DatabaseHelper> provideSdkDatabaseHelperProvider;

  private Provider<DatabaseRepository> providesSDKDatabaseRepositoryProvider;

  private Provider<ContentOwnerMigrationRepository> providesOwnerMigrationRepositoryProvider;

  /**
   * Adapter for the App instance, shared by the launcher-shortcuts repository and by the sign-in,
   * social sign-in and sign-up type factories.
   */
  private AppProvider appProvider;

  private Provider<ShortcutsRepository> provideLauncherShortcutsRepositoryProvider;

  private Provider<ShortcutsInteractor> provideLauncherShortcutsInteractorProvider;

  private AuthenticationBackendRepositoryProvider authenticationBackendRepositoryProvider;

  private UserManagerRepositoryProvider userManagerRepositoryProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private Provider<GuestUserEntitlementsMerger> provideGuestUserMigrationInteractorProvider;

  private Provider<SignInUseCase> provideSignInUseCaseProvider;

  private Provider<SignInFormContract> provideSignInFormContractProvider;

  private AuthenticationConfigurationInteractorProvider authenticationConfigurationInteractorProvider;

  private Provider<auth.view.forgotpassword.SignInPresenter> provideSignInPresenterProvider;

  private Provider<SignUpContract> provideSignUpContractProvider;

  private Provider<ForgotPasswordView> provideForgotPasswordPresenterProvider;

  /**
   * Stored as the bare factory type without DoubleCheck, so it is unscoped and each get may build
   * a new value.
   */
  private SignUpTypeFactory providesSignUpTypeProvider;

  private AuthenticationDatabaseRepositoryProvider authenticationDatabaseRepositoryProvider;

  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  private ProjectConfigurationRepositoryProvider projectConfigurationRepositoryProvider;

  private SdkRepositoryProvider calnovoSdkRepositoryProvider;

  private CommerceApiRepositoryProvider commerceApiRepositoryProvider;

  private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

  /**
   * Built from PaymentMatchCountryInteractorFactory2 and fed with the PaymentProfileStore field
   * below, so that store must be assigned first.
   */
  private Provider<PaymentProfileCountryMatcher> providePaymentProfileMatchCountryInteractorProvider2;

  /**
   * Built from PaymentProfileCountryFactory using only the user preferences store. It is read by
   * both the country matcher above and the payment-information interactor.
   */
  private Provider<PaymentProfileStore> providePaymentProfileMatchCountryInteractorProvider;

  private Provider<PaymentProfileInteractor> providePaymentInformationInteractorProvider;

  private Provider<PaymentProfileInteractor2> providePaymentInfoInteractorProvider;

  /**
   * Cached, so the sign-in use case, the social login interactor and anything else reading this
   * field all receive one shared instance per component.
   */
  private Provider<CommonSignInInteractor> provideCommonSignInInteractorProvider;

  private Provider<SdkInteractor> provideCalnovoSdkInteractorProvider;

  /**
   * Unscoped factory, like the social and sign-up type factories; the use cases that take it are
   * cached, so in practice each of them reads it only when first built.
   */
  private SignInTypeFactory provideSignInTypeProvider;

  /**
   * Declared as a UserSessionManager provider even though its factory is named after a social
   * repository; its only consumer is the social login interactor.
   */
  private Provider<UserSessionManager> provideSocialFacebookRepositoryProvider;

  private Provider<AuthenticationInteractor> provideSocialLoginInteractorProvider;

  private Provider<SignInRepository2> provideSignInComposedInteractorProvider;

  private SignInTypeSocialFactory provideSignInTypeSocialProvider;

  private Provider<SignInPresenter> provideSignInFormPresenterProvider;

  private AnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  /**
   * Navigator built from the cached Fragment provider of the fragment module; only the sign-up
   * presenter uses it.
   */
  private Provider<Navigator> provideNavigatorProvider;

  private Provider<Fragment> fragmentProvider;

  private Provider<SignUpPresenter> provideSignUpPresenterProvider;

  private Provider<AuthenticationView> provideForgotPasswordContractProvider;

  private Provider<PasswordResetInteractor> provideForgotPasswordInteractorProvider;

  private TrackingInteractorProvider trackingInteractorProvider;

  private LocalyticsRepositoryProvider provideLocalyticsRepositoryProvider;

  private Provider<SignUpView> provideSignUpUseCaseProvider;

  /**
   * Private, so the only way in is Builder.build, which has already filled every module field
   * before this runs.
   */
  private AuthComponentImpl(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Ordering rule: a field must be assigned before any factory call that passes it. For example,
   * the shortcuts repository is set before the shortcuts interactor, which is set before the SDK
   * interactor. Moving the SDK interactor line above them would hand null providers to its factory
   * and fail only later, when get is first called.
   */
  private void initialize(Builder builder) {
    // The form contract depends only on the authentication module, so it can be created first.
    this.provideSignInFormContractProvider = DoubleCheck.provider(SignInFormContractFactory.create(builder.authenticationModule));
    // The adapters here only hold the parent component and do no work until get is called, so
    // creating them early costs nothing and satisfies the ordering rule for later lines.
    this.authenticationBackendRepositoryProvider = new AuthenticationBackendRepositoryProvider(builder.applicationComponent);
    this.authenticationConfigurationInteractorProvider = new AuthenticationConfigurationInteractorProvider(builder.applicationComponent);
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(builder.applicationComponent);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(builder.applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);
    this.calnovoSdkRepositoryProvider = new SdkRepositoryProvider(builder.applicationComponent);
    this.appProvider = new AppProvider(builder.applicationComponent);
    // Three-step chain: App feeds the shortcuts repository, which feeds the shortcuts interactor,
    // which together with the SDK repository feeds the SDK interactor on the next lines.
    this.provideLauncherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(builder.fragmentModule, appProvider));
    this.provideLauncherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(builder.fragmentModule, provideLauncherShortcutsRepositoryProvider));
    this.provideCalnovoSdkInteractorProvider = DoubleCheck.provider(SdkInteractorFactory.create(builder.fragmentModule, calnovoSdkRepositoryProvider, provideLauncherShortcutsInteractorProvider));
    this.calnovoAnalyticsRepositoryProvider = new AnalyticsRepositoryProvider(builder.applicationComponent);
    this.provideLocalyticsRepositoryProvider = new LocalyticsRepositoryProvider(builder.applicationComponent);
    // Shared core of password and social sign-in: it combines the user database, preferences,
    // library database, SDK interactor and both analytics sources, and is cached so both sign-in
    // paths use the same instance.
    this.provideCommonSignInInteractorProvider = DoubleCheck.provider(CommonSignInInteractorFactory.create(builder.authenticationModule, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, provideCalnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, provideLocalyticsRepositoryProvider));
    this.provideSignInTypeProvider = SignInTypeFactory.create(builder.authenticationModule, appProvider);
    // The password sign-in use case joins the account backend, auth configuration, the shared
    // common interactor and the sign-in type.
    this.provideSignInUseCaseProvider = DoubleCheck.provider(SignInUseCaseFactory.create(builder.authenticationModule, authenticationBackendRepositoryProvider, authenticationConfigurationInteractorProvider, provideCommonSignInInteractorProvider, provideSignInTypeProvider));
    this.commerceApiRepositoryProvider = new CommerceApiRepositoryProvider(builder.applicationComponent);
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(builder.applicationComponent);
    // The store must exist before the matcher on the next line and the payment-information
    // interactor further down, since both capture this field.
    this.providePaymentProfileMatchCountryInteractorProvider = DoubleCheck.provider(PaymentProfileCountryFactory.create(builder.paymentInfoStorageFragmentModule, userManagerRepositoryProvider));
    this.providePaymentProfileMatchCountryInteractorProvider2 = DoubleCheck.provider(PaymentMatchCountryInteractorFactory2.create(builder.paymentMatchCountryInteractorFragmentModule, newsstandsBackendRepositoryProvider, providePaymentProfileMatchCountryInteractorProvider, userManagerRepositoryProvider));
    this.getProjectIdProvider = new ProjectIdProvider(builder.applicationComponent);
    // Payment-info interactor draws on the payment service, user database, tracker, country
    // matcher and the uncached project id; it is then wrapped by the payment-information
    // interactor below.
    this.providePaymentInfoInteractorProvider = DoubleCheck.provider(PaymentInfoInteractorFactory.create(builder.authenticationModule, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, providePaymentProfileMatchCountryInteractorProvider2, getProjectIdProvider));
    this.providePaymentInformationInteractorProvider = DoubleCheck.provider(PaymentInformationInteractorFactory.create(builder.authenticationModule, providePaymentInfoInteractorProvider, providePaymentProfileMatchCountryInteractorProvider));
    // Composed sign-in: the sign-in use case plus payment information and country matching, so a
    // sign-in through this path can also resolve the user's payment profile.
    this.provideSignInComposedInteractorProvider = DoubleCheck.provider(SignInComposedInteractorFactory.create(builder.authenticationModule, provideSignInUseCaseProvider, providePaymentInformationInteractorProvider, providePaymentProfileMatchCountryInteractorProvider2, userManagerRepositoryProvider));
    this.provideSocialFacebookRepositoryProvider = DoubleCheck.provider(SocialFacebookRepositoryFactory.create(builder.authenticationModule));
    this.provideSignInTypeSocialProvider = SignInTypeSocialFactory.create(builder.authenticationModule, appProvider);
    // Social login reuses the same account backend and common sign-in interactor as password
    // sign-in but uses the social sign-in type and the session-manager provider.
    this.provideSocialLoginInteractorProvider = DoubleCheck.provider(SocialLoginInteractorFactory.create(builder.authenticationModule, authenticationBackendRepositoryProvider, provideSocialFacebookRepositoryProvider, provideCommonSignInInteractorProvider, provideSignInTypeSocialProvider));
    this.trackingInteractorProvider = new TrackingInteractorProvider(builder.applicationComponent);
    // Sign-in form presenter gathers both sign-in paths (composed and social), the plain sign-in
    // use case, configuration, preferences and tracking. It is cached, so every SignInFormFragment
    // injected by this component shares one presenter.
    this.provideSignInFormPresenterProvider = DoubleCheck.provider(SignInFormPresenterFactory.create(builder.authenticationModule, provideSignInFormContractProvider, provideSignInComposedInteractorProvider, provideSocialLoginInteractorProvider, authenticationConfigurationInteractorProvider, userManagerRepositoryProvider, trackingInteractorProvider, provideSignInUseCaseProvider));
    this.provideSignUpContractProvider = DoubleCheck.provider(SignUpContractFactory.create(builder.authenticationModule));
    this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(builder.applicationComponent);
    this.providesSignUpTypeProvider = SignUpTypeFactory.create(builder.authenticationModule, appProvider);
    // Sign-up use case pulls from the catalog service, both databases, configuration, preferences,
    // the country-consent source, the SDK interactor, both analytics sources and the unscoped
    // sign-up type.
    this.provideSignUpUseCaseProvider = DoubleCheck.provider(SignUpUseCaseFactory.create(builder.authenticationModule, newsstandsBackendRepositoryProvider, authenticationDatabaseRepositoryProvider, authenticationConfigurationInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider, provideCalnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, provideLocalyticsRepositoryProvider, providesSignUpTypeProvider));
    // The Fragment provider must precede the navigator, which must precede the sign-up presenter
    // that takes it.
    this.fragmentProvider = DoubleCheck.provider(FragmentProviderFactory.create(builder.fragmentModule));
    this.provideNavigatorProvider = DoubleCheck.provider(NavigatorFactory.create(builder.fragmentModule, fragmentProvider));
    this.provideSignUpPresenterProvider = DoubleCheck.provider(SignUpPresenterFactory.create(builder.authenticationModule, provideSignUpContractProvider, provideSignUpUseCaseProvider, trackingInteractorProvider, authenticationConfigurationInteractorProvider, provideNavigatorProvider));
    // Forgot-password wiring: contract and interactor (account backend plus tracker) first, then
    // the presenter built from both.
    this.provideForgotPasswordContractProvider = DoubleCheck.provider(ForgotPasswordContractFactory.create(builder.authenticationModule));
    this.provideForgotPasswordInteractorProvider = DoubleCheck.provider(ForgotPasswordInteractorFactory.create(builder.authenticationModule, authenticationBackendRepositoryProvider, calnovoAnalyticsRepositoryProvider));
    this.provideForgotPasswordPresenterProvider = DoubleCheck.provider(ForgotPasswordPresenterFactory.create(builder.authenticationModule, provideForgotPasswordContractProvider, provideForgotPasswordInteractorProvider));
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);
    // Context comes from the fragment module, which is why build insists on that module being set.
    this.provideContextProvider = DoubleCheck.provider(ContextFactory.create(builder.fragmentModule));
    // The database helper needs both the project id and the context; the repository and
    // owner-migration repository on the following lines each wrap the one before.
    this.provideSdkDatabaseHelperProvider = DoubleCheck.provider(SdkDatabaseHelperFactory.create(builder.guestUserMigrationModule, getProjectIdProvider, provideContextProvider));
    this.providesSDKDatabaseRepositoryProvider = DoubleCheck.provider(SdkDatabaseRepositoryFactory.create(builder.guestUserMigrationModule, provideSdkDatabaseHelperProvider));
    this.providesOwnerMigrationRepositoryProvider = DoubleCheck.provider(OwnerMigrationRepositoryFactory.create(builder.guestUserMigrationModule, providesSDKDatabaseRepositoryProvider));
    // Guest-user migration combines preferences, app configuration, the account backend, the
    // tracker and the owner-migration repository; it is the last dependency the sign-in presenter
    // needs, so that presenter comes last.
    this.provideGuestUserMigrationInteractorProvider = DoubleCheck.provider(GuestUserMigrationInteractorFactory.create(builder.guestUserMigrationModule, userManagerRepositoryProvider, configurationRepositoryProvider, authenticationBackendRepositoryProvider, calnovoAnalyticsRepositoryProvider, providesOwnerMigrationRepositoryProvider));
    this.provideSignInPresenterProvider = DoubleCheck.provider(SignInPresenterFactory.create(builder.authenticationModule, authenticationConfigurationInteractorProvider, provideGuestUserMigrationInteractorProvider));
  }

  /**
   * Each public inject overload only delegates to a private helper; the overload is chosen by the
   * fragment's static type.
   */
  @Override
  public void inject(SignInFormFragment signInFormFragment) {
    injectSignInFormFragment(signInFormFragment);
  }

  @Override
  public void inject(SignUpFragment signUpFragment) {
    injectSignUpFormFragment(signUpFragment);
  }

  @Override
  public void inject(ForgotPasswordFragment forgotPasswordFragment) {
    injectForgotPasswordFragment(forgotPasswordFragment);
  }

  @Override
  public void inject(SignInFragment signInFragment) {
    injectSignInFragment(signInFragment);
  }

  /**
   * Pulls the cached forgot-password presenter and stores it on the fragment through its members
   * injector. The first call builds the whole chain behind the presenter, and later calls reuse
   * it. The returned instance is the same object that was passed in.
   */
  private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    ForgotPasswordFragmentMembersInjector.injectForgotPasswordPresenterImpl(instance, provideForgotPasswordPresenterProvider.get());
    return instance;
  }

  /**
   * Injecting a second SignInFormFragment with the same component gives it the same presenter
   * object as the first, because the provider is DoubleCheck-wrapped.
   */
  private SignInFormFragment injectSignInFormFragment(SignInFormFragment instance) {
    SignInFormFragmentMembersInjector.injectInjectedPresenter(instance, provideSignInFormPresenterProvider.get());
    return instance;
  }

  /**
   * The first get here builds the guest-migration chain, including the SDK database helper, if
   * nothing has built it yet.
   */
  private SignInFragment injectSignInFragment(SignInFragment instance) {
    SignInFragmentMembersInjector.injectInjectedPresenter(instance, provideSignInPresenterProvider.get());
    return instance;
  }

  /**
   * Fills a SignUpFragment with the cached sign-up presenter, whose first get also builds the
   * navigator and the sign-up use case.
   */
  private SignUpFragment injectSignUpFormFragment(SignUpFragment instance) {
    SignUpFragmentMembersInjector.injectInjectedPresenter(instance, provideSignUpPresenterProvider.get());
    return instance;
  }

  /**
   * Collects modules before construction. Only fragmentModule and applicationComponent are
   * required; build supplies default instances for the other modules when they are left unset.
   */
  public static final class Builder {
    private AuthenticationModule authenticationModule;

    private FragmentModule2 fragmentModule;

    private GuestUserMigrationModule guestUserMigrationModule;

    private PaymentInfoStorageFragmentModule paymentInfoStorageFragmentModule;

    private PaymentMatchCountryInteractorFragmentModule paymentMatchCountryInteractorFragmentModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    public Builder authenticationModule(AuthenticationModule authenticationModule) {
      // A null argument is rejected here with a NullPointerException rather than later in build,
      // so a null can never replace a default module.
      this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
      return this;
    }

    public Builder fragmentModule(FragmentModule2 fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder guestUserMigrationModule(
        GuestUserMigrationModule guestUserMigrationModule) {
      this.guestUserMigrationModule = Preconditions.checkNotNull(guestUserMigrationModule);
      return this;
    }

    public Builder paymentInfoStorageFragmentModule(
        PaymentInfoStorageFragmentModule paymentInfoStorageFragmentModule) {
      this.paymentInfoStorageFragmentModule = Preconditions.checkNotNull(paymentInfoStorageFragmentModule);
      return this;
    }

    public Builder paymentMatchCountryInteractorFragmentModule(
        PaymentMatchCountryInteractorFragmentModule paymentMatchCountryInteractorFragmentModule) {
      this.paymentMatchCountryInteractorFragmentModule = Preconditions.checkNotNull(paymentMatchCountryInteractorFragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Defaults are created only for modules with no-argument construction. If fragmentModule or
     * applicationComponent is still null, checkBuilderRequirement throws IllegalStateException
     * before any provider is wired. Calling build twice gives two components that share the same
     * module objects but keep separate cached instances.
     */
    public AuthComponent build() {
      if(authenticationModule == null) {
        this.authenticationModule = new AuthenticationModule();
      }
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule2.class);
      if(paymentMatchCountryInteractorFragmentModule == null) {
        this.paymentMatchCountryInteractorFragmentModule = new PaymentMatchCountryInteractorFragmentModule();
      }
      if(paymentInfoStorageFragmentModule == null) {
        this.paymentInfoStorageFragmentModule = new PaymentInfoStorageFragmentModule();
      }
      if(guestUserMigrationModule == null) {
        this.guestUserMigrationModule = new GuestUserMigrationModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new AuthComponentImpl(this);
    }
  }

  /**
   * Each adapter below has the same shape: it keeps the parent component and forwards every get to
   * one of its methods, with no caching. Caching happens only where a DoubleCheck-wrapped consumer
   * holds the result.
   */
  private static class AppProvider implements Provider<App> {
    private final ApplicationComponent2 applicationComponent;

    AppProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public App get() {
      // A null App from the parent becomes a NullPointerException carrying this message at the
      // moment a consumer first calls get.
      return Preconditions.checkNotNull(applicationComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the user preferences store. It is the most widely read adapter: common sign-in, both
   * payment-profile interactors, composed sign-in, the sign-in form presenter, sign-up and guest
   * migration.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserPreferencesStore> {
    private final ApplicationComponent2 applicationComponent;

    UserManagerRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferencesStore get() {
      return Preconditions.checkNotNull(applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the app configuration; only the guest-user migration interactor reads it.
   */
  private static class ConfigurationRepositoryProvider implements Provider<AppConfig> {
    private final ApplicationComponent2 applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the analytics tracker used by the sign-in form and sign-up presenters.
   */
  private static class TrackingInteractorProvider implements Provider<AnalyticsTracker2> {
    private final ApplicationComponent2 applicationComponent;

    TrackingInteractorProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsTracker2 get() {
      return Preconditions.checkNotNull(applicationComponent.trackingInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the auth configuration read by the sign-in use case, the sign-in form, sign-up and
   * sign-in presenters, and the sign-up use case.
   */
  private static class AuthenticationConfigurationInteractorProvider implements Provider<AuthConfig> {
    private final ApplicationComponent2 applicationComponent;

    AuthenticationConfigurationInteractorProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AuthConfig get() {
      return Preconditions.checkNotNull(applicationComponent.authenticationConfigurationInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the country-consent data source; only the sign-up use case reads it.
   */
  private static class ProjectConfigurationRepositoryProvider implements Provider<CountryConsentDataSource> {
    private final ApplicationComponent2 applicationComponent;

    ProjectConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryConsentDataSource get() {
      return Preconditions.checkNotNull(applicationComponent.projectConfigurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike the other adapters, it returns the parent's project id without a null check, and each
   * call queries the parent again.
   */
  private static class ProjectIdProvider implements Provider<Integer> {
    private final ApplicationComponent2 applicationComponent;

    ProjectIdProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Integer get() {
      return applicationComponent.getProjectId();
    }
  }

  /**
   * Supplies the issue library manager that the SDK interactor combines with launcher shortcuts.
   */
  private static class SdkRepositoryProvider implements Provider<IssueLibraryManager> {
    private final ApplicationComponent2 applicationComponent;

    SdkRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueLibraryManager get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the payment service; only the payment-info interactor reads it.
   */
  private static class CommerceApiRepositoryProvider implements Provider<PaymentService> {
    private final ApplicationComponent2 applicationComponent;

    CommerceApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentService get() {
      return Preconditions.checkNotNull(applicationComponent.commerceApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the library-issue data source used by common sign-in and sign-up.
   */
  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDataSource> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDataSource get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the session manager passed alongside the tracker to common sign-in and sign-up.
   */
  private static class LocalyticsRepositoryProvider implements Provider<SessionManager> {
    private final ApplicationComponent2 applicationComponent;

    LocalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SessionManager get() {
      return Preconditions.checkNotNull(applicationComponent.provideLocalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the user data source used by common sign-in, the payment-info interactor and sign-up.
   */
  private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDataSource> {
    private final ApplicationComponent2 applicationComponent;

    AuthenticationDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDataSource get() {
      return Preconditions.checkNotNull(applicationComponent.authenticationDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the catalog service used by the payment country matcher and the sign-up use case.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogService> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogService get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the tracker shared by common sign-in, payment info, sign-up, forgot-password and
   * guest migration.
   */
  private static class AnalyticsRepositoryProvider implements Provider<Tracker> {
    private final ApplicationComponent2 applicationComponent;

    AnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the account service behind password sign-in, social login, forgot-password and guest
   * migration.
   */
  private static class AuthenticationBackendRepositoryProvider implements Provider<AccountService> {
    private final ApplicationComponent2 applicationComponent;

    AuthenticationBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AccountService get() {
      return Preconditions.checkNotNull(applicationComponent.authenticationBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
