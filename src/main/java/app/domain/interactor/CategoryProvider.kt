package app.domain.interactor

import app.domain.model.Category
import rx.Observable

interface CategoryProvider {

    /**
     * Categories arrive as an RxJava Observable that emits whole lists.
     */
    fun getCategories(): Observable<List<Category>>
}
