/*
 * Supplies a DatabaseHelper by reading an integer project id and an Android Context from their
 * providers and handing them to GuestUserMigrationModule. get() calls provideInstance, which
 * unboxes the id into the proxy's int parameter. The proxy then rejects a null helper.
 */
package app.injection.module;

import android.content.Context;
import com.calnovo.sdk.data.database.DatabaseHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the reader SDK's database helper for the project and context given.
 */
public final class SdkDatabaseHelperFactory
		implements
		Factory<DatabaseHelper> {

	private final GuestUserMigrationModule module;
	/**
	 * A null Integer from this provider fails with a NullPointerException when it is unboxed for
	 * the proxy's int parameter.
	 */
	private final Provider<Integer> projectIdProvider;
	private final Provider<Context> contextProvider;

	public SdkDatabaseHelperFactory(GuestUserMigrationModule module, Provider<Integer> projectIdProvider, Provider<Context> contextProvider) {
		this.module = module;
		this.projectIdProvider = projectIdProvider;
		this.contextProvider = contextProvider;
	}

	@Override
	public DatabaseHelper get() {
		return provideInstance(this.module, this.projectIdProvider, this.contextProvider);
	}

	public static SdkDatabaseHelperFactory create(GuestUserMigrationModule module, Provider<Integer> projectIdProvider, Provider<Context> contextProvider) {
		// create passes the module on without a null check, so a null module only fails when get()
		// calls through it.
		return new SdkDatabaseHelperFactory(module, projectIdProvider, contextProvider);
	}

	public static DatabaseHelper provideInstance(GuestUserMigrationModule module, Provider<Integer> projectIdProvider, Provider<Context> contextProvider) {
		return proxyProvideSdkDatabaseHelper$app_release(module, projectIdProvider.get(), contextProvider.get());
	}

	public static DatabaseHelper proxyProvideSdkDatabaseHelper$app_release(GuestUserMigrationModule instance, int projectId, Context context) {
		// The module receives the id as a primitive int together with the context, and a null
		// helper becomes a NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideSdkDatabaseHelper$app_release(projectId, context), "Cannot return null from a non-@Nullable @Provides method");
	}
}
