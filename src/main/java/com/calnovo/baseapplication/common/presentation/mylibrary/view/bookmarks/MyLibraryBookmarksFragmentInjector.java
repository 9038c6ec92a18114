/*
 * A Dagger members injector for BookmarksFragment. injectMembers pulls one presenter from the
 * provider for each call and passes it to the static injectInjectedPresenter. That static method
 * can also be called with a presenter the caller already holds.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected presenter of a BookmarksFragment.
 */
public final class MyLibraryBookmarksFragmentInjector implements MembersInjector<BookmarksFragment> {
  private final Provider<BookmarksPresenter> injectedPresenterProvider;

  public MyLibraryBookmarksFragmentInjector(Provider<BookmarksPresenter> injectedPresenterProvider) {
    this.injectedPresenterProvider = injectedPresenterProvider;
  }

  public static MembersInjector<BookmarksFragment> create(Provider<BookmarksPresenter> injectedPresenterProvider) {
    return new MyLibraryBookmarksFragmentInjector(injectedPresenterProvider);
  }

  @Override
  public void injectMembers(BookmarksFragment instance) {
    // A new get() on every injection. The provider's scope decides whether fragments share one
    // presenter.
    injectInjectedPresenter(instance, injectedPresenterProvider.get());
  }

  public static void injectInjectedPresenter(BookmarksFragment instance, BookmarksPresenter injectedPresenter) {
    // Writes the field directly, so BookmarksFragment must keep injectedPresenter non-private.
    instance.injectedPresenter = injectedPresenter;
  }
}
