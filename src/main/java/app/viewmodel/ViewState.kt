package app.viewmodel

/**
 * The state a screen renders: the data its view model last loaded.
 */
data class ViewState<T>(val data: T)
