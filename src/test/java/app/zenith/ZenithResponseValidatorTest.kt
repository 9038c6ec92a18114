/*
 * Tests the validate() operator on an Observable of ZenithResponseDto, which either unwraps a
 * successful response's data or turns the response into an error. The validated helper wraps one
 * DTO in Observable.just, applies validate and records the result in a TestSubscriber, so each
 * test reads the emitted values or error events.
 */
package app.zenith

import com.calnovo.baseapplication.common.domain.exception.DomainException
import com.calnovo.common.data.webservice.model.ZenithErrorResponseDto
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import rx.Observable
import rx.observers.TestSubscriber

class ZenithResponseValidatorTest {

    private fun <T> validated(dto: ZenithResponseDto<T>): TestSubscriber<T> =
        TestSubscriber<T>().also { Observable.just(dto).validate().subscribe(it) }

    @Test
    fun successUnwrapsTheData() {
        validated(ZenithResponseDto(true, "payload", null)).assertValue("payload")
    }

    @Test
    fun successWithoutDataAndFailureWithoutErrorAreDomainErrors() {
        // Neither a success flag with null data nor a failure without an error body emits a null
        // value; both end as a DomainException.
        assertTrue(validated(ZenithResponseDto<String>(true, null, null)).onErrorEvents.single() is DomainException)
        assertTrue(validated(ZenithResponseDto<String>(false, null, null)).onErrorEvents.single() is DomainException)
    }

    @Test
    fun failureCarriesTheServerMessage() {
        val error = validated(ZenithResponseDto<String>(false, null, ZenithErrorResponseDto("E_1", "Wrong password")))
            .onErrorEvents.single()
        // The error's message is the server's message text, not its code E_1.
        assertEquals("Wrong password", error.message)
    }
}
