package app.di.component;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.ThirdPartyLibrariesActivity;

/**
 * Injects the third-party libraries screen; built by DaggerThirdPartyLicensesComponent.
 */
public interface ThirdPartyLicensesComponent {

  void inject(ThirdPartyLibrariesActivity activity);
}
