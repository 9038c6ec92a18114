/*
 * Provides the story reader fragment's graph: a StoryViewInteractorImpl over the database and user
 * repositories, the fragment's view, and a StoryViewPresenter assembled from them with a
 * navigator, RxJava schedulers and file system access. All three bindings are @PerFragment, and
 * the presenter's view parameter is satisfied by provideReadStoryView.
 */
package com.calnovo.sdk.presentation.dagger.module

import com.calnovo.sdk.domain.interactor.StoryViewInteractor
import com.calnovo.sdk.domain.interactor.StoryViewInteractorImpl
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.dagger.PerFragment
import com.calnovo.sdk.presentation.reader.StoryViewPresenter
import com.calnovo.sdk.presentation.reader.view.StoryViewContract

import dagger.Module
import dagger.Provides

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Module
class ReaderStoryModule(private val view: StoryViewContract.View) {

    @Provides
    @PerFragment
    @JvmName("provideReaderStoryInteractor\$reader_release")
    internal fun provideReaderStoryInteractor(databaseRepository: DatabaseRepository, userRepository: UserRepository): StoryViewInteractor =
        StoryViewInteractorImpl(databaseRepository, userRepository)

    @Provides
    @PerFragment
    @JvmName("provideReaderStoryPresenter\$reader_release")
    internal fun provideReaderStoryPresenter(
        contract: StoryViewContract.View,
        interactor: StoryViewInteractor,
        sdkNavigator: SdkNavigator,
        fileSystemRepository: FileSystemRepository
    ): StoryViewPresenter {
        // The schedulers are picked here and passed in, so the presenter receives the Android
        // main-thread scheduler and RxJava's IO scheduler as constructor arguments.
        val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
        val ioScheduler: Scheduler = Schedulers.io()
        return StoryViewPresenter(contract, interactor, sdkNavigator, mainScheduler, ioScheduler, fileSystemRepository)
    }

    @Provides
    @PerFragment
    @JvmName("provideReadStoryView\$reader_release")
    internal fun provideReadStoryView(): StoryViewContract.View = view
}
