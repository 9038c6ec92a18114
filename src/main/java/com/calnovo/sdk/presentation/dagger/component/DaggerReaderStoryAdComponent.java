/*
 * Builds the object graph for the story ad screen. A Builder collects a ReaderStoryAdModule and an
 * ApplicationComponent, build() checks that both were supplied, and the constructor wires every
 * provider once in initialize. Three repositories and the files interactor come from the
 * application component through small adapter providers, and the module's factories turn them into
 * a view, an interactor and a presenter. Those last three are memoized, so each component instance
 * hands out one of each. inject puts that presenter into a StoryAdViewFragment, and
 * readerStoryAdPresenter returns the same object.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.domain.interactor.FilesInteractor;
import com.calnovo.sdk.domain.interactor.StoryAdViewInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.dagger.module.FragmentModule;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryAdModule;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryAdModule_ProvideReadAdViewFactory;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryAdModule_ProvideReaderStoryInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryAdModule_ProvideReaderStoryPresenterFactory;
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract;
import com.calnovo.sdk.presentation.reader.view.fragment.StoryAdViewFragment;
import com.calnovo.sdk.presentation.reader.view.fragment.StoryAdViewFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReaderStoryAdComponent implements ReaderStoryAdComponent {
  /**
   * DoubleCheck memoizes this provider, so the module is asked for the view at most once per
   * component and the presenter receives that single view.
   */
  private Provider<StoryAdViewContract.View> provideReadAdViewProvider;

  /**
   * This adapter is not memoized: every get() asks the application component again, so any caching
   * is left to that component.
   */
  private DatabaseRepositoryProvider engineDatabaseRepositoryProvider;

  private FileSystemRepositoryProvider fileSystemRepositoryProvider;

  private UserRepositoryProvider userRepositoryProvider;

  private Provider<StoryAdViewInteractor> provideReaderStoryInteractorProvider;

  private FilesInteractorProvider filesInteractorProvider;

  private Provider<StoryAdViewContract.ViewActions> provideReaderStoryPresenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order because each factory captures the provider references
   * it is given, so a provider must already be set when it is passed on. For example, moving the
   * presenter assignment above the interactor assignment would hand the presenter factory a null
   * provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideReadAdViewProvider =
        DoubleCheck.provider(ReaderStoryAdModule_ProvideReadAdViewFactory.create(builder.readerStoryAdModule));

    this.engineDatabaseRepositoryProvider = new DatabaseRepositoryProvider(builder.applicationComponent);

    this.fileSystemRepositoryProvider = new FileSystemRepositoryProvider(builder.applicationComponent);

    this.userRepositoryProvider = new UserRepositoryProvider(builder.applicationComponent);

    // The interactor factory receives the three repository adapters rather than their values, so
    // the application component is queried when the interactor is first built, not here.
    this.provideReaderStoryInteractorProvider =
        DoubleCheck.provider(
            ReaderStoryAdModule_ProvideReaderStoryInteractorFactory.create(
                builder.readerStoryAdModule,
                engineDatabaseRepositoryProvider,
                fileSystemRepositoryProvider,
                userRepositoryProvider));

    this.filesInteractorProvider = new FilesInteractorProvider(builder.applicationComponent);

    // This is wired last because it depends on the view, interactor and files interactor
    // providers. Memoizing it means inject and readerStoryAdPresenter share one presenter.
    this.provideReaderStoryPresenterProvider =
        DoubleCheck.provider(
            ReaderStoryAdModule_ProvideReaderStoryPresenterFactory.create(
                builder.readerStoryAdModule,
                provideReadAdViewProvider,
                provideReaderStoryInteractorProvider,
                filesInteractorProvider));
  }

  /**
   * Sets the fragment's presenter. The first call creates the presenter, and any later call, even
   * for another fragment, reuses it.
   */
  @SuppressWarnings("unchecked")
  private StoryAdViewFragment injectStoryAdViewFragment(StoryAdViewFragment instance) {
    StoryAdViewFragment_MembersInjector.injectPresenter(instance, provideReaderStoryPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(StoryAdViewFragment readerStoryFragment) {
    injectStoryAdViewFragment(readerStoryFragment);
  }

  @Override
  public StoryAdViewContract.ViewActions readerStoryAdPresenter() {
    return provideReaderStoryPresenterProvider.get();
  }

  /**
   * The constructor is private, so instances come only through Builder.build(), which has already
   * checked that both required inputs are non-null.
   */
  private DaggerReaderStoryAdComponent(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private ReaderStoryAdModule readerStoryAdModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Only rejects null; the module is not stored, so passing it changes nothing in the graph.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder readerStoryAdModule(ReaderStoryAdModule readerStoryAdModule) {
      this.readerStoryAdModule = Preconditions.checkNotNull(readerStoryAdModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class. For example,
     * omitting applicationComponent(...) fails here rather than later inside a provider.
     */
    public ReaderStoryAdComponent build() {
      Preconditions.checkBuilderRequirement(readerStoryAdModule, ReaderStoryAdModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerReaderStoryAdComponent(this);
    }
  }

  /**
   * Adapts the application component's database repository to a Provider. A null return raises
   * NullPointerException with the given message instead of passing null on to the interactor.
   */
  private static class DatabaseRepositoryProvider implements Provider<DatabaseRepository> {
    private final ApplicationComponent applicationComponent;

    DatabaseRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DatabaseRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.engineDatabaseRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FileSystemRepositoryProvider implements Provider<FileSystemRepository> {
    private final ApplicationComponent applicationComponent;

    FileSystemRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FileSystemRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.fileSystemRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserRepositoryProvider implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    UserRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.userRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same adapter pattern for the files interactor, which only the presenter factory receives.
   */
  private static class FilesInteractorProvider implements Provider<FilesInteractor> {
    private final ApplicationComponent applicationComponent;

    FilesInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FilesInteractor get() {
      return Preconditions.checkNotNull(
          applicationComponent.filesInteractor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
