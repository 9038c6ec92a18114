package app.startup.presenter

import app.startup.ApplicationInteractor

class ApplicationPresenterImpl(private val applicationInteractor: ApplicationInteractor) : ApplicationPresenter {

    /**
     * Analytics come first: their trackers must be in the reader configuration before the reader
     * SDK builds it.
     */
    override fun initialize() {
        applicationInteractor.initializeAnalytics()
        applicationInteractor.initializeBranch()
        applicationInteractor.initializeReaderSDK()
        applicationInteractor.initializeSyncLibraryService()
    }
}
