/*
 * Resolves the App provider and hands the App to ActivityModule2's provide method, the same shape
 * as LauncherShortcutsRepositoryFactory but bound on the activity module. A null result becomes a
 * NullPointerException with the message shown. Neither the constructor nor create checks
 * arguments, so nulls fail inside get().
 */
package app.injection.module;

import app.application.App;
import app.shortcuts.repository.ShortcutsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Obtains ShortcutsRepository from ActivityModule2 using the App instance. The module is called
 * again on each get().
 */
public final class LauncherShortcutsRepositoryFactory2
		implements
		Factory<ShortcutsRepository> {

	private final ActivityModule2 module;
	/**
	 * Read on every get(); the App it yields goes straight into the module's provide method.
	 */
	private final Provider<App> appProvider;

	public LauncherShortcutsRepositoryFactory2(ActivityModule2 module, Provider<App> appProvider) {
		this.module = module;
		this.appProvider = appProvider;
	}

	@Override
	public ShortcutsRepository get() {
		return provideInstance(this.module, this.appProvider);
	}

	public static LauncherShortcutsRepositoryFactory2 create(ActivityModule2 module, Provider<App> appProvider) {
		return new LauncherShortcutsRepositoryFactory2(module, appProvider);
	}

	public static ShortcutsRepository provideInstance(ActivityModule2 module, Provider<App> appProvider) {
		return proxyProvideLauncherShortcutsRepository$app_release(module, appProvider.get());
	}

	public static ShortcutsRepository proxyProvideLauncherShortcutsRepository$app_release(ActivityModule2 instance, App app) {
		return Preconditions.checkNotNull(instance.provideLauncherShortcutsRepository$app_release(app), "Cannot return null from a non-@Nullable @Provides method");
	}
}
