/*
 * Supplies a CalnovoSdkInteractor through ActivityModule2 from an IssueLibraryManager and a
 * ShortcutsInteractor. Control runs from get() to the static provideInstance, which pulls the
 * library manager and then the shortcuts interactor from their providers. It then reaches the
 * static proxy, which calls the module and refuses a null result with NullPointerException.
 * Nothing is cached, so repeated get() calls reach the module each time. The code matches
 * CalnovoSdkInteractorFactory except for the module type it calls.
 */
package app.injection.module;

import app.domain.interactor.CalnovoSdkInteractor;
import app.issue.IssueLibraryManager;
import app.shortcuts.interactor.ShortcutsInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the CalnovoSdkInteractor through ActivityModule2 from the SDK repository and the launcher
 * shortcuts interactor. Both are fetched from their providers on every get().
 */
public final class CalnovoSdkInteractorFactory2
		implements
		Factory<CalnovoSdkInteractor> {

	private final ActivityModule2 module;
	/**
	 * Wildcard bounds accept providers of any subtype of IssueLibraryManager or
	 * ShortcutsInteractor.
	 */
	private final Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider;
	private final Provider<? extends ShortcutsInteractor> launcherShortcutsInteractorProvider;

	public CalnovoSdkInteractorFactory2(ActivityModule2 module, Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider, Provider<? extends ShortcutsInteractor> launcherShortcutsInteractorProvider) {
		this.module = module;
		this.calnovoSdkRepositoryProvider = calnovoSdkRepositoryProvider;
		this.launcherShortcutsInteractorProvider = launcherShortcutsInteractorProvider;
	}

	@Override
	public CalnovoSdkInteractor get() {
		return provideInstance(this.module, this.calnovoSdkRepositoryProvider, this.launcherShortcutsInteractorProvider);
	}

	public static CalnovoSdkInteractorFactory2 create(ActivityModule2 module, Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider, Provider<? extends ShortcutsInteractor> launcherShortcutsInteractorProvider) {
		// The module is passed through unchecked, so a null one shows up only as a
		// NullPointerException on the first get().
		return new CalnovoSdkInteractorFactory2(module, calnovoSdkRepositoryProvider, launcherShortcutsInteractorProvider);
	}

	public static CalnovoSdkInteractor provideInstance(ActivityModule2 module, Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider, Provider<? extends ShortcutsInteractor> launcherShortcutsInteractorProvider) {
		return proxyProvideCalnovoSdkInteractor$app_release(module, calnovoSdkRepositoryProvider.get(), launcherShortcutsInteractorProvider.get());
	}

	public static CalnovoSdkInteractor proxyProvideCalnovoSdkInteractor$app_release(ActivityModule2 instance, IssueLibraryManager calnovoSdkRepository, ShortcutsInteractor launcherShortcutsInteractor) {
		// Renaming the module's $app_release method breaks this call.
		return Preconditions.checkNotNull(instance.provideCalnovoSdkInteractor$app_release(calnovoSdkRepository, launcherShortcutsInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
