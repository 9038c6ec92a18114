package app.resources

import rx.Observable

/**
 * Month and year options provider.
 */
interface DateOptionsProvider {
    /**
     * Years come back as Ints, unlike the String month names below.
     */
    fun getYearsArrayFromNowTo(count: Int): Observable<Array<Int>>

    fun getMonthsArray(): Observable<Array<String>>
}
