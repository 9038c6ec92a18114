/*
 * Dagger factory for the AuthResponseMapper of the partner web login screen. get() calls
 * FhLoginModule's provider method, which takes no arguments, and rejects a null result.
 */
package app.injection.module;

import auth.console.response.AuthResponseMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Creates the reader of the partner web login console messages.
 */
public final class FhLoginConsoleResponseMapperFactory
		implements
		Factory<AuthResponseMapper> {

	private final FhLoginModule module;

	public FhLoginConsoleResponseMapperFactory(FhLoginModule module) {
		this.module = module;
	}

	@Override
	public AuthResponseMapper get() {
		return provideInstance(this.module);
	}

	public static FhLoginConsoleResponseMapperFactory create(FhLoginModule module) {
		// There is no null check on the module here, so a null one fails at the first get().
		return new FhLoginConsoleResponseMapperFactory(module);
	}

	public static AuthResponseMapper provideInstance(FhLoginModule module) {
		return proxyProvidesFhLoginConsoleResponseMapper$app_release(module);
	}

	public static AuthResponseMapper proxyProvidesFhLoginConsoleResponseMapper$app_release(FhLoginModule instance) {
		// With FhLoginModule as it stands, each call builds a new ConsoleResponseMapper.
		return Preconditions.checkNotNull(instance.providesFhLoginConsoleResponseMapper$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
