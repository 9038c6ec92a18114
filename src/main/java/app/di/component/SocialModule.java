/*
 * Declares a single injection method that fills a FreePurchaseDialogFragment's injected fields.
 */
package app.di.component;

import com.calnovo.baseapplication.common.presentation.issue.view.custom.FreePurchaseDialogFragment;

/**
 * Injects the free purchase dialog.
 */
public interface SocialModule {
  void inject(FreePurchaseDialogFragment freePurchaseDialogFragment);
}
