/*
 * Asks HomeModule for a search-history store built from the Activity. The Activity is pulled from
 * its provider on each get(), and a null store is rejected.
 */
package app.injection.module;

import android.app.Activity;
import app.search.SearchHistoryStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the home screen's recent-search store through HomeModule.
 */
public final class RecentSearchModule
		implements
		Factory<SearchHistoryStore> {

	private final HomeModule module;
	/**
	 * Provider<Activity> has no wildcard, so only a provider declared exactly for Activity fits.
	 */
	private final Provider<Activity> activityProvider;

	public RecentSearchModule(HomeModule module, Provider<Activity> activityProvider) {
		this.module = module;
		this.activityProvider = activityProvider;
	}

	@Override
	public SearchHistoryStore get() {
		return provideInstance(this.module, this.activityProvider);
	}

	/**
	 * Unlike create in the other factories here, this one does not null-check the module. A null
	 * module surfaces only at get(), as a NullPointerException from the provide call.
	 */
	public static RecentSearchModule create(HomeModule module, Provider<Activity> activityProvider) {
		return new RecentSearchModule(module, activityProvider);
	}

	public static SearchHistoryStore provideInstance(HomeModule module, Provider<Activity> activityProvider) {
		return proxyProvideRecentSearchRepository$app_release(module, activityProvider.get());
	}

	public static SearchHistoryStore proxyProvideRecentSearchRepository$app_release(HomeModule instance, Activity activity) {
		return Preconditions.checkNotNull(instance.provideRecentSearchRepository$app_release(activity), "Cannot return null from a non-@Nullable @Provides method");
	}
}
