/*
 * Builds the graph for the bookmarks-by-title activity. One cached provider wraps an adapter that
 * asks the by-title module for the bookmark selection presenter. inject writes that presenter
 * straight into the activity's injectedPresenter field. The constructor calls initialize, which is
 * the only place the provider is set, so a component exists only through build, and only a built
 * component can inject.
 */
package app.di.component;

import app.injection.module.ActivityModule2;
import app.injection.module.MyLibraryBookmarksByTitleModule;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.BookmarkSelectionView;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryBookmarksByTitleActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects the bookmarks-by-title screen with the presenter of its edit mode. The presenter is
 * created once per component instance.
 */
public final class MyLibraryBookmarksComponent {
  /**
   * The adapter is wrapped in DoubleCheck, so the module method runs once per component however
   * many activities are injected.
   */
  private Provider<BookmarkSelectionView> provideBookmarkSelectionPresenter$app_releaseProvider;

  private MyLibraryBookmarksComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideBookmarkSelectionPresenter$app_releaseProvider = DoubleCheck.provider(new BookmarkSelectionPresenterProvider(builder.myLibraryBookmarksByTitleModule));
  }

  public void inject(MyLibraryBookmarksByTitleActivity activity) {
    injectMyLibraryBookmarksByTitleActivity(activity);
  }

  private MyLibraryBookmarksByTitleActivity injectMyLibraryBookmarksByTitleActivity(
      MyLibraryBookmarksByTitleActivity instance) {
    // The field is assigned directly, not through a members injector, so it must stay reachable
    // from this package. A second inject with the same component gets the same presenter.
    instance.injectedPresenter = provideBookmarkSelectionPresenter$app_releaseProvider.get();
    return instance;
  }

  /**
   * The by-title module and the application component are required; the activity module is
   * accepted but nothing in this graph uses it.
   */
  public static final class Builder {
    private ActivityModule2 activityModule;

    private MyLibraryBookmarksByTitleModule myLibraryBookmarksByTitleModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder myLibraryBookmarksByTitleModule(
        MyLibraryBookmarksByTitleModule myLibraryBookmarksByTitleModule) {
      this.myLibraryBookmarksByTitleModule = Preconditions.checkNotNull(myLibraryBookmarksByTitleModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Example: builder().applicationComponent(c).build() throws IllegalStateException on the first
     * check, because the by-title module was never set.
     */
    public MyLibraryBookmarksComponent build() {
      Preconditions.checkBuilderRequirement(myLibraryBookmarksByTitleModule, MyLibraryBookmarksByTitleModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new MyLibraryBookmarksComponent(this);
    }
  }

  /**
   * Asks the by-title module for the presenter on every get().
   */
  private static class BookmarkSelectionPresenterProvider implements Provider<BookmarkSelectionView> {
    private final MyLibraryBookmarksByTitleModule module;

    BookmarkSelectionPresenterProvider(MyLibraryBookmarksByTitleModule module) {
      this.module = module;
    }

    @Override
    public BookmarkSelectionView get() {
      // A null presenter from the module throws NullPointerException here with the message below.
      // Because of the DoubleCheck wrapper, this can only happen during the first inject on a
      // component.
      return Preconditions.checkNotNull(module.provideBookmarkSelectionPresenter$app_release(), "Cannot return null from a non-@Nullable @Provides method");
    }
  }
}
