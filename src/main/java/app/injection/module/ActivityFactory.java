/*
 * A Dagger Factory for Activity. get(), provideInstance and the proxy method all reach the
 * module's activity(), so each call returns the activity the module was built with.
 */
package app.injection.module;

import android.app.Activity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the activity held by ActivityModule2. Has no provider dependencies; each get() asks the
 * module again.
 */
public final class ActivityFactory
		implements
		Factory<Activity> {

	private final ActivityModule2 module;

	public ActivityFactory(ActivityModule2 module) {
		this.module = module;
	}

	@Override
	public Activity get() {
		return provideInstance(this.module);
	}

	public static ActivityFactory create(ActivityModule2 module) {
		return new ActivityFactory(module);
	}

	public static Activity provideInstance(ActivityModule2 module) {
		return proxyActivity$app_release(module);
	}

	public static Activity proxyActivity$app_release(ActivityModule2 instance) {
		// A null from the module throws a NullPointerException here, before it can reach an
		// injection site.
		return Preconditions.checkNotNull(instance.activity$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
