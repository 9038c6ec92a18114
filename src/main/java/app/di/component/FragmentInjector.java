package app.di.component;

import cydenex.view.injection.SettingsFragment;

/**
 * Injects the settings screen; built by SettingsFragmentComponent.
 */
public interface FragmentInjector {

  void inject(SettingsFragment settingsFragment);
}
