package app.domain.model

/**
 * Another name for [IssueTocInformationList].
 */
typealias TocInformationList = IssueTocInformationList
