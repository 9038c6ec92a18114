package app.di.component;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity;

/**
 * Injects the purchase confirmation (checkout) screen.
 */
public interface PurchaseConfirmationComponent {
  void inject(PurchaseConfirmationActivity purchaseConfirmationActivity);
}
