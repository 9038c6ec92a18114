/*
 * A Dagger members injector for MyLibraryFragment that fills two fields from two providers.
 * injectMembers calls the presenter provider first, then the notifier provider. Each field also
 * has its own static setter, which can be used with values the caller already holds.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryFragmentsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import reader.notification.IssueNotifier;

/**
 * Sets the presenter and the notification manager of a MyLibraryFragment.
 */
public final class MyLibraryFragmentMembersInjector implements MembersInjector<MyLibraryFragment> {
  private final Provider<MyLibraryFragmentsPresenter> injectedPresenterProvider;

  private final Provider<IssueNotifier> pushNotificationManagerProvider;

  public MyLibraryFragmentMembersInjector(Provider<MyLibraryFragmentsPresenter> injectedPresenterProvider,
      Provider<IssueNotifier> pushNotificationManagerProvider) {
    this.injectedPresenterProvider = injectedPresenterProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
  }

  public static MembersInjector<MyLibraryFragment> create(Provider<MyLibraryFragmentsPresenter> injectedPresenterProvider,
      Provider<IssueNotifier> pushNotificationManagerProvider) {
    return new MyLibraryFragmentMembersInjector(injectedPresenterProvider, pushNotificationManagerProvider);
  }

  @Override
  public void injectMembers(MyLibraryFragment instance) {
    // The presenter is set before the notifier. Any provider side effects therefore run in that
    // order.
    injectInjectedPresenter(instance, injectedPresenterProvider.get());
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
  }

  public static void injectInjectedPresenter(MyLibraryFragment instance, MyLibraryFragmentsPresenter injectedPresenter) {
    // Both static setters write fields directly. injectedPresenter and pushNotificationManager
    // must stay non-private and in this package.
    instance.injectedPresenter = injectedPresenter;
  }

  public static void injectPushNotificationManager(MyLibraryFragment instance, IssueNotifier pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }
}
