/*
 * Keeps a provider of presenters, takes one per injectMembers call, and writes it into the
 * fragment's injectedPresenter field through the static setter.
 */
package auth.view.forgotpassword;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected injectedPresenter of a SignInFragment.
 */
public final class SignInFragmentMembersInjector implements MembersInjector<SignInFragment> {
  /**
   * SignInPresenter here is the interface declared in this package, since no import names another
   * one; SignInFragment's field uses the same type.
   */
  private final Provider<SignInPresenter> injectedPresenterProvider;

  public SignInFragmentMembersInjector(Provider<SignInPresenter> injectedPresenterProvider) {
    this.injectedPresenterProvider = injectedPresenterProvider;
  }

  public static MembersInjector<SignInFragment> create(Provider<SignInPresenter> injectedPresenterProvider) {
    return new SignInFragmentMembersInjector(injectedPresenterProvider);
  }

  @Override
  public void injectMembers(SignInFragment instance) {
    injectInjectedPresenter(instance, injectedPresenterProvider.get());
  }

  public static void injectInjectedPresenter(SignInFragment instance, SignInPresenter injectedPresenter) {
    instance.injectedPresenter = injectedPresenter;
  }
}
