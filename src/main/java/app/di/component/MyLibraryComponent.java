/*
 * Declares one method that injects dependencies into a BookmarksFragment.
 */
package app.di.component;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.BookmarksFragment;

public interface MyLibraryComponent {
  void inject(BookmarksFragment bookmarksFragment);
}
