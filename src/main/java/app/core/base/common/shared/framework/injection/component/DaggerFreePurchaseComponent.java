package app.core.base.common.shared.framework.injection.component;

import app.di.component.FreePurchaseComponent;

/**
 * Entry point of the free purchase dialog's object graph; the graph itself is
 * FreePurchaseComponent.
 */
public final class DaggerFreePurchaseComponent {
  private DaggerFreePurchaseComponent() {
  }

  public static FreePurchaseComponent.Builder builder() {
    return FreePurchaseComponent.builder();
  }
}
