/*
 * Supplies the SdkInteractor from whichever screen module the factory was created with, passing it
 * the issue library manager and the shortcuts interactor. create, provideInstance and the proxy
 * method each come in two overloads, one for ActivityModule2 and one for FragmentModule2. Java
 * picks between them by the static type of the module argument. get() is the only place that
 * chooses at run time, by testing which module field is set.
 */
package app.injection.module;

import app.domain.interactor.SdkInteractor;
import app.issue.IssueLibraryManager;
import app.shortcuts.interactor.ShortcutsInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the SdkInteractor from the SDK repository and the launcher shortcuts interactor. Activity
 * screens bind it through ActivityModule2 and fragment screens through FragmentModule2; a factory
 * holds exactly one of the two modules, the one it was created with. Both dependencies are fetched
 * from their providers on every get().
 */
public final class SdkInteractorFactory
		implements
		Factory<SdkInteractor> {

	/**
	 * After either constructor runs, at most one of these two fields is non-null, and get() relies
	 * on that to pick the branch.
	 */
	private final ActivityModule2 activityModule;
	private final FragmentModule2 fragmentModule;
	private final Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider;
	private final Provider<? extends ShortcutsInteractor> launcherShortcutsInteractorProvider;

	public SdkInteractorFactory(ActivityModule2 module, Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider, Provider<? extends ShortcutsInteractor> launcherShortcutsInteractorProvider) {
		this.activityModule = module;
		// Clearing the other field is what lets get() treat a non-null activityModule as the
		// signal for the activity path.
		this.fragmentModule = null;
		this.calnovoSdkRepositoryProvider = calnovoSdkRepositoryProvider;
		this.launcherShortcutsInteractorProvider = launcherShortcutsInteractorProvider;
	}

	public SdkInteractorFactory(FragmentModule2 module, Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider, Provider<? extends ShortcutsInteractor> launcherShortcutsInteractorProvider) {
		this.activityModule = null;
		this.fragmentModule = module;
		this.calnovoSdkRepositoryProvider = calnovoSdkRepositoryProvider;
		this.launcherShortcutsInteractorProvider = launcherShortcutsInteractorProvider;
	}

	@Override
	public SdkInteractor get() {
		// The activity module is tested first, and when it is null the fragment module is used. A
		// null passed straight to the ActivityModule2 constructor leaves both fields null, so
		// get() takes the fragment branch and fails with a NullPointerException inside the proxy.
		// create rules this out with checkNotNull.
		if (this.activityModule != null) {
			return provideInstance(this.activityModule, this.calnovoSdkRepositoryProvider, this.launcherShortcutsInteractorProvider);
		}
		return provideInstance(this.fragmentModule, this.calnovoSdkRepositoryProvider, this.launcherShortcutsInteractorProvider);
	}

	public static SdkInteractorFactory create(ActivityModule2 module, Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider, Provider<? extends ShortcutsInteractor> launcherShortcutsInteractorProvider) {
		return new SdkInteractorFactory(Preconditions.checkNotNull(module), calnovoSdkRepositoryProvider, launcherShortcutsInteractorProvider);
	}

	public static SdkInteractorFactory create(FragmentModule2 module, Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider, Provider<? extends ShortcutsInteractor> launcherShortcutsInteractorProvider) {
		return new SdkInteractorFactory(Preconditions.checkNotNull(module), calnovoSdkRepositoryProvider, launcherShortcutsInteractorProvider);
	}

	public static SdkInteractor provideInstance(ActivityModule2 module, Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider, Provider<? extends ShortcutsInteractor> launcherShortcutsInteractorProvider) {
		// Per call, the SDK repository provider is read before the shortcuts interactor provider,
		// each once.
		return proxyProvideCalnovoSdkInteractor$app_release(module, calnovoSdkRepositoryProvider.get(), launcherShortcutsInteractorProvider.get());
	}

	public static SdkInteractor provideInstance(FragmentModule2 module, Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider, Provider<? extends ShortcutsInteractor> launcherShortcutsInteractorProvider) {
		return proxyProvideCalnovoSdkInteractor$app_release(module, calnovoSdkRepositoryProvider.get(), launcherShortcutsInteractorProvider.get());
	}

	public static SdkInteractor proxyProvideCalnovoSdkInteractor$app_release(ActivityModule2 instance, IssueLibraryManager calnovoSdkRepository, ShortcutsInteractor launcherShortcutsInteractor) {
		// Both proxies reject a null interactor from their module with the same message.
		return Preconditions.checkNotNull(instance.provideCalnovoSdkInteractor$app_release(calnovoSdkRepository, launcherShortcutsInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SdkInteractor proxyProvideCalnovoSdkInteractor$app_release(FragmentModule2 instance, IssueLibraryManager calnovoSdkRepository, ShortcutsInteractor launcherShortcutsInteractor) {
		return Preconditions.checkNotNull(instance.provideCalnovoSdkInteractor$app_release(calnovoSdkRepository, launcherShortcutsInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
