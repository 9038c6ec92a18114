/*
 * Fetches country restrictions for a cydenex id and an eid string.
 */
package app.service

import app.remote.dto.CountryRestriction
import rx.Observable

interface CountryRestrictionService {
    fun getCountryRestrictions(cydenexId: Int, eid: String): Observable<List<CountryRestriction>>

}
