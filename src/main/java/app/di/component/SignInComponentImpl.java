/*
 * Assembles the presenters for the sign-in, sign-in form, sign-up and forgot-password fragments
 * with Dagger's runtime helpers. A caller gets a SignInComponentBuilder from builder() and must
 * supply the fragment module and the ApplicationComponent2; the other modules fall back to default
 * instances. build() passes the builder to the private constructor, which runs initialize once to
 * assign every field in dependency order, wrapping most providers in DoubleCheck so each object is
 * created at most once per component. Small static adapter classes fetch app-wide objects from
 * ApplicationComponent2 on each call. The four inject overloads then take a presenter from its
 * provider and set it on the fragment through the matching members injector.
 */
package app.di.component;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.application.App;
import app.authentication.presenter.SignUpPresenter;
import app.config2.AppConfig;
import app.data.source.CountryConsentDataSource;
import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.domain.interactor.AnalyticsTracker2;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.AuthenticationInteractor;
import app.domain.interactor.GuestUserEntitlementsMerger;
import app.domain.interactor.SignInModule;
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
import app.gigya.account.AppAccount;
import app.injection.module.CommonSignInInteractorFactory;
import app.injection.module.ContextFactory;
import app.injection.module.FragmentModule2;
import app.injection.module.FragmentProviderFactory;
import app.injection.module.ForgotPasswordContractFactory;
import app.injection.module.ForgotPasswordInteractorFactory;
import app.injection.module.ForgotPasswordPresenterFactory;
import app.injection.module.GigyaAuthenticationInteractorFactory;
import app.injection.module.GigyaAuthenticationModule;
import app.injection.module.GigyaAuthenticationRepositoryFactory;
import app.injection.module.GigyaSdkFactory;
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
import app.injection.module.SignInTypeFactory2;
import app.injection.module.SignInTypeSocialFactory;
import app.injection.module.SignInUseCaseFactory;
import app.injection.module.SignUpContractFactory;
import app.injection.module.SignUpPresenterFactory2;
import app.injection.module.SignUpTypeFactory;
import app.injection.module.SignUpUseCaseFactory;
import app.injection.module.SocialFacebookRepositoryFactory2;
import app.injection.module.SocialLoginInteractorFactory;
import app.navigation.Navigator;
import app.service.AccountService;
import app.service.AuthService;
import app.service.CatalogService;
import app.service.LegacySignInService;
import app.service.PaymentService;
import app.session.SessionManager;
import app.session2.UserSessionManager;
import app.issue.IssueLibraryManager;
import app.preferences.UserPreferencesStore;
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
import auth.view.forgotpassword.SignInPresenter;
import auth.view.forgotpassword.SignUpContract;
import auth.view.forgotpassword.SignUpFragment;
import auth.view.forgotpassword.SignUpFragmentMembersInjector;

import com.gigya.android.sdk.Gigya;
import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component that injects the presenters of the sign-in, sign-up and forgot-password fragments.
 */
public final class SignInComponentImpl implements SignInComponent {
  /**
   * Adapter returning the App from ApplicationComponent2. The launcher shortcuts repository and
   * the sign-in, social sign-in and sign-up type factories all share it, so initialize must assign
   * it before any of them is created.
   */
  private AppProvider appProvider;

  /**
   * CommonSignInInteractor shared by the sign-in use case and the social login interactor; because
   * it is DoubleCheck-wrapped, every get() on it returns the same instance for the life of this
   * component.
   */
  private Provider<CommonSignInInteractor> provideCommonSignInInteractorProvider;

  private Provider<SignInUseCase> provideSignInUseCaseProvider;

  /**
   * Holds a SignInRepository2 built from the sign-in use case plus the payment information
   * interactor and country matcher; only the sign-in form presenter receives it.
   */
  private Provider<SignInRepository2> provideSignInComposedInteractorProvider;

  private Provider<AuthenticationView> provideForgotPasswordContractProvider;

  private Provider<SignUpContract> provideSignUpContractProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<SignUpPresenter> provideSignUpPresenterProvider;

  private Provider<ForgotPasswordView> provideForgotPasswordPresenterProvider;

