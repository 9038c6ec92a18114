/*
 * Exposes the bookmarks fragment as a BookmarksView. get() calls MyLibraryBookmarksModule's view
 * method through provideInstance and the proxy. The proxy throws NullPointerException with a
 * message if that method returns null. Only the module is null-checked, in create().
 */
package app.injection.module;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.BookmarksView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the bookmarks fragment as its BookmarksView, through MyLibraryBookmarksModule.
 */
public final class MyLibraryBookmarksViewFactory
		implements
		Factory<BookmarksView> {

	private final MyLibraryBookmarksModule module;

	public MyLibraryBookmarksViewFactory(MyLibraryBookmarksModule module) {
		this.module = module;
	}

	@Override
	public BookmarksView get() {
		return provideInstance(this.module);
	}

	public static MyLibraryBookmarksViewFactory create(MyLibraryBookmarksModule module) {
		return new MyLibraryBookmarksViewFactory(Preconditions.checkNotNull(module));
	}

	public static BookmarksView provideInstance(MyLibraryBookmarksModule module) {
		return proxyProvideMyLibraryBookmarksView$app_release(module);
	}

	/**
	 * The module method returns its fragment, so the null check here fails only if that fragment
	 * is null.
	 */
	public static BookmarksView proxyProvideMyLibraryBookmarksView$app_release(MyLibraryBookmarksModule instance) {
		return Preconditions.checkNotNull(instance.provideMyLibraryBookmarksView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
