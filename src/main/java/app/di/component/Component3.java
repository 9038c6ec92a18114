package app.di.component;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.LegalInformationActivity;

/**
 * Injects the legal information screen; built by LegalInformationComponent.
 */
public interface Component3 {

  void inject(LegalInformationActivity legalInformationActivity);
}
