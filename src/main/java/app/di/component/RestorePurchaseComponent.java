/*
 * Declares the single injection method that fills a RestorePurchaseActivity's injected fields.
 */
package app.di.component;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.RestorePurchaseActivity;

/**
 * Injects the restore-purchases screen.
 */
public interface RestorePurchaseComponent {
  void inject(RestorePurchaseActivity activity);
}
