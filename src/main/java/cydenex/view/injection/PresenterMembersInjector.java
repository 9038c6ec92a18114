/*
 * Dagger members injector that fills a SettingsFragment's injectedPresenter field from a provider.
 * create wraps the provider. injectMembers calls get() once per injection and passes the result to
 * the static injectInjectedPresenter.
 */
package cydenex.view.injection;

import cydenex.view.SettingsPresenterContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenterContract> injectedPresenterProvider;

  public PresenterMembersInjector(Provider<SettingsPresenterContract> injectedPresenterProvider) {
    this.injectedPresenterProvider = injectedPresenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsPresenterContract> injectedPresenterProvider) {
    return new PresenterMembersInjector(injectedPresenterProvider);
  }

  public static void injectInjectedPresenter(
      SettingsFragment instance, SettingsPresenterContract injectedPresenter) {
    // Assigns the field directly, so that field must be visible from this package.
    instance.injectedPresenter = injectedPresenter;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectInjectedPresenter(instance, injectedPresenterProvider.get());
  }
}
