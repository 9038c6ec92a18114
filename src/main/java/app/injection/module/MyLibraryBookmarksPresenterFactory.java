/*
 * Supplies a BookmarksPresenter by calling MyLibraryBookmarksModule's presenter method. In this
 * package, that method builds a MyLibraryBookmarksPresenter from a bookmark manager, an
 * IssueAccessGate, the view, a navigator, the SDK interactor, a tracker, coroutine dispatchers and
 * two Rx schedulers it chooses itself. create() null-checks the module. get() resolves the seven
 * providers through provideInstance, and the proxy calls the module and rejects a null. The class
 * keeps no instance between calls.
 */
package app.injection.module;

import app.coroutines.CoroutineDispatchers;
import app.domain.interactor.BookmarkManager;
import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.interactor.IssueAccessGate;
import app.navigation.Navigator;
import app.tracking.api.Tracker;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.BookmarksPresenter;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.BookmarksView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the bookmarks presenter through MyLibraryBookmarksModule on every get().
 */
public final class MyLibraryBookmarksPresenterFactory
		implements
		Factory<BookmarksPresenter> {

	/**
	 * The module whose presenter method does the construction. Its fragment reaches the presenter
	 * only if the view provider returns it.
	 */
	private final MyLibraryBookmarksModule module;
	private final Provider<? extends BookmarkManager> myLibraryBookmarkInteractorProvider;
	private final Provider<? extends IssueAccessGate> aycrCommonInteractorProvider;
	/**
	 * The BookmarksView this yields becomes the presenter's view. MyLibraryBookmarksModule's own
	 * view method returns the fragment.
	 */
	private final Provider<? extends BookmarksView> viewProvider;
	private final Provider<? extends Navigator> navigatorProvider;
	private final Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider;
	private final Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider;

	/**
	 * Stores everything unchecked. A null provider fails on the first get(), inside
	 * provideInstance.
	 */
	public MyLibraryBookmarksPresenterFactory(MyLibraryBookmarksModule module, Provider<? extends BookmarkManager> myLibraryBookmarkInteractorProvider, Provider<? extends IssueAccessGate> aycrCommonInteractorProvider, Provider<? extends BookmarksView> viewProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		this.module = module;
		this.myLibraryBookmarkInteractorProvider = myLibraryBookmarkInteractorProvider;
		this.aycrCommonInteractorProvider = aycrCommonInteractorProvider;
		this.viewProvider = viewProvider;
		this.navigatorProvider = navigatorProvider;
		this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.coroutineDispatchersProvider = coroutineDispatchersProvider;
	}

	/**
	 * Delegates to provideInstance with the stored fields, so each call builds through the module
	 * again.
	 */
	@Override
	public BookmarksPresenter get() {
		return provideInstance(this.module, this.myLibraryBookmarkInteractorProvider, this.aycrCommonInteractorProvider, this.viewProvider, this.navigatorProvider, this.calnovoSdkInteractorProvider, this.calnovoAnalyticsRepositoryProvider, this.coroutineDispatchersProvider);
	}

	/**
	 * A null module throws NullPointerException here, before any provider is touched.
	 */
	public static MyLibraryBookmarksPresenterFactory create(MyLibraryBookmarksModule module, Provider<? extends BookmarkManager> myLibraryBookmarkInteractorProvider, Provider<? extends IssueAccessGate> aycrCommonInteractorProvider, Provider<? extends BookmarksView> viewProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		return new MyLibraryBookmarksPresenterFactory(Preconditions.checkNotNull(module), myLibraryBookmarkInteractorProvider, aycrCommonInteractorProvider, viewProvider, navigatorProvider, calnovoSdkInteractorProvider, calnovoAnalyticsRepositoryProvider, coroutineDispatchersProvider);
	}

	/**
	 * Resolves the interactor first and the dispatchers last. Whether repeated get() calls see the
	 * same interactor or view depends on the providers passed in, not on this class.
	 */
	public static BookmarksPresenter provideInstance(MyLibraryBookmarksModule module, Provider<? extends BookmarkManager> myLibraryBookmarkInteractorProvider, Provider<? extends IssueAccessGate> aycrCommonInteractorProvider, Provider<? extends BookmarksView> viewProvider, Provider<? extends Navigator> navigatorProvider, Provider<? extends CalnovoSdkInteractor> calnovoSdkInteractorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		return proxyProvideMyLibraryBookmarksPresenter$app_release(module, myLibraryBookmarkInteractorProvider.get(), aycrCommonInteractorProvider.get(), viewProvider.get(), navigatorProvider.get(), calnovoSdkInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), coroutineDispatchersProvider.get());
	}

	public static BookmarksPresenter proxyProvideMyLibraryBookmarksPresenter$app_release(MyLibraryBookmarksModule instance, BookmarkManager myLibraryBookmarkInteractor, IssueAccessGate aycrCommonInteractor, BookmarksView view, Navigator navigator, CalnovoSdkInteractor calnovoSdkInteractor, Tracker calnovoAnalyticsRepository, CoroutineDispatchers coroutineDispatchers) {
		// A null from the module becomes a NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideMyLibraryBookmarksPresenter$app_release(myLibraryBookmarkInteractor, aycrCommonInteractor, view, navigator, calnovoSdkInteractor, calnovoAnalyticsRepository, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
	}
}
