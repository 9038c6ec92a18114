package app.di.component;

import com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button.ProgressButton;

/**
 * Implemented by a component that fills a sync-library ProgressButton's injected fields.
 */
public interface SyncLibraryButtonInjector {
  void inject(ProgressButton progressButton);
}
