package app.di.component;

import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity;

/**
 * Injects the deep-link screen; built by DeepLinkComponent.
 */
public interface DeepLinkInjector {

  void inject(DeepLinkActivity activity);
}