  private Provider<PasswordResetInteractor> provideForgotPasswordInteractorProvider;

  /**
   * Supplies the UserSessionManager that the social login interactor receives; its factory takes
   * only the Gigya module.
   */
  private Provider<UserSessionManager> provideSocialFacebookRepositoryProvider;

  private Provider<AuthenticationInteractor> provideSocialLoginInteractorProvider;

  private Provider<SignInFormContract> provideSignInFormContractProvider;

  private Provider<AuthService> provideGigyaAuthenticationRepositoryProvider;

  private Provider<Gigya<AppAccount>> provideGigyaInteractorProvider;

  private Provider<SignInModule> provideGigyaAuthenticationInteractorProvider;

  /**
   * Presenter type from app.authentication.presenter, separate from the auth.view SignInPresenter
   * held in provideSignInPresenterProvider; this one goes to SignInFormFragment.
   */
  private Provider<app.authentication.presenter.SignInPresenter> provideSignInFormPresenterProvider;

  private Provider<GuestUserEntitlementsMerger> provideGuestUserMigrationInteractorProvider;

  /**
   * Fields typed with the nested adapter classes, like this one, delegate to ApplicationComponent2
   * on each get() and cache nothing themselves.
   */
  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  private SdkRepositoryProvider calnovoSdkRepositoryProvider;

  private TrackingInteractorProvider trackingInteractorProvider;

  private Provider<Fragment> fragmentProvider;

  private AuthenticationBackendRepositoryProvider authenticationBackendRepositoryProvider;

  private UserManagerRepositoryProvider userManagerRepositoryProvider;

  private AuthenticationDatabaseRepositoryProvider authenticationDatabaseRepositoryProvider;

  /**
   * Kept as the factory itself, not wrapped in DoubleCheck, so this component adds no caching to
   * what it supplies; only the sign-in use case receives it.
   */
  private SignInTypeFactory2 provideSignInTypeProvider;

  private AuthenticationConfigurationInteractorProvider authenticationConfigurationInteractorProvider;

  private Provider<ShortcutsRepository> provideLauncherShortcutsRepositoryProvider;

  private Provider<ShortcutsInteractor> provideLauncherShortcutsInteractorProvider;

  private CommerceApiRepositoryProvider commerceApiRepositoryProvider;

  private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

  /**
   * Supplies a PaymentProfileStore built from the user preferences adapter; the similarly named
   * field ending in 2 holds the PaymentProfileCountryMatcher.
   */
  private Provider<PaymentProfileStore> providePaymentProfileMatchCountryInteractorProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private Provider<SdkInteractor> provideCalnovoSdkInteractorProvider;

  private LocalyticsRepositoryProvider provideLocalyticsRepositoryProvider;

  private AnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private Provider<PaymentProfileInteractor> providePaymentInformationInteractorProvider;

  /**
   * PaymentProfileCountryMatcher built on top of the PaymentProfileStore field, so that field has
   * to be assigned first.
   */
  private Provider<PaymentProfileCountryMatcher> providePaymentProfileMatchCountryInteractorProvider2;

  private Provider<PaymentProfileInteractor2> providePaymentInfoInteractorProvider;

  private GigyaZenithAuthenticationApiRepositoryProvider gigyaZenithAuthenticationApiRepositoryProvider;

  /**
   * Unwrapped like provideSignInTypeProvider; passed only to the sign-up use case.
   */
  private SignUpTypeFactory providesSignUpTypeProvider;

  private Provider<SignUpView> provideSignUpUseCaseProvider;

  /**
   * Unwrapped like provideSignInTypeProvider; passed only to the social login interactor.
   */
  private SignInTypeSocialFactory provideSignInTypeSocialProvider;

  /**
   * Context taken from the fragment module; only the SDK database helper uses it.
   */
  private Provider<Context> provideContextProvider;

  private Provider<DatabaseHelper> provideSdkDatabaseHelperProvider;

  private Provider<DatabaseRepository> providesSDKDatabaseRepositoryProvider;

  private Provider<ContentOwnerMigrationRepository> providesOwnerMigrationRepositoryProvider;

