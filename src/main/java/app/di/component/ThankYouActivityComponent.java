/*
 * Declares the single method that injects dependencies into ThankYouActivity.
 */
package app.di.component;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivity;

public interface ThankYouActivityComponent {
    void inject(ThankYouActivity thankYouActivity);
}
