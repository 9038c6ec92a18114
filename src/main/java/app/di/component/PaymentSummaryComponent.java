/*
 * Declares the one injection method that fills a PaymentSummaryActivity's dependencies.
 */
package app.di.component;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.PaymentSummaryActivity;

public interface PaymentSummaryComponent {
  void inject(PaymentSummaryActivity paymentSummaryActivity);
}
