package app.di.component;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.PreferencesActivity;

/**
 * Injects the reading preferences screen; built by DaggerPreferencesComponent.
 */
public interface PreferencesComponent {

  void inject(PreferencesActivity preferencesActivity);
}
