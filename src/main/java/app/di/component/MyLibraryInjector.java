/*
 * Declares the single entry point that injects dependencies into a MyLibraryFragment.
 */
package app.di.component;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.MyLibraryFragment;

public interface MyLibraryInjector {
  void inject(MyLibraryFragment myLibraryFragment);
}
