/*
 * Answers the category display policy by delegating straight to the app configuration.
 */
package app.domain.interactor

import app.config2.AppConfig

class CategoryVisibilityProvider(private val configurationRepository: AppConfig) : CategoryDisplayPolicy {
    override fun shouldShowCategories() = configurationRepository.shouldShowCategories()
}
