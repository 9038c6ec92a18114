/*
 * Supplies a NotificationManagerCompat that NotificationModule builds from the App instance. get()
 * resolves the App Provider, passes the App through the static proxy to the module, and turns a
 * null result into a NullPointerException.
 */
package app.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import androidx.core.app.NotificationManagerCompat;
import app.application.App;
import javax.inject.Provider;

public final class NotificationManagerCompatFactory
		implements
		Factory<NotificationManagerCompat> {

	private final NotificationModule module;
	/**
	 * Resolved on each get(). The App it yields is the only input the module receives.
	 */
	private final Provider<App> applicationProvider;

	public NotificationManagerCompatFactory(NotificationModule module, Provider<App> applicationProvider) {
		this.module = module;
		this.applicationProvider = applicationProvider;
	}

	@Override
	public NotificationManagerCompat get() {
		return provideInstance(this.module, this.applicationProvider);
	}

	public static NotificationManagerCompatFactory create(NotificationModule module, Provider<App> applicationProvider) {
		return new NotificationManagerCompatFactory(module, applicationProvider);
	}

	public static NotificationManagerCompat provideInstance(NotificationModule module, Provider<App> applicationProvider) {
		return proxyProvideNotificationManagerCompat$app_release(module, applicationProvider.get());
	}

	public static NotificationManagerCompat proxyProvideNotificationManagerCompat$app_release(NotificationModule instance, App application) {
		// Because of the non-null check, consumers can use the returned manager without their own
		// null guard.
		return Preconditions.checkNotNull(instance.provideNotificationManagerCompat$app_release(application), "Cannot return null from a non-@Nullable @Provides method");
	}
}
