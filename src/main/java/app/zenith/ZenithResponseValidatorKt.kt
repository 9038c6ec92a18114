/*
 * Flattens each response through ZenithResponseMapper, so the first failed response ends the
 * stream with an error.
 */
package app.zenith

import com.calnovo.common.data.webservice.model.ZenithResponseDto

import rx.Observable

fun <T> Observable<ZenithResponseDto<T>>.validate(): Observable<T> =
        flatMap { ZenithResponseMapper.call(it) }
