package app.domain.interactor

import rx.Observable

/**
 * Interface of the credit card expiration provider interactor.
 */
interface CreditCardExpirationProvider {
    /**
     * Get list of year expiration credit card.
     *
     * @return list with years.
     */
    fun getExpirationCreditCardYears(): Observable<Array<String>>

    /**
     * Get list of month expiration credit card for year.
     *
     * @return list with month based on the selected year.
     */
    fun getExpirationCreditCardMonths(indexYear: Int): Observable<Array<String>>
}
