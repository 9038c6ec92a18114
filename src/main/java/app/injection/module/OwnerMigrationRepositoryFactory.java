/*
 * Adapts GuestUserMigrationModule's method to Dagger. Each get() fetches a DatabaseRepository and
 * lets the module turn it into a ContentOwnerMigrationRepository, which must not be null. The
 * factory keeps no instance, so reuse across calls is up to the module and the database provider.
 */
package app.injection.module;

import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the owner change of the content kept on the device.
 */
public final class OwnerMigrationRepositoryFactory
		implements
		Factory<ContentOwnerMigrationRepository> {

	private final GuestUserMigrationModule module;
	private final Provider<DatabaseRepository> databaseRepositoryProvider;

	public OwnerMigrationRepositoryFactory(GuestUserMigrationModule module, Provider<DatabaseRepository> databaseRepositoryProvider) {
		this.module = module;
		this.databaseRepositoryProvider = databaseRepositoryProvider;
	}

	@Override
	public ContentOwnerMigrationRepository get() {
		return provideInstance(this.module, this.databaseRepositoryProvider);
	}

	public static OwnerMigrationRepositoryFactory create(GuestUserMigrationModule module, Provider<DatabaseRepository> databaseRepositoryProvider) {
		// The module is stored without a null check. A null module fails only at the module call
		// in get(), after the database provider has run.
		return new OwnerMigrationRepositoryFactory(module, databaseRepositoryProvider);
	}

	public static ContentOwnerMigrationRepository provideInstance(GuestUserMigrationModule module, Provider<DatabaseRepository> databaseRepositoryProvider) {
		return proxyProvidesOwnerMigrationRepository$app_release(module, databaseRepositoryProvider.get());
	}

	public static ContentOwnerMigrationRepository proxyProvidesOwnerMigrationRepository$app_release(GuestUserMigrationModule instance, DatabaseRepository databaseRepository) {
		// Throws a NullPointerException with this message if the module returns null.
		return Preconditions.checkNotNull(instance.providesOwnerMigrationRepository$app_release(databaseRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
