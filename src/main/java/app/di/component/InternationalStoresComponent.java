/*
 * Declares the injection entry point for the international stores settings activity.
 */
package app.di.component;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.InternationalStoresActivity;

public interface InternationalStoresComponent {

  void inject(InternationalStoresActivity view);
}
