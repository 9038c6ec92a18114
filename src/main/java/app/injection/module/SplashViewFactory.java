/*
 * Dagger factory for SplashView: get() passes the module to the static provideInstance, which
 * calls the module's provideView$app_release through the proxy method and throws if it returns
 * null. create() rejects a null module, while the public constructor stores whatever it is given.
 */
package app.injection.module;

import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the splash screen as its SplashView, through SplashModule.
 */
public final class SplashViewFactory
		implements
		Factory<SplashView> {

	private final SplashModule module;

	public SplashViewFactory(SplashModule module) {
		this.module = module;
	}

	@Override
	public SplashView get() {
		return provideInstance(this.module);
	}

	public static SplashViewFactory create(SplashModule module) {
		return new SplashViewFactory(Preconditions.checkNotNull(module));
	}

	public static SplashView provideInstance(SplashModule module) {
		return proxyProvideView$app_release(module);
	}

	public static SplashView proxyProvideView$app_release(SplashModule instance) {
		return Preconditions.checkNotNull(instance.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
