/*
 * Holds the log tag, which is the simple name of RecommendationsRepository.
 */
package app.recommendations

internal object RepositoryTag {
    val TAG = RecommendationsRepository::class.java.simpleName
}
