/*
 * Holds a country code together with an optional province code.
 */
package app.domain.interactor

data class RegionCode(val countryCode: String, val provinceCode: String?) {
    override fun toString() = "Data(countryCode=$countryCode, provinceCode=$provinceCode)"
}
