package app.di.component;

import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService;

/**
 * Injection entry point for the library sync service; it declares no other bindings.
 */
public interface LibrarySyncComponent {
  /**
   * Inject dependencies into the related service
   *
   * @param librarySyncService Service to inject dependencies
   */
  void inject(LibrarySyncService librarySyncService);
}
