package app.resources

import android.content.Context
import com.audiencemedia.app5860.R
import rx.Observable

/**
 * The third-party libraries and their licences, as two string arrays of the app's resources
 * matched by index (third_party_library_names, third_party_library_licences).
 */
class ResourceLicenseProvider(private val context: Context) : LicenseProvider {

    override fun getThirdPartyNames(): Observable<Array<String>> =
        Observable.fromCallable { context.resources.getStringArray(R.array.third_party_library_names) }

    override fun getThirdPartyLicenses(): Observable<Array<String>> =
        Observable.fromCallable { context.resources.getStringArray(R.array.third_party_library_licences) }
}
