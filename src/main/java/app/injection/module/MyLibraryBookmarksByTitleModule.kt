package app.injection.module

import app.mylibrary.presenter.BookmarkSelectionPresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarkSelectionView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryBookmarksByTitleActivity
import dagger.Module
import dagger.Provides

/**
 * Hands the bookmarks-by-title screen's component the presenter of its edit mode, reporting to the
 * screen given here.
 */
@Module
class MyLibraryBookmarksByTitleModule(private val activity: MyLibraryBookmarksByTitleActivity) {

    @Provides
    @PerView
    @JvmName("provideBookmarkSelectionPresenter\$app_release")
    internal fun provideBookmarkSelectionPresenter(): BookmarkSelectionView = BookmarkSelectionPresenter(activity)
}
