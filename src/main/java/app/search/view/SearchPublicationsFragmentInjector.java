/*
 * Dagger members injector for the publication results fragment. create wraps a SearchPresenter
 * provider, and injectMembers passes the presenter it gets to the fragment's setSearchPresenter.
 */
package app.search.view;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter of the publication results into its {@code @Inject} property, through the property's
 * setter.
 */
public final class SearchPublicationsFragmentInjector implements MembersInjector<PublicationsSearchFragment> {
  private final Provider<SearchPresenter> searchPresenterProvider;

  public SearchPublicationsFragmentInjector(Provider<SearchPresenter> searchPresenterProvider) {
    this.searchPresenterProvider = searchPresenterProvider;
  }

  public static MembersInjector<PublicationsSearchFragment> create(Provider<SearchPresenter> searchPresenterProvider) {
    return new SearchPublicationsFragmentInjector(searchPresenterProvider);
  }

  /**
   * This static entry sets a presenter directly, without an injector instance.
   */
  public static void injectSearchPresenter(PublicationsSearchFragment instance, SearchPresenter searchPresenter) {
    instance.setSearchPresenter(searchPresenter);
  }

  @Override
  public void injectMembers(PublicationsSearchFragment instance) {
    // Each call takes a fresh value from the provider, so instances share a presenter only if the
    // provider is scoped.
    injectSearchPresenter(instance, searchPresenterProvider.get());
  }
}
