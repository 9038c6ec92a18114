/*
 * Shared log tag for this package, equal to the string "SettingsPresenter".
 */
package app.settings.presenter

internal val TAG: String = SettingsPresenter::class.java.simpleName
