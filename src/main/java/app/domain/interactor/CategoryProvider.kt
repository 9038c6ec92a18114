/*
 * Supplies the available categories to subscribers as an Observable list.
 */
package app.domain.interactor

import app.issue.detail.Category
import rx.Observable

interface CategoryProvider {

    fun getCategories(): Observable<List<Category>>
}
