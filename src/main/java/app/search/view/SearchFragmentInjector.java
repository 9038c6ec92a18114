/*
 * Dagger members injector for the story results fragment. injectMembers takes one presenter from
 * the provider on each call and hands it to the fragment's setSearchPresenter through the static
 * helper.
 */
package app.search.view;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter of the story results into its {@code @Inject} property, through the property's
 * setter.
 */
public final class SearchFragmentInjector implements MembersInjector<SearchStoriesFragment> {
  private final Provider<SearchPresenter> searchPresenterProvider;

  public SearchFragmentInjector(Provider<SearchPresenter> searchPresenterProvider) {
    this.searchPresenterProvider = searchPresenterProvider;
  }

  public static MembersInjector<SearchStoriesFragment> create(Provider<SearchPresenter> searchPresenterProvider) {
    return new SearchFragmentInjector(searchPresenterProvider);
  }

  public static void injectSearchPresenter(SearchStoriesFragment instance, SearchPresenter searchPresenter) {
    instance.setSearchPresenter(searchPresenter);
  }

  @Override
  public void injectMembers(SearchStoriesFragment instance) {
    // Each injection fetches the presenter again, so the provider's scoping decides whether
    // instances share it.
    injectSearchPresenter(instance, searchPresenterProvider.get());
  }
}
