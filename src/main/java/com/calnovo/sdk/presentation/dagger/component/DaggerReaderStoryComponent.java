/*
 * Wires the story reader screen. The Builder takes a ReaderStoryModule and an
 * ApplicationComponent, build() insists on both, and initialize builds the providers in dependency
 * order. The database and user repositories feed the module's interactor factory, and the
 * presenter factory then combines the view, that interactor, the navigator and the file system
 * repository. View, interactor and presenter are memoized per component instance, while the four
 * adapters ask the application component each time they are called. inject stores the presenter
 * into a StoryViewFragment, and readerStoryPresenter returns that same instance.
 */
package com.calnovo.sdk.presentation.dagger.component;

import com.calnovo.sdk.domain.interactor.StoryViewInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.module.FragmentModule;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryModule;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryModule_ProvideReadStoryView$reader_releaseFactory;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryModule_ProvideReaderStoryInteractor$reader_releaseFactory;
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryModule_ProvideReaderStoryPresenter$reader_releaseFactory;
import com.calnovo.sdk.presentation.reader.StoryViewPresenter;
import com.calnovo.sdk.presentation.reader.view.StoryViewContract;
import com.calnovo.sdk.presentation.reader.view.fragment.StoryViewFragment;
import com.calnovo.sdk.presentation.reader.view.fragment.StoryViewFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReaderStoryComponent implements ReaderStoryComponent {
  /**
   * Gives one view per component, because DoubleCheck keeps the first value the module returns.
   */
  private Provider<StoryViewContract.View> provideReadStoryView$reader_releaseProvider;

  private DatabaseRepositoryProvider engineDatabaseRepositoryProvider;

  private UserRepositoryProvider userRepositoryProvider;

  private Provider<StoryViewInteractor> provideReaderStoryInteractor$reader_releaseProvider;

  private SdkNavigatorProvider sdkNavigatorProvider;

  private FileSystemRepositoryProvider fileSystemRepositoryProvider;

  private Provider<StoryViewPresenter> provideReaderStoryPresenter$reader_releaseProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create call captures the provider objects passed in.
   * sdkNavigatorProvider and fileSystemRepositoryProvider must be set before the presenter
   * assignment, and the interactor provider before that.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideReadStoryView$reader_releaseProvider =
        DoubleCheck.provider(
            ReaderStoryModule_ProvideReadStoryView$reader_releaseFactory.create(
                builder.readerStoryModule));

    this.engineDatabaseRepositoryProvider =
        new DatabaseRepositoryProvider(builder.applicationComponent);

    this.userRepositoryProvider = new UserRepositoryProvider(builder.applicationComponent);

    // Only the database and user repositories go into the interactor; the file system repository
    // is passed to the presenter instead.
    this.provideReaderStoryInteractor$reader_releaseProvider =
        DoubleCheck.provider(
            ReaderStoryModule_ProvideReaderStoryInteractor$reader_releaseFactory.create(
                builder.readerStoryModule,
                engineDatabaseRepositoryProvider,
                userRepositoryProvider));

    this.sdkNavigatorProvider = new SdkNavigatorProvider(builder.applicationComponent);

    this.fileSystemRepositoryProvider =
        new FileSystemRepositoryProvider(builder.applicationComponent);

    // Memoized so that the fragment and readerStoryPresenter() see one presenter. The first get()
    // triggers creation of the view and interactor through their own memoized providers.
    this.provideReaderStoryPresenter$reader_releaseProvider =
        DoubleCheck.provider(
            ReaderStoryModule_ProvideReaderStoryPresenter$reader_releaseFactory.create(
                builder.readerStoryModule,
                provideReadStoryView$reader_releaseProvider,
                provideReaderStoryInteractor$reader_releaseProvider,
                sdkNavigatorProvider,
                fileSystemRepositoryProvider));
  }

  /**
   * Calling inject on two fragments hands both the same presenter, since the provider returns its
   * cached value after the first call.
   */
  @SuppressWarnings("unchecked")
  private StoryViewFragment injectStoryViewFragment(StoryViewFragment instance) {
    StoryViewFragment_MembersInjector.injectPresenter(
        instance, provideReaderStoryPresenter$reader_releaseProvider.get());
    return instance;
  }

  @Override
  public void inject(StoryViewFragment storyViewFragment) {
    injectStoryViewFragment(storyViewFragment);
  }

  @Override
  public StoryViewPresenter readerStoryPresenter() {
    return provideReaderStoryPresenter$reader_releaseProvider.get();
  }

  private DaggerReaderStoryComponent(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private ReaderStoryModule readerStoryModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Accepts the module but discards it after a null check; nothing in initialize reads it.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder readerStoryModule(ReaderStoryModule readerStoryModule) {
      this.readerStoryModule = Preconditions.checkNotNull(readerStoryModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both checks run before construction, so a component never exists with a null module or
     * application component. A missing input raises IllegalStateException naming its class.
     */
    public ReaderStoryComponent build() {
      Preconditions.checkBuilderRequirement(readerStoryModule, ReaderStoryModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerReaderStoryComponent(this);
    }
  }

  /**
   * Each get() calls engineDatabaseRepository() afresh and turns a null result into a
   * NullPointerException with the message below.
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
   * Supplies the navigator to the presenter factory only; like the other adapters, it does no
   * caching of its own.
   */
  private static class SdkNavigatorProvider implements Provider<SdkNavigator> {
    private final ApplicationComponent applicationComponent;

    SdkNavigatorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SdkNavigator get() {
      return Preconditions.checkNotNull(
          applicationComponent.sdkNavigator(),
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
}
