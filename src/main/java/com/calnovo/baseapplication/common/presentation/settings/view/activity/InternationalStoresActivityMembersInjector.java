/*
 * Dagger members injector for InternationalStoresActivity. create stores a provider of
 * NewsstandsPresenterContract, and each injectMembers call fetches one presenter from it and
 * passes it to the static injectPresenter, which assigns the activity's presenter field.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import cydenex.view.NewsstandsPresenterContract;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected presenter of a InternationalStoresActivity.
 */
public final class InternationalStoresActivityMembersInjector implements MembersInjector<InternationalStoresActivity> {
  private final Provider<NewsstandsPresenterContract> presenterProvider;

  public InternationalStoresActivityMembersInjector(Provider<NewsstandsPresenterContract> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InternationalStoresActivity> create(Provider<NewsstandsPresenterContract> presenterProvider) {
    return new InternationalStoresActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InternationalStoresActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InternationalStoresActivity instance, NewsstandsPresenterContract presenter) {
    // This writes the activity's lateinit field directly; until it runs, reading presenter in the
    // activity throws.
    instance.presenter = presenter;
  }
}
