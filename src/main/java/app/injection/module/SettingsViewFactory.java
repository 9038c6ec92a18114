/*
 * Hands out the view held by SettingsModule for Dagger, rejecting a null module at creation and a
 * null view at each get().
 */
package app.injection.module;

import cydenex.view.SettingsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the settings screen as its SettingsView, through SettingsModule.
 */
public final class SettingsViewFactory
		implements
		Factory<SettingsView> {

	private final SettingsModule module;

	public SettingsViewFactory(SettingsModule module) {
		this.module = module;
	}

	@Override
	public SettingsView get() {
		return provideInstance(this.module);
	}

	public static SettingsViewFactory create(SettingsModule module) {
		// Checks the module here, so a null module fails when the factory is built rather than at
		// the first get().
		return new SettingsViewFactory(Preconditions.checkNotNull(module));
	}

	public static SettingsView provideInstance(SettingsModule module) {
		return proxyProvideView$app_release(module);
	}

	public static SettingsView proxyProvideView$app_release(SettingsModule instance) {
		return Preconditions.checkNotNull(instance.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
