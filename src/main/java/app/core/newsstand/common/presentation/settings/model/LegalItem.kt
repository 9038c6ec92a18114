package app.core.newsstand.common.presentation.settings.model

/**
 * One row of the legal information list: its title and a fixed id (0 terms, 1 privacy policy,
 * 2 third-party libraries, 3 CCPA, 4 do not sell my data).
 */
data class LegalItem(val title: String, val id: Int)
