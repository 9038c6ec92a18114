package com.calnovo.baseapplication.common.data.database.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * A country whose customers must give explicit consent, from the project configuration.
 */
@DatabaseTable(tableName = "countries_consent_required")
class CountryConsentRequiredTable {

    @DatabaseField(columnName = "id", generatedId = true)
    var id: Int = 0

    @DatabaseField(columnName = "country_code")
    var countryCode: String = ""
}
