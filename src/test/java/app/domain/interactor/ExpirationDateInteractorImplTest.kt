/*
 * Checks the credit-card expiry choices that ExpirationDateInteractorImpl builds from a fake
 * DateOptionsProvider based on the current calendar. For the current year the months start at the
 * current month, later years keep all twelve, and the years come back as twenty strings counting
 * up from this year.
 */
package app.domain.interactor

import app.resources.DateOptionsProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import rx.Observable
import java.util.Calendar

class ExpirationDateInteractorImplTest {

    private val months = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
    private val now = Calendar.getInstance()

    private val interactor = ExpirationDateInteractorImpl(object : DateOptionsProvider {
        override fun getYearsArrayFromNowTo(count: Int): Observable<Array<Int>> =
            Observable.just(Array(count) { now.get(Calendar.YEAR) + it })

        override fun getMonthsArray(): Observable<Array<String>> = Observable.just(months)
    })

    @Test
    fun monthsOfThisYearStartAtTheCurrentMonthAndLaterYearsKeepAll() {
        val thisYear = now.get(Calendar.YEAR)
        val current = interactor.getExpirationCreditCardMonths(thisYear).toBlocking().single()
        // Calendar.MONTH is zero-based. In April it is 3, so the expected months are Apr through
        // Dec.
        assertArrayEquals(months.copyOfRange(now.get(Calendar.MONTH), 12), current)
        assertArrayEquals(months, interactor.getExpirationCreditCardMonths(thisYear + 1).toBlocking().single())
    }

    @Test
    fun yearsAreTwentyFromNowAsText() {
        val years = interactor.getExpirationCreditCardYears().toBlocking().single()
        // The provider is asked for a count of years, and the expected array shows that count is
        // 20, with each year turned into text.
        assertArrayEquals(Array(20) { (now.get(Calendar.YEAR) + it).toString() }, years)
    }
}
