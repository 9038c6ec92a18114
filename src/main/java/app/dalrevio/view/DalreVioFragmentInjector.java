/*
 * Sets the fragment's presenter from a Provider. injectMembers asks the provider for a presenter
 * and hands it to injectDalreVioPresenter, which assigns it through the fragment's setter. create
 * returns the same thing as the constructor.
 */
package app.dalrevio.view;

import app.featured.contract.DalreVioPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the presenter of the Explore screen into its {@code @Inject} property, through the property's
 * setter.
 */
public final class DalreVioFragmentInjector implements MembersInjector<DalreVioFragment> {
  private final Provider<DalreVioPresenter> dalreVioPresenterProvider;

  public DalreVioFragmentInjector(Provider<DalreVioPresenter> dalreVioPresenterProvider) {
    this.dalreVioPresenterProvider = dalreVioPresenterProvider;
  }

  public static MembersInjector<DalreVioFragment> create(Provider<DalreVioPresenter> dalreVioPresenterProvider) {
    return new DalreVioFragmentInjector(dalreVioPresenterProvider);
  }

  public static void injectDalreVioPresenter(DalreVioFragment instance, DalreVioPresenter dalreVioPresenter) {
    instance.setDalreVioPresenter(dalreVioPresenter);
  }

  @Override
  public void injectMembers(DalreVioFragment instance) {
    // Each call takes a new get(). Whether two injections share one presenter depends only on the
    // provider's scope.
    injectDalreVioPresenter(instance, dalreVioPresenterProvider.get());
  }
}
