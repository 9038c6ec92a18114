package com.calnovo.baseapplication.common.data.database.mapper

import app.remote.dto.CountryConsentRequiredDto
import app.remote.dto.CountryCurrency
import com.calnovo.baseapplication.common.data.database.model.CountryConsentRequiredTable
import com.calnovo.baseapplication.common.data.database.model.CountryCurrencyTable

/**
 * Rows for the countries of the project configuration that require explicit consent. The rows
 * have no id yet, so storing them adds new rows.
 */
fun convertConfigurationCountriesDtos(
    countriesConsentRequired: List<CountryConsentRequiredDto>
): List<CountryConsentRequiredTable> =
    countriesConsentRequired.map { dto ->
        CountryConsentRequiredTable().apply {
            countryCode = dto.countryCode
        }
    }

/**
 * Rows for the default currency of each country of the project configuration. The rows have no
 * id yet; a caller that finds a stored row for the country copies its id to update it.
 */
fun convertConfigurationCurrenciesDtos(
    countriesDefaultCurrency: List<CountryCurrency>
): List<CountryCurrencyTable> =
    countriesDefaultCurrency.map { dto ->
        CountryCurrencyTable().apply {
            countryCode = dto.countryCode
            currencyCode = dto.currencyCode
        }
    }
