/*
 * Declares a single method that injects dependencies into a UserProfileActivity.
 */
package app.di.component;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.UserProfileActivity;

public interface UserProfileActivityComponent {

  void inject(UserProfileActivity userProfileActivity);
}
