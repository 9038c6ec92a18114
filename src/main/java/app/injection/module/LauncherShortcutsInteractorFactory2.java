/*
 * Creates a ShortcutsInteractor from a ShortcutsRepository through ActivityModule2's
 * provideLauncherShortcutsInteractor method. get() resolves the repository Provider on every call
 * and passes the result to the module via the static proxy, which enforces a non-null result.
 */
package app.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import javax.inject.Provider;

public final class LauncherShortcutsInteractorFactory2
		implements
		Factory<ShortcutsInteractor> {

	private final ActivityModule2 module;
	/**
	 * The only dependency. It is read anew on every get() and never stored as a resolved value.
	 */
	private final Provider<ShortcutsRepository> launcherShortcutsRepositoryProvider;

	public LauncherShortcutsInteractorFactory2(ActivityModule2 module, Provider<ShortcutsRepository> launcherShortcutsRepositoryProvider) {
		this.module = module;
		this.launcherShortcutsRepositoryProvider = launcherShortcutsRepositoryProvider;
	}

	@Override
	public ShortcutsInteractor get() {
		return provideInstance(this.module, this.launcherShortcutsRepositoryProvider);
	}

	public static LauncherShortcutsInteractorFactory2 create(ActivityModule2 module, Provider<ShortcutsRepository> launcherShortcutsRepositoryProvider) {
		return new LauncherShortcutsInteractorFactory2(module, launcherShortcutsRepositoryProvider);
	}

	public static ShortcutsInteractor provideInstance(ActivityModule2 module, Provider<ShortcutsRepository> launcherShortcutsRepositoryProvider) {
		// Unwraps the repository before the module call, so the module receives a plain instance
		// rather than a Provider.
		return proxyProvideLauncherShortcutsInteractor$app_release(module, launcherShortcutsRepositoryProvider.get());
	}

	public static ShortcutsInteractor proxyProvideLauncherShortcutsInteractor$app_release(ActivityModule2 instance, ShortcutsRepository launcherShortcutsRepository) {
		// Throws a NullPointerException with this message if the module returns null.
		return Preconditions.checkNotNull(instance.provideLauncherShortcutsInteractor$app_release(launcherShortcutsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
