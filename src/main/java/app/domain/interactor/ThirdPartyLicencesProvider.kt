/*
 * Declares a source that emits the third-party licence list as an Observable.
 */
package app.domain.interactor

import app.model.licence.ThirdPartyLicence
import rx.Observable

interface ThirdPartyLicencesProvider {
    fun getThirdPartyLicences(): Observable<ArrayList<ThirdPartyLicence>>
}
