/*
 * Shared log tag for magazine profile code, set to the presenter's simple class name.
 */
package app.issue.presenter

internal object MagazineProfileLogTag {
    val TAG: String = MagazineProfilePresenter::class.java.simpleName
}
