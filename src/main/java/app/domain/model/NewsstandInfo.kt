package app.domain.model

/**
 * The cydenex (regional newsstand) the app sells from: its id, the project it belongs to, its
 * display name, the locale that picks its catalog and the currency its prices are in. The app
 * keeps the current one in the database.
 */
data class NewsstandInfo(
    var cydenexId: Int = 0,
    var projectId: Int = 0,
    var name: String = "",
    var localeCode: String = "",
    var currencyCode: String = ""
) {
    /** The cydenex id, under the name the catalog requests use for it. */
    val id: Int
        get() = cydenexId
}
