/*
 * Declares the one injection method a component uses to fill SubscriptionModesDialogFragment's
 * injected fields.
 */
package app.di.component;

import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionModesDialogFragment;

/**
 * Injects the subscription options dialog.
 */
public interface SubscriptionComponent {
  void inject(SubscriptionModesDialogFragment subscriptionModesDialogFragment);
}
