/*
 * Declares the one injection method that fills a BundleThankYouActivity's dependencies.
 */
package app.di.component;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.BundleThankYouActivity;

public interface BundleThankYouComponent {
  void inject(BundleThankYouActivity bundleThankYouActivity);
}
