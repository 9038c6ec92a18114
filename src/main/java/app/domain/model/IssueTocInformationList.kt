package app.domain.model

/**
 * The table of contents of an issue: its articles in reading order.
 */
class IssueTocInformationList {
    var items: List<IssueTocItem> = emptyList()
}
