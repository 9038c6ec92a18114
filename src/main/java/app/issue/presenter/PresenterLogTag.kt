/*
 * Shares the presenter's simple class name as its log tag.
 */
package app.issue.presenter

object PresenterLogTag {
    @JvmField
    val TAG = ThankYouPresenter::class.java.simpleName
}
