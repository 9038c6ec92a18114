/*
 * Keeps a provider of SignInPresenter values. injectMembers takes one from it and passes it to the
 * static setter, which writes the fragment's injectedPresenter field and can also be called
 * directly with any presenter.
 */
package auth.view.forgotpassword;

import app.authentication.presenter.SignInPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected injectedPresenter of a SignInFormFragment.
 */
public final class SignInFormFragmentMembersInjector implements MembersInjector<SignInFormFragment> {
  private final Provider<SignInPresenter> injectedPresenterProvider;

  public SignInFormFragmentMembersInjector(Provider<SignInPresenter> injectedPresenterProvider) {
    this.injectedPresenterProvider = injectedPresenterProvider;
  }

  public static MembersInjector<SignInFormFragment> create(Provider<SignInPresenter> injectedPresenterProvider) {
    return new SignInFormFragmentMembersInjector(injectedPresenterProvider);
  }

  @Override
  public void injectMembers(SignInFormFragment instance) {
    // Calls get afresh on every injection; what it returns depends on how the provider is bound.
    injectInjectedPresenter(instance, injectedPresenterProvider.get());
  }

  public static void injectInjectedPresenter(SignInFormFragment instance, SignInPresenter injectedPresenter) {
    instance.injectedPresenter = injectedPresenter;
  }
}
