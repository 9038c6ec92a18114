/*
 * Supplies a LibraryIssueSync by resolving a CatalogService, LibraryIssueDataSource and
 * IssueLibraryManager and passing them to RestorePurchasesModule's sync method. get() delegates to
 * provideInstance, which resolves the three providers and calls the proxy. The proxy has the
 * module build the sync and throws on a null result. Each get() repeats this, and nothing is kept
 * between calls.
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
 * Builds the library database sync through RestorePurchasesModule on every get().
 */
public final class LibraryIssuesSyncDbFactory
		implements
		Factory<LibraryIssueSync> {

	/**
	 * create null-checks this, but the constructor does not.
	 */
	private final RestorePurchasesModule module;
	private final Provider<? extends CatalogService> newsstandsBackendRepositoryProvider;
	private final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	private final Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider;

	public LibraryIssuesSyncDbFactory(RestorePurchasesModule module, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider) {
		this.module = module;
		this.newsstandsBackendRepositoryProvider = newsstandsBackendRepositoryProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.calnovoSdkRepositoryProvider = calnovoSdkRepositoryProvider;
	}

	@Override
	public LibraryIssueSync get() {
		// The providers are not resolved here; provideInstance resolves them once per call.
		return provideInstance(this.module, this.newsstandsBackendRepositoryProvider, this.newsstandsDatabaseRepositoryProvider, this.calnovoSdkRepositoryProvider);
	}

	public static LibraryIssuesSyncDbFactory create(RestorePurchasesModule module, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider) {
		// Fails fast with a NullPointerException if the module is null, before any provider is
		// touched.
		return new LibraryIssuesSyncDbFactory(Preconditions.checkNotNull(module), newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkRepositoryProvider);
	}

	public static LibraryIssueSync provideInstance(RestorePurchasesModule module, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider) {
		// Resolution order is catalog service, database source, then library manager. If one
		// throws, the later ones are not resolved and the module is not called.
		return proxyProvideLibraryIssuesSyncDbInteractor$app_release(module, newsstandsBackendRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), calnovoSdkRepositoryProvider.get());
	}

	public static LibraryIssueSync proxyProvideLibraryIssuesSyncDbInteractor$app_release(RestorePurchasesModule instance, CatalogService newsstandsBackendRepository, LibraryIssueDataSource newsstandsDatabaseRepository, IssueLibraryManager calnovoSdkRepository) {
		// Rejects a null sync from the module with a NullPointerException carrying the fixed
		// message, so get() never returns null.
		return Preconditions.checkNotNull(instance.provideLibraryIssuesSyncDbInteractor$app_release(newsstandsBackendRepository, newsstandsDatabaseRepository, calnovoSdkRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
