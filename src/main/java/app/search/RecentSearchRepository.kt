package app.search

import android.content.Context
import android.content.SearchRecentSuggestionsProvider
import android.provider.SearchRecentSuggestions

/**
 * Recent searches are kept by [RecentSearchSuggestionsProvider], under the authority
 * "<application id>.recentsearch", saving queries only.
 */
class RecentSearchRepository(private val context: Context) : SearchHistoryStore {

    override fun getRecentSearchAuthority(): String = authority(context)

    override fun getRecentSearchMode(): Int = RecentSearchSuggestionsProvider.MODE

    override fun clearRecentSearchHistory() {
        SearchRecentSuggestions(context, getRecentSearchAuthority(), getRecentSearchMode()).clearHistory()
    }

    companion object {
        fun authority(context: Context): String = context.packageName + ".recentsearch"
    }
}

/**
 * The content provider holding recent search queries; declared in the manifest with the
 * authority of [RecentSearchRepository].
 */
class RecentSearchSuggestionsProvider : SearchRecentSuggestionsProvider() {

    override fun onCreate(): Boolean {
        setupSuggestions(RecentSearchRepository.authority(context!!), MODE)
        return super.onCreate()
    }

    companion object {
        const val MODE = DATABASE_MODE_QUERIES
    }
}
