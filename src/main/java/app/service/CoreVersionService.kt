package app.service

import app.remote.dto.MinCoreVersion
import rx.Observable

/**
 * Takes no arguments, and its result type, unlike most services here, is not nullable.
 */
interface CoreVersionService {

    /**
     * Fetches the minimum core version.
     */
    fun getMinCoreVersion(
        
    ): Observable<MinCoreVersion>
}
