package app.core.base.shared.presentation.common.di.component;

import app.di.component.SubscriptionModesDialogComponent;

/**
 * Entry point of the subscription options dialog's object graph; the graph itself is
 * SubscriptionModesDialogComponent.
 */
public final class DaggerSubscriptionModesDialogComponent {
  private DaggerSubscriptionModesDialogComponent() {
  }

  public static SubscriptionModesDialogComponent.Builder builder() {
    return SubscriptionModesDialogComponent.builder();
  }
}
