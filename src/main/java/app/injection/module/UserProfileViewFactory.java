/*
 * Dagger factory for the AccountView binding: get() returns the view that UserProfileModule was
 * constructed with, by way of provideView.
 */
package app.injection.module;

import cydenex.view.AccountView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the user profile screen as its AccountView, through UserProfileModule.
 */
public final class UserProfileViewFactory
		implements
		Factory<AccountView> {

	private final UserProfileModule module;

	public UserProfileViewFactory(UserProfileModule module) {
		this.module = module;
	}

	@Override
	public AccountView get() {
		return provideInstance(this.module);
	}

	public static UserProfileViewFactory create(UserProfileModule module) {
		// Rejects a null module here, before any get(); the direct constructor does not.
		return new UserProfileViewFactory(Preconditions.checkNotNull(module));
	}

	public static AccountView provideInstance(UserProfileModule module) {
		return proxyProvideView$app_release(module);
	}

	public static AccountView proxyProvideView$app_release(UserProfileModule instance) {
		// A null from provideView would throw here with this message.
		return Preconditions.checkNotNull(instance.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
