/*
 * Supplies the TocView held by TocListModule, so every get() returns the same object the module
 * was built with.
 */
package app.injection.module;

import app.issue.detail.view.TocView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the table-of-contents view held by TocListModule. Has no provider dependencies.
 */
public final class TocListViewProvider
		implements
		Factory<TocView> {

	private final TocListModule module;

	public TocListViewProvider(TocListModule module) {
		this.module = module;
	}

	@Override
	public TocView get() {
		return provideInstance(this.module);
	}

	public static TocListViewProvider create(TocListModule module) {
		// Fails at creation on a null module rather than at first use.
		return new TocListViewProvider(Preconditions.checkNotNull(module));
	}

	public static TocView provideInstance(TocListModule module) {
		return proxyProvideView$app_release(module);
	}

	public static TocView proxyProvideView$app_release(TocListModule instance) {
		// The view is non-null in Kotlin, so this check matters only from the Java side.
		return Preconditions.checkNotNull(instance.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