  private ProjectConfigurationRepositoryProvider projectConfigurationRepositoryProvider;

  private GetProjectIdProvider getProjectIdProvider;

  /**
   * Presenter for SignInFragment. It depends only on the auth configuration and the guest user
   * migration interactor, so the whole migration chain sits behind this one provider.
   */
  private Provider<SignInPresenter> provideSignInPresenterProvider;

  /**
   * Each assignment may use only fields assigned on earlier lines, because the factories receive
   * the provider objects as they are passed in; reading a field assigned later would pass null.
   * DoubleCheck defers creating each wrapped object until its first get(), which the inject
   * methods trigger.
   */
  private void initialize(final SignInComponentBuilder builder) {
    // Contract providers such as this one come from the Gigya module alone, so they have no
    // dependencies and can be built first.
    this.provideSignInFormContractProvider = DoubleCheck.provider(SignInFormContractFactory.create(builder.gigyaAuthenticationModule));
    this.authenticationConfigurationInteractorProvider = new AuthenticationConfigurationInteractorProvider(builder.applicationComponent);
    // The Gigya SDK provider must exist before the next line, which builds the AuthService on top
    // of it.
    this.provideGigyaInteractorProvider = DoubleCheck.provider(GigyaSdkFactory.create(builder.gigyaAuthenticationModule));
    this.provideGigyaAuthenticationRepositoryProvider = DoubleCheck.provider(GigyaAuthenticationRepositoryFactory.create(builder.gigyaAuthenticationModule, provideGigyaInteractorProvider));
    this.gigyaZenithAuthenticationApiRepositoryProvider = new GigyaZenithAuthenticationApiRepositoryProvider(builder.applicationComponent);
    // This SignInModule receives the LegacySignInService adapter created on the line above, not
    // the Gigya SDK provider.
    this.provideGigyaAuthenticationInteractorProvider = DoubleCheck.provider(GigyaAuthenticationInteractorFactory.create(builder.gigyaAuthenticationModule, gigyaZenithAuthenticationApiRepositoryProvider));
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(builder.applicationComponent);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(builder.applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);
    this.calnovoSdkRepositoryProvider = new SdkRepositoryProvider(builder.applicationComponent);
    this.appProvider = new AppProvider(builder.applicationComponent);
    // A chain of three: the shortcuts repository uses the App, the shortcuts interactor wraps that
    // repository, and the SdkInteractor combines the IssueLibraryManager adapter with the
    // interactor; these lines follow that order.
    this.provideLauncherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(builder.fragmentModule, this.appProvider));
    this.provideLauncherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(builder.fragmentModule, this.provideLauncherShortcutsRepositoryProvider));
    this.provideCalnovoSdkInteractorProvider = DoubleCheck.provider(SdkInteractorFactory.create(builder.fragmentModule, this.calnovoSdkRepositoryProvider, this.provideLauncherShortcutsInteractorProvider));
    this.calnovoAnalyticsRepositoryProvider = new AnalyticsRepositoryProvider(builder.applicationComponent);
    this.provideLocalyticsRepositoryProvider = new LocalyticsRepositoryProvider(builder.applicationComponent);
    // CommonSignInInteractor gathers the user data source, user preferences, library issue data
    // source, SdkInteractor, tracker and session manager, so all six must be assigned above.
    this.provideCommonSignInInteractorProvider = DoubleCheck.provider(CommonSignInInteractorFactory.create(builder.gigyaAuthenticationModule, this.authenticationDatabaseRepositoryProvider, this.userManagerRepositoryProvider, this.newsstandsDatabaseRepositoryProvider, this.provideCalnovoSdkInteractorProvider, this.calnovoAnalyticsRepositoryProvider, this.provideLocalyticsRepositoryProvider));
    this.provideSignInTypeProvider = SignInTypeFactory2.create(builder.gigyaAuthenticationModule, appProvider);
    // The sign-in use case joins the auth configuration, the Gigya-backed AuthService, the
    // SignInModule, the common interactor and the sign-in type; the composed interactor and the
    // form presenter later share this same provider.
    this.provideSignInUseCaseProvider = DoubleCheck.provider(SignInUseCaseFactory.create(builder.gigyaAuthenticationModule, this.authenticationConfigurationInteractorProvider, this.provideGigyaAuthenticationRepositoryProvider, this.provideGigyaAuthenticationInteractorProvider, this.provideCommonSignInInteractorProvider, this.provideSignInTypeProvider));
    this.commerceApiRepositoryProvider = new CommerceApiRepositoryProvider(builder.applicationComponent);
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(builder.applicationComponent);
    // Payment wiring runs store, then country matcher, then PaymentProfileInteractor2, then
    // PaymentProfileInteractor, each built from the one before it, and the last also takes the
    // store.
    this.providePaymentProfileMatchCountryInteractorProvider = DoubleCheck.provider(PaymentProfileCountryFactory.create(builder.paymentInfoStorageFragmentModule, this.userManagerRepositoryProvider));
    this.providePaymentProfileMatchCountryInteractorProvider2 = DoubleCheck.provider(PaymentMatchCountryInteractorFactory2.create(builder.paymentMatchCountryInteractorFragmentModule, this.newsstandsBackendRepositoryProvider, this.providePaymentProfileMatchCountryInteractorProvider, this.userManagerRepositoryProvider));
    this.getProjectIdProvider = new GetProjectIdProvider(builder.applicationComponent);
    // The project id adapter created just above is consumed here and again by the SDK database
    // helper.
    this.providePaymentInfoInteractorProvider = DoubleCheck.provider(PaymentInfoInteractorFactory.create(builder.gigyaAuthenticationModule, this.commerceApiRepositoryProvider, this.authenticationDatabaseRepositoryProvider, this.calnovoAnalyticsRepositoryProvider, this.providePaymentProfileMatchCountryInteractorProvider2, this.getProjectIdProvider));
    this.providePaymentInformationInteractorProvider = DoubleCheck.provider(PaymentInformationInteractorFactory.create(builder.gigyaAuthenticationModule, this.providePaymentInfoInteractorProvider, this.providePaymentProfileMatchCountryInteractorProvider));
    // Reuses the same DoubleCheck-wrapped sign-in use case and country matcher that other
    // consumers get, adding the PaymentProfileInteractor.
    this.provideSignInComposedInteractorProvider = DoubleCheck.provider(SignInComposedInteractorFactory.create(builder.gigyaAuthenticationModule, this.provideSignInUseCaseProvider, this.providePaymentInformationInteractorProvider, this.providePaymentProfileMatchCountryInteractorProvider2, this.userManagerRepositoryProvider));
    this.authenticationBackendRepositoryProvider = new AuthenticationBackendRepositoryProvider(builder.applicationComponent);
    this.provideSocialFacebookRepositoryProvider = DoubleCheck.provider(SocialFacebookRepositoryFactory2.create(builder.gigyaAuthenticationModule));
    this.provideSignInTypeSocialProvider = SignInTypeSocialFactory.create(builder.gigyaAuthenticationModule, appProvider);
    // Social login shares the CommonSignInInteractor with the sign-in use case and uses its own
    // social sign-in type.
    this.provideSocialLoginInteractorProvider = DoubleCheck.provider(SocialLoginInteractorFactory.create(builder.gigyaAuthenticationModule, this.authenticationBackendRepositoryProvider, this.provideSocialFacebookRepositoryProvider, this.provideCommonSignInInteractorProvider, this.provideSignInTypeSocialProvider));
    this.trackingInteractorProvider = new TrackingInteractorProvider(builder.applicationComponent);
    // The form presenter takes both the composed interactor and the sign-in use case it wraps;
    // since both come from DoubleCheck providers, any use case instance either obtains is the same
    // object.
    this.provideSignInFormPresenterProvider = DoubleCheck.provider(SignInFormPresenterFactory.create(builder.gigyaAuthenticationModule, this.provideSignInFormContractProvider, this.provideSignInComposedInteractorProvider, this.provideSocialLoginInteractorProvider, this.authenticationConfigurationInteractorProvider, this.userManagerRepositoryProvider, this.trackingInteractorProvider, this.provideSignInUseCaseProvider));
    this.provideSignUpContractProvider = DoubleCheck.provider(SignUpContractFactory.create(builder.gigyaAuthenticationModule));
    this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(builder.applicationComponent);
    this.providesSignUpTypeProvider = SignUpTypeFactory.create(builder.gigyaAuthenticationModule, appProvider);
    // The sign-up use case reuses the Gigya AuthService, SignInModule and SdkInteractor built for
    // sign-in, plus the project configuration adapter created on the line before purely for it.
    this.provideSignUpUseCaseProvider = DoubleCheck.provider(SignUpUseCaseFactory.create(builder.gigyaAuthenticationModule, this.provideGigyaAuthenticationRepositoryProvider, this.authenticationDatabaseRepositoryProvider, this.authenticationConfigurationInteractorProvider, this.provideGigyaAuthenticationInteractorProvider, this.userManagerRepositoryProvider, this.projectConfigurationRepositoryProvider, this.provideCalnovoSdkInteractorProvider, this.calnovoAnalyticsRepositoryProvider, this.provideLocalyticsRepositoryProvider, this.providesSignUpTypeProvider));
    // The navigator depends on the Fragment from the fragment module, so that provider comes
    // first; the sign-up presenter is the only consumer of the navigator.
    this.fragmentProvider = DoubleCheck.provider(FragmentProviderFactory.create(builder.fragmentModule));
    this.provideNavigatorProvider = DoubleCheck.provider(NavigatorFactory.create(builder.fragmentModule, this.fragmentProvider));
    this.provideSignUpPresenterProvider = DoubleCheck.provider(SignUpPresenterFactory2.create(builder.gigyaAuthenticationModule, this.provideSignUpContractProvider, this.provideSignUpUseCaseProvider, this.trackingInteractorProvider, this.authenticationConfigurationInteractorProvider, this.provideNavigatorProvider));
    this.provideForgotPasswordContractProvider = DoubleCheck.provider(ForgotPasswordContractFactory.create(builder.gigyaAuthenticationModule));
    // Forgot-password needs only the Gigya AuthService and the tracker; its presenter then
    // combines this interactor with the forgot-password contract from the line above.
    this.provideForgotPasswordInteractorProvider = DoubleCheck.provider(ForgotPasswordInteractorFactory.create(builder.gigyaAuthenticationModule, this.provideGigyaAuthenticationRepositoryProvider, this.calnovoAnalyticsRepositoryProvider));
    this.provideForgotPasswordPresenterProvider = DoubleCheck.provider(ForgotPasswordPresenterFactory.create(builder.gigyaAuthenticationModule, this.provideForgotPasswordContractProvider, this.provideForgotPasswordInteractorProvider));
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);
    // Guest migration chain: Context and project id feed the SDK DatabaseHelper, which feeds the
    // DatabaseRepository, then the ContentOwnerMigrationRepository, which the guest user migration
    // interactor receives along with four adapters.
    this.provideContextProvider = DoubleCheck.provider(ContextFactory.create(builder.fragmentModule));
    this.provideSdkDatabaseHelperProvider = DoubleCheck.provider(SdkDatabaseHelperFactory.create(builder.guestUserMigrationModule, this.getProjectIdProvider, this.provideContextProvider));
    this.providesSDKDatabaseRepositoryProvider = DoubleCheck.provider(SdkDatabaseRepositoryFactory.create(builder.guestUserMigrationModule, this.provideSdkDatabaseHelperProvider));
    this.providesOwnerMigrationRepositoryProvider = DoubleCheck.provider(OwnerMigrationRepositoryFactory.create(builder.guestUserMigrationModule, this.providesSDKDatabaseRepositoryProvider));
    this.provideGuestUserMigrationInteractorProvider = DoubleCheck.provider(GuestUserMigrationInteractorFactory.create(builder.guestUserMigrationModule, this.userManagerRepositoryProvider, this.configurationRepositoryProvider, this.authenticationBackendRepositoryProvider, this.calnovoAnalyticsRepositoryProvider, this.providesOwnerMigrationRepositoryProvider));
    this.provideSignInPresenterProvider = DoubleCheck.provider(SignInPresenterFactory.create(builder.gigyaAuthenticationModule, this.authenticationConfigurationInteractorProvider, this.provideGuestUserMigrationInteractorProvider));
  }

  /**
   * The first get() here creates the forgot-password presenter; later injections from the same
   * component receive that same object because the provider is DoubleCheck-wrapped. For example,
   * injecting two ForgotPasswordFragment instances gives both one presenter.
   */
  private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    ForgotPasswordFragmentMembersInjector.injectForgotPasswordPresenterImpl(instance, this.provideForgotPasswordPresenterProvider.get());
    return instance;
  }

  /**
   * Sets the app.authentication.presenter.SignInPresenter; like the other helpers it returns the
   * instance it was given, with its presenter set.
   */
  private SignInFormFragment injectSignInFormFragment(SignInFormFragment instance) {
    SignInFormFragmentMembersInjector.injectInjectedPresenter(instance, this.provideSignInFormPresenterProvider.get());
    return instance;
  }

  /**
   * SignInFragment receives the auth.view.forgotpassword.SignInPresenter, a different type from
   * the one the form fragment gets.
   */
  private SignInFragment injectSignInFragment(SignInFragment instance) {
    SignInFragmentMembersInjector.injectInjectedPresenter(instance, this.provideSignInPresenterProvider.get());
    return instance;
  }

  /**
   * Sets the SignUpPresenter on a SignUpFragment; every SignUpFragment injected through this
   * component shares that one presenter.
   */
  private SignUpFragment injectSignUpFormFragment(SignUpFragment instance) {
    SignUpFragmentMembersInjector.injectInjectedPresenter(instance, this.provideSignUpPresenterProvider.get());
    return instance;
  }

  /**
   * The only way to create the component, since its constructor is private.
   */
  public static SignInComponentBuilder builder() {
    return new SignInComponentBuilder();
  }

  /**
   * build() has already applied defaults or checked the required entries, so no module or
   * component field on the builder is null when initialize reads it.
   */
  private SignInComponentImpl(SignInComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Delegates to the private helper and ignores the fragment it returns.
   */
  @Override
  public void inject(SignInFormFragment fragment) {
    injectSignInFormFragment(fragment);
  }

  @Override
  public void inject(SignUpFragment fragment) {
    injectSignUpFormFragment(fragment);
  }

  @Override
  public void inject(ForgotPasswordFragment fragment) {
    injectForgotPasswordFragment(fragment);
  }

  @Override
  public void inject(SignInFragment fragment) {
    injectSignInFragment(fragment);
  }

  /**
   * Collects the modules and the parent component before build(). Each setter throws
   * NullPointerException on null at once, so an unset value can only come from a setter never
   * being called.
   */
  public static final class SignInComponentBuilder {
    private GigyaAuthenticationModule gigyaAuthenticationModule;

    private FragmentModule2 fragmentModule;

    /**
     * Parent component that every nested adapter reads from; it has no default and must be set.
     */
    private ApplicationComponent2 applicationComponent;

    private PaymentMatchCountryInteractorFragmentModule paymentMatchCountryInteractorFragmentModule;

    private PaymentInfoStorageFragmentModule paymentInfoStorageFragmentModule;

    private GuestUserMigrationModule guestUserMigrationModule;

    /**
     * Private, so instances come only from SignInComponentImpl.builder().
     */
    private SignInComponentBuilder() {
    }

    public SignInComponentBuilder gigyaAuthenticationModule(GigyaAuthenticationModule gigyaAuthenticationModule) {
      this.gigyaAuthenticationModule = Preconditions.checkNotNull(gigyaAuthenticationModule);
      return this;
    }

    public SignInComponentBuilder fragmentModule(FragmentModule2 fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public SignInComponentBuilder applicationComponent(
        ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SignInComponentBuilder paymentMatchCountryInteractorFragmentModule(
        PaymentMatchCountryInteractorFragmentModule paymentMatchCountryInteractorFragmentModule) {
      this.paymentMatchCountryInteractorFragmentModule = Preconditions.checkNotNull(paymentMatchCountryInteractorFragmentModule);
      return this;
    }

    public SignInComponentBuilder paymentInfoStorageFragmentModule(
        PaymentInfoStorageFragmentModule paymentInfoStorageFragmentModule) {
      this.paymentInfoStorageFragmentModule = Preconditions.checkNotNull(paymentInfoStorageFragmentModule);
      return this;
    }

    public SignInComponentBuilder guestUserMigrationModule(
        GuestUserMigrationModule guestUserMigrationModule) {
      this.guestUserMigrationModule = Preconditions.checkNotNull(guestUserMigrationModule);
      return this;
    }

    /**
     * Four modules get default instances when unset, while fragmentModule and applicationComponent
     * are mandatory. For example, a builder given only those two ends with new
     * GigyaAuthenticationModule, PaymentMatchCountryInteractorFragmentModule,
     * PaymentInfoStorageFragmentModule and GuestUserMigrationModule instances.
     */
    public SignInComponent build() {
      if (gigyaAuthenticationModule == null) {
        this.gigyaAuthenticationModule = new GigyaAuthenticationModule();
      }
      // Throws IllegalStateException when fragmentModule was never set; the defaults below it are
      // then not filled in.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule2.class);
      if (paymentMatchCountryInteractorFragmentModule == null) {
        this.paymentMatchCountryInteractorFragmentModule = new PaymentMatchCountryInteractorFragmentModule();
      }
      if (paymentInfoStorageFragmentModule == null) {
        this.paymentInfoStorageFragmentModule = new PaymentInfoStorageFragmentModule();
      }
      if (guestUserMigrationModule == null) {
        this.guestUserMigrationModule = new GuestUserMigrationModule();
      }
      // The same check for the parent component, done last, so a failure here leaves the defaults
      // already assigned on the builder.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      // Each call makes a new component with new providers, so DoubleCheck-cached objects are not
      // shared between components built from one builder, though the module instances are.
      return new SignInComponentImpl(this);
    }
  }

  /**
   * Nested adapters like this one are static, hold only the ApplicationComponent2, and ask it
   * again on each get() rather than keeping the result.
   */
  private static class ConfigurationRepositoryProvider implements Provider<AppConfig> {
    private final ApplicationComponent2 applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppConfig get() {
      // Dagger's checkNotNull throws NullPointerException with this message if the parent
      // component returns null; every adapter except GetProjectIdProvider applies it.
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
   * Supplies the AnalyticsTracker2 that the sign-in form presenter and the sign-up presenter
   * receive.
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
   * Supplies the AccountService used by the social login interactor and the guest user migration
   * interactor.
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

  /**
   * Supplies the project id to the SDK database helper and the payment info interactor.
   */
  private static class GetProjectIdProvider implements Provider<Integer> {
    private final ApplicationComponent2 applicationComponent;

    GetProjectIdProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Integer get() {
      // Unlike the other adapters, the value is returned without a null check.
      return applicationComponent.getProjectId();
    }
  }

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
   * Supplies the Tracker used by the common sign-in interactor, payment info interactor, sign-up
   * use case, forgot-password interactor and guest user migration interactor.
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

  private static class AppProvider implements Provider<App> {
    private final ApplicationComponent2 applicationComponent;

    AppProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public App get() {
      return Preconditions.checkNotNull(applicationComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
   * Supplies the UserPreferencesStore, the most widely used adapter here: common interactor,
   * payment store and matcher, composed interactor, form presenter, sign-up use case and guest
   * user migration all take it.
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
   * Supplies the UserDataSource read by the common sign-in interactor, the payment info interactor
   * and the sign-up use case.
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

  private static class GigyaZenithAuthenticationApiRepositoryProvider implements Provider<LegacySignInService> {
    private final ApplicationComponent2 applicationComponent;

    GigyaZenithAuthenticationApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LegacySignInService get() {
      return Preconditions.checkNotNull(applicationComponent.gigyaZenithAuthenticationApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies AuthConfig to the sign-in use case, form presenter, sign-up use case, sign-up
   * presenter and SignInFragment presenter, all through this one adapter instance.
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
}
