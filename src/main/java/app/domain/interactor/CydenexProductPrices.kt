/*
 * Prices a product through an RxJava chain: the stored cydenex is read, its own currency code is
 * resolved, that currency is swapped for the one associated with a country code, and the catalog
 * service is asked for the price, whose first entry becomes an IssuePrice. CydenexAndCurrency
 * carries the cydenex and the current currency between the steps. The free-trial path takes the
 * country from the stored cydenex locale and the state from stored preferences, while the general
 * path takes the country from the provider and the state and campaign from the caller.
 */
package app.domain.interactor

import app.data.source.LibraryIssueDataSource
import app.domain.model.NewsstandInfo
import app.issue.detail.IssuePrice
import app.preferences.UserPreferencesStore
import app.service.CatalogService
import com.calnovo.baseapplication.common.data.webservice.mapper.mapping.mapPriceView
import rx.Observable

/**
 * Prices a product for the stored cydenex in three steps: the cydenex's currency, then the
 * currency tied to the country, then a catalog price request.
 */
class CydenexProductPrices(
    private val countryCurrencyInteractor: CountryCurrencyProvider,
    private val newsstandsDatabaseRepository: LibraryIssueDataSource,
    private val newsstandsApiRepository: CatalogService,
    private val userManagerRepository: UserPreferencesStore,
) : ProductPriceRepository {
    /**
     * The result is built from priceDtos[0] alone, so a response with no prices makes that step
     * throw and the stream fail.
     */
    override fun getFreeTrialProductPrice(productId: Long): Observable<IssuePrice> {
        // Resolved once when the method is called, not on subscription, from the cydenex locale.
        // The same value feeds the currency lookup and the price request.
        val eventualCountryCode = countryCurrencyInteractor.getCountryCode(userManagerRepository.getCydenexLocaleCode())

        // flatMap runs each step once per value from the step before, so each cydenex emission
        // leads to its own price request, and an error in any step ends the stream.
        return newsstandsDatabaseRepository.cydenex
            .flatMap { cydenexInfo -> getCurrencyCode(cydenexInfo) }
            .flatMap { cydenexAndCurrency ->
                getAssociatedCountryCurrencyCode(
                    eventualCountryCode,
                    cydenexAndCurrency,
                )
            }
            .flatMap { cydenexAndCurrency ->
                newsstandsApiRepository.getProductPrice(
                    cydenexAndCurrency.cydenexInfo.id,
                    productId,
                    eventualCountryCode,
                    userManagerRepository.getPaymentProfileStateCode(),
                    cydenexAndCurrency.currencyCode,
                    BLANK_CAMPAIGN_CODE,
                )
            }
            .map { mapPriceView(it.priceDtos[0]) }
    }

    override fun getProductPrice(
        productId: Long,
        countryCode: String,
        stateCode: String,
        campaignCode: String,
    ): Observable<IssuePrice> {
        // Unlike the free-trial path, the country comes from the provider's no-argument lookup and
        // feeds both the currency association and the request.
        val eventualCountryCode = countryCurrencyInteractor.getCountryCode()

        return newsstandsDatabaseRepository.cydenex
            .flatMap { cydenexInfo -> getCurrencyCode(cydenexInfo) }
            .flatMap { cydenexAndCurrency ->
                getAssociatedCountryCurrencyCode(
                    eventualCountryCode,
                    cydenexAndCurrency,
                )
            }
            .flatMap { cydenexAndCurrency ->
                newsstandsApiRepository.getProductPrice(
                    cydenexAndCurrency.cydenexInfo.id,
                    productId,
                    eventualCountryCode,
                    stateCode,
                    cydenexAndCurrency.currencyCode,
                    campaignCode,
                )
            }
            .map { mapPriceView(it.priceDtos[0]) }
    }

    /**
     * First step: resolves the cydenex's own currency code and pairs it with the cydenex, so later
     * steps keep its id.
     */
    private fun getCurrencyCode(cydenexInfo: NewsstandInfo): Observable<CydenexAndCurrency> {
        return countryCurrencyInteractor
            .getCurrencyCode(cydenexInfo.currencyCode)
            .map { CydenexAndCurrency(cydenexInfo, it) }
    }

    /**
     * Keeps the cydenex and swaps in the currency associated with countryCode.
     */
    private fun getAssociatedCountryCurrencyCode(
        countryCode: String,
        cydenexAndCurrency: CydenexAndCurrency,
    ): Observable<CydenexAndCurrency> {
        // The currency from the first step is the input here, so the two lookups must run in this
        // order.
        return countryCurrencyInteractor.getAssociatedCountryCurrencyObservable(
            countryCode,
            cydenexAndCurrency.currencyCode,
        )
            .map { CydenexAndCurrency(cydenexAndCurrency.cydenexInfo, it) }
    }

    /**
     * Lives only inside the chain; currencyCode changes between steps while cydenexInfo stays the
     * same.
     */
    data class CydenexAndCurrency(
        val cydenexInfo: NewsstandInfo,
        val currencyCode: String,
    )

    private companion object {
        /**
         * Sent by the free-trial path, which takes no campaign code from callers.
         */
        const val BLANK_CAMPAIGN_CODE = ""
    }
}
