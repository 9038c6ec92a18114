/*
 * Turns a Zenith response wrapper into an RxJava Observable that emits the response data once on
 * success and errors otherwise. A success without data and a failure without an error body both
 * become DomainException errors, so subscribers never receive a null item.
 */
package app.zenith

import com.calnovo.baseapplication.common.domain.exception.DomainException
import com.calnovo.common.data.webservice.model.ZenithResponseDto

import rx.Observable

internal object ZenithResponseMapper {
    fun <T> call(zenithResponseDto: ZenithResponseDto<T>): Observable<T> {
        val observable: Observable<T>

        if (zenithResponseDto.isSuccess()) {
            val data = zenithResponseDto.data()
            observable = if (data != null) {
                Observable.just<T>(data)
            } else {
                Observable.error(DomainException("Data Response is null"))
            }
        } else {
            val errorDto = zenithResponseDto.error()
            observable = if (errorDto != null) {
                // The server message is wrapped in a plain Throwable, not a DomainException, so
                // handlers that check for DomainException do not match it.
                Observable.error(Throwable(errorDto.message()))
            } else {
                Observable.error(DomainException("Unexpected response error"))
            }
        }

        return observable
    }
}
