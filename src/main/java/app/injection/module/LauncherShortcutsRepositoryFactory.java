/*
 * Resolves the App provider and hands the App to FragmentModule2's provide method. checkNotNull
 * turns a null result into a NullPointerException with the message shown. Neither the constructor
 * nor create checks its arguments, so a null module or provider first fails inside get().
 */
package app.injection.module;

import app.application.App;
import app.shortcuts.repository.ShortcutsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Obtains ShortcutsRepository from FragmentModule2 using the App instance. The module is called
 * again on each get().
 */
public final class LauncherShortcutsRepositoryFactory
		implements
		Factory<ShortcutsRepository> {

	private final FragmentModule2 module;
	/**
	 * Read on every get(); the App it returns is passed straight to the module, which builds the
	 * repository from it.
	 */
	private final Provider<App> appProvider;

	public LauncherShortcutsRepositoryFactory(FragmentModule2 module, Provider<App> appProvider) {
		this.module = module;
		this.appProvider = appProvider;
	}

	@Override
	public ShortcutsRepository get() {
		return provideInstance(this.module, this.appProvider);
	}

	public static LauncherShortcutsRepositoryFactory create(FragmentModule2 module, Provider<App> appProvider) {
		return new LauncherShortcutsRepositoryFactory(module, appProvider);
	}

	public static ShortcutsRepository provideInstance(FragmentModule2 module, Provider<App> appProvider) {
		return proxyProvideLauncherShortcutsRepository$app_release(module, appProvider.get());
	}

	public static ShortcutsRepository proxyProvideLauncherShortcutsRepository$app_release(FragmentModule2 instance, App app) {
		return Preconditions.checkNotNull(instance.provideLauncherShortcutsRepository$app_release(app), "Cannot return null from a non-@Nullable @Provides method");
	}
}
