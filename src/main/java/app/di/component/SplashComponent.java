package app.di.component;

import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity;

/**
 * Injects the splash screen; built by DaggerSplashComponent.
 */
public interface SplashComponent {

  void inject(SplashActivity splashActivity);
}
