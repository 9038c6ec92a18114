/*
 * Supplies the SubscriptionView that IssueListModule provides, asking the module for it on each
 * get() and throwing a NullPointerException with the fixed message if the module returns null.
 */
package app.injection.module;

import app.issue.detail.view.SubscriptionView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the subscription view held by IssueListModule. Has no provider dependencies.
 */
public final class MagazineProfileHybridViewFactory
		implements
		Factory<SubscriptionView> {

	private final IssueListModule module;

	public MagazineProfileHybridViewFactory(IssueListModule module) {
		this.module = module;
	}

	@Override
	public SubscriptionView get() {
		return provideInstance(this.module);
	}

	public static MagazineProfileHybridViewFactory create(IssueListModule module) {
		// A null module is rejected here, so get() can call the module without a further check.
		return new MagazineProfileHybridViewFactory(Preconditions.checkNotNull(module));
	}

	public static SubscriptionView provideInstance(IssueListModule module) {
		return proxyProvideMagazineProfileHybridView$app_release(module);
	}

	public static SubscriptionView proxyProvideMagazineProfileHybridView$app_release(IssueListModule instance) {
		return Preconditions.checkNotNull(instance.provideMagazineProfileHybridView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
