/*
 * Holds a provider of ForgotPasswordView values. Each injectMembers call takes one value from it
 * and writes it into the fragment through the static setter, which other code can also call with a
 * value of its own.
 */
package auth.view.forgotpassword;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected forgotPasswordPresenterImpl of a ForgotPasswordFragment.
 */
public final class ForgotPasswordFragmentMembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<ForgotPasswordView> forgotPasswordPresenterImplProvider;

  public ForgotPasswordFragmentMembersInjector(Provider<ForgotPasswordView> forgotPasswordPresenterImplProvider) {
    this.forgotPasswordPresenterImplProvider = forgotPasswordPresenterImplProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(Provider<ForgotPasswordView> forgotPasswordPresenterImplProvider) {
    return new ForgotPasswordFragmentMembersInjector(forgotPasswordPresenterImplProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    // The provider is asked again on every call, so injecting the same fragment twice may store a
    // different value.
    injectForgotPasswordPresenterImpl(instance, forgotPasswordPresenterImplProvider.get());
  }

  public static void injectForgotPasswordPresenterImpl(ForgotPasswordFragment instance, ForgotPasswordView forgotPasswordPresenterImpl) {
    instance.forgotPasswordPresenterImpl = forgotPasswordPresenterImpl;
  }
}
