package app.domain.model

/**
 * One article in an issue's table of contents. imageLandscape is shown on tablets and
 * imagePortrait on phones; either is empty when the article has no image. readingTime is the
 * estimated reading time in minutes.
 */
data class IssueTocItem(
    val id: Int,
    val name: String,
    val excerpt: String,
    val imageLandscape: String,
    val imagePortrait: String,
    val readingTime: Int
)
