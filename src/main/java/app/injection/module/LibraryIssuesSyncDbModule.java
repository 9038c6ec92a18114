/*
 * Supplies a LibraryIssueSync from HomeModule, with exactly typed providers for the
 * CatalogService, LibraryIssueDataSource and IssueLibraryManager it needs. get() delegates to
 * provideInstance, which resolves the three providers in order and calls the proxy. The proxy has
 * the module build the sync and rejects a null result. create does not null-check the module, so a
 * missing module is noticed only on get().
 */
package app.injection.module;

import app.data.source.LibraryIssueDataSource;
import app.domain.interactor.LibraryIssueSync;
import app.issue.IssueLibraryManager;
import app.service.CatalogService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the home screen's library sync through HomeModule.
 */
public final class LibraryIssuesSyncDbModule
		implements
		Factory<LibraryIssueSync> {

	/**
	 * Nothing in this class validates this before use; a null value fails at the module call in
	 * the proxy.
	 */
	private final HomeModule module;
	private final Provider<CatalogService> newsstandsBackendRepositoryProvider;
	private final Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	private final Provider<IssueLibraryManager> calnovoSdkRepositoryProvider;

	public LibraryIssuesSyncDbModule(HomeModule module, Provider<CatalogService> newsstandsBackendRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<IssueLibraryManager> calnovoSdkRepositoryProvider) {
		this.module = module;
		this.newsstandsBackendRepositoryProvider = newsstandsBackendRepositoryProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.calnovoSdkRepositoryProvider = calnovoSdkRepositoryProvider;
	}

	@Override
	public LibraryIssueSync get() {
		// Resolves fresh dependencies and asks the module again on each call.
		return provideInstance(this.module, this.newsstandsBackendRepositoryProvider, this.newsstandsDatabaseRepositoryProvider, this.calnovoSdkRepositoryProvider);
	}

	public static LibraryIssuesSyncDbModule create(HomeModule module, Provider<CatalogService> newsstandsBackendRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<IssueLibraryManager> calnovoSdkRepositoryProvider) {
		return new LibraryIssuesSyncDbModule(module, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkRepositoryProvider);
	}

	public static LibraryIssueSync provideInstance(HomeModule module, Provider<CatalogService> newsstandsBackendRepositoryProvider, Provider<LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<IssueLibraryManager> calnovoSdkRepositoryProvider) {
		// Catalog service, database source and library manager are resolved in that order. An
		// exception in one skips the remaining providers and the module.
		return proxyProvideLibraryIssuesSyncDbInteractor$app_release(module, newsstandsBackendRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), calnovoSdkRepositoryProvider.get());
	}

	public static LibraryIssueSync proxyProvideLibraryIssuesSyncDbInteractor$app_release(HomeModule instance, CatalogService newsstandsBackendRepository, LibraryIssueDataSource newsstandsDatabaseRepository, IssueLibraryManager calnovoSdkRepository) {
		// The fixed message is what appears in the NullPointerException if the module returns
		// null.
		return Preconditions.checkNotNull(instance.provideLibraryIssuesSyncDbInteractor$app_release(newsstandsBackendRepository, newsstandsDatabaseRepository, calnovoSdkRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
