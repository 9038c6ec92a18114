package app.domain.interactor

interface CategoryDisplayPolicy {
    /**
     * Determine if the categories should be displayed or not.
     */
    fun shouldShowCategories(): Boolean
}
