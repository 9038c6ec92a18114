/*
 * Supplies a PreferencesView by calling the module's provideView$app_release on each get(), and
 * turns a null result into a NullPointerException carrying the non-@Nullable message.
 */
package app.injection.module;

import cydenex.view.PreferencesView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the reading preferences screen as its PreferencesView, through PreferencesModule.
 */
public final class PreferencesViewFactory
		implements
		Factory<PreferencesView> {

	private final PreferencesModule module;

	public PreferencesViewFactory(PreferencesModule module) {
		this.module = module;
	}

	@Override
	public PreferencesView get() {
		return provideInstance(this.module);
	}

	public static PreferencesViewFactory create(PreferencesModule module) {
		// create rejects a null module when the factory is built, whereas the public constructor
		// stores whatever it is given.
		return new PreferencesViewFactory(Preconditions.checkNotNull(module));
	}

	public static PreferencesView provideInstance(PreferencesModule module) {
		return proxyProvideView$app_release(module);
	}

	public static PreferencesView proxyProvideView$app_release(PreferencesModule instance) {
		return Preconditions.checkNotNull(instance.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
