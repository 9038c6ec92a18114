/*
 * Supplies the Auth0 account sign-in service to the Auth0 screen's dependency graph. get()
 * forwards to provideInstance. provideInstance pulls the context and logger from their providers
 * and passes them to the proxy method. The proxy method calls the module's
 * provideAuth0AuthenticationApiRepository and rejects a null result.
 */
package app.shared.main.core.presentation.common.injection.module;

import android.content.Context;
import app.service.AccountSignInService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import logging.file.FileLogger;

/**
 * Creates the Auth0 sign-in service of the app's backend.
 */
public final class Auth0AuthenticationApiRepositoryFactory
		implements
		Factory<AccountSignInService> {

	private final Auth0AuthenticationModule module;
	private final Provider<Context> contextProvider;
	private final Provider<FileLogger> httpLoggerProvider;

	public Auth0AuthenticationApiRepositoryFactory(Auth0AuthenticationModule module, Provider<Context> contextProvider, Provider<FileLogger> httpLoggerProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.httpLoggerProvider = httpLoggerProvider;
	}

	@Override
	public AccountSignInService get() {
		return provideInstance(this.module, this.contextProvider, this.httpLoggerProvider);
	}

	public static Auth0AuthenticationApiRepositoryFactory create(Auth0AuthenticationModule module, Provider<Context> contextProvider, Provider<FileLogger> httpLoggerProvider) {
		return new Auth0AuthenticationApiRepositoryFactory(module, contextProvider, httpLoggerProvider);
	}

	/**
	 * Both providers are asked again on every call, and this class keeps no instance of its own,
	 * so each get() reaches the module anew.
	 */
	public static AccountSignInService provideInstance(Auth0AuthenticationModule module, Provider<Context> contextProvider, Provider<FileLogger> httpLoggerProvider) {
		return proxyProvideAuth0AuthenticationApiRepository$app_release(module, contextProvider.get(), httpLoggerProvider.get());
	}

	public static AccountSignInService proxyProvideAuth0AuthenticationApiRepository$app_release(Auth0AuthenticationModule instance, Context context, FileLogger httpLogger) {
		// If the module returns null, checkNotNull throws a NullPointerException with this
		// message, so get() never hands out null.
		return Preconditions.checkNotNull(instance.provideAuth0AuthenticationApiRepository$app_release(context, httpLogger), "Cannot return null from a non-@Nullable @Provides method");
	}
}
