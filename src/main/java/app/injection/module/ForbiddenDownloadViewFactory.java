/*
 * Exposes the dialog held by ForbiddenDownloadModule through a factory with no provider inputs.
 * get() goes through provideInstance to the module's view method, and a null from it throws a
 * NullPointerException with the message. create() checks the module for null up front.
 */
package app.injection.module;

import app.issue.detail.view.CancelIssueListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the forbidden-download dialog as its CancelIssueListener view, through
 * ForbiddenDownloadModule.
 */
public final class ForbiddenDownloadViewFactory
		implements
		Factory<CancelIssueListener> {

	private final ForbiddenDownloadModule module;

	public ForbiddenDownloadViewFactory(ForbiddenDownloadModule module) {
		this.module = module;
	}

	@Override
	public CancelIssueListener get() {
		return provideInstance(this.module);
	}

	public static ForbiddenDownloadViewFactory create(ForbiddenDownloadModule module) {
		return new ForbiddenDownloadViewFactory(Preconditions.checkNotNull(module));
	}

	public static CancelIssueListener provideInstance(ForbiddenDownloadModule module) {
		return proxyProvideForbiddenDownloadView$app_release(module);
	}

	public static CancelIssueListener proxyProvideForbiddenDownloadView$app_release(ForbiddenDownloadModule instance) {
		return Preconditions.checkNotNull(instance.provideForbiddenDownloadView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
