/*
 * Builds the option lists for billing-address pickers. Country lists are rebuilt from the JVM
 * locale data each time an observable is subscribed, through fromCallable. State lists come from
 * two fixed English tables emitted with just. Country names follow the device language, but state
 * and province names are always the English table entries.
 */
package app.resources

import java.util.Locale
import rx.Observable

/**
 * Country names and codes from the JVM's ISO country list, named in the device language, and the
 * states and provinces of the United States and Canada, the countries whose billing addresses
 * carry one. Country lists are sorted by name, and the code lists follow the same order.
 */
class LocaleCountryStateProvider : CountryStateProvider {

    /**
     * A getter, not a stored list, so each read re-sorts every ISO code by its name in the current
     * default locale; "DE" sorts as Germany in English but as Deutschland in German, so positions
     * can shift when the language changes.
     */
    private val countryCodes: List<String>
        get() = Locale.getISOCountries().sortedBy { Locale("", it).displayCountry }

    /**
     * When the JVM has no name for a code, displayCountry falls back to the English name and
     * finally to the code itself.
     */
    override fun getCountryNames(): Observable<Array<String>> =
        Observable.fromCallable { countryCodes.map { Locale("", it).displayCountry }.toTypedArray() }

    override fun getCountryCodes(): Observable<Array<String>> =
        Observable.fromCallable { countryCodes.toTypedArray() }

    /**
     * isO3Country turns "US" into "USA"; it throws MissingResourceException for a code without a
     * three-letter form, and fromCallable hands that to subscribers as onError.
     */
    override fun getCountryCodesAlphaThree(): Observable<Array<String>> =
        Observable.fromCallable { countryCodes.map { Locale("", it).isO3Country }.toTypedArray() }

    /**
     * Codes and names both follow US_STATES order, so the same index here and in getUsStatesNames
     * refers to one state.
     */
    override fun getUsStatesCodes(): Observable<Array<String>> =
        Observable.just(US_STATES.map { it.first }.toTypedArray())

    override fun getUsStatesNames(): Observable<Array<String>> =
        Observable.just(US_STATES.map { it.second }.toTypedArray())

    /**
     * Same index pairing with getCanadaStatesCodes, both taken from CANADA_PROVINCES.
     */
    override fun getCanadaStatesNames(): Observable<Array<String>> =
        Observable.just(CANADA_PROVINCES.map { it.second }.toTypedArray())

    override fun getCanadaStatesCodes(): Observable<Array<String>> =
        Observable.just(CANADA_PROVINCES.map { it.first }.toTypedArray())

    /**
     * A state of a country without a state list, or an unknown code, keeps its code as name.
     */
    override fun getStateName(countryCode: String, stateCode: String): Observable<String> {
        // Locale.ROOT keeps the uppercasing independent of device language rules such as Turkish
        // dotted and dotless i, so "us" or "Ca" still match.
        val states = when (countryCode.uppercase(Locale.ROOT)) {
            US -> US_STATES
            CANADA -> CANADA_PROVINCES
            else -> emptyList()
        }
        // The code match ignores case: ("US", "ny") gives "New York", while ("FR", "75") gives
        // "75" because France has no table.
        return Observable.just(states.firstOrNull { it.first.equals(stateCode, true) }?.second ?: stateCode)
    }

    /**
     * The name is in the device language, unlike the names from getStateName.
     */
    override fun getCountryName(countryCode: String): Observable<String> =
        Observable.just(Locale("", countryCode).displayCountry)

    /**
     * The country of the device's locale, when it has one.
     */
    override fun getCountryCodesFromDevice(): Observable<Array<String>> =
        Observable.fromCallable { listOf(Locale.getDefault().country).filter { it.isNotEmpty() }.toTypedArray() }

    /**
     * These tables are built once and shared by every instance.
     */
    private companion object {
        const val US = "US"
        /**
         * Compared with the uppercased country code in getStateName; here "CA" is Canada, while
         * "CA" inside US_STATES is California.
         */
        const val CANADA = "CA"

        /**
         * Code to English name, in alphabetical order of name; it includes the District of
         * Columbia, so it has 51 entries.
         */
        val US_STATES = listOf(
            "AL" to "Alabama", "AK" to "Alaska", "AZ" to "Arizona", "AR" to "Arkansas",
            "CA" to "California", "CO" to "Colorado", "CT" to "Connecticut", "DE" to "Delaware",
            "DC" to "District of Columbia", "FL" to "Florida", "GA" to "Georgia", "HI" to "Hawaii",
            "ID" to "Idaho", "IL" to "Illinois", "IN" to "Indiana", "IA" to "Iowa",
            "KS" to "Kansas", "KY" to "Kentucky", "LA" to "Louisiana", "ME" to "Maine",
            "MD" to "Maryland", "MA" to "Massachusetts", "MI" to "Michigan", "MN" to "Minnesota",
            "MS" to "Mississippi", "MO" to "Missouri", "MT" to "Montana", "NE" to "Nebraska",
            "NV" to "Nevada", "NH" to "New Hampshire", "NJ" to "New Jersey", "NM" to "New Mexico",
            "NY" to "New York", "NC" to "North Carolina", "ND" to "North Dakota", "OH" to "Ohio",
            "OK" to "Oklahoma", "OR" to "Oregon", "PA" to "Pennsylvania", "RI" to "Rhode Island",
            "SC" to "South Carolina", "SD" to "South Dakota", "TN" to "Tennessee", "TX" to "Texas",
            "UT" to "Utah", "VT" to "Vermont", "VA" to "Virginia", "WA" to "Washington",
            "WV" to "West Virginia", "WI" to "Wisconsin", "WY" to "Wyoming"
        )

        /**
         * These 13 entries are ordered by code, not by name, so Nova Scotia (NS) comes before
         * Northwest Territories (NT).
         */
        val CANADA_PROVINCES = listOf(
            "AB" to "Alberta", "BC" to "British Columbia", "MB" to "Manitoba",
            "NB" to "New Brunswick", "NL" to "Newfoundland and Labrador", "NS" to "Nova Scotia",
            "NT" to "Northwest Territories", "NU" to "Nunavut", "ON" to "Ontario",
            "PE" to "Prince Edward Island", "QC" to "Quebec", "SK" to "Saskatchewan", "YT" to "Yukon"
        )
    }
}
