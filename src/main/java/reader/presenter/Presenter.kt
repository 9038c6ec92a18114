package reader.presenter

/**
 * Implementations release held resources in destroy when the presenter's owner goes away.
 */
interface Presenter {

    /**
     * Destroy Presenter
     */
    fun destroy()
}
