/*
 * Resolves a single ShortcutsRepository provider and passes the repository to FragmentModule2's
 * provide method, then rejects a null result. The repository may come from
 * LauncherShortcutsRepositoryFactory on the same module, but this factory only sees it as a
 * Provider.
 */
package app.injection.module;

import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Obtains ShortcutsInteractor from FragmentModule2 using the shortcuts repository. The module is
 * called again on each get().
 */
public final class LauncherShortcutsInteractorFactory
		implements
		Factory<ShortcutsInteractor> {

	/**
	 * Stored without a null check, here and in create, so a null module fails only when get()
	 * calls into it.
	 */
	private final FragmentModule2 module;
	/**
	 * Read once per get(), just before the module call, so a scoped provider gives a shared
	 * repository and an unscoped one a fresh one.
	 */
	private final Provider<ShortcutsRepository> launcherShortcutsRepositoryProvider;

	public LauncherShortcutsInteractorFactory(FragmentModule2 module, Provider<ShortcutsRepository> launcherShortcutsRepositoryProvider) {
		this.module = module;
		this.launcherShortcutsRepositoryProvider = launcherShortcutsRepositoryProvider;
	}

	@Override
	public ShortcutsInteractor get() {
		return provideInstance(this.module, this.launcherShortcutsRepositoryProvider);
	}

	public static LauncherShortcutsInteractorFactory create(FragmentModule2 module, Provider<ShortcutsRepository> launcherShortcutsRepositoryProvider) {
		return new LauncherShortcutsInteractorFactory(module, launcherShortcutsRepositoryProvider);
	}

	public static ShortcutsInteractor provideInstance(FragmentModule2 module, Provider<ShortcutsRepository> launcherShortcutsRepositoryProvider) {
		return proxyProvideLauncherShortcutsInteractor$app_release(module, launcherShortcutsRepositoryProvider.get());
	}

	/**
	 * Rejects a null result with NullPointerException before it reaches the injection site.
	 */
	public static ShortcutsInteractor proxyProvideLauncherShortcutsInteractor$app_release(FragmentModule2 instance, ShortcutsRepository launcherShortcutsRepository) {
		return Preconditions.checkNotNull(instance.provideLauncherShortcutsInteractor$app_release(launcherShortcutsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
