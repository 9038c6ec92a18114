/*
 * Dagger members injector for the search results screen. create wraps a presenter provider, and
 * injectMembers takes a presenter from that provider and passes it to the fragment's setter
 * through the static injectSearchResultsPresenter.
 */
package app.search;

import app.search.view.SearchResultsContract;
import app.search.view.SearchResultsFragment2;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter of the search results screen into its {@code @Inject} property, through the property's
 * setter.
 */
public final class SearchResultsFragmentInjector implements MembersInjector<SearchResultsFragment2> {
  private final Provider<SearchResultsContract> searchResultsPresenterProvider;

  public SearchResultsFragmentInjector(Provider<SearchResultsContract> searchResultsPresenterProvider) {
    this.searchResultsPresenterProvider = searchResultsPresenterProvider;
  }

  public static MembersInjector<SearchResultsFragment2> create(Provider<SearchResultsContract> searchResultsPresenterProvider) {
    return new SearchResultsFragmentInjector(searchResultsPresenterProvider);
  }

  /**
   * Being static, this sets a given presenter on an instance without building an injector.
   */
  public static void injectSearchResultsPresenter(SearchResultsFragment2 instance, SearchResultsContract searchResultsPresenter) {
    instance.setSearchResultsPresenter(searchResultsPresenter);
  }

  @Override
  public void injectMembers(SearchResultsFragment2 instance) {
    // Calls get() anew on each injection, so the provider's scope decides whether fragments share
    // one presenter.
    injectSearchResultsPresenter(instance, searchResultsPresenterProvider.get());
  }
}
