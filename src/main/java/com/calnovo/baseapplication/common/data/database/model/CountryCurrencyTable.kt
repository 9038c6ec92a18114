package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * The default ISO currency of a country, from the project configuration.
 */
@DatabaseTable(tableName = "countries_default_currencies")
class CountryCurrencyTable {

    @DatabaseField(columnName = "id", generatedId = true)
    var id: Int = 0

    @DatabaseField(columnName = "country_code")
    var countryCode: String = ""

    @DatabaseField(columnName = "currency_code")
    var currencyCode: String = ""
}
