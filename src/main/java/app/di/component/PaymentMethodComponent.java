/*
 * Declares one injection entry point that fills an AddPaymentMethodActivity's dependencies.
 */
package app.di.component;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.AddPaymentMethodActivity;

public interface PaymentMethodComponent {

  void inject(AddPaymentMethodActivity addPaymentMethodActivity);
}
