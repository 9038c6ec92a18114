/*
 * Dagger module that wires the thank-you-for-reading screen: it hands back the view given at
 * construction, builds a ThankYouForReadingInteractorImpl on the DatabaseRepository, and builds a
 * ThankYouForReadingPresenter from the view, the interactor and CalnovoProPreferences. Every
 * binding carries the PerFragment scope.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractor;
import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractorImpl;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.presentation.dagger.PerFragment;
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract;
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingPresenter;

import dagger.Module;
import dagger.Provides;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Module
public class ThankYouForReadingModule {

    /**
     * Set only by the constructor and returned as is; a null passed in makes the view factory
     * throw when the view is requested.
     */
    private ThankYouForReadingContract.View ThankYouForReadingView;

    public ThankYouForReadingModule(ThankYouForReadingContract.View thankYouForReadingView) {
        ThankYouForReadingView = thankYouForReadingView;
    }

    @Provides
    @PerFragment
    ThankYouForReadingContract.View provideThankYouForReadingView() {
        return ThankYouForReadingView;
    }

    @Provides
    @PerFragment
    ThankYouForReadingInteractor provideThankYouForReadingInteractor(DatabaseRepository databaseRepository) {
        return new ThankYouForReadingInteractorImpl(databaseRepository);
    }

    @Provides
    @PerFragment
    ThankYouForReadingContract.ViewActions provideThankYouForReadingPresenter(ThankYouForReadingContract.View view, ThankYouForReadingInteractor thankYouForReadingInteractor, CalnovoProPreferences calnovoProPreferences) {
        // The schedulers are fixed here rather than taken from the graph, so every presenter from
        // this module gets the Android main-thread scheduler and the RxJava io scheduler.
        return new ThankYouForReadingPresenter(view, thankYouForReadingInteractor,calnovoProPreferences, AndroidSchedulers.mainThread(), Schedulers.io());
    }

}
