/*
 * Builds the list of third-party licences by zipping the repository's array of names with its
 * array of licence texts. Entries are paired by index.
 */
package app.domain.interactor

import app.model.licence.ThirdPartyLicence
import app.resources.LicenseProvider
import rx.Observable

class ThirdPartyLicenseInteractorImpl(
    private val thirdPartyLicenseRepository: LicenseProvider
) : ThirdPartyLicenseInteractor {

    override fun getThirdPartyLicences(): Observable<ArrayList<ThirdPartyLicence>> {
        return Observable.zip(
            thirdPartyLicenseRepository.getThirdPartyNames(),
            thirdPartyLicenseRepository.getThirdPartyLicenses(),
            { thirdPartyNames, thirdPartyLicenses ->
                mapThirdPartyLicenseItems(thirdPartyNames, thirdPartyLicenses)
            }
        )
    }

    /**
     * Pairs names[i] with licenses[i]. If the lengths differ, the whole result is empty: three
     * names and two licences give no entries rather than two.
     */
    private fun mapThirdPartyLicenseItems(names: Array<String>, licenses: Array<String>): ArrayList<ThirdPartyLicence> {
        // Validation.
        if (names.size != licenses.size) return ArrayList()

        val list: ArrayList<ThirdPartyLicence> = arrayListOf()

        for (i in names.indices) {
            list.add(ThirdPartyLicence(names[i], licenses[i]))
        }

        return list
    }
}
