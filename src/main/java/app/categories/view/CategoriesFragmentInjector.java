/*
 * Sets the category grid's presenter on a CategoriesFragment when Dagger calls injectMembers,
 * taking the presenter from the provider at that moment.
 */
package app.categories.view;

import app.presentation.search.CategoriesPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter of the category grid into its {@code @Inject} property, through the property's
 * setter.
 */
public final class CategoriesFragmentInjector implements MembersInjector<CategoriesFragment> {
  /**
   * Read once per injectMembers call, so the presenter's own scope decides whether fragments share
   * one.
   */
  private final Provider<CategoriesPresenter> injectedPresenterProvider;

  public CategoriesFragmentInjector(Provider<CategoriesPresenter> injectedPresenterProvider) {
    this.injectedPresenterProvider = injectedPresenterProvider;
  }

  public static MembersInjector<CategoriesFragment> create(Provider<CategoriesPresenter> injectedPresenterProvider) {
    return new CategoriesFragmentInjector(injectedPresenterProvider);
  }

  /**
   * Static, so it needs no injector instance; it only calls the fragment's setter.
   */
  public static void injectInjectedPresenter(CategoriesFragment instance, CategoriesPresenter injectedPresenter) {
    instance.setInjectedPresenter(injectedPresenter);
  }

  @Override
  public void injectMembers(CategoriesFragment instance) {
    injectInjectedPresenter(instance, injectedPresenterProvider.get());
  }
}
