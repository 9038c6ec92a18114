package cydenex.view

import app.core.newsstand.common.presentation.settings.model.LegalItem
import reader.presenter.Presenter

/**
 * What the legal information screen asks of its presenter: its rows and where each leads.
 */
interface LegalInfoContract : Presenter {

    fun getLegalItems(): List<LegalItem>

    fun goToTermsOfService(sourceScreen: String)

    fun goToPrivacyPolicy(sourceScreen: String)

    fun goToThirdPartyLibraries()

    fun goToCCPA()

    fun goToDoNotSellMyData()
}
