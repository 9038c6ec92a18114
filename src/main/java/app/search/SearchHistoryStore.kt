/*
 * Exposes the recent-search authority and mode, and clears recent-search history.
 */
package app.search

interface SearchHistoryStore {
    fun getRecentSearchAuthority(): String
    fun getRecentSearchMode(): Int
    fun clearRecentSearchHistory()
}
