/*
 * Supplies the LicenseProvider by fetching a Context and passing it to ThirdPartyLicenseModule,
 * creating one new provider object per get(). The proxy turns a null module result into a
 * NullPointerException.
 */
package app.injection.module;

import android.content.Context;
import app.resources.LicenseProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the licences read from the resources, through ThirdPartyLicenseModule.
 */
public final class ThirdPartyLicenseRepositoryFactory
		implements
		Factory<LicenseProvider> {

	private final ThirdPartyLicenseModule module;
	/**
	 * A plain Provider<Context>, so only a provider typed exactly for Context fits here.
	 */
	private final Provider<Context> contextProvider;

	public ThirdPartyLicenseRepositoryFactory(ThirdPartyLicenseModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public LicenseProvider get() {
		return provideInstance(this.module, this.contextProvider);
	}

	public static ThirdPartyLicenseRepositoryFactory create(ThirdPartyLicenseModule module, Provider<Context> contextProvider) {
		// The module is not null-checked here; a null module fails only on get(), when the module
		// method is called on it.
		return new ThirdPartyLicenseRepositoryFactory(module, contextProvider);
	}

	public static LicenseProvider provideInstance(ThirdPartyLicenseModule module, Provider<Context> contextProvider) {
		return proxyProvideThirdPartyLicenseRepository(module, contextProvider.get());
	}

	public static LicenseProvider proxyProvideThirdPartyLicenseRepository(ThirdPartyLicenseModule instance, Context context) {
		// The Kotlin return type is non-null; this check guards the Java side with a
		// NullPointerException that carries the message.
		return Preconditions.checkNotNull(instance.provideThirdPartyLicenseRepository(context), "Cannot return null from a non-@Nullable @Provides method");
	}
}
