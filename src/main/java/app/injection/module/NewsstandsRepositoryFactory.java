/*
 * Builds the CatalogService by giving NewsstandsModule a RetrofitAdapter, a channel string and
 * three integer ids. get() passes the stored Providers to provideInstance, which resolves each one
 * and unboxes the Integer ids to int. It then calls the proxy, which invokes the module and
 * rejects a null service. The module is called again on every get().
 */
package app.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.client.base.core.data.remote.adapter.RetrofitAdapter;
import app.service.CatalogService;
import javax.inject.Provider;

public final class NewsstandsRepositoryFactory
		implements
		Factory<CatalogService> {

	private final NewsstandsModule module;
	private final Provider<RetrofitAdapter> retrofitAdapterProvider;
	/**
	 * Unlike the ids, the channel string is passed through without unboxing, so a null channel
	 * reaches the module as it is.
	 */
	private final Provider<String> channelProvider;
	/**
	 * The three Integer providers are unboxed with intValue(), so any of them returning null
	 * throws a NullPointerException before the module is called.
	 */
	private final Provider<Integer> projectIdProvider;
	private final Provider<Integer> applicationIdProvider;
	private final Provider<Integer> directoryIdProvider;

	public NewsstandsRepositoryFactory(NewsstandsModule module, Provider<RetrofitAdapter> retrofitAdapterProvider, Provider<String> channelProvider, Provider<Integer> projectIdProvider, Provider<Integer> applicationIdProvider, Provider<Integer> directoryIdProvider) {
		this.module = module;
		this.retrofitAdapterProvider = retrofitAdapterProvider;
		this.channelProvider = channelProvider;
		this.projectIdProvider = projectIdProvider;
		this.applicationIdProvider = applicationIdProvider;
		this.directoryIdProvider = directoryIdProvider;
	}

	@Override
	public CatalogService get() {
		return provideInstance(this.module, this.retrofitAdapterProvider, this.channelProvider, this.projectIdProvider, this.applicationIdProvider, this.directoryIdProvider);
	}

	public static NewsstandsRepositoryFactory create(NewsstandsModule module, Provider<RetrofitAdapter> retrofitAdapterProvider, Provider<String> channelProvider, Provider<Integer> projectIdProvider, Provider<Integer> applicationIdProvider, Provider<Integer> directoryIdProvider) {
		return new NewsstandsRepositoryFactory(module, retrofitAdapterProvider, channelProvider, projectIdProvider, applicationIdProvider, directoryIdProvider);
	}

	public static CatalogService provideInstance(NewsstandsModule module, Provider<RetrofitAdapter> retrofitAdapterProvider, Provider<String> channelProvider, Provider<Integer> projectIdProvider, Provider<Integer> applicationIdProvider, Provider<Integer> directoryIdProvider) {
		// Arguments resolve left to right: adapter, channel, then the project, application and
		// directory ids. For example, a null project id stops evaluation there, and the
		// application and directory id providers are never read.
		return proxyProvideNewsstandsRepository$app_release(module, retrofitAdapterProvider.get(), channelProvider.get(), projectIdProvider.get().intValue(), applicationIdProvider.get().intValue(), directoryIdProvider.get().intValue());
	}

	public static CatalogService proxyProvideNewsstandsRepository$app_release(NewsstandsModule instance, RetrofitAdapter retrofitAdapter, String channel, int projectId, int applicationId, int directoryId) {
		// The proxy takes primitive ints, so it can be called directly with literal ids. A null
		// service from the module becomes a NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideNewsstandsRepository$app_release(retrofitAdapter, channel, projectId, applicationId, directoryId), "Cannot return null from a non-@Nullable @Provides method");
	}
}
