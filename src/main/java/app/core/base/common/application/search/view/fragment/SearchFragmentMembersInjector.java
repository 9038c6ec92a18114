/*
 * Sets the Search tab's presenter on a SearchFragment when Dagger calls injectMembers, taking it
 * from the provider at that moment.
 */
package app.core.base.common.application.search.view.fragment;

import app.presentation.search.SearchPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;
import search.fragment.SearchFragment;

/**
 * Injects the presenter of the Search tab into its {@code @Inject} property, through the property's
 * setter.
 */
public final class SearchFragmentMembersInjector implements MembersInjector<SearchFragment> {
  /**
   * Asked once per injectMembers call, so whether fragments share one presenter depends on that
   * presenter's scope.
   */
  private final Provider<SearchPresenter> injectedPresenterProvider;

  public SearchFragmentMembersInjector(Provider<SearchPresenter> injectedPresenterProvider) {
    this.injectedPresenterProvider = injectedPresenterProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<SearchPresenter> injectedPresenterProvider) {
    return new SearchFragmentMembersInjector(injectedPresenterProvider);
  }

  /**
   * Static and free of provider state; it only hands the given presenter to the fragment's setter.
   */
  public static void injectInjectedPresenter(SearchFragment instance, SearchPresenter injectedPresenter) {
    instance.setInjectedPresenter(injectedPresenter);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    injectInjectedPresenter(instance, injectedPresenterProvider.get());
  }
}
