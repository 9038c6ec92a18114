/*
 * Supplies the thank-you screen's ReaderSdkInteractor, which ThankYouModule builds from the issue
 * library manager and the shortcuts interactor. get() forwards both providers to provideInstance,
 * which fetches one value from each and passes them to the proxy. The proxy calls the module and
 * throws if it returns null. The module wraps a new delegate on every call, so every get() here
 * yields a separate interactor with its own delegate.
 */
package app.injection.module;

import app.domain.interactor.ReaderSdkInteractor;
import app.issue.IssueLibraryManager;
import app.shortcuts.interactor.ShortcutsInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the reader SDK interactor of the thank-you screen through ThankYouModule on every get().
 */
public final class ThankYouSdkInteractorFactory
		implements
		Factory<ReaderSdkInteractor> {

	private final ThankYouModule module;
	/**
	 * Read only inside provideInstance, with one fetch per built interactor.
	 */
	private final Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider;
	private final Provider<? extends ShortcutsInteractor> launcherShortcutsInteractorProvider;

	public ThankYouSdkInteractorFactory(ThankYouModule module, Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider, Provider<? extends ShortcutsInteractor> launcherShortcutsInteractorProvider) {
		this.module = module;
		this.calnovoSdkRepositoryProvider = calnovoSdkRepositoryProvider;
		this.launcherShortcutsInteractorProvider = launcherShortcutsInteractorProvider;
	}

	@Override
	public ReaderSdkInteractor get() {
		return provideInstance(this.module, this.calnovoSdkRepositoryProvider, this.launcherShortcutsInteractorProvider);
	}

	public static ThankYouSdkInteractorFactory create(ThankYouModule module, Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider, Provider<? extends ShortcutsInteractor> launcherShortcutsInteractorProvider) {
		// Only the module is null-checked here; the providers are stored as given.
		return new ThankYouSdkInteractorFactory(Preconditions.checkNotNull(module), calnovoSdkRepositoryProvider, launcherShortcutsInteractorProvider);
	}

	public static ReaderSdkInteractor provideInstance(ThankYouModule module, Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider, Provider<? extends ShortcutsInteractor> launcherShortcutsInteractorProvider) {
		// The library manager is fetched before the shortcuts interactor, matching the module
		// method's parameter order.
		return proxyProvideCalnovoSdkInteractor$app_release(module, calnovoSdkRepositoryProvider.get(), launcherShortcutsInteractorProvider.get());
	}

	public static ReaderSdkInteractor proxyProvideCalnovoSdkInteractor$app_release(ThankYouModule instance, IssueLibraryManager calnovoSdkRepository, ShortcutsInteractor launcherShortcutsInteractor) {
		// Throws NullPointerException with this message if the module returns null.
		return Preconditions.checkNotNull(instance.provideCalnovoSdkInteractor$app_release(calnovoSdkRepository, launcherShortcutsInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
