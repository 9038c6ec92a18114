/*
 * Resolves the navigator and the SDK interactor and passes them to the dialog module, which builds
 * the presenter. get() goes through provideInstance and then the proxy, which null-checks the
 * result. Per the module's Kotlin code, each call yields a new ReaderPresenter tied to the
 * module's dialog and given the Android main-thread and io schedulers. This factory adds no
 * caching of its own.
 */
package app.injection.module;

import app.domain.interactor.CalnovoSdkInteractor;
import app.navigation.Navigator;
import com.calnovo.baseapplication.common.presentation.common.view.ReadLatestIssuePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the read-latest-issue presenter through ReadLatestIssueDialogModule on every get(), from
 * the navigator and the SDK interactor.
 */
public final class ReadLatestIssuePresenterFactory
		implements
		Factory<ReadLatestIssuePresenter> {

	/**
	 * The module carries the dialog, so every presenter from this factory reports to that same
	 * dialog.
	 */
	private final ReadLatestIssueDialogModule module;
	private final Provider<? extends Navigator> navigatorProvider;
	private final Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider;

	public ReadLatestIssuePresenterFactory(ReadLatestIssueDialogModule module, Provider<? extends Navigator> navigatorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider) {
		this.module = module;
		this.navigatorProvider = navigatorProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
	}

	@Override
	public ReadLatestIssuePresenter get() {
		return provideInstance(this.module, this.navigatorProvider, this.calnovoSdkInteractorProvider);
	}

	/**
	 * A null module throws NullPointerException here. Null providers surface only at get().
	 */
	public static ReadLatestIssuePresenterFactory create(ReadLatestIssueDialogModule module, Provider<? extends Navigator> navigatorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider) {
		return new ReadLatestIssuePresenterFactory(Preconditions.checkNotNull(module), navigatorProvider, calnovoSdkInteractorProvider);
	}

	public static ReadLatestIssuePresenter provideInstance(ReadLatestIssueDialogModule module, Provider<? extends Navigator> navigatorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider) {
		// The navigator is resolved before the SDK interactor.
		return proxyProvideReadLatestIssueDialogPresenter$app_release(module, navigatorProvider.get(), calnovoSdkInteractorProvider.get());
	}

	public static ReadLatestIssuePresenter proxyProvideReadLatestIssueDialogPresenter$app_release(ReadLatestIssueDialogModule instance, Navigator navigator, CalnovoSdkInteractor calnovoSdkInteractor) {
		return Preconditions.checkNotNull(instance.provideReadLatestIssueDialogPresenter$app_release(navigator, calnovoSdkInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
