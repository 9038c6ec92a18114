package app.startup.presenter

/**
 * Runs the application's start-up steps.
 */
interface ApplicationPresenter {

    /**
     * Initializes analytics, Branch, the reader SDK and the library sync service, once, when the
     * application is created.
     */
    fun initialize()
}
