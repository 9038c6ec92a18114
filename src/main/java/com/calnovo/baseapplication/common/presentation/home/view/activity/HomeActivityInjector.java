/*
 * Fills two injected fields of a HomeActivity as a Dagger MembersInjector: the presenter, typed as
 * HomeContract, and the recent-search store. The constructor and create keep one provider for each
 * field, and injectMembers takes a value from each provider and passes it to that field's static
 * setter.
 */
package com.calnovo.baseapplication.common.presentation.home.view.activity;

import app.search.SearchHistoryStore;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected presenter and recent-search store of a HomeActivity.
 */
public final class HomeActivityInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomeContract> presenterProvider;

  private final Provider<SearchHistoryStore> recentSearchRepositoryProvider;

  public HomeActivityInjector(Provider<HomeContract> presenterProvider,
      Provider<SearchHistoryStore> recentSearchRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.recentSearchRepositoryProvider = recentSearchRepositoryProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<HomeContract> presenterProvider,
      Provider<SearchHistoryStore> recentSearchRepositoryProvider) {
    return new HomeActivityInjector(presenterProvider, recentSearchRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Both providers are asked on each call; the presenter is set first, then the store, and
    // neither setter reads the other field.
    injectPresenter(instance, presenterProvider.get());
    injectRecentSearchRepository(instance, recentSearchRepositoryProvider.get());
  }

  public static void injectPresenter(HomeActivity instance, HomeContract presenter) {
    instance.presenter = presenter;
  }

  public static void injectRecentSearchRepository(HomeActivity instance,
      SearchHistoryStore recentSearchRepository) {
    instance.recentSearchRepository = recentSearchRepository;
  }
}
