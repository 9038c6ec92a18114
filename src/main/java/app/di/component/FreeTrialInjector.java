/*
 * It has one method, so any implementing component must be able to fill the free-trial activity.
 */
package app.di.component;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.FreeTrialActivity;

/**
 * Injects the free-trial screen.
 */
public interface FreeTrialInjector {
  void inject(FreeTrialActivity freeTrialActivity);
}
