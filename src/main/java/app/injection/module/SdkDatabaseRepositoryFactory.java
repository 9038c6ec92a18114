/*
 * Supplies a DatabaseRepository by taking a DatabaseHelper from its provider and passing it to
 * GuestUserMigrationModule's providesSDKDatabaseRepository$app_release. Each get() asks the helper
 * provider again, so whether repositories share one helper depends on that provider.
 */
package app.injection.module;

import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the reader SDK's database repository over the helper given.
 */
public final class SdkDatabaseRepositoryFactory
		implements
		Factory<DatabaseRepository> {

	private final GuestUserMigrationModule module;
	private final Provider<DatabaseHelper> databaseHelperProvider;

	public SdkDatabaseRepositoryFactory(GuestUserMigrationModule module, Provider<DatabaseHelper> databaseHelperProvider) {
		this.module = module;
		this.databaseHelperProvider = databaseHelperProvider;
	}

	@Override
	public DatabaseRepository get() {
		return provideInstance(this.module, this.databaseHelperProvider);
	}

	public static SdkDatabaseRepositoryFactory create(GuestUserMigrationModule module, Provider<DatabaseHelper> databaseHelperProvider) {
		// The module is stored without a null check, so a null module surfaces as a
		// NullPointerException at the first get().
		return new SdkDatabaseRepositoryFactory(module, databaseHelperProvider);
	}

	public static DatabaseRepository provideInstance(GuestUserMigrationModule module, Provider<DatabaseHelper> databaseHelperProvider) {
		return proxyProvidesSDKDatabaseRepository$app_release(module, databaseHelperProvider.get());
	}

	public static DatabaseRepository proxyProvidesSDKDatabaseRepository$app_release(GuestUserMigrationModule instance, DatabaseHelper databaseHelper) {
		// A null repository from the module becomes a NullPointerException with this message.
		return Preconditions.checkNotNull(instance.providesSDKDatabaseRepository$app_release(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
	}
}
