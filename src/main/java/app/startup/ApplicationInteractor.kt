package app.startup

/**
 * Interactor definition which provides the external logic of this module.
 */
interface ApplicationInteractor {

    /**
     * Initialize Localytics & Firebase libraries
     */
    fun initializeAnalytics()

    /**
     * Initialize branch.io library
     */
    fun initializeBranch()

    /**
     * Initialize reader SDK
     */
    fun initializeReaderSDK()

    /**
     * Sync library magazines
     */
    fun initializeSyncLibraryService()
}
