/*
 * Exposes FragmentModule2's Context to the graph, reading it from the module on every get() and
 * throwing NullPointerException if the module returns null.
 */
package app.injection.module;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Context of the fragment held by FragmentModule2. The fragment must be attached when
 * get() runs.
 */
public final class ContextFactory
		implements
		Factory<Context> {

	private final FragmentModule2 module;

	public ContextFactory(FragmentModule2 module) {
		this.module = module;
	}

	@Override
	public Context get() {
		return provideInstance(this.module);
	}

	public static ContextFactory create(FragmentModule2 module) {
		// The module is not null-checked here, so a null module fails only when get() is called.
		return new ContextFactory(module);
	}

	public static Context provideInstance(FragmentModule2 module) {
		return proxyProvideContext$app_release(module);
	}

	public static Context proxyProvideContext$app_release(FragmentModule2 instance) {
		return Preconditions.checkNotNull(instance.provideContext$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
