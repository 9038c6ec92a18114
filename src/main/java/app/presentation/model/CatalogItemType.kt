package app.presentation.model

/**
 * Kind of an item of the catalog.
 */
enum class CatalogItemType {
    PUBLICATION, ISSUE
}
