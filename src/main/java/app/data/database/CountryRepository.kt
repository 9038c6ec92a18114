package app.data.database

import com.calnovo.sdk.data.database.DatabaseHelper
import app.data.source.CountryConsentDataSource
import app.remote.dto.CountryConsentRequiredDto
import app.remote.dto.CountryCurrency
import com.calnovo.baseapplication.common.data.database.mapper.convertConfigurationCountriesDtos
import com.calnovo.baseapplication.common.data.database.mapper.convertConfigurationCurrenciesDtos
import java.sql.SQLException
import rx.Observable
import rx.Observable.defer
import rx.Observable.error
import rx.Observable.just

/**
 * Country Consent Datasource
 * Used mainly to retrieve Consent Info in local DB
 */
class CountryRepository(private val databaseHelper: DatabaseHelper): CountryConsentDataSource {

    /**
     * Checks if given Country requires explicit consent, or not.
     *
     * @param countryCode Country Code for the Customer, like 'US'
     * @return true or false, wrapped inside a Rx Observable
     */
    override fun countryRequiresExplicitConsent(countryCode: String): Observable<Boolean> {
        try {
            val countryConsentRequiredQueryBuilder = databaseHelper.countriesConsentRequiredDao.queryBuilder()
            countryConsentRequiredQueryBuilder.where().eq("country_code", countryCode)
            // The try only covers building the query. The query itself runs on each subscription,
            // inside defer.
            return defer {
                // Any matching row means consent is required, so duplicate rows for a country give
                // the same answer.
                just(countryConsentRequiredQueryBuilder.query().size > 0)
            }
        } catch (exception: SQLException) {
            return error(exception)
        }
    }

    /**
     * Gets default ISO currency for given Country code.
     *
     * @param countryCode ISO country code
     * @return currency code, like for USD, or an empty string if none is stored
     */
    override fun getDefaultCurrencyForCountry(countryCode: String): Observable<String> {
        try {

            val countryCurrencyQueryBuilder = databaseHelper.countriesDefaultCurrenciesDao.queryBuilder()
            countryCurrencyQueryBuilder.where().eq("country_code", countryCode)

            // Unlike the consent check, this query runs when the method is called, not on
            // subscription, so the result is fixed at call time.
            val countryCurrencyList = countryCurrencyQueryBuilder.query()

            // If several rows share the country code, only the first one returned is used.
            if (countryCurrencyList.size > 0) {
                return defer {
                    just(countryCurrencyList[0].currencyCode)
                }
            }

            // No stored row gives an empty string, not an error.
            return just("")
        } catch (exception: SQLException) {
            return error(exception)
        }
    }

    /**
     * Inserts or updates the list of configuration countries that require consent.
     *
     * @param countriesConsentRequired List of Consent Required countries
     * @return true or false, wrapped inside a Rx Observable
     */
    override fun insertCountriesConsentRequired(countriesConsentRequired: List<CountryConsentRequiredDto>): Observable<Boolean> {
        try {
            val countriesConsentRequiredDao = databaseHelper.countriesConsentRequiredDao

            val countriesConsentRequiredRoom = convertConfigurationCountriesDtos(countriesConsentRequired)

            var isDatabaseModified = false
            // All writes happen here, at call time, before anyone subscribes. defer only wraps the
            // already computed flag.
            val insertionResultList = countriesConsentRequiredRoom.map {
                countriesConsentRequiredDao.createOrUpdate(it)
            }
            // An empty input list leaves the flag false.
            for (resultInsertion in insertionResultList) {
                isDatabaseModified = isDatabaseModified || resultInsertion.isCreated || resultInsertion.isUpdated
            }

            return defer {
                just(isDatabaseModified)
            }
        } catch (exception: SQLException) {
            return error(exception)
        }
    }

    /**
     * Inserts or updates the list of configuration countries that have default currency code.
     *
     * @param countriesDefaultCurrency List of countries with their default currency codes
     * @return true or false, wrapped inside a Rx Observable
     */
    override fun insertCountriesDefaultCurrency(countriesDefaultCurrency: List<CountryCurrency>): Observable<Boolean> {
        try {

            val countriesDefaultCurrenciesDao = databaseHelper.countriesDefaultCurrenciesDao

            val countriesDefaultCurrencyRoom = convertConfigurationCurrenciesDtos(countriesDefaultCurrency)

            var isDatabaseModified = false

            // Each country is looked up first so an already stored row is reused rather than
            // duplicated.
            for (countryCurrency in countriesDefaultCurrencyRoom) {
                val existringCurrencyQueryBuilder = countriesDefaultCurrenciesDao.queryBuilder()
                existringCurrencyQueryBuilder.where().eq("country_code", countryCurrency.countryCode)

                val existingCurrencyList = existringCurrencyQueryBuilder.query()
                if (existingCurrencyList.isNotEmpty()) {
                    // createOrUpdate matches on id. Copying the stored id makes it update that
                    // country's row instead of inserting a second row with the same country code.
                    countryCurrency.id = existingCurrencyList[0].id
                }

                val creationOrUpdateResult = countriesDefaultCurrenciesDao.createOrUpdate(countryCurrency)

                isDatabaseModified = isDatabaseModified || creationOrUpdateResult.isCreated || creationOrUpdateResult.isUpdated
            }

            // As with the consent list, every write has already run at call time. Only the flag is
            // deferred.
            return defer {
                just(isDatabaseModified)
            }
        } catch (exception: SQLException) {
            return error(exception)
        }
    }
}
