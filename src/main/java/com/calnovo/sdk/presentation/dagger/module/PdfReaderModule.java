/*
 * Tells Dagger how to build the PDF reader's view, interactor, presenter and customization
 * interactor for one reader screen. The module is constructed with the screen's view and the
 * IssueInformation of the issue being read, and it holds both for its lifetime. The interactor and
 * the presenter get the same issue information, so both work on the same issue. The view that
 * providePdfReaderView hands out is the one the presenter receives through its
 * PdfReaderContract.View parameter. Each provider here is marked @PerActivity.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.coroutines.CoroutineDispatchers;
import app.tracking.api.Tracker;
import dagger.Module;
import dagger.Provides;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.PdfReaderInteractor;
import com.calnovo.sdk.domain.interactor.PdfReaderInteractorImpl;
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractorImpl;
import com.calnovo.sdk.domain.model.external.IssueInformation;
import com.calnovo.sdk.domain.repository.ConfigurationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.PerActivity;
import com.calnovo.sdk.presentation.reader.PdfReaderPresenter;
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;

/**
 * Providers module for PDF Reader related classes.
 */
@Module
public class PdfReaderModule {
    private PdfReaderContract.View pdfReaderView;
    /**
     * No method here exposes this as a binding of its own; only the interactor and the presenter
     * built below receive it.
     */
    private IssueInformation issueInformation;

    public PdfReaderModule(PdfReaderContract.View pdfReaderView, IssueInformation issueInformation) {
        this.pdfReaderView = pdfReaderView;
        this.issueInformation = issueInformation;
    }

    /**
     * Returns an instance of PdfReaderInteractor class.
     *
     * @return newly created instance of PdfReaderInteractor class
     */
    @Provides
    @PerActivity
    PdfReaderInteractor providePdfReaderInteractor(DatabaseRepository databaseRepository,
                                                    FileSystemRepository fileSystemRepository,
                                                    UserRepository userRepository,
                                                    ConfigurationRepository configurationRepository) {
        // The repositories come from Dagger, while issueInformation comes from this module's
        // state, so the interactor is tied to the issue the module was created for.
        return new PdfReaderInteractorImpl(databaseRepository, fileSystemRepository, issueInformation,
                userRepository, configurationRepository);
    }

    /**
     * Returns an instance of PdfReaderPresenter class.
     *
     * @return newly created instance of PdfReaderPresenter class
     */
    @Provides
    @PerActivity
    PdfReaderContract.ViewActions providePdfReaderPresenter(PdfReaderContract.View pdfReaderContract,
                                                   PdfReaderInteractor pdfReaderInteractor,
                                                   BookmarkInteractor bookmarkInteractor,
                                                   ReaderCustomizationInteractor readerCustomizationInteractor,
                                                   SdkNavigator sdkNavigator,
                                                   CalnovoProEngine engineManager,
                                                   UserRepository userRepository,
                                                   Tracker calnovoAnalyticsRepository,
                                                   CoroutineDispatchers coroutineDispatchers) {
        // The constructor's argument order differs from this method's parameter order:
        // issueInformation goes first, followed by the injected dependencies.
        return new PdfReaderPresenter(issueInformation, pdfReaderContract, pdfReaderInteractor,
                bookmarkInteractor, readerCustomizationInteractor, sdkNavigator,
                engineManager, userRepository, calnovoAnalyticsRepository, coroutineDispatchers);
    }

    @Provides
    @PerActivity
    PdfReaderContract.View providePdfReaderView() {
        // Returns the constructor's view without a check; if that was null, the Dagger factory's
        // null check throws when the view is requested.
        return pdfReaderView;
    }

    @Provides
    @PerActivity
    ReaderCustomizationInteractor providesReaderCustomizationInteractor(UserRepository userRepository) {
        return new ReaderCustomizationInteractorImpl(userRepository);
    }
}
