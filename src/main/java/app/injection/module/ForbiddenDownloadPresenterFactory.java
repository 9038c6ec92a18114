/*
 * Produces the issue-cancel presenter for the forbidden-download component. get() forwards the
 * module and three providers to provideInstance, which reads the view, the SDK interactor and the
 * navigator in that order and passes them to the module's presenter method. create() rejects a
 * null module at once through Preconditions.checkNotNull. The module method's result is checked
 * again, so a null presenter throws with the message rather than being returned. The factory
 * itself caches nothing, and the module method constructs a new CancelIssuePresenter each time it
 * runs.
 */
package app.injection.module;

import app.domain.interactor.CalnovoSdkInteractor;
import app.issue.detail.view.CancelIssueListener;
import app.issue.detail.view.IssueCancelPresenter;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the forbidden-download presenter through ForbiddenDownloadModule on every get(), from the
 * dialog view, the SDK interactor and the navigator.
 */
public final class ForbiddenDownloadPresenterFactory
		implements
		Factory<IssueCancelPresenter> {

	private final ForbiddenDownloadModule module;
	/**
	 * The wildcard bounds let a provider declared for a subtype be passed without a cast.
	 */
	private final Provider<? extends CancelIssueListener> viewProvider;
	private final Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider;
	private final Provider<? extends Navigator> navigatorProvider;

	public ForbiddenDownloadPresenterFactory(ForbiddenDownloadModule module, Provider<? extends CancelIssueListener> viewProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		this.module = module;
		this.viewProvider = viewProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
		this.navigatorProvider = navigatorProvider;
	}

	@Override
	public IssueCancelPresenter get() {
		return provideInstance(this.module, this.viewProvider, this.calnovoSdkInteractorProvider, this.navigatorProvider);
	}

	public static ForbiddenDownloadPresenterFactory create(ForbiddenDownloadModule module, Provider<? extends CancelIssueListener> viewProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		// Checking here makes a missing module fail when the factory is created rather than on
		// first use.
		return new ForbiddenDownloadPresenterFactory(Preconditions.checkNotNull(module), viewProvider, calnovoSdkInteractorProvider, navigatorProvider);
	}

	public static IssueCancelPresenter provideInstance(ForbiddenDownloadModule module, Provider<? extends CancelIssueListener> viewProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends Navigator> navigatorProvider) {
		return proxyProvideForbiddenDownloadPresenter$app_release(module, viewProvider.get(), calnovoSdkInteractorProvider.get(), navigatorProvider.get());
	}

	public static IssueCancelPresenter proxyProvideForbiddenDownloadPresenter$app_release(ForbiddenDownloadModule instance, CancelIssueListener view, CalnovoSdkInteractor calnovoSdkInteractor, Navigator navigator) {
		return Preconditions.checkNotNull(instance.provideForbiddenDownloadPresenter$app_release(view, calnovoSdkInteractor, navigator), "Cannot return null from a non-@Nullable @Provides method");
	}
}
