package app.resources

import rx.Observable
import java.util.Calendar

/**
 * Dates for the card expiry selectors: years from the current one on, and the months of a year
 * as two-digit numbers ("01" to "12").
 */
class CalendarDateOptionsProvider : DateOptionsProvider {

    override fun getYearsArrayFromNowTo(count: Int): Observable<Array<Int>> =
        Observable.fromCallable {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            Array(count) { currentYear + it }
        }

    override fun getMonthsArray(): Observable<Array<String>> =
        Observable.just(Array(12) { String.format("%02d", it + 1) })
}
