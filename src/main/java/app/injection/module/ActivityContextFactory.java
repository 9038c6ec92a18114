/*
 * A Dagger Factory for Context. get(), provideInstance and the proxy method all end in the
 * module's provideContext, which returns the module's activity.
 */
package app.injection.module;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the activity held by ActivityModule2 as a Context. Each get() asks the module again.
 */
public final class ActivityContextFactory
		implements
		Factory<Context> {

	private final ActivityModule2 module;

	public ActivityContextFactory(ActivityModule2 module) {
		this.module = module;
	}

	@Override
	public Context get() {
		return provideInstance(this.module);
	}

	public static ActivityContextFactory create(ActivityModule2 module) {
		return new ActivityContextFactory(module);
	}

	public static Context provideInstance(ActivityModule2 module) {
		return proxyProvideContext$app_release(module);
	}

	public static Context proxyProvideContext$app_release(ActivityModule2 instance) {
		// checkNotNull throws a NullPointerException with this message if the module returns null,
		// because the provider is not declared @Nullable.
		return Preconditions.checkNotNull(instance.provideContext$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
