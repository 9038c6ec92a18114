/*
 * Keeps a provider of SignUpPresenter values. Each injectMembers call takes one and stores it in
 * the fragment's injectedPresenter field through the static setter.
 */
package auth.view.forgotpassword;

import app.authentication.presenter.SignUpPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected injectedPresenter of a SignUpFragment.
 */
public final class SignUpFragmentMembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<SignUpPresenter> injectedPresenterProvider;

  public SignUpFragmentMembersInjector(Provider<SignUpPresenter> injectedPresenterProvider) {
    this.injectedPresenterProvider = injectedPresenterProvider;
  }

  public static MembersInjector<SignUpFragment> create(Provider<SignUpPresenter> injectedPresenterProvider) {
    return new SignUpFragmentMembersInjector(injectedPresenterProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    injectInjectedPresenter(instance, injectedPresenterProvider.get());
  }

  /**
   * Being static, this setter needs no injector or provider: any presenter passed in is stored as
   * it is.
   */
  public static void injectInjectedPresenter(SignUpFragment instance, SignUpPresenter injectedPresenter) {
    instance.injectedPresenter = injectedPresenter;
  }
}
