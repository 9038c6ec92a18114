package app.resources

import rx.Observable

/**
 * Third party names and license texts provider.
 */
interface LicenseProvider {
    /**
     * Names and licenses are separate arrays, so pairing relies on matching order.
     */
    fun getThirdPartyNames(): Observable<Array<String>>

    fun getThirdPartyLicenses(): Observable<Array<String>>
}
