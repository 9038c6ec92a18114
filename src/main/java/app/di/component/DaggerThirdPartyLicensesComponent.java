/*
 * Builds the object graph for the third-party libraries screen and hands its presenter to the
 * activity. The builder takes a licence module and an activity module. initialize chains four
 * cached providers: the context feeds the licence repository, the repository feeds the interactor,
 * and the interactor feeds the presenter. DoubleCheck does not call the wrapped factory when it is
 * created; the first call comes when inject asks for the presenter, and later calls return the
 * same cached object.
 */
package app.di.component;

import android.content.Context;
import app.domain.interactor.ThirdPartyLicencesProvider;
import app.injection.module.ActivityContextFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.ThirdPartyLicenseInteractorFactory;
import app.injection.module.ThirdPartyLicenseModule;
import app.injection.module.ThirdPartyLicenseRepositoryFactory;
import app.injection.module.ThirdPartyLicensesPresenterFactory;
import app.resources.LicenseProvider;
import com.calnovo.baseapplication.common.presentation.settings.view.ThirdPartyLicensesPresenterContract;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.ThirdPartyLibrariesActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.ThirdPartyLibrariesActivityMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wires the third-party libraries screen: the activity context, the licences read from the
 * resources, the interactor pairing names with licences, and the presenter. Each is created once
 * per component.
 */
public final class DaggerThirdPartyLicensesComponent implements ThirdPartyLicensesComponent {
  private Provider<Context> contextProvider;

  private Provider<LicenseProvider> thirdPartyLicenseRepositoryProvider;

  private Provider<ThirdPartyLicencesProvider> thirdPartyLicenseInteractorProvider;

  private Provider<ThirdPartyLicensesPresenterContract> presenterProvider;

  private DaggerThirdPartyLicensesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call reads the field assigned just above it, so moving a line
   * higher would pass null, the field's default, into that factory.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = DoubleCheck.provider(ActivityContextFactory.create(builder.activityModule));
    this.thirdPartyLicenseRepositoryProvider = DoubleCheck.provider(ThirdPartyLicenseRepositoryFactory.create(builder.thirdPartyLicenseModule, contextProvider));
    this.thirdPartyLicenseInteractorProvider = DoubleCheck.provider(ThirdPartyLicenseInteractorFactory.create(builder.thirdPartyLicenseModule, thirdPartyLicenseRepositoryProvider));
    this.presenterProvider = DoubleCheck.provider(ThirdPartyLicensesPresenterFactory.create(builder.thirdPartyLicenseModule, thirdPartyLicenseInteractorProvider));
  }

  @Override
  public void inject(ThirdPartyLibrariesActivity activity) {
    // If inject runs on two activities with the same component, both get the same presenter,
    // because presenterProvider caches its first result.
    ThirdPartyLibrariesActivityMembersInjector.injectPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private ThirdPartyLicenseModule thirdPartyLicenseModule;

    private ActivityModule2 activityModule;

    private Builder() {
    }

    public Builder thirdPartyLicenseModule(ThirdPartyLicenseModule thirdPartyLicenseModule) {
      this.thirdPartyLicenseModule = Preconditions.checkNotNull(thirdPartyLicenseModule);
      return this;
    }

    public Builder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException for a module that was never set. So a
     * builder given only the activity module fails here, not later inside initialize.
     */
    public ThirdPartyLicensesComponent build() {
      Preconditions.checkBuilderRequirement(thirdPartyLicenseModule, ThirdPartyLicenseModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      return new DaggerThirdPartyLicensesComponent(this);
    }
  }
}
